/*
 * Edits a single COPD reading, either heart rate or blood oxygen, chosen by the Intent's "TYPE"
 * extra. initViews sets the title, hint, name and unit for that type and fills in any earlier
 * positive value. Text changes, submit and header taps go to separate listener classes, and
 * showExitConfirm opens a cancelable confirm dialog whose result goes to SelectCOPDResultCallback.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

public class SelectCOPDActivity extends BaseActivity {
	private HeaderView headerView;
	private TextView nameView, unitView;
	private Button submitButton;
	boolean modified = false;
	public static final int REQUEST_CODE = 1;
	int type;
	int heartRate;

	int bloodOxygen;
	EditText editText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_selcopd;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		editText = (EditText) findViewById(R.id.et_selecthospital);
		submitButton = (Button) findViewById(R.id.submit_btn);

		unitView = (TextView) findViewById(R.id.unit_tv);
		nameView = (TextView) findViewById(R.id.name_tv);
		Intent intent = getIntent();
		// 6 selects heart rate and 7 selects blood oxygen. Any other value, including a missing
		// extra (0), leaves the layout's default texts.
		type = intent.getIntExtra("TYPE", 0);
		intent.getStringExtra("str");
		if (type == 6) {
			headerView.setTitle(AppUtils.StringUtil.getString(R.string.heartRate));
			editText.setHint(AppUtils.StringUtil.getString(R.string.edit_heartrate_hint));
			nameView.setText(AppUtils.StringUtil.getString(R.string.heartRate));
			unitView.setText("bmp");
			// A missing or zero value leaves the field empty so the hint shows. For example, 72
			// fills in "72" and 0 shows the hint.
			heartRate = intent.getIntExtra("heartrate", 0);
			if (heartRate > 0) {
				editText.setText(heartRate + "");
			}

		} else if (type == 7) {
			headerView.setTitle(AppUtils.StringUtil.getString(R.string.blood_oxygen));
			nameView.setText(AppUtils.StringUtil.getString(R.string.blood_oxygen));
			unitView.setText("%");
			editText.setHint(AppUtils.StringUtil.getString(R.string.edit_bloodoxygen_hint));
			// Same rule as heart rate: only a value above 0 is put into the field.
			bloodOxygen = intent.getIntExtra("bloodoxygen", 0);
			if (bloodOxygen > 0) {
				editText.setText(bloodOxygen + "");
			}
		}
	}

	private void resetState() {

	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SelectCOPDHeaderListener(this));
		editText.addTextChangedListener(new SelectCOPDTextWatcher(this));
		submitButton.setOnClickListener(new SelectCOPDConfirmListener(this));
	}

	public void showExitConfirm() {

		// Cancelable dialog warning that changes are unsaved. The user's choice goes to
		// SelectCOPDResultCallback.
		DialogUtils.showCancelableDialog(SelectCOPDActivity.this, "提示信息",
				"修改尚未保存，确定退出？", new SelectCOPDResultCallback(this));
	}
}
