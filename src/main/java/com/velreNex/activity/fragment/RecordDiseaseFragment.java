/*
 * Records a day's condition: eight symptom checkboxes, morning and night PEF values, a mood text
 * and an attack count, alongside a list of medicine usage. Once the view exists it starts
 * SyncDiaryTask and RecordPefRequest, and EventBus delivers UseMedicineStateModel and
 * RecordPefModel to the onEventMainThread handlers, which fill the list and the form. submit
 * gathers the form and sends it with SaveDiseaseRequest unless every field is empty. The EventBus
 * registration made in onCreate is undone in onDestroy, which also cancels any request still held.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.NoScrollListView;
import com.velreNex.R;
import com.velreNex.activity.RecordDiseaseActivity;
import com.velreNex.adapter.RecordUseMedicineAdapter;
import com.velreNex.mode.MedicineUsageItem;
import com.velreNex.mode.RecordPefModel;
import com.velreNex.mode.UseMedicineStateModel;
import com.velreNex.request.RecordPefRequest;
import com.velreNex.request.SaveDiseaseRequest;
import com.velreNex.request.SyncDiaryTask;
import com.velreNex.request.SyncDiaryTask.UseMedicinePair;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RecordDiseaseFragment extends BaseFragment {


	/**
	 * Order matches symptomBoxes, both hold eight entries, and the loops in this class hard-code
	 * 8.
	 */
	int[] symptomIds = { R.id.feelgood_cb, R.id.chuanxi_cb, R.id.kesou_cb,
			R.id.shouxian_cb, R.id.biexing_cb, R.id.xiongmen_cb, R.id.qiduan_cb,
			R.id.other_cb };
	CheckBox[] symptomBoxes = new CheckBox[8];
	private LinearLayout allLayout;
	private LinearLayout acuteLayout;
	private TextView acuteText;

	private TextView modeText;
	private ImageView diseaseMark;
	private RelativeLayout modeLayout;

	EditText morningEdit;
	EditText nightEdit;
	/**
	 * Set from the mood activity's result or from the loaded record, and sent unchanged by submit.
	 */
	String mood;

	private Button submitButton;
	private SyncDiaryTask useMedicineRequest;
	private SaveDiseaseRequest saveRequest;
	private RecordPefRequest pefRequest;
	private NoScrollListView medicineList;
	private TextView noMedicineText;

	/** 吸药 **/
	private RecordUseMedicineAdapter useMedicineAdapter;
	Context context;
	/**
	 * Request codes checked in onActivityResult: MODE reads the returned mood and REFRESH reloads
	 * the PEF record.
	 */
	public static final int REQUEST_CODE_MODE = 101;
	public static final int REQUEST_CODE_REFRESH = 102;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any request is started so that the onEventMainThread handlers can
		// receive results, and context from onAttach is already set at this point.
		EventBus.getDefault().register(this);
		useMedicineAdapter = new RecordUseMedicineAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_record_disease_new, container, false);
		morningEdit = (EditText) view.findViewById(R.id.pef_moning_et);
		nightEdit = (EditText) view.findViewById(R.id.pef_night_et);

		submitButton = (Button)view.findViewById(R.id.submit_btn);

		morningEdit.setCursorVisible(false);
		nightEdit.setCursorVisible(false);

		allLayout = (LinearLayout) view.findViewById(R.id.all);
		acuteLayout = (LinearLayout) view.findViewById(R.id.haveacute_ll);
		acuteText = (TextView) view.findViewById(R.id.haveacute_tv);

		modeText = (TextView) view.findViewById(R.id.mode_tv);
		modeLayout = (RelativeLayout) view.findViewById(R.id.mode_rl);

		for (int i = 0; i < 8; i++) {
			symptomBoxes[i] = (CheckBox) view.findViewById(symptomIds[i]);
		}
		diseaseMark = (ImageView) view.findViewById(R.id.iv_disease_mark);
		medicineList = (NoScrollListView) view.findViewById(R.id.use_medicines_lv);
		medicineList.setAdapter(useMedicineAdapter);
		noMedicineText = (TextView) view.findViewById(R.id.no_use_medicine_tv);
		// Stays hidden until a medicine result arrives with no entries.
		noMedicineText.setVisibility(View.GONE);

		allLayout.setOnClickListener(new RecordDiseaseSelectListener(this));
		acuteLayout.setOnClickListener(new OpenRecordAttackFromDiseaseListener(this));
		modeLayout.setOnClickListener(new OpenCompileMoodListener(this));
		diseaseMark.setOnClickListener(new PefTipClickListener(this));
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUEST_CODE_MODE){
			// When the result Intent is null, mood and the label are left as they were.
			if(data != null){
				mood = data.getStringExtra("MODE");
				modeText.setText("已填写");
			}
		}
		else if(requestCode == REQUEST_CODE_REFRESH){
			loadPefRecord();
		}
	}

	public void loadUseMedicine(){
		// The task handle is kept so onDestroy can cancel it, and the task runs on
		// TaskExecutors.executor.
		useMedicineRequest = new SyncDiaryTask(null);
		useMedicineRequest.executeOnExecutor(TaskExecutors.executor);
	}

	public void onEventMainThread(UseMedicineStateModel model){
	   // A null or empty list shows the no-medicine text and leaves the adapter's earlier items in
	   // place. Otherwise each pair becomes one MedicineUsageItem that keeps the record's use time
	   // and state plus the medicine and record themselves.
	   if(model.sms != null && model.sms.size() > 0){
		   noMedicineText.setVisibility(View.GONE);
		   List<MedicineUsageItem> items = new ArrayList<MedicineUsageItem>();
		   for(UseMedicinePair p: model.sms){
			   MedicineUsageItem i = new MedicineUsageItem();
			   i.time = p.record.getUsetime();
			   i.medicineName = p.medicine.getMedicineName();
			   i.takenCount = p.record.getState();
			   i.medicine = p.medicine;
			   i.record = p.record;
			   items.add(i);
		   }
		   useMedicineAdapter.setItems(items);
		   useMedicineAdapter.notifyDataSetChanged();
		}
		else{
			noMedicineText.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(RecordPefModel model){
		// A zero value is shown as an empty field rather than 0, and the caret is then placed at
		// the end of each text.
		morningEdit.setText(model.morning == 0 ? "" : model.morning + "");
		nightEdit.setText(model.night == 0 ? "" : model.night + "");
		moveCursorToEnd(morningEdit);
		moveCursorToEnd(nightEdit);
		// An attack count of zero shows the no-attack background, and any other count is shown
		// with the attack background.
		if(model.attacktime == 0){
			acuteText.setBackgroundResource(R.drawable.acute_nohave);
			acuteText.setText("无");
		}
		else{
			acuteText.setBackgroundResource(R.drawable.acute_have);
			acuteText.setText(model.attacktime + "次");
		}

		// Newlines are stripped from both the labels and the stored names before comparing, so a
		// wrapped label still matches. Boxes are only set checked here, never cleared.
		for(int i = 0; i < 8; i++){
			String strText = symptomBoxes[i].getText().toString().replaceAll("\n", "");
			if(containsSymptom(model.symptomrecords, strText)){
				symptomBoxes[i].setChecked(true);
			}
		}
		mood = model.mood;
		if(!TextUtils.isEmpty(model.mood)){
			modeText.setText("已填写");
		}
		else{
			modeText.setText("未填写");
		}
	}

	/**
	 * Linear scan that stops at the first match, and the list must be non-null.
	 */
	private boolean containsSymptom(List<String> list, String s){
		boolean ret = false;
		for(String l : list){
		   if(l.replaceAll("\n", "").equals(s)){
			   ret = true;
			   break;
		   }
		}

		return ret;
	}

	public void moveCursorToEnd(EditText et){
	   Editable edit = et.getText();
	   // Puts the caret after the last character.
	   Selection.setSelection(edit, edit.length());
	}



	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Each request field stays null until its load or save has started, hence the checks.
		if(useMedicineRequest != null){
			useMedicineRequest.cancel(true);
		}
		if(saveRequest != null){
			saveRequest.cancelRequest();
		}

		if(pefRequest != null){
			pefRequest.cancelRequest();
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A single listener instance is shared by all eight checkboxes.
		RecordDiseaseCheckedListener listener = new RecordDiseaseCheckedListener(this, context);
		for(CheckBox box:symptomBoxes){
			box.setOnCheckedChangeListener(listener);
		}
		submitButton.setOnClickListener(new RecordDiseaseClickListener(this,context));
		morningEdit.setOnClickListener(new RecordDiseaseFocusListener(this));
		nightEdit.setOnClickListener(new RecordDiseaseFocusListener2(this));
		((RecordDiseaseActivity)getActivity()).getHeaderView().getRightBtnTv().setOnClickListener(new PefAssessClickListener(this));
		// Both loads start only after the listeners exist, and the host activity must be a
		// RecordDiseaseActivity because the header button is wired through that cast.
		loadUseMedicine();
		loadPefRecord();

	}

    public void showDialog(String title, String content){
		// Shows a confirm dialog whose callback is RecordDiseaseRefreshCallback.
		DialogUtils.showConfirmDialog(context, title,
				content, new RecordDiseaseRefreshCallback(this));
	}

    public void submit(){
			// 收起键盘
			View v = getActivity().getWindow().peekDecorView();
			// Closes the soft keyboard with the decor view's window token, but only if the window
			// already has a decor view.
			if(v != null){
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}


			// Checked labels are joined with ';' after their newlines are stripped, then the
			// trailing separator is cut: labels A and B give "A;B;", then "A;B".
			String symptoms = "";
			for (int i = 0; i < 8; i++) {
				if (symptomBoxes[i].isChecked()) {
					symptoms += symptomBoxes[i].getText().toString().replaceAll("\n", "") + ";";
				}
			}
			if(symptoms.length() > 0){
				symptoms = symptoms.substring(0, symptoms.length() - 1);
			}


			String morning = morningEdit.getText().toString();
			String night = nightEdit.getText().toString();

			// The user is told nothing was entered only when symptoms, both PEF texts and mood are
			// all empty. Otherwise the raw texts are sent, with no number check here.
			if (TextUtils.isEmpty(symptoms)
					&& TextUtils.isEmpty(morning)
					&& TextUtils.isEmpty(night) && TextUtils.isEmpty(mood)) {
				DialogUtils.showMessage(context, "您还没有录入任何信息");

			}
			else{
				// Kept in saveRequest so that onDestroy can cancel it.
				saveRequest = new SaveDiseaseRequest(context,
						morning, night, mood, symptoms);
				saveRequest.startRequest();
			}

		}

	private void loadPefRecord(){
		// Each call replaces pefRequest, so onDestroy cancels only the latest request.
		pefRequest = new RecordPefRequest(context);
		pefRequest.startRequest();
	}

}
