/*
 * Screen for editing the user's real name. Unless the "from" extra equals
 * "PatientCorrectDataActivity", the field is prefilled from the "realname" extra with the cursor
 * at the end. The header and confirm button are handled by listener classes that receive this
 * activity.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.mode.RealnameEvent;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

/**
 * 修改真实姓名画面
 *
 */
public class EditRealnameActivity extends BaseActivity {

	private HeaderView headerView;
	EditText realNameEdit;
	private Button confirmButton;

	String realName;
	String fromPage;

	/**
	 * Created once per screen instance.
	 */
	RealnameEvent realNameModel = new RealnameEvent();
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editrealname;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView)findViewById(R.id.headerView);
		realNameEdit = (EditText)findViewById(R.id.edit_realname_et);
		confirmButton = (Button)findViewById(R.id.personal_confirm_bt);
		Intent intent = getIntent();
		fromPage = intent.getStringExtra("from");
		// When opened from that page, the field starts empty and realName stays null.
		if(!CalendarUtils.isEqual(fromPage,"PatientCorrectDataActivity")){
			realName = intent.getStringExtra("realname");
			realNameEdit.setText(realName);
			// Moves the cursor to the end of the prefilled name.
			realNameEdit.setSelection(realName.length());
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new EditRealnameHeaderListener(this));
		confirmButton.setOnClickListener(new EditRealnameSaveListener(this));
	}

}
