/*
 * Recovers a password with the inputs held in FindPwdFragment, whose fields are read through the
 * getters here. FindPwdClickListener handles both the submit button and the no-code link. The
 * reset itself starts from a SaltModel event on EventBus: a successful event with a non-empty salt
 * calls resetPassword. resetPassword validates the inputs, encrypts the password, appends the salt
 * and sends the request built by FindPwdResetRequestProvider. checkAccount sends a separate
 * AccountCheckRequest. onDestroy unregisters from EventBus and cancels whichever requests were
 * created.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.fragment.FindPwdFragment;
import com.velreNex.mode.SaltModel;
import com.velreNex.request.AccountCheckRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.FindPwdResetRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 找回密码界面
 * 
 * 
 */
public class FindPwdActivity extends BaseActivity {
	private HeaderView headerView;
	// 标题栏名称
	private Button submitButton;// 确定按钮
	private TextView notReceiveText;// 收不到验证码

	// 显示页面内容的fragment
	private FindPwdFragment pwdFragment;
	private FragmentManager fragmentManager;

	// 验证密码请求
	private Request resetRequest;
	// 验证用户名请求
	private AccountCheckRequest checkAccountRequest;
	private String salt;

	@Override
	protected int getLayoutId() {
		// Registers for SaltModel events here. The matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
		return R.layout.activity_find_pwd;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		submitButton = (Button) findViewById(R.id.submit_btn);
		notReceiveText = (TextView) findViewById(R.id.notrreceive_identifycode_tv);

		// A new fragment is added only when the container is empty. After recreation the fragment
		// the framework restored is used instead, so the getters read the fields actually on
		// screen.
		pwdFragment = new FindPwdFragment();
		fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentById(R.id.find_pwd_frg) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.find_pwd_frg, pwdFragment);
			transaction.commit();
		} else {
			pwdFragment = (FindPwdFragment) fragmentManager.findFragmentById(R.id.find_pwd_frg);
		}
	}

	@Override
	protected void initListeners() {
		headerView
				.setOnHeaderClickListener(new FindPwdHeaderListener(this));
		// 公用监听
		FindPwdClickListener click = new FindPwdClickListener(this);
		submitButton.setOnClickListener(click);
		notReceiveText.setOnClickListener(click);
	}

	/**
	 * 获取验证码
	 * 
	 * @return 验证码
	 */
	public String getMaskCode() {
		return pwdFragment.getMaskCode();
	}

	/**
	 * 获取登录名
	 * 
	 * @return 登录名
	 */
	public String getLoginName() {
		return pwdFragment.getMobile();
	}

	/**
	 * 获取密码
	 * 
	 * @return 密码
	 */
	public String getPassword() {
		return pwdFragment.getPassword();
	}

	/**
	 * 获取确认密码
	 * 
	 * @return 确认密码
	 */
	public String getConfirmPassword() {
		return pwdFragment.getPasswordConfirm();
	}

	/**
	 * 获取盐
	 * 
	 */
	public void onEventMainThread(SaltModel saltModel) {
		// Only a successful event with a non-empty salt starts the reset. The salt is kept in a
		// field for resetPassword to append.
		if (saltModel.isSuccess) {
			salt = saltModel.getSalt1();
			if (!CalendarUtils.isEmpty(salt)) {
				resetPassword();
			}
		}
	}

	/**
	 * 验证输入是否有效
	 * 
	 * @param loginName
	 *            登录名
	 * @param password
	 *            密码
	 * @param passwordConfirm
	 *            确认密码
	 * @param maskCode
	 *            验证码
	 * @return 如果有效返回true，否则返回false
	 */
	private boolean validateInput(String loginName, String password,
			String passwordConfirm, String maskCode) {
		// Checks run in this order and the first failure shows its message and stops. For example,
		// filled fields with password "abc12" fail the length check, since both passwords need at
		// least 6 characters and must match.
		if (AppUtils.StringUtil.isEmpty(loginName)) {
			DialogUtils.showMessageRes(this, R.string.str_regist_phone_null);
			return false;
		} else if (AppUtils.StringUtil.isEmpty(maskCode)) {
			DialogUtils.showMessageRes(this, R.string.str_regist_maskcode_null);
			return false;
		} else if (AppUtils.StringUtil.isEmpty(password)) {
			DialogUtils.showMessageRes(this, R.string.str_regist_pwd_null);
			return false;
		} else if (password.length() < 6) {
			DialogUtils.showMessageRes(this, R.string.str_toast_pwd_mixlength);
			return false;
		} else if (AppUtils.StringUtil.isEmpty(passwordConfirm)) {
			DialogUtils.showMessageRes(this, R.string.str_regist_confirmpwd_null);
			return false;
		} else if (passwordConfirm.length() < 6) {
			DialogUtils.showMessageRes(this, R.string.str_toast_pwd_mixlength);
			return false;
		} else if (!password.equals(passwordConfirm)) {
			DialogUtils.showMessageRes(this,
					R.string.str_regist_confirmpwd_error);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (null != resetRequest) {
			resetRequest.cancel();
		}
		if (checkAccountRequest != null) {
			checkAccountRequest.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		String loginName = getLoginName();
		String password = getPassword();
		String passwordConfirm = getConfirmPassword();
		String maskCode = getMaskCode();

		boolean validate = validateInput(loginName, password, passwordConfirm,
				maskCode);
		if (validate) {
			try {
				// The value sent is the encrypted password with the salt string appended to its
				// end.
				password = AppUtils.encrypt(password) + salt;
			} catch (Exception e) {
				e.printStackTrace();
			}

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("loginName", loginName);
			params.put("password", password);
			params.put("maskCode", maskCode);
			FindPwdResetRequestProvider provider = new FindPwdResetRequestProvider(
					FindPwdActivity.this);

			// Stored in a field so onDestroy can cancel it if the screen closes mid-request.
			resetRequest = provider.create(params);
			resetRequest.execute();
		}
	}

	/**
	 * 验证用户名
	 */
	final void checkAccount() {
		String account = getLoginName();
		// An empty account shows a message and sends nothing.
		if (CalendarUtils.isEmpty(account)) {
			DialogUtils.showMessageRes(this, R.string.str_login_username_null);
		} else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("account", account);
			params.put("key", "YOUR_ACCOUNT_CHECK_KEY");

			// Stored in a field so onDestroy can cancel it.
			checkAccountRequest = new AccountCheckRequest(this, params);
			checkAccountRequest.execute();
		}
	}
}
