/*
 * Collects a mobile number, a verification code and a new password, and requests the code from the
 * server. A send-button listener and a countdown callback both receive this fragment.
 * requestIdentifyCode sends the request, and the IdentifyCodeModel answer comes back through
 * EventBus to onEventMainThread, which keeps the returned code. The registration made in onCreate
 * is undone in onDestroy, along with stopping the timer and cancelling any pending request.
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
import com.velreNex.auth.UserSession;
import com.velreNex.mode.IdentifyCodeModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.IdentifyCodeRequestProvider;
import com.velreNex.step.CountdownTimer;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class FindPwdFragment extends Fragment  {
	Context context;
	Button sendCodeButton;
	CountdownTimer countDownTimer;
	private ClearEditText mobileEdit;
	private EditText maskCodeEdit;
	private ClearEditText passwordEdit;
	private ClearEditText passwordConfirmEdit;

	private Request request;  // 验证码请求
	private String identifyCode; // 验证码


	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Paired with unregister in onDestroy; between the two, IdentifyCodeModel events posted on
		// the default bus reach onEventMainThread.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		cancelTimer();
		if (this.request != null) {
			this.request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_find_pwd, container, false);

		maskCodeEdit = (EditText) view.findViewById(R.id.maskCode_et);
		sendCodeButton = (Button) view.findViewById(R.id.send_maskCode_btn);
		mobileEdit = (ClearEditText) view.findViewById(R.id.mobile_et);
		passwordEdit = (ClearEditText) view.findViewById(R.id.password_et);
		passwordConfirmEdit = (ClearEditText) view.findViewById(R.id.password_confirm_et);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The timer is made here rather than in onCreate, which is why cancelTimer checks for null
		// when the fragment is destroyed before its view exists.
		countDownTimer = new CountdownTimer();
        countDownTimer.setListener(new MaskCodeCountdownCallback(this));

		MaskCodeClickListener maskCodeClickListener = new MaskCodeClickListener(this);
		sendCodeButton.setOnClickListener(maskCodeClickListener);
	}

	public void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.stop();
		}
	}

	/**
	 * Stops any running countdown and restores the button's original label and enabled state; the
	 * null check covers calls made before the view is created.
	 */
	public void resetSendButton() {
		cancelTimer();
		if (sendCodeButton != null) {
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText(R.string.str_regist_maskcode_btn);
		}
	}

	public String getMaskCode() {
		return maskCodeEdit.getText().toString();
	}

	public String getMobile() {
		return mobileEdit.getText().toString();
	}

	public String getPassword() {
		return passwordEdit.getText().toString();
	}

	public String getPasswordConfirm() {
		return passwordConfirmEdit.getText().toString();
	}

	final void requestIdentifyCode() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("regist_phone", this.getMobile());
		// timecode is computed from the mobile number itself by UserSession.pickAlternateChars, so
		// both values change together.
		params.put("timecode", UserSession.pickAlternateChars(this.getMobile()));
		params.put("requestType", "resetPwd");
		params.put("FROM", 2);
		// Kept in a field so onDestroy can cancel it; a second call replaces the reference, so
		// only the latest request can be cancelled.
		this.request = new IdentifyCodeRequestProvider(this.context).build(params);
		this.request.send();
	}

	/**
	 * Runs on the main thread through EventBus. On success the server's code is stored in
	 * identifyCode and the server's message is shown; otherwise a generic failure message is
	 * shown.
	 */
	public void onEventMainThread(IdentifyCodeModel model) {
		if (model.isSuccess) {
			this.identifyCode = model.identifyCode;
			DialogUtils.showMessage(this.context, model.msg);
		} else {
			DialogUtils.showMessage(this.context, "请求失败");
		}

	}

}
