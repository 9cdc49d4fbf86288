/*
 * Shows a bottom-anchored dialog with a high wheel and a low wheel, and reports the pair of
 * strings picked on them through OnBloodPressureConfirmListener. The first constructor fills both
 * wheels with the numbers 40 through 199. The second fills the high wheel with dosage numbers from
 * a resource and the low wheel with dosage unit names. Both constructors build their lists and
 * then call setupViews, which binds the lists to wheel adapters and attaches
 * LowWheelChangeListener and HighWheelChangeListener. Those listeners write lowIndex and
 * highIndex, which onClick reads on confirm.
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
import android.widget.EditText;
import android.widget.TextView;

import com.applibs.widget.spinnerwheel.WheelVerticalView;
import com.applibs.widget.spinnerwheel.adapters.ArrayWheelAdapter;
import com.velreNex.R;
import com.velreNex.activity.EditPrescribedMedicationActivity;
import com.velreNex.mode.Medication;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureDialog extends Dialog implements OnClickListener {
	private Context context;
	// 高压
	private WheelVerticalView highWheel; 
	// 低压
	private WheelVerticalView lowWheel; 
	private ArrayWheelAdapter lowAdapter; 
	private ArrayWheelAdapter highAdapter; 
	private ArrayList<String> highItems = new ArrayList<String>(); // 高压
	private ArrayList<String> lowItems = new ArrayList<String>(); // 低压
	/**
	 * Medication list that supplies unit names in the medication form; it is null in the blood
	 * pressure form, and setupViews checks it to tell the two forms apart.
	 */
	List<Medication> medicines;
	private Medication medicine;

	public interface OnBloodPressureConfirmListener {
		void onConfirm(String highValue, String lowValue);
	}

	private EditText valueInput; 
	private OnBloodPressureConfirmListener listener; 

	/**
	 * Blood pressure form: the field initialisers set lowIndex to 40 and highIndex to 80 before
	 * this body runs, so the wheels open on low "80" and high "120" (index plus 40).
	 */
	public BloodPressureDialog(Context context, OnBloodPressureConfirmListener listener) {
		super(context,R.style.actionSheetdialog);
		this.listener = listener;
		this.context = context;
		// 160 entries, with index i holding i + 40, so the values run from 40 to 199.
		for (int i = 0; i < 160; i++) {
			lowItems.add(String.valueOf(i +40));
		}
		for (int i = 0; i < 160; i++) {
			highItems.add(String.valueOf(i + 40));
		}
		setupViews();
	}

	/**
	 * Medication form: the high wheel lists dosage numbers and the low wheel lists unit names.
	 */
	public BloodPressureDialog(Context context,List<Medication> medicines, Medication medicine) {
		
		super(context, R.style.actionSheetdialog);

		this.medicine = medicine;
		this.context = context;
		this.medicines = medicines;
		// Each integer from the dosages resource becomes one high wheel row, in resource order.
		int[] dosages  = context.getResources().getIntArray(R.array.dosages);
		for (int i = 0; i < dosages.length; i++) {
			highItems.add(String.valueOf(dosages[i]));
		}
		
		// When the static handAdd flag is set, every medication contributes its unit. Otherwise
		// the given medication's own unit is used alone, falling back to all units when it is
		// empty. Duplicate units are kept.
		if(EditPrescribedMedicationActivity.handAdd){
			for (Medication item : this.medicines) {
				lowItems.add(item.getDosageUnit());
			}
		}else{
			if(!TextUtils.isEmpty(medicine.getDosageUnit())){
				this.lowItems.add(medicine.getDosageUnit());
			}else{
				for (Medication item : this.medicines) {
					lowItems.add(item.getDosageUnit());
				}
			}
		}
		
		
		// With no medications, the unit names from the dosages_unit resource are appended after
		// anything added above.
		if(medicines == null || medicines.isEmpty()){
			String[] unitText = context.getResources().getStringArray(R.array.dosages_unit);
			for (int i = 0; i < unitText.length; i++) {
				lowItems.add(unitText[i]);
			}
		}
		
		// Replaces the field defaults of 40 and 80 so both wheels open on their first row;
		// otherwise index 40 or 80 could lie past the end of a list with fewer rows.
		lowIndex = 0;
		highIndex = 0;
		setupViews();
	}
	

	/**
	 * Must run after the item lists are filled, because the adapters receive toArray copies; later
	 * changes to highItems or lowItems do not reach the wheels.
	 */
	private void setupViews() {
		// 初始化
		setContentView(R.layout.dialog_choose_blood_pressure);
		setCanceledOnTouchOutside(true);
		// The window attributes are edited in place: full width, pinned to the bottom, with the
		// background dimmed to 40%.
		Window dialogWindow = getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.animation_style;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		lp.flags = LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		lp.format = PixelFormat.TRANSPARENT;
		// 设置高压
		highWheel = (WheelVerticalView) findViewById(R.id.wv_select_high);
		highAdapter = new ArrayWheelAdapter<>(context, highItems.toArray()); //适配器
		highAdapter.setTextColor(context.getResources().getColor(
				R.color.common_light_black_color)); //设置滚轮文字颜色
		highWheel.setViewAdapter(highAdapter); //设置适配器
		// 设置低压
		lowWheel = (WheelVerticalView) findViewById(R.id.wv_select_low);
		// In the medication form every unit row is visible at once on the low wheel.
		if (medicines != null || medicine != null) {
			lowWheel.setVisibleItems(lowItems.size());
		}
		lowAdapter = new ArrayWheelAdapter<>(context, lowItems.toArray()); //适配器
		lowAdapter.setTextColor(context.getResources().getColor(
				R.color.common_light_black_color)); //设置滚轮文字颜色
		lowWheel.setViewAdapter(lowAdapter); //设置适配器
		
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.select_pressure_title);
		lowWheel.addChangingListener(new LowWheelChangeListener(this));
		highWheel.addChangingListener(new HighWheelChangeListener(this));
		// Positions each wheel on the index chosen by the constructor.
		lowWheel.setCurrentItem(lowIndex);
		highWheel.setCurrentItem(highIndex);
	}

	@Override
	public void show() {
		super.show();
	}
	
	/**
	 * Declared after the constructors, but as field initialisers these are assigned before any
	 * constructor body runs; the wheel change listeners keep them current.
	 */
	int lowIndex = 40;
	int highIndex = 80;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancle:
			dismiss();
			break;
		case R.id.tv_confirm:
			// Looks up the labels at the indices last written by the change listeners.
			String highName = highItems.get(highIndex);
			String lowName = lowItems.get(lowIndex);
			
			listener.onConfirm(highName, lowName);
			
			dismiss();
			break;
		default:
			break;
		}

	}
}
