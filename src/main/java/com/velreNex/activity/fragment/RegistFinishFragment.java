/*
 * Final registration step for a phone number passed in the arguments together with a verification
 * code, ending in login and a move to another screen. Work proceeds as a chain of EventBus replies
 * on the main thread: a successful code verification submits the registration, a successful
 * registration starts an account check, a salt reply triggers login, and a sync reply tagged for
 * this fragment stores profile fields and navigates. The password field carries state across that
 * chain: it is read as typed, replaced by its encrypted form, then suffixed with the salt before
 * login. A resend countdown starts as soon as the view exists.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.MainActivity;
import com.velreNex.activity.SyncDoctorSchemeActivity;
import com.velreNex.mode.IdentifyCodeVerfiyModel;
import com.velreNex.mode.RegistModel;
import com.velreNex.mode.SaltModel;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.request.AccountCheckRequest;
import com.velreNex.request.Request;
import com.velreNex.request.provider.IdentifyCodeRequestProvider;
import com.velreNex.request.provider.IdentifyCodeVerifyRequestProvider;
import com.velreNex.request.provider.LoginRequestProvider;
import com.velreNex.request.provider.RegistRequestProvider;
import com.velreNex.util.AgeCalculator;
import com.velreNex.util.AppUtils;
import com.velreNex.step.CountdownTimer;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import de.greenrobot.event.EventBus;

public class RegistFinishFragment extends Fragment implements OnClickListener {

    Context context;
    private EditText passwordEt;
    private EditText passwordConfirmEt;
    private Button registBtn;
    private TextView phoneNumberTv;
    private Request registRequest;
    private AccountCheckRequest accountRequest;
    private Request loginRequest;
    String loginName;
    private String password;
    private String salt;
    private Request identifyCodeRequest;
    private Request identifyCodeVerifyRequest;

    // 倒计时类
    private CountdownTimer countDownHelper;
    private boolean isCodeSent;
    Button sendMaskCodeBtn;
    String identifyCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Both arguments come from the caller's bundle; loginName must be at least 11 characters
        // for the nickname built in submitRegistration.
        loginName = getArguments().getString("loginName");
        identifyCode = getArguments().getString("identifycode");
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        // Of the requests this fragment creates, only the registration one is cancelled here.
        if (registRequest != null)
            registRequest.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_regist_finish, container, false);
        passwordEt = (EditText) view.findViewById(R.id.password_et);
        passwordConfirmEt = (EditText) view.findViewById(R.id.password_confirm_et);
        registBtn = (Button) view.findViewById(R.id.regist_btn);
        sendMaskCodeBtn = (Button) view.findViewById(R.id.send_maskCode_btn);
        phoneNumberTv = (TextView) view.findViewById(R.id.tv_phone_num);
        // Only the resend button is wired here; the register button gets its listener in
        // onViewCreated.
        sendMaskCodeBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countDownHelper = new CountdownTimer();
        // Resend is locked from the start, the same state onClick leaves it in after a click; the
        // countdown listener holds this fragment.
        countDownHelper.setListener(new RegistMaskCodeCountdownListener(this));
        countDownHelper.start();
        sendMaskCodeBtn.setEnabled(false);
        // The number is shown only when present; an empty loginName leaves the layout's own text.
        if (!CalendarUtils.isEmpty(loginName)) {
            phoneNumberTv.setText(loginName);
        }
        RegistSubmitClickListener registBtnLisener = new RegistSubmitClickListener(this);
        registBtn.setOnClickListener(registBtnLisener);
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own message and returns
     * false. For example, "12345" gets the minimum-length message, and "123456" with "123457"
     * passes both length checks but gets the mismatch message. Only equal strings of six or more
     * characters return true.
     */
    private boolean checkPasswords(String password, String pwdConfirm) {
        boolean result = false;
        if (AppUtils.StringUtil.isEmpty(password)) {
            DialogUtils.showMessageRes(context, R.string.str_regist_pwd_null);
        } else if (password.length() < 6) {
            DialogUtils.showMessageRes(context, R.string.str_toast_pwd_mixlength);
        } else if (AppUtils.StringUtil.isEmpty(pwdConfirm)) {
            DialogUtils.showMessageRes(context, R.string.str_regist_confirmpwd_null);
        } else if (pwdConfirm.length() < 6) {
            DialogUtils.showMessageRes(context, R.string.str_toast_pwd_mixlength);
        } else if (!password.equals(pwdConfirm)) {
            DialogUtils.showMessageRes(context, R.string.str_regist_confirmpwd_error);
        } else {
            result = true;
        }
        return result;
    }

    public void onEventMainThread(RegistModel result) {
        // Only a success with code 0 moves on; any other reply is ignored without a message and
        // the flow stops here.
        if (result.isSuccess) {
            if (result.code == 0) {
                this.requestAccountCheck();
            }
        }

    }

    public void onEventMainThread(SaltModel saltModel) {
        // An empty salt stops the flow without a message; otherwise login appends it to the stored
        // password.
        if (saltModel.isSuccess) {
            salt = saltModel.getSalt1();
            if (!CalendarUtils.isEmpty(salt)) {
                this.login();
            }
        }
    }

    /**
     * Only the reply to this registration's sync is taken. Every branch ends on another screen:
     * the prescription screen when a prescription id is present, otherwise main, even if the sync
     * failed.
     */
    public void onEventMainThread(SyncSchemeModel res) {
        if (!CalendarUtils.isEqual("RegistFinishFragment", res.from)) return;
        if (res.isSuccess) {
            // 同步医生处方成功
            if (res != null && res.info!= null){
                // All three profile writes share one try. If the birthday fails to parse as
                // yyyy-MM-dd, the exception is printed and height and sex are not stored either.
                // For example, "1990-05-20" is parsed, passed to AgeCalculator, and the age is
                // stored as a string under agenew.
                try{
                    if (!TextUtils.isEmpty(res.info.getBirthday())){
                        int age = AgeCalculator.getAge(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(res.info.getBirthday()));
                        SharedPrefsHelper.getInstance(context).putString("agenew", String.valueOf(age));
                    }
                    if (!TextUtils.isEmpty(res.info.getHeight())){
                        SharedPrefsHelper.getInstance(context).putString("height", res.info.getHeight());
                    }

                    if (!TextUtils.isEmpty(res.info.getSex())){
                        SharedPrefsHelper.getInstance(context).putString("sex",res.info.getSex());
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            if (res.prescription != null && !TextUtils.isEmpty(res.prescription.getPreId())) {
                // 有处方
                Intent intent = new Intent(context, SyncDoctorSchemeActivity.class);
                intent.putExtra("isRegist", true);
                context.startActivity(intent);
            } else {
                // 没有处方
                goToMain();
            }
        } else {
            // 同步医生处方失败
            goToMain();
        }
    }

    /**
     * 校验验证码返回结果
     */
    public void onEventMainThread(IdentifyCodeVerfiyModel result) {
        // A successful verification with a nonzero code does nothing; only a failed request shows
        // the "request failed" message.
        if (result.isSuccess) {
            if (result.code == 0) {
                this.submitRegistration();
            }
        } else {
            DialogUtils.showMessage(context, "请求失败");
        }
    }

    private void submitRegistration() {
        // The typed password is kept in the field because encryption and later login both build on
        // it.
        password = passwordEt.getText().toString();
        String pwdConfirm = passwordConfirmEt.getText().toString();
        // The invite code comes from shared preferences and is an empty string when none was
        // saved.
        String invitationcode = SharedPrefsHelper.getInstance(context).getString("invitecode", "");
        if (checkPasswords(password, pwdConfirm)) {
            try {
                password = AppUtils.encrypt(password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Masks the middle of the number: for 13812345678 this gives 13******678. A loginName
            // shorter than 11 characters throws StringIndexOutOfBoundsException.
            String nickName = loginName.substring(0, 2) + "******" + loginName.substring(8, 11);
            HashMap<String, Object> params = new HashMap<>();
            params.put("nickname", nickName);
            params.put("loginName", loginName);
            params.put("password", password);
            params.put("invitationcode", invitationcode);
            registRequest = new RegistRequestProvider(context).createRequest(params);
            registRequest.execute();
        }
    }

    private void requestAccountCheck() {
        // An empty loginName shows a message instead of checking the account.
        if (CalendarUtils.isEmpty(loginName)) {
            DialogUtils.showMessageRes(context, R.string.str_login_username_null);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("account", loginName);
            params.put("key", "YOUR_API_KEY");
            accountRequest = new AccountCheckRequest(context, params);
            accountRequest.execute();
        }
    }

    private void sendIdentifyCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FROM", 1);
        params.put("regist_phone", loginName);
        identifyCodeRequest = new IdentifyCodeRequestProvider(context).createRequest(params);
        identifyCodeRequest.execute();
    }

    /**
     * 验证输入的验证码是否正确
     */
    final void verifyIdentifyCode(String phone, String identifyCode) {
        // Package-private and final, so classes in this package can call it; its reply is handled
        // by the IdentifyCodeVerfiyModel handler.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("identifyCode", identifyCode);
        identifyCodeVerifyRequest = new IdentifyCodeVerifyRequestProvider(context).createRequest(params);
        identifyCodeVerifyRequest.execute();
    }

    private void login() {
        // 在密码后加上salt
        try {
            // Expects submitRegistration to have already replaced password with its encrypted
            // form. This overwrites the field again, so a second salt reply would append the salt
            // twice.
            password = password + salt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 调用登录接口
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("isRegist", true);
        loginRequest = new LoginRequestProvider(context).createRequest(params);
        loginRequest.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_maskCode_btn:
                //开始倒计时
                if (countDownHelper != null)
                    countDownHelper.start();
                this.sendIdentifyCode();
                sendMaskCodeBtn.setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void goToMain() {
        // CLEAR_TOP with NEW_TASK brings up MainActivity; then every non-null activity in
        // MainActivity.activities is finished.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        if (MainActivity.activities.size() > 0) {
            for (Activity act : MainActivity.activities) {
                if (act != null) {
                    act.finish();
                }
            }
        }

    }
}
