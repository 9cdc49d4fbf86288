/*
 * Lets the user tick today's symptoms from fixed checkboxes plus a free-text "other" entry, and
 * turns the ticks back into one string. onViewCreated reads the comma-separated "SYMPTOM"
 * argument, pre-checks the matching boxes, puts any unrecognised entry into the other field and
 * keeps the raw argument as a baseline. buildSymptomString reads the current checkbox states.
 * confirmExit compares that string with the baseline to decide between a discard prompt and
 * finishing the activity. onCreateView must have inflated the views before onViewCreated,
 * buildSymptomString or confirmExit touch them.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.AskAnswerModel;
import com.velreNex.mode.ChangeViewModel;
import com.velreNex.util.DialogUtils;

import java.util.ArrayList;

public class CopdTodySymptomFragment extends Fragment implements View.OnClickListener,android.widget.CompoundButton.OnCheckedChangeListener {
	private RelativeLayout chestPainRl,coughRl,  ketanRl,  breathHardRl,  edemaRl,  otherRl;
	private CheckBox chestPainCb,  edemaCb;
	CheckBox coughCb,  ketanCb,  breathHardCb,  otherCb;
	private TextView  coughTv,  ketanTv,  breathHardTv,  otherTv;
	EditText otherEt;
	private ArrayList<String> symptomOptions;
	private Context context;
	private String[] symptomArray;
	private ArrayList<String> selectedSymptoms;
	/**
	 * Baseline that confirmExit compares against. It holds the raw argument, or the empty string
	 * when none was passed, so it is never null once the view has been created.
	 */
	private String originalSymptoms;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		symptomOptions = new ArrayList<>();
		selectedSymptoms = new ArrayList<>();
		symptomOptions.add("咳嗽");
		symptomOptions.add("咳痰");
		symptomOptions.add("呼吸困难");
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored here because onAttach runs before onCreate and onCreateView; onCheckedChanged and
		// confirmExit pass it to DialogUtils.
		this.context = activity;
		super.onAttach(activity);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_copd_todysympton, container, false);
		chestPainCb = (CheckBox)v.findViewById(R.id.chest_pain_cb);
		chestPainRl = (RelativeLayout)v.findViewById(R.id.chest_pain_rl);
		coughCb  = (CheckBox)v.findViewById(R.id.cough_cb);
		coughTv  = (TextView)v.findViewById(R.id.cough_tv);
		coughRl = (RelativeLayout)v.findViewById(R.id.cough_rl);
		ketanCb  = (CheckBox)v.findViewById(R.id.ketan_cb);
		ketanTv  = (TextView)v.findViewById(R.id.ketan_tv);
		ketanRl = (RelativeLayout)v.findViewById(R.id.ketan_rl);
		breathHardCb = (CheckBox)v.findViewById(R.id.breath_hard_cb);
		breathHardTv  = (TextView)v.findViewById(R.id.breath_hard_tv);
		breathHardRl  = (RelativeLayout)v.findViewById(R.id.breath_hard_rl);
		edemaRl  = (RelativeLayout)v.findViewById(R.id.edema_rl);
		edemaCb = (CheckBox)v.findViewById(R.id.edema_cb);
		otherCb = (CheckBox)v.findViewById(R.id.other_cb);
		otherTv  = (TextView)v.findViewById(R.id.other_tv);
		otherRl  = (RelativeLayout)v.findViewById(R.id.other_rl);
		otherEt = (EditText)v.findViewById(R.id.other_et);
		return v;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments must have been set by whoever created the fragment, or this line throws.
		// Example: "咳嗽,胸痛" checks the cough and chest-pain boxes. An entry matching none of the
		// five labels goes into otherEt and checks the other box; with several such entries the
		// last one's text stays.
		String symptoms = getArguments().getString("SYMPTOM");
		if (!TextUtils.isEmpty(symptoms)) {
			originalSymptoms = symptoms;
			symptomArray = symptoms.split(",");
			for(String s : symptomArray){
				selectedSymptoms.add(s);
				if (s.equals("咳嗽")) {
					coughCb.setChecked(true);
				}else if(s.equals("咳痰")){
					ketanCb.setChecked(true);
				}else if(s.equals("呼吸困难")){
					breathHardCb.setChecked(true);
				}
				else if(s.equals("胸痛")){
					chestPainCb.setChecked(true);
				}
				else if(s.equals("双下肢水肿")){
					edemaCb.setChecked(true);
				}
				else {
					otherEt.setText(s);
					otherCb.setChecked(true);
				}
			}
		}else{
			originalSymptoms = "";
		}
		// Listeners are attached only after the restore loop, so pre-checking boxes from the
		// argument does not run onCheckedChanged.
		chestPainRl.setOnClickListener(this);
		edemaRl.setOnClickListener(this);
		coughRl.setOnClickListener(new CoughRowClickListener(this));
		ketanRl.setOnClickListener(new KetanRowClickListener(this));
		breathHardRl.setOnClickListener(new BreathRowClickListener(this));
		otherRl.setOnClickListener(new OtherRowClickListener(this));
		otherEt.setOnClickListener(new OtherEditClickListener(this));
		coughCb.setOnCheckedChangeListener(this);
		ketanCb.setOnCheckedChangeListener(this);
		breathHardCb.setOnCheckedChangeListener(this);
		otherCb.setOnCheckedChangeListener(this);
		chestPainCb.setOnCheckedChangeListener(this);
		edemaCb.setOnCheckedChangeListener(this);
		otherEt.setCursorVisible(false);
	}

	/**
	 * The switch maps the toggled box to a label only to test it for emptiness. Each fixed box
	 * yields a non-empty label, so the warning is reached only when the other box is checked while
	 * otherEt is empty; the box is then unchecked. That uncheck fires this listener again with
	 * isChecked false, which does nothing, so it cannot loop.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		String otherSymptom = "";
		switch (buttonView.getId()) {
		case R.id.cough_cb:
			otherSymptom="咳嗽";
			break;
		case R.id.ketan_cb:
			otherSymptom="咳痰";
			break;
		case R.id.breath_hard_cb:
			otherSymptom="呼吸困难";
			break;
		case R.id.chest_pain_cb:
			otherSymptom="胸痛";
			break;
		case R.id.edema_cb:
			otherSymptom="双下肢水肿";
			break;
		case R.id.other_cb:
			otherSymptom = otherEt.getText().toString();
			break;
		default:
			break;
		}
		if (isChecked && TextUtils.isEmpty(otherSymptom)) {
			DialogUtils.showMessage(context, "请填写其他症状");
			otherCb.setChecked(false);
		}
	}



	public void onEventMainThread(ChangeViewModel model) {

	}

	public void onEventMainThread(AskAnswerModel model){
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * peekDecorView returns null before the window has a decor view, so the keyboard is hidden
	 * only once a window token exists. getActivity must be non-null, so call this only while
	 * attached.
	 */
	public void hideKeyboard() {
		View v = getActivity().getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}



	/**
	 * Appends each checked label plus a slash in a fixed order (chest pain, cough, sputum,
	 * breathing, edema, other text), then drops the final slash. With chest pain and cough checked
	 * it builds "胸痛/咳嗽/" and returns "胸痛/咳嗽". With nothing checked it returns the empty string,
	 * and a checked other box contributes whatever otherEt holds.
	 */
	public String buildSymptomString(){
		String symptom = "";
		if(chestPainCb.isChecked()){
			symptom+="胸痛/";
		}
		if(coughCb.isChecked()){
			symptom+="咳嗽/";
		}
		if(ketanCb.isChecked()){
			symptom+="咳痰/";
		}
		if(breathHardCb.isChecked()){
			symptom+="呼吸困难/";
		}
		if(edemaCb.isChecked()){
			symptom+="双下肢水肿/";
		}
		if(otherCb.isChecked()){
			symptom+=otherEt.getText().toString()+"/";
		}
		if(!TextUtils.isEmpty(symptom)){
			symptom = symptom.substring(0, symptom.length() - 1);
		}
		return symptom;
	}
	/**
	 * Any difference from the baseline, including a different order, opens a cancelable prompt
	 * whose choice is handled by ExitConfirmListener; an exact match finishes the host activity
	 * without asking.
	 */
	public void confirmExit(){
		if (!buildSymptomString().equals(originalSymptoms)) {
			DialogUtils.showCancelableDialog(context, "提示信息"
					, "修改尚未保存，确定退出？", new ExitConfirmListener(this));
		}else {
			getActivity().finish();
		}
	}



	@Override
	public void onClick(View v) {
		boolean isChecked = true;
		switch (v.getId()) {
		case R.id.chest_pain_rl:
			isChecked = !chestPainCb.isChecked();
			chestPainCb.setChecked(isChecked);
			break;
		case R.id.cough_rl:
			isChecked = !coughCb.isChecked();
			coughCb.setChecked(isChecked);
			break;
		case R.id.ketan_rl:
			isChecked = !ketanCb.isChecked();
			ketanCb.setChecked(isChecked);
			break;
		case R.id.breath_hard_rl:
			isChecked = !breathHardCb.isChecked();
			breathHardCb.setChecked(isChecked);
			break;
		case R.id.edema_rl:
			isChecked = !edemaCb.isChecked();
			edemaCb.setChecked(isChecked);
			break;
		case R.id.other_rl:
			isChecked = !otherCb.isChecked();
			otherCb.setChecked(isChecked);
			break;
		default:
			break;
		}
	}
}
