/*
 * Dispatches clicks on the login screen by view id. The two clear icons empty their field and hide
 * themselves, the login button requests a login check, and the two text links open registration
 * and password recovery.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.FindPwdActivity;
import com.velreNex.activity.RegistActivity;

/**
 * 点击监听器
 * 
 */
class LoginClickListener implements View.OnClickListener {
	final LoginFragment fragement;

	LoginClickListener(LoginFragment fragement) {
		this.fragement = fragement;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_num_iv:
			fragement.nameEditText.setText("");
			fragement.deleteNumIcon.setVisibility(View.GONE);
			break;
		case R.id.delete_pwd_iv:
			fragement.pwdEditText.setText("");
			fragement.deletePwdIcon.setVisibility(View.GONE);
			break;
		case R.id.login_btn:
			// With no connection the login tap is ignored, and no message is shown here.
			if (fragement.connectionDetector.isConnected()) {
				fragement.requestLoginCheck();
			}
			break;
		case R.id.regist_tv:
			Intent intent = new Intent(fragement.context, RegistActivity.class);
			// Started through the fragment rather than through its context.
			fragement.startActivity(intent);
			break;
		case R.id.forgeton_pwd_tv:
			Intent intent2 = new Intent(fragement.context,
					FindPwdActivity.class);
			fragement.startActivity(intent2);
			break;
		}
	}

}
