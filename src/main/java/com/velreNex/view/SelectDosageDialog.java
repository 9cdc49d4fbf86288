/*
 * Bottom sheet with two wheels: one over the dosages integer-array resource and one over the names
 * of the given units. The constructor pre-selects both wheels from the passed medication. The
 * wheel listeners are given this dialog, and dosageIndex and unitIndex are package-visible. On
 * confirm, a new PrescribedMedication carrying the dosage string and the chosen unit's code and
 * name is posted on the default EventBus; any button click then dismisses.
 */
package com.velreNex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.applibs.widget.spinnerwheel.WheelVerticalView;
import com.applibs.widget.spinnerwheel.adapters.ArrayWheelAdapter;
import com.velreNex.R;
import com.velreNex.mode.PrescribedMedication;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方药每次剂量选择：左轮选剂量，右轮选单位；确定后把剂量和单位以 PrescribedMedication 事件发出
 */
public class SelectDosageDialog extends Dialog implements OnClickListener {
	private Context context;
	/** 剂量显示文字 */
	List<String> dosageItems = new ArrayList<String>();
	/** 剂量数值 */
	List<Integer> dosageValues = new ArrayList<Integer>();
	/** 可选单位 */
	private List<PrescribedMedication> units;
	int dosageIndex = 0;
	int unitIndex = 0;

	public SelectDosageDialog(Context context, List<PrescribedMedication> units, PrescribedMedication medication) {
		super(context, R.style.actionSheetdialog);
		this.context = context;
		this.units = units;
		int[] dosages = context.getResources().getIntArray(R.array.dosages);
		for (int i = 0; i < dosages.length; i++) {
			dosageValues.add(dosages[i]);
			dosageItems.add(String.valueOf(dosages[i]));
			// Matching is by string, so dosage "2" selects value 2, while "2.0" matches nothing
			// and leaves index 0; if values repeat, the last match wins.
			if (String.valueOf(dosages[i]).equals(medication.getDosage())) {
				dosageIndex = i;
			}
		}
		for (int i = 0; i < units.size(); i++) {
			// Units with a null code are skipped; with no match, unitIndex stays 0.
			if (units.get(i).getDrugUnitCode() != null
					&& units.get(i).getDrugUnitCode().equals(medication.getDrugUnitCode())) {
				unitIndex = i;
			}
		}
		setupViews();
	}

	private void setupViews() {
		setContentView(R.layout.dialog_choose_blood_pressure);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.animation_style;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		// Replaces all flags with FLAG_DIM_BEHIND so that the 0.4 dim applies behind the sheet.
		lp.flags = LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		lp.format = PixelFormat.TRANSPARENT;
		List<String> unitNames = new ArrayList<String>();
		for (PrescribedMedication unit : units) {
			unitNames.add(unit.getDrugUnitName());
		}
		WheelVerticalView dosageWheel = (WheelVerticalView) findViewById(R.id.wv_select_high);
		ArrayWheelAdapter<Object> dosageAdapter = new ArrayWheelAdapter<>(context, dosageItems.toArray());
		dosageAdapter.setTextColor(context.getResources().getColor(R.color.common_light_black_color));
		dosageWheel.setViewAdapter(dosageAdapter);
		WheelVerticalView unitWheel = (WheelVerticalView) findViewById(R.id.wv_select_low);
		ArrayWheelAdapter<Object> unitAdapter = new ArrayWheelAdapter<>(context, unitNames.toArray());
		unitAdapter.setTextColor(context.getResources().getColor(R.color.common_light_black_color));
		unitWheel.setViewAdapter(unitAdapter);
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.please_choose);
		// Wheel positions are set before the changing listeners are added, so this initial
		// positioning cannot reach them.
		dosageWheel.setCurrentItem(dosageIndex);
		unitWheel.setCurrentItem(unitIndex);
		dosageWheel.addChangingListener(new DosageWheelListener(this));
		unitWheel.addChangingListener(new DosageUnitWheelListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_confirm) {
			PrescribedMedication result = new PrescribedMedication();
			result.setDosage(String.valueOf(dosageValues.get(dosageIndex)));
			// With an empty units list, unitIndex 0 fails this check and the result carries no
			// unit.
			if (unitIndex < units.size()) {
				result.setDrugUnitCode(units.get(unitIndex).getDrugUnitCode());
				result.setDrugUnitName(units.get(unitIndex).getDrugUnitName());
			}
			// Subscribers for PrescribedMedication on the default bus receive a fresh object, not
			// the medication passed to the constructor.
			de.greenrobot.event.EventBus.getDefault().post(result);
		}
		// Cancel and confirm both end here.
		dismiss();
	}
}
