/*
 * Runs the first registration step: a RegistFragment supplies the mobile number, the register
 * button validates it and sends an identify-code request, and the reply comes back as an
 * IdentifyCodeModel through EventBus. A successful reply with from equal to 0 and hasRegist set
 * opens RegistFinishActivity, passing the returned identifyCode and the number as loginName. The
 * EventBus registration made in initData and any pending request are released in onDestroy.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.fragment.RegistFragment;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.IdentifyCodeModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.IdentifyCodeRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 注册
 */
public class RegistActivity extends BaseActivity implements OnClickListener {

	private HeaderView headerView;
	private RegistFragment fragment;
	private FragmentManager fragmentManager;
	private Button registButton;
	private TextView serviceAgreementText;
	/**
	 * Holds the identifyCode of the last successful reply; the number itself is always read from
	 * the fragment through getPhone.
	 */
	private String phone;
	private Request identifyCodeRequest;
	/**
	 * Taken from the last successful reply and decides whether the flow moves on to
	 * RegistFinishActivity.
	 */
	private boolean hasRegist;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_regist;
	}

	@Override
	protected void initData() {
		// Clears the shared activity list before adding itself, so this screen starts a fresh list
		// that RegistFinishActivity later appends to.
		MainActivity.activities.clear();
		MainActivity.activities.add(this);
		// Needed for onEventMainThread to receive IdentifyCodeModel replies; it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		registButton = (Button) findViewById(R.id.regist_btn);
        serviceAgreementText = (TextView) findViewById(R.id.service_agreement_tv);
		
		fragment = new RegistFragment();
		fragmentManager = getSupportFragmentManager();

		// A fragment already in the container, as after the activity is recreated, is reused
		// rather than adding a second one, and the instance built above is dropped so getPhone
		// reads the visible fragment.
		if (fragmentManager.findFragmentById(R.id.regist_frg) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.regist_frg, fragment);
			transaction.commit();
		} else {
			fragment = (RegistFragment) fragmentManager.findFragmentById(R.id.regist_frg);
		}
	}

	@Override
	protected void initListeners() {
		// Relies on initViews having run first, since these views are only assigned there.
		headerView.setOnHeaderClickListener(new RegistHeaderListener(this));
		registButton.setOnClickListener(this);
		serviceAgreementText.setOnClickListener(this);
	}
	
	/**
     * 获取phone
     * 
     * @return
     */
    public String getPhone() {
        // Read from the fragment on each call, so it reflects whatever is typed at that moment.
        return fragment.getMobile();
    }
	
	/**
	 * 发送手机标识码请求
	 */
	private void requestIdentifyCode() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("FROM", 0);
		param.put("regist_phone", getPhone());
		// Derived from the same number through UserSession.pickAlternateChars.
		param.put("timecode", UserSession.pickAlternateChars(getPhone()));

		identifyCodeRequest = new IdentifyCodeRequestProvider(this).createRequest(param);
		// Nothing is returned here; the outcome arrives later as an IdentifyCodeModel in
		// onEventMainThread.
		identifyCodeRequest.execute();
	}
	
    /**
     * EventBus calls this on the main thread, so it can show dialogs and start activities
     * directly. Replies whose from is not 0 are ignored, and a failed reply only shows a generic
     * failure message.
     */
    public void onEventMainThread(IdentifyCodeModel model) {
        if (model.isSuccess) {
            if (model.from == 0) {
                phone = model.identifyCode;
                hasRegist = model.hasRegist;
                // The server message is shown whether or not the flow moves on to the next step.
                DialogUtils.showMessage(this, model.msg);
                if(hasRegist){
                	String loginName = getPhone();
                   // The number is read again here, so a field cleared while the request was
                   // pending is caught before the next screen opens.
                   if(AppUtils.StringUtil.isEmpty(loginName)){
                	   DialogUtils.showMessage(this, "请输入手机号码");
                   }else{
                	   Intent intent = new Intent(RegistActivity.this,RegistFinishActivity.class);
                       intent.putExtra("identifycode", phone);
                       intent.putExtra("loginName", loginName);
                       startActivity(intent);
                   }
                }
            }
        } else {
            DialogUtils.showMessage(this, "请求失败");
        }

    };
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Null when no request was ever sent, for example when validation always failed.
		if (identifyCodeRequest != null) {
			identifyCodeRequest.cancel();
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.service_agreement_tv:
			startActivity(new Intent(this, AgreeServiceActivity.class));
			break;
		case R.id.regist_btn:
			String username = getPhone();
			// Empty input is checked before phone format; either failure shows its own message and
			// returns before any request is sent.
			if (CalendarUtils.isEmpty(username)) {
				DialogUtils.showMessageRes(this, R.string.str_login_username_null);
				return;
			} else if (!AppUtils.isPhoneNumber(username)) {
				DialogUtils.showMessageRes(this, R.string.str_login_username_right);
				return;
			}
			requestIdentifyCode();//请求获取手机标识码 ;
			break;

		default:
			break;
		}
	}

}
