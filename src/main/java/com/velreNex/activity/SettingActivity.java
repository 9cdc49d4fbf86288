/*
 * Settings screen. It handles the medicine push toggle, cache size and clearing, links to other
 * screens, and switching accounts. This activity is its own click and checked-change listener, and
 * onClick either opens another activity or runs clearCache or switchAccount. The cache size adds
 * up the external cache dir and two app directories. Switching accounts clears the stored login
 * keys, resets push and the band connection, opens the login screen and finishes the activity
 * stack.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.config.AppConstants;
import com.velreNex.service.RemindAlarmService;
import com.velreNex.util.AppUtils;
import com.velreNex.util.CacheCleaner;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.MainMePreference;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.SizeFormatUtil;
import com.velreNex.widget.HeaderView;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;

/**
 * 设置界面
 * 
 */
@SuppressWarnings("deprecation")
public class SettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private HeaderView headerView;
	private CheckBox firstCheckBox;
	private CheckBox secondCheckBox;

	/**
	 * 药物提醒
	 */
	private CheckBox medicinePushTip;

	// 布局文件
	/**
	 * 修改密码
	 */
	private RelativeLayout pwdLayout;
	/**
	 * 关于我们
	 */
	private RelativeLayout aboutUsLayout;

	private RelativeLayout unusedLayout;

	/**
	 * 清除缓存
	 */
	private RelativeLayout clearCacheLayout;

	/* 推荐给朋友 */
	private RelativeLayout shareLayout;

	/**
	 * 给个好评
	 */
	private RelativeLayout goodCommentLayout;

	/**
	 * 切换账号
	 */
	private Button switchAccountButton;

	private RelativeLayout spareLayout;

	/**
	 * 存储共享数据
	 */
	private MainMePreference preference;

	/**
	 * 缓存容量大小的TextView
	 */
	private TextView cacheSizeView;

	/**
	 * 缓存的大小
	 */
	private String cacheSize;
	/**
	 * Set in a field initializer, so it refers to this activity from construction onward.
	 */
	private Context context = this;

	@Override
	protected int getLayoutId() {
		// The preference is built here, not in a data step. initListeners reads it, so getLayoutId
		// has to run before initListeners.
		preference = new MainMePreference(context);
		return R.layout.activity_setting;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		cacheSizeView = (TextView) findViewById(R.id.cache_size_tv);
		medicinePushTip = (CheckBox) findViewById(R.id.medicine_msg_push_tip);
		pwdLayout = (RelativeLayout) findViewById(R.id.pwd_rl);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us_rl);
		switchAccountButton = (Button) findViewById(R.id.switch_account_tv);
		shareLayout = (RelativeLayout) findViewById(R.id.share_rl);
		goodCommentLayout = (RelativeLayout) findViewById(R.id.good_comment_rl);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_rl);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SettingHeaderListener(this));
		switchAccountButton.setOnClickListener(this);
		pwdLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		goodCommentLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		// The saved state is applied before the listener is attached, so this does not run
		// onCheckedChanged and does not show a toast or change push.
		medicinePushTip.setChecked(preference.isMedicinePushOn());
		medicinePushTip.setOnCheckedChangeListener(this);
		// If measuring or formatting throws, the exception is swallowed and the size text keeps
		// its layout default.
		try {
			//计算Video目录下的视频缓存文件,播放记录,并统计总缓存大小
			long size = CacheCleaner.getFolderSize(this.getExternalCacheDir())+ (SizeFormatUtil
					.getDirectorySize(AppConstants.SaveVideoCacheDirectory)+ SizeFormatUtil.getDirectorySize(AppConstants.SavePlayRecordsDirectory));
			cacheSize = CacheCleaner
					.formatSize(size);
			cacheSizeView.setText(cacheSize);
		} catch (Exception e) {
		}

	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		// Entries that map to a class start that activity. Clear cache and switch account run
		// inline and leave clazz null, so nothing is started for them.
		Intent intent = new Intent();
		Class clazz = null;
		switch (v.getId()) {
		case R.id.pwd_rl:// 修改密码
			clazz = EditPasswordActivity.class;
			break;

		case R.id.clear_cache_rl:// 清除缓存

			clearCache();
			break;

		case R.id.share_rl:// 分享
			clazz = ShareActivity.class;
			break;
		case R.id.good_comment_rl:// 给个好评
			clazz = MainGoodCommentActivity.class;
			break;
		case R.id.about_us_rl:// 关于我们
			clazz = AboutUsActivity.class;
			break;
		case R.id.switch_account_tv://切换账号
			switchAccount();
			break;
		default:
			break;
		}

		if (clazz != null) {
			intent.setClass(context, clazz);
			startActivity(intent);
		}
	}

	/**
	 * 清除预存的缓存
	 */
	private void clearCache() {
		// Any failure stops the remaining steps and is swallowed. After deleting, the size is
		// measured from the external cache dir alone.
		try {
			CacheCleaner.clearExternalCache(context);

			AppUtils.deleteDirectory(AppConstants.SaveVideoCacheDirectory);
			AppUtils.deleteDirectory(AppConstants.SavePlayRecordsDirectory);
			cacheSize = CacheCleaner
					.getFormattedSize(getExternalCacheDir());
			cacheSizeView.setText(cacheSize);

		} catch (Exception e) {
		}
	}

	/**
	 * 切换账号
	 */
	private void switchAccount() {
		// The current userId is saved as preId before userId, token and diseasename are removed. A
		// missing userId stores "".
		SharedPrefsHelper helper = SharedPrefsHelper.getInstance(context);
		String preId = helper.getString("userId", "");
		helper.putString("preId", preId);
		helper.remove("userId");
		helper.remove("token");
		helper.remove("diseasename");
		// Setting an empty alias and null tags clears the push identity linked to the old account.
		JPushInterface.setAliasAndTags(context, "", null, null);
		Intent intent = new Intent();
		intent.setClass(context, ChooseLoginActivity.class);// 登录
		startActivity(intent);
		AceBandSDKManager.getInstance().onDestory(); // 断开手环连接
		// Both static flags are reset so the next sign-in starts PatientDataValidationActivity
		// from a clean state.
		PatientDataValidationActivity.fromMain = false;
		PatientDataValidationActivity.fromOther = false;
		FeeDoctorApplication mApplication = (FeeDoctorApplication) getApplication();
		// 退出主页Activity
		mApplication.getActivityStack().finishAll();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.medicine_msg_push_tip:// 用药提醒

			// The choice is saved first, then push is stopped or resumed to match, with a toast
			// for each case.
			preference.setMedicinePushOn(isChecked);
			if (!isChecked) {
				DialogUtils.showMessage(this, getString(R.string.jPush_close));
				JPushInterface.stopPush(context);
			} else {
				DialogUtils.showMessage(this, getString(R.string.jPush_open));
				JPushInterface.resumePush(context);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Starts RemindAlarmService with its remind action.
	 */
	private void startRemindService() {
		Intent intent = new Intent(context, RemindAlarmService.class);
		intent.setAction(RemindAlarmService.remindAlarmAction);
		context.startService(intent);
	}

}
