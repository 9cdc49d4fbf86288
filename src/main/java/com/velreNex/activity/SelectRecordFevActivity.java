/*
 * Edits the two lung-function values FEV1 and FVC. They arrive as double extras and are filled
 * into two fields when non-zero. Focus changes on each field, submit and header taps go to
 * separate listener classes. Two helpers check input: a strict two-decimal pattern and a looser
 * BigDecimal parse.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class SelectRecordFevActivity extends BaseActivity {
	private HeaderView headerView;
	private Button submitButton;
	boolean modified = false;
	public static final int REQUEST_CODE = 1;
	EditText fev1Edit, fvcEdit;
	Context context;
	Intent intent;
	private double fev1;
	int fvc;
	private int selectedFev1 = -1;
	private int selectedFvc = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_selectrev;
	}

	@Override
	protected void initData() {
		context = this;
		intent = getIntent();
		fev1 = intent.getDoubleExtra("fev1", 0);
		// The extra is read as a double and cut down to an int, so 3.7 becomes 3.
		fvc = (int) intent.getDoubleExtra("fvc", 0);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		fev1Edit = (EditText) findViewById(R.id.et_fev1);

		fvcEdit = (EditText) findViewById(R.id.et_fvc);

		headerView.setTitle("肺功能");
		submitButton = (Button) findViewById(R.id.submit_btn);

		// A zero value, which is also the default when the extra is missing, leaves the field
		// empty.
		if (fev1 != 0) {
			fev1Edit.setText(fev1 + "");
		}
		if (fvc != 0) {
			fvcEdit.setText(fvc + "");
		}
	}

	private void resetState() {

	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SelectRecordFevHeaderListener(this));
		fev1Edit.setOnFocusChangeListener(new SelectRecordFev1FocusListener(this));
		fvcEdit.setOnFocusChangeListener(new SelectRecordFvcFocusListener(this));
		submitButton.setOnClickListener(new SelectRecordFevConfirmListener(this));

	}

	/**
	 * Needs an integer part that is either 0 or up to 16 digits with no leading zero, followed by
	 * one or two decimal places. "2.5" and "0.25" match, but "2", "02.5" and "2.555" do not. A
	 * null value throws inside the try and gives false.
	 */
	public static boolean isValidDecimal(String value) {
		Pattern pattern = null;
		boolean result = false;
		try {
			pattern = Pattern.compile("^([1-9]\\d{0,15}|0)(\\.\\d{1,2})$");
			result = pattern.matcher(value).matches();
		} catch (Exception e) {
		}
		return result;
	}

	private void clearInput() {

	}

	/**
	 * True whenever BigDecimal can parse the text. "3", "3.25" and "1e3" pass, while "abc", "" and
	 * null give false.
	 */
	public boolean isDecimal(String value) {
		BigDecimal bigDecimal = null;
		boolean result = false;
		try {
			bigDecimal = new BigDecimal(value);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	public void showExitConfirm() {

		// Cancelable dialog warning that changes are unsaved. The choice goes to
		// SelectRecordFevResultCallback.
		DialogUtils.showCancelableDialog(SelectRecordFevActivity.this, "提示信息",
				"修改尚未保存，确定退出？", new SelectRecordFevResultCallback(this));
	}
}
