/*
 * One text-entry screen reused for a hospital name, a doctor name or a diagnosis, chosen by the
 * Intent's "Type" extra. initViews sets the title and hint for that type and fills in any earlier
 * text from "str". Text changes, submit and header taps go to separate listener classes, and
 * showExitConfirm asks before leaving with unsaved changes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

public class SelectRecordHospitalActivity extends BaseActivity {
	private HeaderView headerView;
	private Button submitButton;
	boolean modified = false;
	public static final int REQUEST_CODE = 1;
	EditText editText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_selecthospital;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		editText = (EditText) findViewById(R.id.et_selecthospital);
		submitButton = (Button) findViewById(R.id.submit_btn);

		Intent intent = getIntent();
		// Note the key is "Type". 1 selects hospital, 3 doctor and 2 diagnosis, and any other
		// value leaves the layout defaults.
		int type = intent.getIntExtra("Type", 0);
		String str = intent.getStringExtra("str");
		if (type == 1) {
			headerView.setTitle("填写医院");
			// The title is set through both the header API and its title TextView, so both show
			// the same text.
			headerView.getHeaderTitleTv().setText("填写医院");
			editText.setHint("填写医院");
		} else if (type == 3) {
			headerView.setTitle("填写医生");
			headerView.getHeaderTitleTv().setText("填写医生");
			editText.setHint("填写医生");
		} else if (type == 2) {// 填写诊断结果
			headerView.setTitle("填写诊断结果");
			headerView.getHeaderTitleTv().setText("填写诊断结果");
			editText.setHint("请填写诊断结果");
		}

		// A null or empty "str" leaves the field blank so the hint shows.
		if (!TextUtils.isEmpty(str)) {// 用户上次有填过的
			editText.setText(str);
		}
	}

	private void resetState() {

	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SelectRecordHospitalHeaderListener(this));
		editText.addTextChangedListener(new SelectRecordHospitalTextWatcher(this));
		submitButton.setOnClickListener(new SelectRecordHospitalConfirmListener(this));

	}

	public void showExitConfirm() {

		DialogUtils.showCancelableDialog(SelectRecordHospitalActivity.this, "提示信息",
				"修改尚未保存，确定退出？", new SelectRecordHospitalResultCallback(this));
	}
}
