/*
 * Publishes a circle post made of text and optional images. Images picked through onActivityResult
 * replace imageUploader with a photo or thumbnail adapter that renders into imagesLayout. With no
 * images, submit sends a request from CircleFoundPublishRequestProvider directly with an empty
 * imgNames. Otherwise it shows the progress dialog and starts an async upload whose callback is
 * given this fragment.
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

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.activity.header.ImageGridView;
import com.velreNex.auth.UserSession;
import com.velreNex.request.Request;
import com.velreNex.request.provider.CircleFoundPublishRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.ProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CirclePublishFragment extends Fragment {

	private FlowLayout imagesLayout;
	private ImageView addImageView;
	private Button submitButton;

	/**
	 * Stays null until images are chosen, and submit branches on that.
	 */
	ImageGridView imageUploader;
	ProgressDialog progressDialog;
	Context context;
	/**
	 * Held so that onDestroy can cancel a publish still in flight.
	 */
	Request request;

	private final int REQUEST_IMAGES = 100;

	EditText contentEdit;
	List<String> imagePaths = new ArrayList<String>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_publish, container,
				false);
		progressDialog = ProgressDialog.create(getActivity());
		addImageView = (ImageView) view.findViewById(R.id.add_iv);
		imagesLayout = (FlowLayout) view.findViewById(R.id.add_images_ll);
		contentEdit = (EditText) view.findViewById(R.id.content_et);
		submitButton = (Button) view.findViewById(R.id.submit_btn);
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		CirclePublishClickListener listener = new CirclePublishClickListener(this);
		addImageView.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picked images are accepted only for REQUEST_IMAGES with RESULT_OK. Each pick replaces
		// the previous paths and uploader.
		if (requestCode == REQUEST_IMAGES && resultCode == Activity.RESULT_OK) {
			imagePaths = data.getStringArrayListExtra("select_result");
			imageUploader = new PublishPhotoAdapter(this, context,
					imagesLayout, imagePaths, 1);
			imageUploader.renderImages();
		}
		// Checked regardless of requestCode. RESULT_OK is -1, so this branch and the one above
		// never both run for one result.
		if (resultCode == 12) {
			imagePaths = data.getStringArrayListExtra("paths");
			imageUploader = new PublishThumbAdapter(this, context, imagesLayout,
					imagePaths, 1);
			imageUploader.renderImages();
		}
	}

	public void onDestroy() {
		if (request != null) {
			request.cancel();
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
		if (imageUploader == null) {
			if (checkContent()) {
				SimpleDateFormat sdfDateTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				String content = contentEdit.getText().toString();
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The key is "userCode" here, while the ask-and-answer publish map uses
				// "usercode".
				map.put("userCode", UserSession.getUserId());
				map.put("content", content);
				map.put("createdate", sdfDateTime.format(new Date()));
				map.put("imgNames", "");
				CircleFoundPublishRequestProvider provider = new CircleFoundPublishRequestProvider(
						context);
				request = provider.getRequest(map);
				request.execute();
			}
		} else {
			// On the image path this fragment sends no request itself. The work passes to the
			// uploader and its PublishUploadCallback.
			progressDialog.show();
			imageUploader.setActionListener(new PublishUploadCallback(this));
			imageUploader.loadAsync();
		}
	}
}
