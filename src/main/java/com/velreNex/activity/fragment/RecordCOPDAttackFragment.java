/*
 * Records COPD attacks for the current day, using the same layout and form fields as the general
 * attack screen and sending a save request when submitRecord runs. Rows are set, removed or
 * reloaded by RecordAttackModel events delivered on the main thread. Medicine, causes and
 * after-use state return through onActivityResult under three request codes. The COPD-specific
 * listeners and callbacks are wired in onViewCreated. After a submit, the advice dialog appears on
 * the next full refresh as soon as the list holds at least one record.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.spinnerwheel.WheelHorizontalView;
import com.applibs.widget.spinnerwheel.adapters.ArrayWheelAdapter;
import com.velreNex.R;
import com.velreNex.adapter.RecordAttackAdapter;
import com.velreNex.dao.Medicine;
import com.velreNex.dao.PossibleReason;
import com.velreNex.mode.RecordAttackModel;
import com.velreNex.request.Request;
import com.velreNex.request.SaveAttackRequest;
import com.velreNex.request.UpdateAttackRequest;
import com.velreNex.request.provider.RecordAttackRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 记录发作
 *
 */
public class RecordCOPDAttackFragment extends Fragment {
	
	/**
	 * Assigned in onAttach, which runs before onCreate, so the adapter created in onCreate
	 * receives a non-null context.
	 */
	Context context;
	// 获取可能发作原因
	ArrayList<PossibleReason> reasons;
	/**
	 * onActivityResult only acts on returned results whose request code equals one of these
	 * values.
	 */
	private static final int REQUEST_MEDICINE = 1;
	private static final int REQUEST_REASONS = 2;
	private static final int REQUEST_USE_AFTER = 3;
	
	/**
	 * Produces the 24-hour hour:minute text shown in the time field, e.g. "09:45"; submitRecord
	 * adds ":00" and today's date to it.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

	TextView datetimeView;
	TextView pressTimesView;
	private NoScrollListView recordListView;
	private RelativeLayout useAfterLayout;
	private TextView useAfterStateView;
	private RelativeLayout incentiveLayout;
	private TextView incentiveView;
	private RelativeLayout medicineLayout;
	private TextView medicineNameView;
	private Button submitBtn;
	
	WheelHorizontalView countWheel;
	
	RecordAttackAdapter adapter;
	
	private Request loadRequest;
	private ArrayWheelAdapter<String> countAdapter;
	private Medicine selectedMedicine;
	private CheckBox checkBox;
	private SaveAttackRequest submitRequest;
	private UpdateAttackRequest updateRequest;
	private String unusedText;
	/**
	 * Sent as "state"; it holds the "useafter" extra once filled, and an empty string after a
	 * clear or a submit.
	 */
	String useAfterState;
	/**
	 * Joined cause names and codes; both stay empty when no causes were chosen and are sent that
	 * way.
	 */
	private String inducementName = "";
	private String inducementCode = "";
	/**
	 * Only submitRecord raises this flag, so the advice dialog follows a submit and never a plain
	 * load; showing the dialog lowers it again.
	 */
	private boolean alertPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, so events keep updating the adapter even
		// while no view exists.
		EventBus.getDefault().register(this);
		adapter = new RecordAttackAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_record_attack_new, container,
				false);
		datetimeView = (TextView) view.findViewById(R.id.datetime_tv);
		pressTimesView = (TextView) view.findViewById(R.id.press_times_tv);
		// The count begins at 1. submitRecord reads it from the Integer tag, so a changed count
		// must be written to the tag and not only the text.
		pressTimesView.setText("1");
		pressTimesView.setTag(1);
		
		recordListView = (NoScrollListView) view
				.findViewById(R.id.record_attack_lv);
		recordListView.setAdapter(adapter);
		
		useAfterLayout = (RelativeLayout) view.findViewById(R.id.rl_use_after);
		useAfterStateView = (TextView) view.findViewById(R.id.tv_after_state);
		
		incentiveLayout = (RelativeLayout) view
				.findViewById(R.id.rl_incentive);
		incentiveView = (TextView) view
				.findViewById(R.id.tv_incentive_isorno);
		
		medicineLayout = (RelativeLayout) view
				.findViewById(R.id.rl_sel_acute_medinicename);
		medicineNameView = (TextView) view
				.findViewById(R.id.tv_sel_acute_medinicename);
		
		countWheel = (WheelHorizontalView) view.findViewById(R.id.count_whv);
		

		
		// The wheel offers press counts from 1 to 7.
		final String[] wheelVals = new String[] { "1", "2", "3", "4", "5", "6", "7"};
		countAdapter = new ArrayWheelAdapter<String>(context, wheelVals);
		countAdapter.setItemResource(R.layout.wheel_text_centered);
		countAdapter.setItemTextResource(R.id.text);
		countWheel.setViewAdapter(countAdapter);
		
		datetimeView.setTypeface(Typeface.create("黑体", Typeface.BOLD));
		// Starts at the current time of day; the submitted attack time is built from this text.
		datetimeView.setText(timeFormat.format(new Date()));
		submitBtn = (Button) view.findViewById(R.id.submit_btn);
		
		countWheel.getCurrentItem();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		RecordCOPDAttackClickListener listener = new RecordCOPDAttackClickListener(this, context); 
		datetimeView.setOnClickListener(listener);
		submitBtn.setOnClickListener(listener);
		// 列表项长按操作
		recordListView
				.setOnItemLongClickListener(new RecordCOPDAttackItemLongClickListener(
						this, context));
		
		// 次数滚轮监听
		RecordCOPDPageWheelListener wheelListener = new RecordCOPDPageWheelListener(this);
		countWheel.addChangingListener(wheelListener);
		
		// 打开选择缓解药
		medicineLayout
				.setOnClickListener(new RecordCOPDOpenAcuteMedicineListener(this));
		incentiveLayout
				.setOnClickListener(new RecordCOPDOpenReasonListener(this)); //控制发作原因的界面
		useAfterLayout
				.setOnClickListener(new RecordCOPDOpenUseAfterListener(this));  //控制是否用药的界面
		// Loads today's records once every listener has been attached.
		loadAttackRecords();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择急缓解药
		if (requestCode == REQUEST_MEDICINE && resultCode == 1) {
			// The medicine is accepted only for result code 1, and it remains selected until a
			// submit clears it.
			selectedMedicine = (Medicine) data.getSerializableExtra("medicine");
			medicineNameView.setText(selectedMedicine.getMedicinename());
		}
		// Code 1 resets the after-use state to empty and 2 stores the "useafter" extra; any other
		// code keeps the previous value.
		if (requestCode == REQUEST_USE_AFTER) {
			if(resultCode == 1) {
				useAfterState = "";
				useAfterStateView.setText("未填");
			} else if (resultCode == 2) {
				useAfterState = data.getStringExtra("useafter");
				useAfterStateView.setText("已填");
			}
		}
		// Names and codes are joined in order with "!spec!" between items, so two causes X and Y
		// give "X!spec!Y". A null or empty list leaves both strings empty and marks the label
		// unfilled.
		if ((requestCode == REQUEST_REASONS) && (data != null)) {
			reasons = data
					.getParcelableArrayListExtra("reasons");
			inducementName = "";
			inducementCode = "";
			if ((reasons != null) && (reasons.size() > 0)) {
				incentiveView.setText("已填");
				for (int i = 0; i < reasons.size() - 1; i++) {
					inducementName += reasons.get(i).getName()+"!spec!";
					inducementCode += reasons.get(i).getCode()+"!spec!";
				}	
				inducementName+=reasons.get(reasons.size() - 1).getName();
				inducementCode+=reasons.get(reasons.size() - 1).getCode();
			} else
				incentiveView.setText("未填");
		}
	}
	
	/**
	 * 显示时间选择框
	 */
	public void showTimePicker(final TextView textView) {
		// The TextView's tag must hold a Calendar, or the cast fails.
		Calendar c = (Calendar) textView.getTag();
		DialogUtils.showTimePicker(context, c,new RecordCOPDDateCallback(this, textView));
	}

	@Override
	public void onDestroy() {
		// Ends event delivery first, then cancels the load and releases any save or update request
		// that was created.
		EventBus.getDefault().unregister(this);
		
		if (loadRequest != null) loadRequest.cancel();
		if (submitRequest != null) submitRequest.release();
		if (updateRequest != null) updateRequest.release();
		super.onDestroy();
	}
	

	public void loadAttackRecords() {
		// 读取发作记录
		Calendar calendar =Calendar.getInstance();
		// Only the current moment is sent, formatted with AppUtils.attackTimeFormat under
		// "attacktime".
		String attackTime = AppUtils.attackTimeFormat.format(calendar.getTime());
	    HashMap<String, Object> para = new HashMap<String, Object>();
	    para.put("attacktime", attackTime);
	    
	    // Stored so onDestroy can cancel it.
	    loadRequest = new RecordAttackRequestProvider(context).createRequest(para);
	    loadRequest.execute();
	}
	// 刷新多个Attack
	public void onEventMainThread(RecordAttackModel Model) {
		// With a position of 0 or more the event removes one row; a negative position reloads the
		// whole list.
		if (Model.isRefresh) {
			if (Model.position >= 0) {
				adapter.removeItem(Model.position);
				adapter.notifyDataSetChanged();
			} else {
				loadAttackRecords();
			}
		} else {
			adapter.setItems(Model.attacks);
			adapter.notifyDataSetChanged();
			
			// Unlike the general screen, a single row is enough here. So when alertPending is set,
			// the first refresh that shows any record displays the dialog once.
			if (adapter.getCount() >= 1 && alertPending) {
				alertPending = false;
				DialogUtils.showConfirmDialog(context, "提示信息",
						"您好，您今天的病情发作，建议您尽快到医院就医。", new RecordCOPDEmptyCallback(this));
			}
		}
		}

	/**
	 * Stored so onDestroy can release it.
	 */
	final void requestRecordUpdate(long attackId,int position) {
		updateRequest = new UpdateAttackRequest(context,attackId,position);
			updateRequest.execute();
	}

	final void submitRecord() {
		// 发作时间取界面上显示的时间
		String datetime = datetimeView.getText().toString();
		SimpleDateFormat mdft=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
		// A shown time of "21:10" yields today's yyyy-MM-dd date followed by " 21:10:00", which is
		// sent as both attack date and creation date.
		String c = mdft.format(new Date())+" "+datetime+":00";
		System.out.println("attacktime:"+c);
		
		// Validation comes before the reset, so a failed check leaves the form exactly as the user
		// filled it.
		int pressNum = (Integer)pressTimesView.getTag();
		if(pressNum <= 0) {
			DialogUtils.showMessage(context, "请选择按压次数");
			return;
		}
		
		if(selectedMedicine == null) {
			DialogUtils.showMessage(context, "请选择药物");
			return;
		}
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("attackdate", c);
		map.put("pressnum", pressNum);
		// Sent as 0 on every submit.
		map.put("usemedicine", 0);
		map.put("medicinecode", selectedMedicine.getMedicinecode());
		map.put("medicinename", selectedMedicine.getMedicinename());
		map.put("inducementname", inducementName);
		map.put("inducementcode", inducementCode);
		map.put("state", useAfterState);
		map.put("creatdate", c);
		
		// Clears the form before sending, and sets alertPending so the following full refresh can
		// raise the dialog.
		inducementName = "";
		inducementCode = "";
		incentiveView.setText("未填");
		useAfterState = "";
		useAfterStateView.setText("未填");
		selectedMedicine = null;
		medicineNameView.setText("请选择药物");
		alertPending = true;
		submitRequest = new SaveAttackRequest(context, map);
		submitRequest.execute();
		
	}
}
