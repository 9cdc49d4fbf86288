package com.velreNex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.MainBandFramgment;
import com.velreNex.activity.fragment.MainVelreNexFragment;
import com.velreNex.activity.fragment.MainHomeFoundFragment;
import com.velreNex.activity.fragment.MainMeFragment;
import com.velreNex.activity.fragment.RecordCOPDDiseaseFragment;
import com.velreNex.activity.header.HeaderStateCallback;
import com.velreNex.activity.header.HeaderStateController;
import com.velreNex.adapter.ViewPagerFragmentAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.MessageNumberModel;
import com.velreNex.mode.MsgEmptyModel;
import com.velreNex.mode.MsgNotEmptyModel;
import com.velreNex.mode.VersionModel;
import com.velreNex.request.AppVersionRequest;
import com.velreNex.request.RequestSuccessModel;
import com.velreNex.request.UserInfoRequest;
import com.velreNex.util.ActivityUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.MainScrollViewPager;
import com.velreNex.widget.TabBarView;
import com.velreNex.widget.calendar.CalendarFormat;
import com.velreNex.widget.calendar.CalendarUtils;
import com.lidroid.xutils.HttpUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Hosts the five main tabs in a pager that cannot be swiped. It tracks unread counts and checks
 * the app version on the first resume in the foreground.
 */
public class MainActivity extends BaseActivity implements com.velreNex.activity.fragment.callback.PageChangeListener {
	private final int initialTab = 0;
	private final int velreNexTab = 0;
	private final int bandTab = 1;
	private final int recordTab = 2;
	private final int foundTab = 3;
	private final int meTabIndex = 4;

	private static final int DEFAULT_TAB = 0;

	/**
	 * These fields are static so static helpers like selectHomeTab can reach them; they refer to
	 * the most recently created instance.
	 */
	public static TabBarView tabBar;

	private FragmentManager fragmentManager;
	public static MainScrollViewPager viewPager;

	static HeaderView headerView;

	private ViewPagerFragmentAdapter pagerAdapter;

	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public static int currentTab = DEFAULT_TAB;

	private MessageReceiver messageReceiver;

	/** 上次刷新首页的时间 */
	private String lastDate;

	private UserInfoRequest userRequest;

	public int unreadMsgCount;
	public int unreadAskNum;
	int unreadAskCount = 0;

	public HeaderStateCallback headerController;

	private AppVersionRequest versionRequest;

	public CheckedTextView meTab;

	RelativeLayout guideCircle;
	RelativeLayout guideRecord;
	RelativeLayout guideMe;

	private ImageView guideKnow;
	private ImageView guideMeIcon;
	private boolean resumedOnce;

	public static Animation rotateAnimation;

	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	public TabCallback callback;

	MainBandFramgment bandFragment;

	RecordCOPDDiseaseFragment recordFragment;
	String currentYearMonth;

	ProgressDialog progressDialog;

	HttpUtils httpUtils;

	String updateUrl;

	AlertDialog updateDialog;

	public void reload() {
		onCreate(null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velreNex.receivenotification");
		filter.addAction("com.velreNex.receivereply");
		registerReceiver(messageReceiver, filter);
		// Stored as "yyyy-MM-dd"; onResume posts a refresh once the formatted date differs.
		lastDate = getCurrentDate();

		fragmentManager = getSupportFragmentManager();

		MainHomeFoundFragment homeFragment = new MainHomeFoundFragment();
		MainVelreNexFragment velreNexFragment = MainVelreNexFragment
				.getInstance();
		recordFragment = new RecordCOPDDiseaseFragment();
		MainMeFragment meFragment = new MainMeFragment();
		bandFragment = new MainBandFramgment();
		// Insertion order fixes the tab indices: 0 fee recovery, 1 band, 2 record, 3 found, 4 me,
		// matching the constants above.
		fragments.add(velreNexFragment);
		fragments.add(bandFragment);
		fragments.add(recordFragment);
		fragments.add(homeFragment);
		// Inserting at meTabIndex (4) needs exactly four earlier entries, or add throws.
		fragments.add(meTabIndex, meFragment);

		deviceHelper = SharedPrefsHelper.getInstance(this);

		rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_circle);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);

		ActivityUtils.requestPermissions(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static void selectHomeTab() {
		// Switching tabs and refreshing happen only when another tab is showing.
		if (currentTab != 0) {
			tabBar.setSelectedTab(0);
			postRefreshEvent();
		}
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerController = new HeaderStateController(headerView);
		tabBar = (TabBarView) findViewById(R.id.mainTabBarView);

		viewPager = (MainScrollViewPager) findViewById(R.id.mainViewpager);
		// With swiping off, pages change only through the tab bar.
		viewPager.setCanScroll(false);
		pagerAdapter = new ViewPagerFragmentAdapter(fragmentManager, viewPager,
				fragments);
		viewPager.setAdapter(pagerAdapter);
		tabBar.setViewPager(viewPager);

		meTab = (CheckedTextView) findViewById(R.id.tabBar_btn5);

		guideRecord = (RelativeLayout) findViewById(R.id.guide_record);
		guideCircle = (RelativeLayout) findViewById(R.id.guide_circle);
		guideMe = (RelativeLayout) findViewById(R.id.guide_mainme);
		guideKnow = (ImageView) findViewById(R.id.guide_iknow);
	}

	@Override
	protected void initListeners() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March (2) is padded as 3.
		currentYearMonth = c.get(Calendar.YEAR) + "-"
				+ CalendarFormat.formatNumber((c.get(Calendar.MONTH)) + 1);
		guideKnow.setOnClickListener(new MainFirstRecordTipListener(this));

		guideCircle.setOnClickListener(new MainFirstCircleTipListener(this));

		guideMe.setOnClickListener(new MainFirstMeTipListener(this));

		tabBar.setOnTabSelectedListener(new MainTabSelectListener(this));

		final TextView headerTitleTv = headerView.getHeaderTitleTv();
		headerTitleTv.setOnTouchListener(new ClearIconTouchListener(this,
				headerTitleTv));

		viewPager.setOnPageChangeListener(new PageChangeListener(this,
				headerTitleTv));

		// Runs after the listeners are attached, so selecting the first tab reaches them.
		tabBar.setSelectedTab(velreNexTab);
	}

	@Override
	public void onPageSelected(int tabIndex) {
		headerController.onTabSelected(tabIndex);
	}

	/**
	 * Static, so the count outlives this instance.
	 */
	static int backPressCount = 0;

	@Override
	public void onBackPressed() {
		backPressCount++;
		// The second press closes every activity in the application stack. The first press shows
		// the exit toast and posts exitRunnable.
		if (backPressCount == 2) {
			((FeeDoctorApplication) getApplication()).getActivityStack()
					.finishAll();
		} else {
			Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
			exitHandler.post(exitRunnable);
		}
	}

	public static HeaderView getHeaderView() {
		return headerView;
	}

	private void requestUserInfo() {
		if (!TextUtils.isEmpty(UserSession.getToken())) {
			userRequest = new UserInfoRequest(this, UserSession.getToken());
			userRequest.execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestUserInfo();
		if (!getCurrentDate().equals(lastDate)) {
			postRefreshEvent();
		}
		// The version check runs once per foreground period, and is skipped while the progress
		// dialog is showing. onStop resets the flag.
		if (!resumedOnce) {
			resumedOnce = true;
			if (progressDialog == null) {
				checkVersion();
			} else if (!progressDialog.isShowing()) {
				checkVersion();
			}
		}

	}

	/**
	 * singleTask: a login or registration brings this screen forward instead of making a new one,
	 * so the home loads again as a new main screen would.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MainVelreNexFragment.getInstance().reload();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only reacts when the whole app has left the foreground, not when another of its
		// activities covers this one.
		if (!AppUtils.AppInfo.isRunningForeground(this)) {
			resumedOnce = false;
			if (updateDialog != null) {
				if (updateDialog.isShowing()) {
					updateDialog.dismiss();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pending requests, the receiver and the EventBus subscription are released before
		// super.onDestroy.
		if (userRequest != null) {
			userRequest.cancel();
		}
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
		if (versionRequest != null) {
			versionRequest.cancelRequest();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Posting an Integer on the default EventBus selects that tab; null is ignored.
	 */
	public void onEventMainThread(Integer tabIndex) {
		if (tabIndex != null) {
			tabBar.setSelectedTab(tabIndex);
		}
	}

	class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String jpush = "com.velreNex.receivenotification";
			String reply = "com.velreNex.receivereply";
			// Both broadcast actions refresh the user info.
			if (jpush.equals(intent.getAction())) {
				requestUserInfo();
			} else if (reply.equals(intent.getAction())) {
				requestUserInfo();
			}
		}
	}

	public void onEventMainThread(MessageNumberModel model) {
		if (model.isSuccess) {
			this.unreadMsgCount = model.data.msgNewNum;
			this.unreadAskNum = model.data.askNewNum;
			// The empty event is posted only when both counts are below 1; otherwise both counts
			// travel in MsgNotEmptyModel.
			if (this.unreadMsgCount < 1 && this.unreadAskNum < 1) {
				EventBus.getDefault().post(new MsgEmptyModel());
			} else {
				MsgNotEmptyModel notEmptyModel = new MsgNotEmptyModel();
				notEmptyModel.ask_new_num = this.unreadAskNum;
				notEmptyModel.msg_new_num = this.unreadMsgCount;
				EventBus.getDefault().post(notEmptyModel);
			}
		}
	}

	public void onEventMainThread(VersionModel versionModel) {
		if (versionModel.isSuccess) {
			updateUrl = versionModel.getUpdateurl();
			// needupdate "1" does nothing. "2" shows the update dialog that cannot be cancelled.
			// Other values are ignored.
			if (CalendarUtils.isEqual("1",
					versionModel.getNeedupdate())) {

			} else if (CalendarUtils.isEqual("2",
					versionModel.getNeedupdate())) {
				showForceUpdateDialog();
			}
		}
	}

	public void onEventMainThread(MsgEmptyModel model) {
		Drawable meTabIcon = getResources().getDrawable(
				R.drawable.selector_bar_me);
		meTabIcon.setBounds(0, 0, meTabIcon.getMinimumWidth(),
				meTabIcon.getMinimumHeight());
		meTab.setCompoundDrawables(null, meTabIcon, null, null);
		// The header icon changes only while the me tab is selected.
		if (tabBar.getSelectedTabIndex() == meTabIndex) {
			headerView.setRightButtonDrawable(R.drawable.message_icon);
		}
	}

	public void onEventMainThread(MsgNotEmptyModel model) {
		Drawable meTabNewIcon = getResources().getDrawable(
				R.drawable.selector_bar_me_new);
		meTabNewIcon.setBounds(0, 0, meTabNewIcon.getMinimumWidth(),
				meTabNewIcon.getMinimumHeight());
		meTab.setCompoundDrawables(null, meTabNewIcon, null, null);
		// A non-zero ask count alone changes the tab icon but not the header icon.
		if (tabBar.getSelectedTabIndex() == meTabIndex && model.msg_new_num > 0) {
			headerView.setRightButtonDrawable(R.drawable.message_icon_new);
		}
	}

	public abstract class TabCallback {

		public abstract void execute();

	}

	public void setCallback(TabCallback callback) {
		this.callback = callback;
	}

	public String getCurrentDate() {
		Date date = new Date(System.currentTimeMillis());
		// Built on each call with the default locale and time zone; month and day are zero-padded.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public static void postRefreshEvent() {
		// Sent to every subscriber of RequestSuccessModel on the default EventBus.
		RequestSuccessModel successModel = new RequestSuccessModel();
		successModel.isSuccess = true;
		EventBus.getDefault().post(successModel);
	}

	public void attachContext(Context context) {

	}

	private SharedPrefsHelper deviceHelper;

	private void checkVersion() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		String version = AppUtils.AppInfo.getVersionName(this);
		params.put("appVersion", version);
		versionRequest = new AppVersionRequest(this, params);
		versionRequest.execute();
	}

	Handler exitHandler = new CountdownHandler(this);

	Runnable exitRunnable = new TimerTickRunnable(
			this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	protected void showForceUpdateDialog() {
		updateDialog = new AlertDialog.Builder(this).create();
		// show() comes before setContentView, because the AlertDialog builds its own layout when
		// shown and would replace earlier content.
		updateDialog.show();
		updateDialog.setCancelable(false);
		Window window = updateDialog.getWindow();
		window.setContentView(R.layout.dialog_must_update);
		Button confirmButton = (Button) window.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(new UpdateClickListener2(this));
		// With setCancelable(false), the key listener handles the back key while the dialog is up.
		updateDialog.setOnKeyListener(new MainBackKeyListener(this));
	}

}
