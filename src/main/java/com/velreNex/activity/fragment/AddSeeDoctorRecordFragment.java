/*
 * Builds the form for adding one doctor-visit record and posts it to the server. The "count"
 * argument, stored in recordCount, picks the mode. At 0 it is a first visit: the first-attack-time
 * row is shown and required, and firsttreatment=1 is sent. Date rows open a date picker. The other
 * rows start child activities for a result, and onActivityResult copies what comes back into the
 * fields and labels. Submit validates the dates, copies labels into fields, builds a parameter map
 * and runs the request. The reply arrives through EventBus in onEventMainThread, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applibs.widget.FlowLayout;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.AddSeeDoctorRecordActivity;
import com.velreNex.activity.DoctorRecordImagePublishActivity;
import com.velreNex.activity.PossibleReasonActivity;
import com.velreNex.activity.SelectRecordFevActivity;
import com.velreNex.activity.SelectRecordHospitalActivity;
import com.velreNex.dao.PossibleReason;
import com.velreNex.dao.service.SeeDoctorRecord;
import com.velreNex.mode.SeeDoctorRecordModelA;
import com.velreNex.request.DeleteSeeDoctorRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.PostSeeDoctorRecordRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddSeeDoctorRecordFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set in onAttach, which the framework calls before onCreate, so it is already non-null when
	 * onCreate builds the image grids.
	 */
	Context context;
	private LinearLayout submitLayout;
	private RelativeLayout deleteLayout;
	private RelativeLayout seeDoctorTimeLayout;
	private TextView seeDoctorTimeText;
	private RelativeLayout hospitalLayout;
	private TextView hospitalText;
	private RelativeLayout doctorNameLayout;
	private TextView doctorNameText;
	private RelativeLayout diagnosisLayout;
	private TextView diagnosisText;
	private RelativeLayout reasonLayout;
	private TextView reasonText;
	private RelativeLayout lungFunctionLayout;
	private TextView lungFunctionText;
	private RelativeLayout firstTimeLayout;
	private TextView firstTimeText;
	
	private ImageView caseCheckIcon,adviseCheckIcon,resultCheckIcon,firstTimeCheckIcon;

	private ImageView doctorCheckIcon,hospitalCheckIcon,diagnosisCheckIcon;

	private SeeDoctorRecord record;

	/**
	 * Each request code tells onActivityResult which child activity answered; every row that
	 * starts an activity has its own code.
	 */
	private static final int REQUEST_HOSPITAL = 1;
	private static final int REQUEST_DOCTOR = 2;
	private static final int REQUEST_DIAGNOSIS = 3;
	private static final int REQUEST_CASE_IMAGES = 4;
	private static final int REQUEST_ADVISE_IMAGES = 5;
	private static final int REQUEST_RESULT_IMAGES = 6;
	private static final int REQUEST_REASON = 7;
	private static final int REQUEST_FEV = 8;
	
	
	private int counter = 0;
	
	private LinearLayout resultLayout,caseLayout,adviseLayout,sectionLayout;

	private FlowLayout caseImageLayout,adviseImageLayout,resultImageLayout; 
	
	private GenerateGridImageView caseImageGrid,adviseImageGrid,resultImageGrid;

	private View firstLineView;

	private DisplayImageOptions imageOptions;
	private ImageView caseIcon,adviseIcon;

	/**
	 * These values are filled only when submit is clicked or a child activity returns a result;
	 * confirmExit tests them, not the labels.
	 */
	String treatmentTime = "";
	private String hospitalName = "";
	private String doctorName = "";
	private String diagnosisName = "";
	private String reasonNames = "";
	
	/**
	 * Built from reasonNames with commas as separators and passed back to PossibleReasonActivity
	 * as "seedoctorReasons" when the row is reopened.
	 */
	private String reasonIds = "";
	String firstAttackTime = "";
	
	private int lastRequestCode;
	private DialogUtils dialogHelper;
	
	private PullToRefreshListView listView;
	/**
	 * Comma-separated image names returned by DoctorRecordImagePublishActivity. They are sent back
	 * when the row reopens and posted as medicalrecord, doctororder and checkresult; each stays
	 * null until a result comes back.
	 */
	private String caseImages;
	private String adviseImages;
	private String resultImages;
	/**
	 * Kept so that onDestroy can cancel a post still in flight.
	 */
	private Request request;
	private LoadingView loadingView;
	private String tempText = "";
	
	/**
	 * Zero means "not entered", both in the lungFunction label and in confirmExit.
	 */
	private Double fev1Value = 0.0;
	private Double fvcValue = 0.0;
	
	/**
	 * Zero selects first-visit mode everywhere in this class; a value above zero selects follow-up
	 * mode.
	 */
	private int recordCount;
	/**
	 * Parses label text in yyyy-MM-dd form into the Calendar that the date picker starts from.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers onEventMainThread for the submit result; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		// getArguments() must be non-null here; a bundle without "count" yields 0, which means
		// first-visit mode.
		recordCount = getArguments().getInt("count");
		 imageOptions = new DisplayImageOptions.Builder()
		 .cacheInMemory(true).cacheOnDisk(true)
		 .showImageForEmptyUri(R.drawable.empty_image)
		 .showImageOnFail(R.drawable.fail_image)
		 .build();
		 
		caseImageGrid = new GenerateGridImageView(context);
		adviseImageGrid = new GenerateGridImageView(context);
		resultImageGrid = new GenerateGridImageView(context);
	}
	
	

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.frg_comileseedoctor_record_medication,parent, false);

		submitLayout = (LinearLayout) view.findViewById(R.id.ll_compile_seedoctor_ok);
		
		seeDoctorTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_seedoctor_time);
		seeDoctorTimeText = (TextView) view.findViewById(R.id.tv_seedoctor_time);
		hospitalLayout = (RelativeLayout)view.findViewById(R.id.rl_hospital);
		hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
		reasonLayout = (RelativeLayout) view.findViewById(R.id.rl_reson);
		reasonText = (TextView) view.findViewById(R.id.tv_reson);
		doctorNameLayout = (RelativeLayout)view.findViewById(R.id.rl_doctor_name);
		doctorNameText = (TextView)view.findViewById(R.id.tv_doctor_name);
		diagnosisLayout = (RelativeLayout) view.findViewById(R.id.rl_diagnosis);
		diagnosisText = (TextView) view.findViewById(R.id.tv_diagnosis);
		firstTimeLayout = (RelativeLayout)view.findViewById(R.id.rl_firsttime);
		firstTimeText = (TextView)view.findViewById(R.id.tv_firsttime);
		lungFunctionLayout = (RelativeLayout)view.findViewById(R.id.rl_lung_funcation);
		lungFunctionText = (TextView)view.findViewById(R.id.tv_lung_funcation);
		
		
		caseImageLayout = (FlowLayout)view.findViewById(R.id.pic_list_gv1);
		adviseImageLayout = (FlowLayout)view.findViewById(R.id.pic_list_gv2);
		resultImageLayout = (FlowLayout)view.findViewById(R.id.pic_list_gv3);
		
		caseLayout = (LinearLayout)view.findViewById(R.id.ll_case);
		adviseLayout = (LinearLayout)view.findViewById(R.id.ll_advise);
		resultLayout = (LinearLayout)view.findViewById(R.id.ll_result);
		
		firstLineView = view.findViewById(R.id.first_line_view);
		
		deleteLayout = (RelativeLayout)view.findViewById(R.id.rl_delete);
		// The delete row is always hidden because this screen only adds records.
		deleteLayout.setVisibility(View.GONE);
		
		
		// 设置事件监听
		submitLayout.setOnClickListener(this);
		caseLayout.setOnClickListener(this);
		adviseLayout.setOnClickListener(this);
		resultLayout.setOnClickListener(this);
		seeDoctorTimeLayout.setOnClickListener(this);
		hospitalLayout.setOnClickListener(this);
		reasonLayout.setOnClickListener(this);
		doctorNameLayout.setOnClickListener(this);
		diagnosisLayout.setOnClickListener(this);
		lungFunctionLayout.setOnClickListener(this);
		
		// A follow-up visit has no first-attack time, so its row and the divider above it are
		// hidden rather than left without a click listener.
		if(recordCount == 0){
			firstTimeLayout.setOnClickListener(this);
		}else{
			firstTimeLayout.setVisibility(View.GONE);
			firstLineView.setVisibility(View.GONE);
		}
		lungFunctionLayout.setOnClickListener(this);
		
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_compile_seedoctor_ok:
			
			// The visit date is read from the label, which is what the picker changed; an empty
			// label stops submission with a toast.
			treatmentTime = seeDoctorTimeText.getText().toString();
			if(TextUtils.isEmpty(treatmentTime)){
				Toast.makeText(context, "请选择就诊时间", Toast.LENGTH_LONG).show();

				break;
			}
			// The first-attack date is required only in first-visit mode, matching the parameter
			// that submitRecord adds only when recordCount == 0.
			if(recordCount == 0){
				firstAttackTime = firstTimeText.getText().toString();
				if(TextUtils.isEmpty(firstAttackTime)){
					Toast.makeText(context, "请选择第一次发作时间", Toast.LENGTH_LONG).show();

					break;
					}
				}
			hospitalName = hospitalText.getText().toString();
			doctorName = doctorNameText.getText().toString();
			diagnosisName = diagnosisText.getText().toString();
			
			submitRecord();
			
			break;

		case R.id.rl_seedoctor_time:
			// The tag carries the current date as a Calendar, or null if the label does not parse,
			// and showDatePicker reads it back.
			seeDoctorTimeText.setTag(parseDate(seeDoctorTimeText.getText()
					.toString()));
			showDatePicker(seeDoctorTimeText);
			break;
		case R.id.rl_firsttime:
			firstTimeText.setTag(parseDate(firstTimeText.getText()
					.toString()));
			showDatePicker(firstTimeText);
			break;

		case R.id.rl_hospital: //选择医院
			Intent intent = new Intent(getActivity(),SelectRecordHospitalActivity.class);
			// Hospital, doctor and diagnosis share one picker activity, told apart by Type 1, 3
			// and 2; each returns its choice under "hostpitalname".
			intent.putExtra("Type", 1);
			intent.putExtra("str",hospitalText.getText().toString());
			startActivityForResult(intent, REQUEST_HOSPITAL);
			break;
		case R.id.rl_doctor_name:
			Intent doctorNameIntent = new Intent(getActivity(),SelectRecordHospitalActivity.class);
			doctorNameIntent.putExtra("Type", 3);
			doctorNameIntent.putExtra("str",doctorNameText.getText().toString());
			startActivityForResult(doctorNameIntent, REQUEST_DOCTOR);
			break;
		case R.id.rl_diagnosis:
			Intent diagnosisIntent = new Intent(getActivity(),SelectRecordHospitalActivity.class);
			diagnosisIntent.putExtra("Type", 2);
			diagnosisIntent.putExtra("str", diagnosisText.getText().toString());
			startActivityForResult(diagnosisIntent, REQUEST_DIAGNOSIS);
			break;
		case R.id.rl_reson:
			Intent reasonIntent = new Intent(getActivity(),PossibleReasonActivity.class);
			reasonIntent.putExtra("seedoctorReasons", reasonIds);
			startActivityForResult(reasonIntent, REQUEST_REASON);
			break;
		case R.id.rl_lung_funcation:
			Intent fevIntent = new Intent(getActivity(),SelectRecordFevActivity.class);
			// The current values are passed in so the FEV screen opens prefilled; both are 0.0
			// until first set.
			fevIntent.putExtra("fev1", fev1Value);
			fevIntent.putExtra("fvc", fvcValue);
			startActivityForResult(fevIntent, REQUEST_FEV);
			break;
			
		case R.id.ll_case:
			Intent caseIntent = new Intent(getActivity(),DoctorRecordImagePublishActivity.class);
			caseIntent.putExtra("Type", 4);
			// The image screens are given record id 0 together with the names chosen so far, which
			// may be null.
			caseIntent.putExtra("treatmentrecordid", 0);
			caseIntent.putExtra("strAgeNames", caseImages);
			startActivityForResult(caseIntent, REQUEST_CASE_IMAGES);
			break;
		case R.id.ll_advise:
			Intent adviseIntent = new Intent(getActivity(),DoctorRecordImagePublishActivity.class);
			adviseIntent.putExtra("Type", 5);
			adviseIntent.putExtra("treatmentrecordid", 0);
			adviseIntent.putExtra("strAgeNames",adviseImages);
			startActivityForResult(adviseIntent, REQUEST_ADVISE_IMAGES);
			break;
		case R.id.ll_result:
			Intent resultIntent = new Intent(getActivity(),DoctorRecordImagePublishActivity.class);
			resultIntent.putExtra("Type", 6);
			resultIntent.putExtra("strAgeNames", resultImages);
			resultIntent.putExtra("treatmentrecordid", 0);
			startActivityForResult(resultIntent, REQUEST_RESULT_IMAGES);
			break;
			
		case R.id.ll_compile_seedoctor_delete:
			deleteRecord();
			break;
		}
	}

	
	/**
	 * Relies on onClick having just stored a Calendar, or null, in the view's tag;
	 * SeeDoctorDateCallback is given the same TextView.
	 */
	private void showDatePicker(TextView textView) {
		Calendar calendar = (Calendar) textView.getTag();

		DialogUtils.showDatePicker(context, calendar,
				new SeeDoctorDateCallback(this, textView));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so the null test on data is the only guard; a cancelled child
		// that returns no Intent leaves everything unchanged.
		if (requestCode == REQUEST_HOSPITAL) {
			if (data != null) {
				hospitalName = data.getStringExtra("hostpitalname");
				// An empty or missing choice keeps the label as it was and resyncs the field from
				// it, so the old value survives.
				if (!TextUtils.isEmpty(hospitalName)) {
					hospitalText.setText(hospitalName);
				} else {
					hospitalName = hospitalText.getText().toString();
				}
			}

		} else if (requestCode == REQUEST_DOCTOR) {
			if (data != null) {
				doctorName = data.getStringExtra("hostpitalname");

				if (!TextUtils.isEmpty(doctorName)) {
					doctorNameText.setText(doctorName);
				} else {
					doctorName = doctorNameText.getText().toString();
				}
			}
		} else if (requestCode == REQUEST_DIAGNOSIS) {
			if (data != null) {
				diagnosisName = data.getStringExtra("hostpitalname");

				if (!TextUtils.isEmpty(diagnosisName)) {
					diagnosisText.setText(diagnosisName);
				} else {
					diagnosisName = diagnosisText.getText().toString();
				}
			}
		}else if (requestCode == REQUEST_CASE_IMAGES) {
			if (data != null) {
				 // The raw name list is stored before display so that submit sends every name,
				 // even though only the first three are previewed.
				 caseImages = data.getStringExtra("imageNames");
				
				String[] split = data.getStringExtra("imageNames").split(",");
				List<String> urls = new ArrayList<String>();
				if (!StringUtil.isEmpty(caseImages)) {
					String[] image = caseImages.split(",");
					if (image != null && image.length > 0) {
						int position = 0;
						// position grows on every pass, empty entries included, so at most the
						// first three split entries are looked at. For example,
						// "a.jpg,,b.jpg,c.jpg" checks a.jpg, the empty entry and b.jpg, which
						// gives two URLs.
						for (int i = 0; i < image.length && position <3; i++,position++) {
							if (!StringUtil.isEmpty(image[i])) {
								// Each preview URL is the configured server_base_url followed by
								// "/julu/" and the image name.
								urls.add(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + image[i]);
								System.out.println("urls[i]" + image[i]);

							}
						}
					}
				}
				// The grid is hidden when no usable name remains, for example when the string
				// returned is empty.
				if (urls.size() > 0) {
					caseImageLayout.setVisibility(View.VISIBLE);

					int dimension = (int) context.getResources().getDimension(
							R.dimen.seedoctor_imag_size);
					caseImageGrid.showImages(caseImageLayout, urls,
							dimension);
				} else {
					caseImageLayout.setVisibility(View.GONE);
				}
		}
		}else if (requestCode == REQUEST_ADVISE_IMAGES) {
			if (data != null) {
				// Same preview flow as the case images, for the advice images and their own grid.
				adviseImages = data.getStringExtra("imageNames");
				
				String[] split = adviseImages.split(",");
				List<String> urls = new ArrayList<String>();
				if (!StringUtil.isEmpty(adviseImages)) {
					String[] image = adviseImages.split(",");
					if (image != null && image.length > 0) {
						int position = 0;
						for (int i = 0; i < image.length && position <3; i++,position++) {
							if (!StringUtil.isEmpty(image[i])) {
								urls.add(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + image[i]);
								System.out.println("urls[i]" + image[i]);

							}
						}
					}
				}
				if (urls.size() > 0) {
					adviseImageLayout.setVisibility(View.VISIBLE);

					int dimension = (int) context.getResources().getDimension(
							R.dimen.seedoctor_imag_size);
					adviseImageGrid.showImages(adviseImageLayout, urls,
							dimension);
				} else {
					adviseImageLayout.setVisibility(View.GONE);
				}
		}
		}else if (requestCode == REQUEST_RESULT_IMAGES) {
			if (data != null) {
				// Same preview flow as the case images, for the result images and their own grid.
				resultImages = data.getStringExtra("imageNames");
				
				String[] split = resultImages.split(",");
				List<String> urls = new ArrayList<String>();
				if (!StringUtil.isEmpty(resultImages)) {
					String[] image = resultImages.split(",");
					if (image != null && image.length > 0) {
						int position = 0;
						for (int i = 0; i < image.length && position <3; i++,position++) {
							if (!StringUtil.isEmpty(image[i])) {
								urls.add(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + image[i]);
								System.out.println("urls[i]" + image[i]);

							}
						}
					}
				}
				if (urls.size() > 0) {
					resultImageLayout.setVisibility(View.VISIBLE);

					int dimension = (int) context.getResources().getDimension(
							R.dimen.seedoctor_imag_size);
					resultImageGrid.showImages(resultImageLayout, urls,
							dimension);
				} else {
					resultImageLayout.setVisibility(View.GONE);
				}
		}
		}else if (requestCode == REQUEST_REASON) {
			if (data != null) {
				// Both strings are reset first, so an empty selection clears any earlier reasons.
				reasonIds = "";
				reasonNames ="";
				ArrayList<PossibleReason> reasons = data.getParcelableArrayListExtra("reasons");
				if (reasons != null && reasons.size() > 0) {
					// Names are joined with the "!spec!" separator and no trailing separator. For
					// example, ["A","B"] gives "A!spec!B", and then reasonIds "A,B".
					for (int i = 0; i < reasons.size()-1; i++) {
						reasonNames +=reasons.get(i).getName() + "!spec!";
						}
					reasonNames +=reasons.get(reasons.size()-1).getName();
					
					reasonIds = reasonNames.replaceAll("!spec!", ",");
					reasonText.setText("已填");
				}else {
					reasonText.setText("未填");
				}
				
			}
		}else if(requestCode == REQUEST_FEV){
			if(data != null){
				// A missing extra falls back to 0, which the label treats as "not entered".
				fev1Value = data.getDoubleExtra("fev1", 0);
				fvcValue = data.getDoubleExtra("fvc", 0);
				// A zero value is left out of the label. For example, fev1 2.5 and fvc 80.6 give
				// "FEV1:2.5L FVC:80%", because intValue truncates the percentage.
				lungFunctionText.setText((fev1Value==0 ? "" : "FEV1:"+fev1Value+"L ")
				+ (fvcValue==0 ? "" : "FVC:"+fvcValue.intValue()+"%"));
			}
		}
	}

	/**
	 * 就诊记录返回事件
	 * 
	 * @param modelA
	 *            就诊记录实体
	 */
	public void onEventMainThread(SeeDoctorRecordModelA modelA) {
		// Only code 0 with isSuccess counts as success and closes the host activity; every other
		// case shows the server's msg.
		if (modelA != null) {
			if (modelA.isSuccess) {
				if (modelA.code == 0) {
					Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
					getActivity().finish();
				} else {
					Toast.makeText(context, modelA.msg, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, modelA.msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends the record's treatment id and the stored userId through DeleteSeeDoctorRequest.
	 */
	public void deleteRecord() {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("id", record.getTreatmentrecordid());
		parameters.put("usercode", SharedPrefsHelper.getInstance(context).getString(
				"userId", (String) null));
		DeleteSeeDoctorRequest request = new DeleteSeeDoctorRequest(context,
				parameters);
		request.execute();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Cancels the last submit request, if one was started, so it does not keep running after
		// the fragment is gone.
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The host must be an AddSeeDoctorRecordActivity, or the casts below throw; they wire the
		// header's right button and header clicks to this fragment.
		super.onViewCreated(view, savedInstanceState);
		((AddSeeDoctorRecordActivity) getActivity()).getHeaderView().getRightBtnTv()
		.setOnClickListener(new AddDoctorRecordOpenPublishListener(this));
		
		((AddSeeDoctorRecordActivity) getActivity()).getHeaderView().setOnHeaderClickListener(
				new AddDoctorRecordHeaderClickListener(this));
		
		// The title follows the same mode switch: first visit when recordCount is 0, follow-up
		// when it is above 0.
		if(recordCount == 0){
			((AddSeeDoctorRecordActivity) getActivity()).getHeaderView().setTitle("添加首诊");
		}else if(recordCount >0 ){
			((AddSeeDoctorRecordActivity) getActivity()).getHeaderView().setTitle("添加复诊");
			
		}
	}
	/**
	 * Returns null when the text is null, empty or not in yyyy-MM-dd form, because any parse
	 * exception is caught.
	 */
	private Calendar parseDate(String time) {
		Date date = null;
		Calendar calendar = null;
		if (time != null) {
			try {
				date = dateFormat.parse(time);
				calendar = Calendar.getInstance();
				calendar.setTime(date);

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return calendar;
	}

	/**
	 * The form is sent as a map, with "id" 0 and the user code read from shared prefs under
	 * "userId". Fields that were never set go in as empty strings, or null for images.
	 */
	public void submitRecord() {

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("id", 0);
		parameters.put("usercode", SharedPrefsHelper.getInstance(context).getString(
				"userId", (String) null));

		String userId = SharedPrefsHelper.getInstance(context).getString("userId",
				(String) null);

		parameters.put("treatmenttime", treatmentTime);
		// firstattacktime is added only in first-visit mode, and firsttreatment records the same
		// choice as 1 or 0.
		if(recordCount == 0){
			parameters.put("firstattacktime", firstAttackTime);
		}
		parameters.put("hospital", hospitalName);
		parameters.put("doctor", doctorName);
		parameters.put("diagnosis", diagnosisName);
		parameters.put("inducedcause", reasonNames);
		parameters.put("fvc", fvcValue);
		parameters.put("fev1", fev1Value);
		if(recordCount == 0){
			parameters.put("firsttreatment", 1);
		}else{
			parameters.put("firsttreatment", 0);
		}
		
		parameters.put("medicalrecord", caseImages);
		parameters.put("doctororder", adviseImages);
		parameters.put("checkresult", resultImages);
		
		String p = caseImages;
		// The request is stored in the field so onDestroy can cancel it; its result comes back
		// through EventBus.
		request = new PostSeeDoctorRecordRequestProvider(context,
				2).createRequest(parameters);
		request.execute();
	}

	/**
	 * Closes at once when every tracked field is still empty or zero; otherwise it asks for
	 * confirmation through AddSeeDoctorRecordCloseCallback.
	 */
	public void confirmExit() {
		// The Double fields are unboxed here, and the subtraction of 0 leaves the plain test for
		// 0.0 unchanged.
		if (TextUtils.isEmpty(treatmentTime)
				&& TextUtils.isEmpty(reasonNames)
				&& TextUtils.isEmpty(doctorName)
				&& TextUtils.isEmpty(hospitalName)
				&& TextUtils.isEmpty(diagnosisName)
				&& (fvcValue - 0) == 0
				&& (fev1Value - 0) == 0
				&& TextUtils.isEmpty(adviseImages)
				&& TextUtils.isEmpty(caseImages)
				&& TextUtils.isEmpty(resultImages)
				&& TextUtils.isEmpty(firstAttackTime)) {
			getActivity().finish();
		} else {
			DialogUtils.showCancelableDialog(context, "提示信息",
					"修改尚未保存，确定退出？", new AddSeeDoctorRecordCloseCallback(this));
		}
	}
}
