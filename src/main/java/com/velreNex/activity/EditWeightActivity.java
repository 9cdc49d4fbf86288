/*
 * Screen for editing the user's weight. The field is prefilled from the "weight" extra with the
 * cursor placed at the end. The header and confirm button are handled by listener classes that
 * receive this activity.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.mode.WeightEvent;
import com.velreNex.widget.HeaderView;

/**
 * 修改体重画面
 *
 */
public class EditWeightActivity extends BaseActivity {

	private HeaderView headerView;
	EditText weightEdit;
	private Button confirmButton;

	String weight;
	WeightEvent weightModel;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editweight;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView)findViewById(R.id.headerView);
		weightEdit=(EditText)findViewById(R.id.edit_weight_et);
		confirmButton=(Button)findViewById(R.id.personal_confirm_bt);
		Intent intent=getIntent();
		weight=intent.getStringExtra("weight");
		weightEdit.setText(weight);
		// Places the cursor after the prefilled weight.
		weightEdit.setSelection(weight.length());
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new EditWeightHeaderListener(this));
		confirmButton.setOnClickListener(new EditWeightSaveListener(this));
	}

}
