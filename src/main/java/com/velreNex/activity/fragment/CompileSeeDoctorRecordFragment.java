/*
 * Edits one doctor-visit record. onCreate copies the record's fields into plain fields, and
 * onCreateView shows them. Each row click opens either a date dialog or another activity, and
 * onActivityResult writes that activity's answer back into the edited fields. Confirm builds a
 * parameter map from the edited values and sends it; the reply arrives as an EventBus event that
 * finishes the activity on success. Delete sends only the record id and the user. The fragment
 * stays registered with EventBus from onCreate to onDestroy, where any pending submit is
 * cancelled.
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
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.R;
import com.velreNex.activity.CompileSeeDoctorRecordActivity;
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
import com.velreNex.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 编辑就诊记录: the "seeDoctorRecord" argument fills the form. result* keep the saved values and
 * result*Temp the edited ones, so goBack can tell whether anything changed.
 */
public class CompileSeeDoctorRecordFragment extends Fragment implements View.OnClickListener {

	/**
	 * Request codes; 4 to 6 are also the image page's Type, so images[requestCode - 4] picks the
	 * matching slot.
	 */
	private static final int REQUEST_HOSPITAL = 1;
	private static final int REQUEST_DOCTOR = 2;
	private static final int REQUEST_DIAGNOSIS = 3;
	private static final int REQUEST_CASE_IMAGES = 4;
	private static final int REQUEST_ADVISE_IMAGES = 5;
	private static final int REQUEST_RESULT_IMAGES = 6;
	private static final int REQUEST_REASON = 7;
	private static final int REQUEST_FEV = 8;

	Context context;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private SeeDoctorRecord record;

	private TextView seeDoctorTimeText, firstTimeText, hospitalText, doctorNameText, diagnosisText, reasonText, lungFunctionText;

	/**
	 * Dates as yyyy-MM-dd text; seeDoctorTime must be non-empty before confirm will submit.
	 */
	String seeDoctorTime = "";
	String firstTime = "";
	/**
	 * Each pair holds the saved value and the edited one. fvc follows the same scheme, while
	 * diagnosis, fev1 and firstTime are compared with the record itself in goBack.
	 */
	String resultTime, resultTimeTemp;
	String resultHospital, resultHospitalTemp;
	String resultDoctor, resultDoctorTemp;
	String resultReson, resultResonTemp;
	private String diagnosis;
	double fvc, fvcTemp;
	private double fev1;
	/**
	 * Image names for the case, the advice and the result, in that order.
	 */
	private String[] images = new String[3];
	private Request request;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// The fragment must be created with arguments. A missing record yields an empty one, so
		// the getters below may still return null strings, which emptyIfNull turns into empty
		// text.
		record = (SeeDoctorRecord) getArguments().getSerializable("seeDoctorRecord");
		if (record == null) {
			record = new SeeDoctorRecord();
		}
		// The saved and edited copies start equal, so goBack sees no change until something alters
		// an edited copy.
		resultTime = resultTimeTemp = seeDoctorTime = emptyIfNull(record.getTreatmentdate());
		firstTime = emptyIfNull(record.getFirstattackdate());
		resultHospital = resultHospitalTemp = emptyIfNull(record.getHospital());
		resultDoctor = resultDoctorTemp = emptyIfNull(record.getDoctor());
		resultReson = resultResonTemp = emptyIfNull(record.getInducedcause());
		diagnosis = emptyIfNull(record.getDiagnosis());
		// fvc and fev1 are plain numbers, and 0 means unset for the display.
		fvc = fvcTemp = record.getFvc();
		fev1 = record.getFev1();
		images = new String[] { record.getMedicalrecord(), record.getDoctororder(), record.getCheckresult() };
	}

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_comileseedoctor_record_medication, parent, false);
		seeDoctorTimeText = (TextView) view.findViewById(R.id.tv_seedoctor_time);
		firstTimeText = (TextView) view.findViewById(R.id.tv_firsttime);
		hospitalText = (TextView) view.findViewById(R.id.tv_hospital);
		doctorNameText = (TextView) view.findViewById(R.id.tv_doctor_name);
		diagnosisText = (TextView) view.findViewById(R.id.tv_diagnosis);
		reasonText = (TextView) view.findViewById(R.id.tv_reson);
		lungFunctionText = (TextView) view.findViewById(R.id.tv_lung_funcation);

		seeDoctorTimeText.setText(seeDoctorTime);
		firstTimeText.setText(firstTime);
		hospitalText.setText(resultHospital);
		doctorNameText.setText(resultDoctor);
		diagnosisText.setText(diagnosis);
		// The reason row shows only whether reasons are filled or not; the text itself stays in
		// resultReson.
		reasonText.setText(TextUtils.isEmpty(resultReson) ? "未填" : "已填");
		showLungFunction();
		// The first-attack row belongs to the first visit only.
		if (record.getFirsttreament() != 1) {
			view.findViewById(R.id.rl_firsttime).setVisibility(View.GONE);
			view.findViewById(R.id.first_line_view).setVisibility(View.GONE);
		}
		// Each of these rows gets this fragment as its listener; onClick treats any id not matched
		// earlier as one of the three image rows.
		int[] ids = { R.id.ll_compile_seedoctor_ok, R.id.rl_delete, R.id.rl_seedoctor_time, R.id.rl_firsttime,
				R.id.rl_hospital, R.id.rl_doctor_name, R.id.rl_diagnosis, R.id.rl_reson, R.id.rl_lung_funcation,
				R.id.ll_case, R.id.ll_advise, R.id.ll_result };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The header's back handling is wired after the view exists, through the host activity,
		// which must be a CompileSeeDoctorRecordActivity.
		super.onViewCreated(view, savedInstanceState);
		((CompileSeeDoctorRecordActivity) getActivity()).getHeaderView()
				.setOnHeaderClickListener(new CompileSeeDoctorBackListener(this));
	}

	private void showLungFunction() {
		// Example: fev1 1.8 and fvcTemp 72.5 show "FEV1:1.8L FVC:72%". FVC is truncated to an int,
		// a zero value drops its part, and both zero give empty text.
		lungFunctionText.setText((fev1 == 0 ? "" : "FEV1:" + fev1 + "L ") + (fvcTemp == 0 ? "" : "FVC:" + (int) fvcTemp + "%"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_compile_seedoctor_ok) {
			// Only the visit date is required; every other field may be left empty.
			if (TextUtils.isEmpty(seeDoctorTime)) {
				Toast.makeText(context, "请选择就诊时间", Toast.LENGTH_LONG).show();
			} else {
				submitRecord();
			}
		} else if (id == R.id.rl_delete) {
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("id", record.getTreatmentrecordid());
			parameters.put("usercode", SharedPrefsHelper.getInstance(context).getString("userId", (String) null));
			new DeleteSeeDoctorRequest(context, parameters).execute();
		} else if (id == R.id.rl_seedoctor_time) {
			showDatePicker(seeDoctorTimeText);
		} else if (id == R.id.rl_firsttime) {
			showDatePicker(firstTimeText);
		} else if (id == R.id.rl_hospital) {
			// Hospital, doctor and diagnosis share one picker activity, told apart by Type 1, 3
			// and 2 and prefilled with the current edited text.
			openPicker(1, resultHospitalTemp, REQUEST_HOSPITAL);
		} else if (id == R.id.rl_doctor_name) {
			openPicker(3, resultDoctorTemp, REQUEST_DOCTOR);
		} else if (id == R.id.rl_diagnosis) {
			openPicker(2, diagnosis, REQUEST_DIAGNOSIS);
		} else if (id == R.id.rl_reson) {
			Intent intent = new Intent(getActivity(), PossibleReasonActivity.class);
			// Reasons are stored joined by !spec! but handed to the reason page joined by commas;
			// for example, "cold!spec!smoke" goes out as "cold,smoke".
			intent.putExtra("seedoctorReasons", resultResonTemp.replaceAll("!spec!", ","));
			startActivityForResult(intent, REQUEST_REASON);
		} else if (id == R.id.rl_lung_funcation) {
			Intent intent = new Intent(getActivity(), SelectRecordFevActivity.class);
			intent.putExtra("fev1", fev1);
			intent.putExtra("fvc", fvcTemp);
			startActivityForResult(intent, REQUEST_FEV);
		} else {
			// Case, advice and result images are types 4, 5 and 6 of the image page.
			int type = id == R.id.ll_case ? 4 : id == R.id.ll_advise ? 5 : 6;
			Intent intent = new Intent(getActivity(), DoctorRecordImagePublishActivity.class);
			intent.putExtra("Type", type);
			intent.putExtra("treatmentrecordid", record.getTreatmentrecordid());
			intent.putExtra("strAgeNames", images[type - 4]);
			startActivityForResult(intent, type);
		}
	}

	private void openPicker(int type, String current, int requestCode) {
		Intent intent = new Intent(getActivity(), SelectRecordHospitalActivity.class);
		intent.putExtra("Type", type);
		intent.putExtra("str", current);
		startActivityForResult(intent, requestCode);
	}

	private void showDatePicker(TextView textView) {
		// A date that fails to parse, such as the empty text of an unset field, leaves calendar
		// null for the dialog.
		Calendar calendar = null;
		try {
			calendar = Calendar.getInstance();
			calendar.setTime(dateFormat.parse(textView.getText().toString()));
		} catch (ParseException e) {
			calendar = null;
		}
		DialogUtils.showDatePicker(context, calendar, new SeeDoctorRecordDateCallback(this, textView));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A page that returns no Intent changes nothing.
		if (data == null) {
			return;
		}
		// The three text pickers all answer under "hostpitalname"; an empty answer keeps the text.
		String name = data.getStringExtra("hostpitalname");
		if (requestCode == REQUEST_HOSPITAL && !TextUtils.isEmpty(name)) {
			resultHospitalTemp = name;
			hospitalText.setText(name);
		} else if (requestCode == REQUEST_DOCTOR && !TextUtils.isEmpty(name)) {
			resultDoctorTemp = name;
			doctorNameText.setText(name);
		} else if (requestCode == REQUEST_DIAGNOSIS && !TextUtils.isEmpty(name)) {
			diagnosis = name;
			diagnosisText.setText(name);
		} else if (requestCode >= REQUEST_CASE_IMAGES && requestCode <= REQUEST_RESULT_IMAGES) {
			// The image page's answer replaces the slot, even when the extra is missing and the
			// answer is null.
			images[requestCode - REQUEST_CASE_IMAGES] = data.getStringExtra("imageNames");
		} else if (requestCode == REQUEST_REASON) {
			ArrayList<PossibleReason> reasons = data.getParcelableArrayListExtra("reasons");
			// The reason text is rebuilt from scratch, so an empty or missing list clears it; for
			// example, reasons A and B give "A!spec!B".
			resultResonTemp = "";
			if (reasons != null) {
				for (PossibleReason reason : reasons) {
					resultResonTemp += (resultResonTemp.length() > 0 ? "!spec!" : "") + reason.getName();
				}
			}
			reasonText.setText(TextUtils.isEmpty(resultResonTemp) ? "未填" : "已填");
		} else if (requestCode == REQUEST_FEV) {
			// Both values default to 0 when absent, and showLungFunction then hides them.
			fev1 = data.getDoubleExtra("fev1", 0);
			fvcTemp = data.getDoubleExtra("fvc", 0);
			showLungFunction();
		}
	}

	private void submitRecord() {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("id", record.getTreatmentrecordid());
		parameters.put("usercode", SharedPrefsHelper.getInstance(context).getString("userId", (String) null));
		// The edited values are sent, not the saved ones. firstattacktime is sent only for a first
		// visit, matching the hidden row.
		parameters.put("treatmenttime", seeDoctorTime);
		if (record.getFirsttreament() == 1) {
			parameters.put("firstattacktime", firstTime);
		}
		parameters.put("hospital", resultHospitalTemp);
		parameters.put("doctor", resultDoctorTemp);
		parameters.put("diagnosis", diagnosis);
		parameters.put("inducedcause", resultResonTemp);
		parameters.put("fvc", fvcTemp);
		parameters.put("fev1", fev1);
		parameters.put("firsttreatment", record.getFirsttreament());
		parameters.put("medicalrecord", images[0]);
		parameters.put("doctororder", images[1]);
		parameters.put("checkresult", images[2]);
		// Kept so that onDestroy can cancel it if the fragment goes away before the reply arrives.
		request = new PostSeeDoctorRecordRequestProvider(context, 1).createRequest(parameters);
		request.execute();
	}

	public void onEventMainThread(SeeDoctorRecordModelA model) {
		// Success needs both the transport flag and code 0; otherwise the server message is shown
		// and the form stays open.
		if (model.isSuccess && model.code == 0) {
			Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
			getActivity().finish();
		} else {
			Toast.makeText(context, model.msg, Toast.LENGTH_SHORT).show();
		}
	}

	/** Leaves at once when nothing changed, else asks first. */
	void goBack() {
		// Nothing else in this class updates resultTimeTemp, so it is synced with seeDoctorTime
		// here before the comparison.
		resultTimeTemp = seeDoctorTime;
		// Image slots are compared with null treated as empty, so a record without images whose
		// slot came back null still counts as unchanged.
		if (resultTime.equals(resultTimeTemp) && resultHospital.equals(resultHospitalTemp)
				&& resultDoctor.equals(resultDoctorTemp) && resultReson.equals(resultResonTemp) && fvc == fvcTemp
				&& diagnosis.equals(emptyIfNull(record.getDiagnosis())) && fev1 == record.getFev1()
				&& firstTime.equals(emptyIfNull(record.getFirstattackdate()))
				&& TextUtils.equals(emptyIfNull(images[0]), emptyIfNull(record.getMedicalrecord()))
				&& TextUtils.equals(emptyIfNull(images[1]), emptyIfNull(record.getDoctororder()))
				&& TextUtils.equals(emptyIfNull(images[2]), emptyIfNull(record.getCheckresult()))) {
			getActivity().finish();
		} else {
			DialogUtils.showCancelableDialog(context, "提示信息", "修改尚未保存，确定退出？",
					new CompileSeeDoctorFinishCallback(this));
		}
	}

	@Override
	public void onDestroy() {
		// Matches the register in onCreate; the pending submit, if there is one, is cancelled as
		// well.
		EventBus.getDefault().unregister(this);
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}
}
