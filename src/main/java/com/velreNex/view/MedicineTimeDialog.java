/*
 * Lets the user pick up to four daily medication times on four wheels that share one list of 97
 * options, and publishes the result on the default EventBus. The constructor builds the options,
 * maps any comma-separated previous selection onto wheel indices, then sets up the window and
 * wheels. The four wheel listeners keep firstIndex through fourthIndex current. Confirming rejects
 * repeated times, sorts the chosen ones and posts a Medication whose medicineTime holds them
 * joined by commas.
 */
package com.velreNex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.applibs.widget.spinnerwheel.WheelVerticalView;
import com.applibs.widget.spinnerwheel.adapters.ArrayWheelAdapter;
import com.velreNex.R;
import com.velreNex.activity.EditPrescribedMedicationActivity;
import com.velreNex.mode.Medication;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedicineTimeDialog extends Dialog implements OnClickListener {
	private Context context;
	private WheelVerticalView firstWheel; 
	private WheelVerticalView secondWheel;
	private WheelVerticalView thirdWheel;
	private WheelVerticalView fourthWheel;
	private ArrayWheelAdapter firstAdapter;
	private ArrayWheelAdapter secondAdapter;
	private ArrayWheelAdapter thirdAdapter;
	private ArrayWheelAdapter fourthAdapter;
	/**
	 * Rows 0 to 95 are times in 15-minute steps; row 96 is the none label.
	 */
	private ArrayList<String> timeOptions = new ArrayList<String>();
	private final int noneIndex = 96;
	/**
	 * The first wheel defaults to row 0, the first time slot; the other three default to none.
	 */
	int firstIndex = 0;
	int secondIndex = 96;
	int thirdIndex = 96;
	int fourthIndex = 96;
	public MedicineTimeDialog(Context context,String previousText) {
		super(context, R.style.actionSheetdialog);
		this.context = context;
		// Needs context to be set first, because the none row comes from a string resource.
		buildTimeOptions();
		if(!TextUtils.isEmpty(previousText)){
			// Only the first four comma-separated entries are used. An entry that is empty or
			// matches no option exactly selects none, even for the first wheel. For example, two
			// entries set the first two wheels and leave the others at none.
			String[] textArrays = previousText.split(",");
			for (int i=0;i<4&&i<textArrays.length;i++) {
				switch (i) {
				case 0:
					firstIndex = indexOfTime(textArrays[i]);
					break;
				case 1:
					secondIndex = indexOfTime(textArrays[i]);
					break;
				case 2:
					thirdIndex = indexOfTime(textArrays[i]);
					break;
				case 3:
					fourthIndex = indexOfTime(textArrays[i]);
					break;
				default:
					break;
				}
			}
		}
		initWindow();
	}
	// one option every 15 minutes over a day, plus "none" at the end
	private void buildTimeOptions(){
		timeOptions.clear();
		int temp = 0;
		for (int i=0;i<96+1;i++) {
			if(i==noneIndex){
				timeOptions.add(context.getString(R.string.none));
			}else{
				// Offset in seconds for row i, passed to formatTime in milliseconds; row 6 gives
				// 5,400 seconds, that is 5,400,000 ms.
				temp = 0 +15*60*i;
				timeOptions.add(TimeUtils.formatTime(temp*1000));
			}
		}
	}
	/**
	 * Returns the first row whose label equals time, or noneIndex when time is empty or unmatched,
	 * so a stored none label also maps to 96.
	 */
	private int  indexOfTime(String time){
		if(!TextUtils.isEmpty(time)){
			for (int i=0;i<timeOptions.size();i++) {
				if(time.equals(timeOptions.get(i))){
					return i;
				}
			}
			return noneIndex;
		}else{
			return noneIndex;
		}
	}
	
	
	
	private void initWindow() {
		setContentView(R.layout.dialog_choose_medicine_time);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.animation_style;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		lp.flags = LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		lp.format = PixelFormat.TRANSPARENT;
		initViews();
	}
	
	private void initViews(){
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.select_medicine_time_title);
		firstWheel = (WheelVerticalView) findViewById(R.id.wv_drugFirst);
		secondWheel = (WheelVerticalView) findViewById(R.id.wv_drugSecond);
		thirdWheel = (WheelVerticalView) findViewById(R.id.wv_drugThird);
		fourthWheel = (WheelVerticalView) findViewById(R.id.wv_drugFourth);
		
		firstAdapter = new ArrayWheelAdapter<>(context, timeOptions.toArray()); //适配器
		secondAdapter = new ArrayWheelAdapter<>(context, timeOptions.toArray()); //适配器
		thirdAdapter = new ArrayWheelAdapter<>(context, timeOptions.toArray()); //适配器
		fourthAdapter = new ArrayWheelAdapter<>(context, timeOptions.toArray()); //适配器
		
		firstWheel.setViewAdapter(firstAdapter); //设置适配器
		secondWheel.setViewAdapter(secondAdapter); //设置适配器
		thirdWheel.setViewAdapter(thirdAdapter); //设置适配器
		fourthWheel.setViewAdapter(fourthAdapter); //设置适配器
		
		// The fields already hold the constructor's choices, so the listeners added below only
		// need to track later scrolls.
		firstWheel.setCurrentItem(firstIndex);
		secondWheel.setCurrentItem(secondIndex);
		thirdWheel.setCurrentItem(thirdIndex);
		fourthWheel.setCurrentItem(fourthIndex);
		
		firstWheel.addChangingListener(new FirstWheelListener(this));
		secondWheel.addChangingListener(new SecondWheelListener(this));
		thirdWheel.addChangingListener(new ThirdWheelListener(this));
		fourthWheel.addChangingListener(new FourthWheelListener(this));
		
		
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancle:
			dismiss();
			break;
		case R.id.tv_confirm:
			Medication medicineTime = new Medication();
			StringBuffer sb = new StringBuffer();
			List<String> times = new ArrayList<String>();
			// Each later wheel is compared only with earlier ones, and only when it is not none,
			// so several none wheels never clash; for example, first and second both on row 32
			// shows the alert.
			if(firstIndex!=noneIndex){
				times.add(timeOptions.get(firstIndex));
			}
			if(secondIndex!=noneIndex){
				if(firstIndex==secondIndex){
					DialogUtils.showMessage(context, context.getString(R.string.choose_time_same_alert));
					// Returns without dismissing, so the user can change a wheel and confirm
					// again.
					return;
				}else{
					times.add(timeOptions.get(secondIndex));
				}
			}
			if(thirdIndex!=noneIndex){
				if(thirdIndex == secondIndex || thirdIndex ==firstIndex){
					DialogUtils.showMessage(context, context.getString(R.string.choose_time_same_alert));
					return;
				}else{
					times.add(timeOptions.get(thirdIndex));
				}
			}
			if(fourthIndex!=noneIndex){
				if(fourthIndex == secondIndex || fourthIndex ==firstIndex || fourthIndex ==thirdIndex){
					DialogUtils.showMessage(context, context.getString(R.string.choose_time_same_alert));
					return;
				}else{
					times.add(timeOptions.get(fourthIndex));
				}
			}
			dismiss();
			if(!times.isEmpty()){
				// The posted string follows the activity's comparator order, not the wheel order.
				Collections.sort(times, EditPrescribedMedicationActivity.timeComparator);
			}
			for (int i=0;i<times.size();i++) {
				sb.append(times.get(i));
				if(i<times.size()-1){
					sb.append(",");
				}
			}
			// With every wheel on none, the posted time string is empty.
			medicineTime.setMedicineTime(sb.toString());
			// Subscribers to Medication events on the default bus receive this object.
			de.greenrobot.event.EventBus.getDefault().post(medicineTime);
			dismiss();
			break;
		default:
			break;
		}
	}
}
