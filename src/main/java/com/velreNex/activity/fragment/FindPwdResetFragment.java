/*
 * Sets a new password for the login name passed in as an argument. The submit listener gets this
 * fragment and calls submit, which checks both password fields. Only when they pass does it send
 * loginName and password through a request built by FindPwdResetRequestProvider. The request is
 * kept so onDestroy can cancel it.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.request.Request;
import com.velreNex.request.provider.FindPwdResetRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

import java.util.HashMap;

public class FindPwdResetFragment extends Fragment {
	private Context context;
	private EditText passwordEdit;
	private EditText passwordConfirmEdit;
	private Button submitButton;
	private String loginName;
	private Request request;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		loginName = getArguments().getString("loginName");
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		// Cancelling here stops a reset that is still in flight once the fragment goes away.
		if (this.request != null) {
			this.request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_find_pwd_reset, container, false);
		passwordEdit = (EditText) view.findViewById(R.id.password_et);
		passwordConfirmEdit = (EditText) view.findViewById(R.id.password_confirm_et);
		submitButton = (Button) view.findViewById(R.id.submit_btn);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FindPwdResetClickListener submitListener = new FindPwdResetClickListener(this);
		submitButton.setOnClickListener(submitListener);
	}

	/**
	 * Checks run in order (empty password, empty confirmation, then mismatch), and only the first
	 * failing check shows its message. True is returned only when both fields are non-empty and
	 * equal, so "abc" and "abd" fail on the third check.
	 */
	private boolean validatePasswords(String password, String passwordConfirm) {
		boolean passwordPass = false;
		if (AppUtils.StringUtil.isEmpty(password)) {
			DialogUtils.showMessageRes(this.context, R.string.str_regist_pwd_null);
		} else if (AppUtils.StringUtil.isEmpty(passwordConfirm)) {
			DialogUtils.showMessageRes(this.context, R.string.str_regist_confirmpwd_null);
		} else if (!password.equals(passwordConfirm)) {
			DialogUtils.showMessageRes(this.context, R.string.str_regist_confirmpwd_error);
		} else {
			passwordPass = true;
		}

		return passwordPass;
	}

	final void submit() {
		String password = passwordEdit.getText().toString();
		String passwordConfirm = passwordConfirmEdit.getText().toString();

		// A failed check shows its message and sends nothing, leaving the fields as typed.
		if (validatePasswords(password, passwordConfirm)) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("loginName", loginName);
			params.put("password", password);
			this.request = new FindPwdResetRequestProvider(this.context).build(params);
			this.request.send();
		}

	}
}
