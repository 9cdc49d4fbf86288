/*
 * Shows the welcome pages while asking the server whether the installed version needs an update,
 * then moves on to the main flow. initData records the start time and fires the version request;
 * the reply arrives on the main thread through EventBus and opens either an optional or a
 * mandatory update dialog, or calls enterMainDelayed. enterMainDelayed keeps the splash up for at
 * least splashDelay before posting WelcomeNavigateTask, and initData separately posts a
 * WelcomeDelayTask after the same delay.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.applibs.adapter.ViewPagerAdapter;
import com.applibs.widget.viewpagerindicator.CirclePageIndicator;
import com.velreNex.R;
import com.velreNex.mode.VersionModel;
import com.velreNex.request.AppVersionRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.MainMePreference;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class WelcomeActivity extends BaseActivity {
	SharedPrefsHelper sharedHelper;

	private ViewPager welcomePager;
	private CirclePageIndicator pageIndicator;
	private ViewPagerAdapter<View> pagerAdapter;
	private MainMePreference preference;
	private VersionModel versionModel;

	private AppVersionRequest versionRequest;

	/**
	 * Minimum splash time in milliseconds, also the delay for WelcomeDelayTask.
	 */
	private long splashDelay = 3000;
	private long startTime = 0L;

	/**
	 * True between onResume and onPause.
	 */
	boolean active = true;
	private int welcomeImages[] = { R.drawable.welcome_1, R.drawable.welcome_2, R.drawable.welcome_3 };
	/**
	 * Cleared once a version reply arrives, successful or not.
	 */
	boolean checkingVersion = true;
	ProgressDialog progressDialog;
	private String cachedValue;
	private int cachedCode;
	String updateUrl;
	AlertDialog mustUpdateDialog;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initData() {
		de.greenrobot.event.EventBus.getDefault().register(this);
		sharedHelper = SharedPrefsHelper.getInstance(this);
		preference = new MainMePreference(this);
		// When preference.isLoggedIn() is true, the saved userId is removed from shared
		// preferences.
		if (preference.isLoggedIn()) {
			sharedHelper.remove("userId");
		}
		// Set before the version request so the elapsed time measured in enterMainDelayed covers
		// the request.
		startTime = System.currentTimeMillis();

		// If starting the version check throws, the app still proceeds to the main flow after the
		// minimum delay.
		try {
			checkVersion();
		} catch (Exception e) {
			e.printStackTrace();
			enterMainDelayed();
		}

		new Handler().postDelayed(new WelcomeDelayTask(this), splashDelay);

	}

	public void onEventMainThread(VersionModel model) {
		this.versionModel = model;
		// needupdate "1" opens the optional dialog, "2" the mandatory one; any other value or a
		// failed reply goes straight to enterMainDelayed.
		if (model.isSuccess) {
			checkingVersion = false;
			updateUrl = model.getUpdateurl();
			if (CalendarUtils.isEqual("1", model.getNeedupdate())) {
				showUpdateDialog();
			} else if (CalendarUtils.isEqual("2", model.getNeedupdate())) {
				showMustUpdateDialog();
			} else {
				enterMainDelayed();
			}
		} else {
			checkingVersion = false;
			enterMainDelayed();
		}

	}

	@Override
	protected void initViews() {
		welcomePager = (ViewPager) findViewById(R.id.welcome_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);

		pagerAdapter = new ViewPagerAdapter<View>(buildWelcomePages());
		welcomePager.setAdapter(pagerAdapter);
		welcomePager.setCurrentItem(0);
	}

	/**
	 * Builds one page per entry in welcomeImages; only the last page shows the enter icon, whose
	 * click goes to WelcomeSkipClickListener.
	 */
	private ArrayList<View> buildWelcomePages() {
		ArrayList<View> l = new ArrayList<View>();
		for (int i = 0; i < welcomeImages.length; i++) {
			int resId = welcomeImages[i];
			View view = View.inflate(this, R.layout.activity_welcome_view, null);
			ImageView welcomeIv = (ImageView) view.findViewById(R.id.welcome_pager_iv);
			ImageView enterIv = (ImageView) view.findViewById(R.id.enter_iv);
			enterIv.setVisibility(View.GONE);
			welcomeIv.setScaleType(ImageView.ScaleType.FIT_XY);
			welcomeIv.setImageResource(resId);
			l.add(view);
			if (i == welcomeImages.length - 1) {
				enterIv.setVisibility(View.VISIBLE);
				enterIv.setOnClickListener(new WelcomeSkipClickListener(this));
			}
		}
		return l;
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}

	/**
	 * Posts WelcomeNavigateTask after whatever is left of splashDelay since startTime, e.g. a
	 * reply after 1200 ms waits 1800 ms more, while one after 4000 ms is clamped to 0 and posts
	 * with no delay.
	 */
	final void enterMainDelayed() {
		// Ensure a minimum visibility delay
		long now = System.currentTimeMillis();
		long displayTime = now - startTime;
		long remaining = splashDelay - displayTime;
		if (remaining < 0)
			remaining = 0;
		new Handler().postDelayed(new WelcomeNavigateTask(this), remaining);

	}

	/**
	 * Check Version
	 */
	private void checkVersion() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appVersion", ((AppUtils.AppInfo) null).getVersionName(this));

		versionRequest = new AppVersionRequest(this, params);
		versionRequest.execute();
	}

	protected void showUpdateDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// over from the default alert content; it cannot be cancelled, leaving only its two
		// buttons.
		dialog.show();
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_update);
		Button okButton = (Button) window.findViewById(R.id.ok_btn);
		Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);

		okButton.setOnClickListener(new ApkDownloadClickListener(this, dialog));
		cancelButton.setOnClickListener(new WelcomeDialogCancelListener(this, dialog));
	}

	/**
	 * Mandatory update: kept in a field, non-cancelable, with one confirm button, and
	 * WelcomeBackKeyListener handles its keys.
	 */
	protected void showMustUpdateDialog() {
		mustUpdateDialog = new AlertDialog.Builder(this).create();
		mustUpdateDialog.show();
		mustUpdateDialog.setCancelable(false);
		Window window = mustUpdateDialog.getWindow();
		window.setContentView(R.layout.dialog_must_update);

		Button confirmButton = (Button) window.findViewById(R.id.confirm_btn);

		confirmButton.setOnClickListener(new ApkUpdateClickListener(this));
		mustUpdateDialog.setOnKeyListener(new WelcomeBackKeyListener(this));
	}

	/**
	 * After the default back handling, the move to the main flow is still scheduled.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		enterMainDelayed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

}
