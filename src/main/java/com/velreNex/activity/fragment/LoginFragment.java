/*
 * Collects a phone number and password, checks them, and logs in once a SaltModel event supplies a
 * salt. At that point login() encrypts the password, appends the salt and sends a login request
 * built by LoginRequestProvider. The last non-empty login name is saved in shared preferences
 * under loginNameKey and restored into the name field when the view is created. Two text watchers
 * and one click listener shared by the buttons and icons are built around this fragment.
 * requestLoginCheck sends an account check request, and its reference is kept so that onDestroy
 * can cancel it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.LoginFailedModel;
import com.velreNex.mode.SaltModel;
import com.velreNex.request.AccountCheckRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.LoginRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class LoginFragment extends Fragment {

	Context context;
	
	EditText nameEditText;
	EditText pwdEditText;
	
	ImageView deleteNumIcon;
	ImageView deletePwdIcon;
	
	private Button loginButton;
	private TextView forgetPwdText;
	private TextView registText;
	
	private String salt;
	
	private AccountCheckRequest loginCheckRequest;
	ConnectionDetector connectionDetector;

	/**
	 * Preference key used both to save the login name in login() and to restore it in
	 * onViewCreated.
	 */
	private final String loginNameKey = "loginname";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onAttach(Activity activity) {
	    this.context = activity;
		connectionDetector = new ConnectionDetector(context);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_login, container, false);
		nameEditText = (EditText) view.findViewById(R.id.login_name_et);
		pwdEditText = (EditText) view.findViewById(R.id.login_pwd_et);
		
		loginButton = (Button) view.findViewById(R.id.login_btn);
		
		forgetPwdText = (TextView) view.findViewById(R.id.forgeton_pwd_tv);
		registText = (TextView) view.findViewById(R.id.regist_tv);
		
		deleteNumIcon = (ImageView) view.findViewById(R.id.delete_num_iv);
		deletePwdIcon = (ImageView) view.findViewById(R.id.delete_pwd_iv);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// An empty default means a first launch leaves the field blank. When a saved name exists,
		// setSelection moves the cursor to its end.
		String name = SharedPrefsHelper.getInstance(context).getString(loginNameKey, "");
		if (!CalendarUtils.isEmpty(name)) {
			nameEditText.setText(name);
			nameEditText.setSelection(nameEditText.length());
		}
		// Tests the field's text rather than the saved value, so the delete icon appears whenever
		// the field starts out filled.
		if (!CalendarUtils.isEmpty(nameEditText.getText().toString())) {
			deleteNumIcon.setVisibility(View.VISIBLE);
		}

		nameEditText.addTextChangedListener(new UsernameTextWatcher(LoginFragment.this));
		pwdEditText.addTextChangedListener(new PasswordTextWatcher(LoginFragment.this));
		
		LoginClickListener listener = new LoginClickListener(LoginFragment.this);
		loginButton.setOnClickListener(listener);
		forgetPwdText.setOnClickListener(listener);
		registText.setOnClickListener(listener);
		deleteNumIcon.setOnClickListener(listener);
		deletePwdIcon.setOnClickListener(listener);
		

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Checks run in order: blank name, phone format, then blank password. Only the first failing
	 * message is shown and false is returned. For example, name "abc" with an empty password shows
	 * only the username format message.
	 */
	private boolean validateInput(String name, String password) {
		if (AppUtils.StringUtil.isBlank(name)) {
			DialogUtils.showMessageRes(context, R.string.str_login_username_null);
		} else if (!AppUtils.isPhoneNumber(name)) {
			DialogUtils.showMessageRes(context, R.string.str_login_username_right);
		} else if (AppUtils.StringUtil.isBlank(password)) {
			DialogUtils.showMessageRes(context, R.string.str_login_pwd_null);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * If the event is successful with code 0, the salt is stored, and login runs only when that
	 * salt is non-empty. Code 1 shows the server's message, and any other code does nothing. A
	 * failed event shows the generic login error.
	 */
	public void onEventMainThread(SaltModel model) {
		if(model.isSuccess) {
			if(model.code == 0) {
				this.salt = model.getSalt1();
				if (!CalendarUtils.isEmpty(salt)) {
					login();
				}
			}else if(model.code == 1) {
				DialogUtils.showMessage(context, model.msg);
			}
		}else {
			DialogUtils.showMessageRes(context, R.string.toast_login_error);
		}
	}
	
	public void onEventMainThread(LoginFailedModel model) {
		// Only the password field is cleared after a failed login, and the name stays for the next
		// attempt.
		pwdEditText.setText("");
	}

	/**
	 * Reads both fields again at the moment the salt arrives, not when the user first tapped. The
	 * name is saved before validation, so a badly formed number is still remembered.
	 */
	private void login() {
		String name = nameEditText.getText().toString();

		if (!CalendarUtils.isEmpty(name)) {
			SharedPrefsHelper.getInstance(context).putString(loginNameKey, name);
		}
		String password = pwdEditText.getText().toString();
		if (validateInput(name, password)) {
			try {
				// The salt is appended after the encrypted password, so the request carries the
				// encrypted value followed by the salt.
				password = AppUtils.encrypt(password) + salt;
			} catch (Exception e) {
				e.printStackTrace();
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("loginName", name);
			params.put("password", password);
			params.put("isRegist", false);
			// 登录请求。
			LoginRequestProvider provider = new LoginRequestProvider(context);
			Request request = provider.createRequest(params);
			request.execute();
		}
	}

	/**
	 * Validates with the same rules as login before anything is sent. The request is stored in a
	 * field so that onDestroy can cancel it if it is still pending.
	 */
	final void requestLoginCheck() {
		String account = nameEditText.getText().toString();
		String password = pwdEditText.getText().toString();
		if (validateInput(account, password)) {
			final HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("account", account);
			params.put("key", "YOUR_LOGIN_CHECK_KEY");
			loginCheckRequest = new AccountCheckRequest(context, params);
			loginCheckRequest.execute();
		}
	}
	
    public void onDestroy() {
        super.onDestroy();
        // Only the account check request is tracked here, so it is the only one cancelled when the
        // fragment is destroyed.
        if (loginCheckRequest != null) {
			loginCheckRequest.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
