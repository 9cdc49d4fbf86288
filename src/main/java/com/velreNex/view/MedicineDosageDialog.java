/*
 * Shows a bottom-anchored wheel of the integer dosages from the dosages resource, under a
 * HeaderView with a confirm label on its right button. Both constructors fill dosageItems and then
 * call initViews. initViews binds the list to the wheel and hands this dialog to
 * DosageDialogHeaderListener and DosageDialogWheelListener. The package-private dosageItems,
 * listener and selectedIndex fields are shared with those listeners, and the wheel opens on
 * selectedIndex.
 */
package com.velreNex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.applibs.widget.spinnerwheel.WheelVerticalView;
import com.applibs.widget.spinnerwheel.adapters.ArrayWheelAdapter;
import com.velreNex.R;
import com.velreNex.adapter.AdviceDrugRecordAdapter;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

public class MedicineDosageDialog extends Dialog {
	private Context context;
	private WheelVerticalView wheel; 
	private ArrayWheelAdapter dosageAdapter; 
	private HeaderView headerView;
	ArrayList<String> dosageItems = new ArrayList<String>();
	/**
	 * Adapter row holder from AdviceDrugRecordAdapter; only the first constructor sets it, and the
	 * second leaves it null.
	 */
	AdviceDrugRecordAdapter.ViewHolder listener;
	/**
	 * Starts at 0, the first dosage; initSelectedIndex also leaves it at 0.
	 */
	int selectedIndex = 0;
	public MedicineDosageDialog(Context context,AdviceDrugRecordAdapter.ViewHolder listener){
		super(context, R.style.actionSheetdialog);
		this.context = context;
		this.listener = listener;

		int[] dosages  = context.getResources().getIntArray(R.array.dosages);
		for (int i = 0; i < dosages.length; i++) {
			dosageItems.add(String.valueOf(dosages[i]));
		}
		
		initViews();
	}
	/**
	 * previousText is not read here; the wheel opens on the first dosage, as with the other
	 * constructor.
	 */
	public MedicineDosageDialog(Context context, String previousText) {
		super(context, R.style.actionSheetdialog);
		this.context = context;
		int[] dosages  = context.getResources().getIntArray(R.array.dosages);
		for (int i = 0; i < dosages.length; i++) {
			dosageItems.add(String.valueOf(dosages[i]));
		}
		initSelectedIndex();
		initViews();
	}

	private void initSelectedIndex() {
		if (0 < dosageItems.size()) {
			selectedIndex = 0;
		}
	}
	
	private void initViews() {
		setContentView(R.layout.dialog_choose_medicine_dosage);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.animation_style;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		lp.flags = LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		lp.format = PixelFormat.TRANSPARENT;
		wheel = (WheelVerticalView) findViewById(R.id.wv_selectdosage);
		// toArray copies the list, so dosageItems must be complete before this runs.
		dosageAdapter = new ArrayWheelAdapter<>(context, dosageItems.toArray()); //适配器
		dosageAdapter.setTextColor(context.getResources().getColor(
				R.color.common_light_black_color)); //设置滚轮文字颜色
		wheel.setViewAdapter(dosageAdapter); //设置适配器
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("确定");
		headerView.setOnHeaderClickListener(new DosageDialogHeaderListener(this));
		wheel.addChangingListener(new DosageDialogWheelListener(this));
		wheel.setCurrentItem(selectedIndex);
	}

	@Override
	public void show() {
		super.show();
	}
	
}
