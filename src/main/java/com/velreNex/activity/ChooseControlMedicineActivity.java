/*
 * Hosts the control-medicine input fragment under a header whose right button reads 确定. The
 * header, confirm and choose clicks each go to a separate listener object that is given this
 * activity. The fragment is added only when the container is empty, so a recreated activity reuses
 * the one restored by the fragment manager.
 */
package com.velreNex.activity;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyControlMedicineFragment;
import com.velreNex.widget.HeaderView;

/**
 * 选择控制药: hosts MyControlMedicineFragment (typed names and checked medicines). The choose
 * button opens the drug selector; the header's right button posts the chosen names and closes.
 */
public class ChooseControlMedicineActivity extends BaseActivity {

	/**
	 * Held in confirmListener, which stays null until setOnDrugSelectListener is called.
	 */
	public interface OnDrugSelectListener {
		void openDrugSelector();
	}

	private HeaderView headerView;
	MyControlMedicineFragment inputPanel;
	OnDrugSelectListener confirmListener;

	public void setOnDrugSelectListener(OnDrugSelectListener listener) {
		confirmListener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_control_medicine;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("确定");
		// Reusing the fragment the manager already holds avoids stacking a second copy on
		// recreation; inputPanel must point at whichever one is actually shown.
		if (getSupportFragmentManager().findFragmentById(R.id.container_fl) == null) {
			inputPanel = new MyControlMedicineFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container_fl, inputPanel).commit();
		} else {
			inputPanel = (MyControlMedicineFragment) getSupportFragmentManager().findFragmentById(R.id.container_fl);
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new ChooseControlMedicineBackListener(this));
		headerView.getRightBtnTv().setOnClickListener(new ChooseControlMedicineConfirmListener(this));
		findViewById(R.id.choose_tv).setOnClickListener(new ChooseControlMedicineClickListener(this));
	}
}
