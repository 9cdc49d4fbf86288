/*
 * Edits a blood oxygen percentage. The field is prefilled from the EXTRA_BLOOD_OXYGEN extra, and
 * the confirm button checks the text and returns it through setResult. Empty text, or a value
 * outside 0 to 100, shows a message and keeps the screen open.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

public class EditBloodOxygen extends BaseActivity {
	public static final String EXTRA_BLOOD_OXYGEN = "BloodOxygen";
	private HeaderView headerView;
	private EditText percentEditText;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_blood_oxygen;
	}

	@Override
	protected void initData() {

	}
	
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.hv_bloodOxgen);
		percentEditText = (EditText) findViewById(R.id.et_percent);
		percentEditText.setText(getIntent().getStringExtra(EXTRA_BLOOD_OXYGEN));
		// Puts the cursor after the prefilled text.
		percentEditText.setSelection(percentEditText.length());
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
                finish();
			}
			
		});
		
		// The activity itself is the click listener, so onClick below handles this button.
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			String bloodOxygen = percentEditText.getText().toString();
			if (TextUtils.isEmpty(bloodOxygen)) {
				DialogUtils.showMessageRes(this, R.string.bloodOxyegnEmpty);
							return;
			}
			// The range check accepts 0 and 100 themselves. Something like 120, or a result of -1,
			// is rejected with a message.
			int value = StringUtil.toInt(bloodOxygen, -1);
			if(value>=0&&value<=100){
				Intent i = new Intent();
				// The result key differs from EXTRA_BLOOD_OXYGEN, and the result code is 1 rather
				// than RESULT_OK. The caller must match both. The typed text is returned, not the
				// parsed int, so "098" goes back as "098".
				i.putExtra("bloodOxyegn", bloodOxygen);
				setResult(1, i);
				finish();
			}else{
				DialogUtils.showMessageRes(this, R.string.pleaseInputRightBloodOxgen);
			}
			break;
		default:
			break;
		}

	}
}
