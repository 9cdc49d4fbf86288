/*
 * Changes the account password. Submit reads the three fields and stops at the first failed check
 * in validatePasswords, which shows a message. It then passes the old and new passwords through
 * AppUtils.encrypt, appends the stored "salt1" value, and sends both in a request built by
 * EditPwdRequestProvider. This class does not handle the request's result.
 */
package com.velreNex.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.request.Request;
import com.velreNex.request.provider.EditPwdRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

public class EditPasswordActivity extends BaseActivity {
	private EditText oldPasswordEditText;
	private EditText newPasswordEditText;
	private EditText confirmPasswordEditText;
	private Button submitButton;
	private HeaderView headerView;
	private Request request;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_password;
	}
	
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
        oldPasswordEditText = (EditText) findViewById(R.id.old_pwd_et);
        newPasswordEditText = (EditText) findViewById(R.id.new_pwd_et);
        confirmPasswordEditText = (EditText) findViewById(R.id.new_pwd_confirm_et);
        submitButton = (Button) findViewById(R.id.submit_btn);
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
				AppUtils.hideSoftInput(EditPasswordActivity.this);
				EditPasswordActivity.this.finish();
			}
			
		});
		
		submitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitPasswordChange();
			}
		});
	}
	
	/**
	 * Checks run in a fixed order: old empty, new empty, new shorter than 6, confirm empty,
	 * confirm shorter than 6, then confirm not equal to new. Each failure shows its own message.
	 * For example, a 5-character new password gets the length message even if the confirmation
	 * differs.
	 */
	private boolean validatePasswords(String oldPassword, String newPassword, String newPassword2) {

		if(StringUtil.isEmpty(oldPassword)){
            DialogUtils.showMessageRes(this, R.string.str_editpwd_oldpwd_null);
			return false;
		}else if(StringUtil.isEmpty(newPassword)){
            DialogUtils.showMessageRes(this, R.string.str_editpwd_newpwd_null);
			return false;
		}else if(newPassword.length() < 6) {
            DialogUtils.showMessageRes(this, R.string.str_toast_pwd_mixlength);
			return false;
		}else if(StringUtil.isEmpty(newPassword2)){
            DialogUtils.showMessageRes(this, R.string.str_editpwd_confirmpwd_null);
			return false;
		}else if(newPassword2.length()< 6) {
            DialogUtils.showMessageRes(this, R.string.str_toast_pwd_mixlength);
			return false;
		}else if(!newPassword2.equals(newPassword)){
            DialogUtils.showMessageRes(this, R.string.str_editpwd_confirm_error);
			return false;
		}
		return true;
	}
	
	final void submitPasswordChange() {
		String oldPassword = oldPasswordEditText.getText().toString();
		String newPassword = newPasswordEditText.getText().toString();
		String newPassword2 = confirmPasswordEditText.getText().toString();
		// Read before validation. When "salt1" is absent the default is empty, and nothing is
		// appended.
		String salt = SharedPrefsHelper.getInstance(this).getString("salt1", "");
		if(!validatePasswords(oldPassword,newPassword,newPassword2)){
			return;
		}
		try {
			// The salt is appended to the encrypted value, not encrypted with the password: the
			// result is encrypt(password) followed by salt.
			oldPassword = AppUtils.encrypt(oldPassword)+salt;
			newPassword = AppUtils.encrypt(newPassword)+salt;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("newPassword", newPassword);
		param.put("oldPassword", oldPassword);
		// The provider builds the request from the map keys newPassword and oldPassword; the
		// request is kept in a field.
		request = new EditPwdRequestProvider(this).createRequest(param);
		request.execute();
	}

}
