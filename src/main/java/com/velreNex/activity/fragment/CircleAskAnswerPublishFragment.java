/*
 * Collects a question's text, optional images and chosen doctors, then publishes it. Picked images
 * and doctors come back through onActivityResult. Images become an ImageGridView uploader rendered
 * into imagesLayout. The doctors' nicknames go into doctorView, and the Doctor list is kept as
 * that view's tag. submit takes one of two paths: with no images it sends an
 * AskAnswerPublishRequest at once with an empty imgNames, and otherwise it shows the progress
 * dialog and starts an async upload whose callback is given this fragment.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.activity.header.ImageGridView;
import com.velreNex.adapter.CircleDoctorsAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Doctor;
import com.velreNex.request.AskAnswerPublishRequest;
import com.velreNex.request.Request;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.ProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CircleAskAnswerPublishFragment extends Fragment {

	private FlowLayout imagesLayout;
	private ImageView addImageView;
	private Button submitButton;
	private RelativeLayout doctorLayout;

	/**
	 * Stays null until images are chosen, and submit branches on that.
	 */
	ImageGridView imageUploader;
	ProgressDialog progressDialog;
	Context context;
	AskAnswerPublishRequest publishRequest;
	private Request request;

	/**
	 * Request codes matched in onActivityResult. Each picker result is routed by these values.
	 */
	private final int REQUEST_IMAGES = 100;
	private final int REQUEST_DOCTOR = 101;

	EditText contentEdit;
	TextView doctorView;
	/**
	 * Replaced as a whole by each picker result, so a new pick discards the earlier selection.
	 */
	List<String> imagePaths = new ArrayList<String>();

	/* save selected doctor */
	ArrayList<CircleDoctorsAdapter.DoctorAdapterBean> selectedDoctors;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_aksanswer_publish, container,
				false);
		// Created along with the view but shown only on the upload path of submit.
		progressDialog = ProgressDialog.create(getActivity());
		addImageView = (ImageView) view.findViewById(R.id.add_iv);
		imagesLayout = (FlowLayout) view.findViewById(R.id.add_images_ll);
		contentEdit = (EditText) view.findViewById(R.id.content_et);
		submitButton = (Button) view.findViewById(R.id.submit_btn);
		doctorLayout = (RelativeLayout) view
				.findViewById(R.id.setting_doctor_fl);
		doctorView = (TextView) view.findViewById(R.id.answer_doctor_tv);
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AskAnswerPublishClickListener listener = new AskAnswerPublishClickListener(
				this);
		addImageView.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		doctorLayout.setOnClickListener(listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request-code cases need RESULT_OK, and any other request code is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_IMAGES:
				imagePaths = data.getStringArrayListExtra("select_result");
				imageUploader = new AskAnswerPublishPhotoAdapter(this,
						context, imagesLayout, imagePaths, 2);
				imageUploader.renderImages();
				break;

			case REQUEST_DOCTOR:
				// Generic element types are not checked by these casts, so a wrong element type
				// would only fail later when an element is used.
				List<Doctor> doctors = (List<Doctor>) data
						.getSerializableExtra("doctor");
				selectedDoctors = (ArrayList<CircleDoctorsAdapter.DoctorAdapterBean>) data
						.getSerializableExtra("dabs");
				StringBuffer sb = new StringBuffer();
				// Nicknames are joined with ";" and no trailing separator. For example, "Ann",
				// "Bo" and "Cy" become "Ann;Bo;Cy". A null or empty list leaves the text empty.
				if (doctors != null && doctors.size() != 0) {
					for (int i = 0; i < doctors.size(); i++) {
						if (i != (doctors.size() - 1)) {
							sb.append(doctors.get(i).getNickname()).append(";");
						} else {
							sb.append(doctors.get(i).getNickname());
						}
					}
				}
				doctorView.setText(sb.toString());
				// submit reads this tag back to build the doctor code list.
				doctorView.setTag(doctors);
				break;

			default:
				break;
			}
		}
		// Checked regardless of requestCode. Activity.RESULT_OK is -1, so this branch and the
		// switch above can never both run for one result.
		if (resultCode == 12) {
			imagePaths = data.getStringArrayListExtra("paths");
			imageUploader = new AskAnswerPublishThumbAdapter(this,
					context, imagesLayout, imagePaths, 2);
			imageUploader.renderImages();
		}
	}

	public void onDestroy() {
		if (publishRequest != null) {
			// Only the publish request is cancelled here.
			publishRequest.cancel();
		}
		super.onDestroy();
	}

	public boolean checkContent() {
		if (AppUtils.StringUtil.isEmpty(contentEdit.getText().toString())) {
			return true;
		} else {
			return true;
		}
	}

	final void submit() {
		// With images chosen, this fragment sends nothing itself. The work passes to the uploader
		// and its AskAnswerPublishUploadCallback.
		if (imageUploader == null) {
			SimpleDateFormat sdfDateTime = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			String title = "";
			String content = contentEdit.getText().toString();
			StringBuffer sb = new StringBuffer();
			// Usercodes are joined the same way as nicknames, so "u1" and "u2" become "u1;u2".
			// With no doctors chosen, doctorCodes is empty.
			if (doctorView.getTag() != null) {
				ArrayList<Doctor> doctors = (ArrayList<Doctor>) doctorView.getTag();
				for (int i = 0; i < doctors.size(); i++) {
					if (i != (doctors.size() - 1)) {
						sb.append(doctors.get(i).getUsercode()).append(";");
					} else {
						sb.append(doctors.get(i).getUsercode());
					}

				}
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("usercode", UserSession.getUserId());
			map.put("createdate", sdfDateTime.format(new Date()));
			map.put("title", title);
			map.put("content", content);
			map.put("doctorCodes", sb != null ? sb.toString() : "");
			map.put("imgNames", "");
			publishRequest = new AskAnswerPublishRequest(context, map);
			publishRequest.execute();

		} else {
			// The dialog is shown before the upload starts.
			progressDialog.show();
			imageUploader
					.setActionListener(new AskAnswerPublishUploadCallback(this));
			imageUploader.loadAsync();
		}
	}
}
