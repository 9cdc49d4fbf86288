/*
 * Form for requesting a new medicine for the control list. The user enters a name and a note, and
 * submitDemand validates both before sending a NewControlMedicineDemandRequest built from them.
 * The confirm button and the header are handled by listener classes that receive this activity.
 */
package com.velreNex.activity;

import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.request.NewControlMedicineDemandRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

/**
 * 文件名: NewControlMedicineDemandActivity.java
 * 类描述:新增请求管家互通控制篮药品界面
 */
public class NewControlMedicineDemandActivity extends BaseActivity {
    private String userId;
	private HeaderView headerView;
	private EditText nameEdit;
	private Button confirmButton;
	private EditText noteEdit;
	private NewControlMedicineDemandRequest submitRequest;
	private String medicineName,note;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_newcontrolmedicinedemand;
	}

	@Override
	protected void initViews() {
		userId = UserSession.getUserId();
		headerView = (HeaderView) findViewById(R.id.headerView);
		nameEdit = (EditText) findViewById(R.id.new_medicine_name_et);
		noteEdit = (EditText) findViewById(R.id.edit_medicine_note_et);
		confirmButton = (Button) findViewById(R.id.confirm_bt);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new NewControlDemandBackListener(this));
		confirmButton.setOnClickListener(new NewControlDemandClickListener(this));
	}

	/**
	 * Trims both fields into medicineName and note, then reports the first empty one in a dialog.
	 * The name is checked first, so with both fields blank only "请输入药物名称" is shown. Returns true
	 * only when both are non-empty after trimming; a note of "  " fails.
	 */
	private boolean checkInput(){
		boolean isValid = false;
		medicineName = nameEdit.getText().toString().trim();
		note = noteEdit.getText().toString().trim();
		if(AppUtils.StringUtil.isEmpty(medicineName)){
			DialogUtils.showMessage(this, "请输入药物名称");
		}else if(AppUtils.StringUtil.isEmpty(note)){
			DialogUtils.showMessage(this, "请输入药物描述");
		}else{
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Reads the fields that checkInput fills, so validation must run first, as it does here.
	 * Nothing is sent when validation fails.
	 */
	final void submitDemand() {
		if(checkInput()){
			submitRequest = new NewControlMedicineDemandRequest(this,medicineName,note);
			submitRequest.execute();
		}
	}
}
