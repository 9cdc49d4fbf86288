/*
 * Records attacks for one day. The form holds a time, the medicines, the causes and an
 * after-medicine state, and the last three come back from other screens through onActivityResult.
 * Submitting builds a request map, resets the form and sets alertPending. The day's attack list
 * arrives later as a RecordAttackModel on the default EventBus, and the same event type also
 * removes a row or triggers a reload. The requests are kept in fields so that onDestroy can cancel
 * or release them.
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

import com.velreNex.R;
import com.velreNex.adapter.RecordAttackAdapter;
import com.velreNex.adapter.RecordMedicineAdapter;
import com.velreNex.dao.PossibleReason;
import com.velreNex.dao.RecordMedicine;
import com.velreNex.mode.RecordAttackModel;
import com.velreNex.request.Request;
import com.velreNex.request.SaveAttackRequest;
import com.velreNex.request.UpdateAttackRequest;
import com.velreNex.request.provider.RecordAttackRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 记录发作: time of the attack, rescue medicines used (each with its puffs), possible causes and the
 * state after using medicine. The day comes from the "date" argument (yyyy-MM-dd), today when absent.
 */
public class RecordAttackFragment1 extends Fragment {

	/**
	 * Request codes for the medicine, cause and after-state screens; each branch in
	 * onActivityResult matches one of them.
	 */
	private static final int REQUEST_MEDICINE = 1;
	private static final int REQUEST_REASONS = 2;
	private static final int REQUEST_USE_AFTER = 3;

	Context context;
	/**
	 * Formats the time field. submitAttack later sends that field's text with ":00" appended.
	 */
	SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	/**
	 * Parses the date argument and formats today in the same yyyy-MM-dd pattern, so attackDay
	 * always returns a string this format can parse back.
	 */
	private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	TextView dateTimeTv;
	TextView haveRemitTv;
	TextView noRemitTv;
	private TextView reasonStateTv;
	private TextView useAfterStateTv;

	RecordMedicineAdapter medicineAdapter;
	RecordAttackAdapter attackAdapter;
	/**
	 * The last list returned by the medicine screen. submitAttack reads the adapter's items, not
	 * this field.
	 */
	ArrayList<RecordMedicine> chosenMedicines;
	/**
	 * Causes returned by the cause screen; null until chosen and again after each submit.
	 */
	ArrayList<PossibleReason> reasons;
	/**
	 * Null or empty means nothing was entered, and the label then reads as not filled.
	 */
	String useAfterState;
	private String date;
	/** Set by a submit, so only the list that follows it can raise the see-a-doctor alert. */
	private boolean alertPending;

	private Request loadRequest;
	private SaveAttackRequest submitRequest;
	private UpdateAttackRequest updateRequest;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// With no arguments or no date, attackDay uses the current day each time it is called.
		date = getArguments() == null ? null : getArguments().getString("date");
		medicineAdapter = new RecordMedicineAdapter(context);
		attackAdapter = new RecordAttackAdapter(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_record_attack1, container, false);
		dateTimeTv = (TextView) view.findViewById(R.id.datetime_tv);
		// pickDate reads this Calendar back from the tag to set the picker's start time, so the
		// tag must be in place before any click.
		Calendar calendar = Calendar.getInstance();
		dateTimeTv.setTag(calendar);
		dateTimeTv.setText(hourMinuteFormat.format(calendar.getTime()));
		haveRemitTv = (TextView) view.findViewById(R.id.have_remit_tv);
		noRemitTv = (TextView) view.findViewById(R.id.no_remit_tv);
		reasonStateTv = (TextView) view.findViewById(R.id.tv_incentive_isorno);
		useAfterStateTv = (TextView) view.findViewById(R.id.tv_after_state);

		NoScrollListView medicineListView = (NoScrollListView) view.findViewById(R.id.medicine_lv);
		medicineListView.setAdapter(medicineAdapter);
		medicineListView.setOnItemClickListener(new MedicineItemClickListener(this));
		NoScrollListView attackListView = (NoScrollListView) view.findViewById(R.id.record_attack_lv);
		attackListView.setAdapter(attackAdapter);
		attackListView.setOnItemLongClickListener(new RecordAttackFragment1ItemLongClickListener(this, context));

		RecordAttackFragment1ClickListener listener = new RecordAttackFragment1ClickListener(this, context);
		dateTimeTv.setOnClickListener(listener);
		view.findViewById(R.id.submit_btn).setOnClickListener(listener);
		haveRemitTv.setOnClickListener(new AcuteMedicineClickListener(this));
		noRemitTv.setOnClickListener(new AcuteMedicineClearClickListener(this));
		view.findViewById(R.id.rl_incentive).setOnClickListener(new ReasonPickClickListener(this));
		view.findViewById(R.id.rl_use_after).setOnClickListener(new UseMedicineClickListener(this));
		// The day's list is requested as soon as the view exists and arrives later as an event.
		loadAttacks();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The medicine screen answers with result code 1 rather than RESULT_OK. A null list simply
		// empties the adapter.
		if (requestCode == REQUEST_MEDICINE && resultCode == 1 && data != null) {
			chosenMedicines = (ArrayList<RecordMedicine>) data.getSerializableExtra("medicines1");
			medicineAdapter.getItems().clear();
			if (chosenMedicines != null) {
				medicineAdapter.getItems().addAll(chosenMedicines);
			}
			medicineAdapter.notifyDataSetChanged();
		} else if (requestCode == REQUEST_REASONS && data != null) {
			reasons = data.getParcelableArrayListExtra("reasons");
			reasonStateTv.setText(reasons != null && reasons.size() > 0 ? "已填" : "未填");
		} else if (requestCode == REQUEST_USE_AFTER) {
			// Result 1 clears the state, result 2 brings the text under "useafter".
			if (resultCode == 1) {
				useAfterState = "";
			} else if (resultCode == 2) {
				// Only code 2 reads data, so that answer must carry an intent.
				useAfterState = data.getStringExtra("useafter");
			}
			// Other codes leave the state unchanged but still refresh the label.
			useAfterStateTv.setText(TextUtils.isEmpty(useAfterState) ? "未填" : "已填");
		}
	}

	/** The TextView's tag holds the Calendar the picker starts from. */
	void pickDate(TextView textView) {
		DialogUtils.showTimePicker(context, (Calendar) textView.getTag(), new DateCallback1(this, textView));
	}

	private String attackDay() {
		// An empty argument falls back to today, formatted so that loadAttacks can parse it again.
		return TextUtils.isEmpty(date) ? dayFormat.format(Calendar.getInstance().getTime()) : date;
	}

	private void loadAttacks() {
		HashMap<String, Object> para = new HashMap<String, Object>();
		try {
			// The day is parsed and reformatted into the request's attack time format. If the date
			// does not parse, the current time is used instead.
			para.put("attacktime", AppUtils.attackTimeFormat.format(dayFormat.parse(attackDay())));
		} catch (ParseException e) {
			para.put("attacktime", AppUtils.attackTimeFormat.format(Calendar.getInstance().getTime()));
		}
		// Each load replaces this field, so onDestroy cancels only the latest load.
		loadRequest = new RecordAttackRequestProvider(context).createRequest(para);
		loadRequest.execute();
	}

	public void onEventMainThread(RecordAttackModel model) {
		// A non-negative position removes that row; a negative one reloads the list.
		if (model.isRefresh) {
			if (model.position >= 0) {
				attackAdapter.removeItem(model.position);
				attackAdapter.notifyDataSetChanged();
			} else {
				loadAttacks();
			}
		} else {
			// Any event that is not a refresh carries the loaded list, which replaces the
			// adapter's items.
			attackAdapter.setItems(model.attacks);
			attackAdapter.notifyDataSetChanged();
			// The flag is cleared only when the alert shows. If the list after a submit holds
			// fewer than three attacks, a later list that reaches three still raises the alert.
			if (attackAdapter.getCount() >= 3 && alertPending) {
				alertPending = false;
				DialogUtils.showAlertDialog(context, "提示信息",
						"您好，您今天的发作次数已达三次，建议您尽快到医院就医。", true, new EmptyCallback1(this));
			}
		}
	}

	final void requestUpdate(long attackId, int position) {
		// Kept in a field so that onDestroy can release it; a newer call replaces the older
		// request.
		updateRequest = new UpdateAttackRequest(context, attackId, position);
		updateRequest.execute();
	}

	/**
	 * Medicine names and codes, like the causes, are joined with "!spec!"; pressnum is the puffs
	 * of all chosen medicines together.
	 */
	final void submitAttack() {
		// The date is the day, a space, the time field's text and ":00"; for example, a time of
		// 08:30 gives "<day> 08:30:00".
		String attackDate = attackDay() + " " + dateTimeTv.getText() + ":00";
		String names = "", codes = "", reasonNames = "", reasonCodes = "";
		int puffs = 0;
		for (RecordMedicine medicine : medicineAdapter.getItems()) {
			names += (names.length() > 0 ? "!spec!" : "") + medicine.getMedicinename();
			codes += (codes.length() > 0 ? "!spec!" : "") + medicine.getMedicinecode();
			// For example, two medicines used 2 and 3 times give pressnum 5 and names joined as
			// A!spec!B.
			puffs += medicine.getTime();
		}
		if (reasons != null) {
			for (PossibleReason reason : reasons) {
				reasonNames += (reasonNames.length() > 0 ? "!spec!" : "") + reason.getName();
				reasonCodes += (reasonCodes.length() > 0 ? "!spec!" : "") + reason.getCode();
			}
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("attackdate", attackDate);
		map.put("pressnum", puffs);
		// usemedicine is 1 when at least one medicine row exists, and 0 otherwise.
		map.put("usemedicine", medicineAdapter.getCount() > 0 ? 1 : 0);
		map.put("medicinecode", codes);
		map.put("medicinename", names);
		map.put("inducementname", reasonNames);
		map.put("inducementcode", reasonCodes);
		map.put("state", useAfterState == null ? "" : useAfterState);
		// creatdate is sent with the same value as attackdate.
		map.put("creatdate", attackDate);

		// The map keeps what is sent; the form starts empty again for the next attack.
		medicineAdapter.getItems().clear();
		medicineAdapter.notifyDataSetChanged();
		chosenMedicines = null;
		reasons = null;
		reasonStateTv.setText("未填");
		useAfterState = "";
		useAfterStateTv.setText("未填");
		// Set just before sending, so the list that arrives after this submit is checked against
		// the three-attack limit.
		alertPending = true;
		submitRequest = new SaveAttackRequest(context, map);
		submitRequest.execute();
	}

	/** Leaves at once when nothing was entered, else asks first. */
	public void confirmExit() {
		// Only a medicine row, a non-empty cause list or an after-state text counts as entered; a
		// changed time alone does not.
		if (medicineAdapter.getCount() == 0 && (reasons == null || reasons.isEmpty()) && TextUtils.isEmpty(useAfterState)) {
			getActivity().finish();
		} else {
			DialogUtils.showCancelableDialog(context, "提示信息", "记录尚未提交，确定退出？", new RecordAttackFinishCallback(this));
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// The load is cancelled, while the save and update requests are released.
		if (loadRequest != null) loadRequest.cancel();
		if (submitRequest != null) submitRequest.release();
		if (updateRequest != null) updateRequest.release();
		super.onDestroy();
	}
}
