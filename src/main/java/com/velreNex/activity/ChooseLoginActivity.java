/*
 * Shows the welcome screen: a looping banner of the bundled welcome images above login and
 * register buttons. setupBanner turns on loop mode in BannerPagerAdapter, so the pager reports
 * Integer.MAX_VALUE pages, and each page index is mapped back to an image by taking it modulo the
 * image count. Decoded bitmaps are cached per image, and onDestroy recycles them. Login is started
 * for a result, and any result other than cancel closes this screen. Pressing back closes every
 * activity held in the application's activity stack.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applibs.adapter.RecyclingPagerAdapter;
import com.applibs.util.CollectionUtils;
import com.applibs.widget.AutoScrollViewPager;
import com.applibs.widget.viewpagerindicator.CirclePageIndicator;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.request.AppVersionRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.BitmapUtils;
import com.velreNex.util.MainMePreference;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/***
 * 应用启动页以及登录注册选择页
 */
public class ChooseLoginActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String LOG_TAG = ChooseLoginActivity.class
			.getSimpleName();
	private SharedPrefsHelper sharedHelper;
	private MainMePreference preferences;

	private RelativeLayout chooseLoginLayout;
	private Button loginButton;
	private Button registerButton;

	public static String SHOW_LOGO_KEY = "showLogo";

	private AutoScrollViewPager bannerPager;
	private CirclePageIndicator pageIndicator;
	private BannerPagerAdapter bannerAdapter;
	private boolean firstLaunch = true;

	private int[] welcomeImages = new int[]{R.drawable.welcome_1,
			R.drawable.welcome_2, R.drawable.welcome_3, R.drawable.welcome_4,
			R.drawable.welcome_5};

	private ArrayList<Integer> bannerResIds;
	private long autoScrollInterval = 3000;
	private AppVersionRequest appVersionRequest;
	private String pendingMessage;
	private int appVersionCode;
	private int requestLogin = 1;
	private int requestRegister = 1;
	AlertDialog mustUpdateDialog;
	ProgressDialog progressDialog;
	String account;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		chooseLoginLayout = (RelativeLayout) findViewById(R.id.rl_chooseLoginType);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_regist);
		// 广告位
		bannerPager = (AutoScrollViewPager) findViewById(R.id.welcome_pager);

		// The check runs only while the flag is still true, so once it is false it stays false for
		// this instance.
		if (firstLaunch) {
			firstLaunch = CalendarUtils.isFirstToday(UserSession.getUserId());
		}

		setupBanner();
	}

	/**
	 * 初始化广告
	 */
	private void setupBanner() {
		chooseLoginLayout.setVisibility(View.VISIBLE);

		bannerPager.setSwipeScrollDurationFactor(1);
		bannerPager.setInterval(3000);

		bannerAdapter = new BannerPagerAdapter(this, buildBannerList())
				.setAutoLoop(true);
		// The adapter must be set before setCurrentItem. The start item is the middle index
		// rounded down to a multiple of the image count. With 5 images, 1073741823 % 5 = 3, so the
		// start item is 1073741820, which maps to image 0 with about a billion pages on each side.
		// The second buildBannerList call only supplies the size, and it replaces bannerResIds
		// with an equal list.
		bannerPager.setAdapter(bannerAdapter);
		// 从中间位置开始，便于左右无限循环
		bannerPager.setCurrentItem(Integer.MAX_VALUE / 2
				- Integer.MAX_VALUE / 2
				% CollectionUtils.getSize(buildBannerList()));

		// In loop mode getCount returns Integer.MAX_VALUE, so auto scrolling starts here even when
		// only one image is present.
		if (bannerAdapter.getCount() > 1)
			bannerPager.startAutoScroll();
		else
			bannerPager.stopAutoScroll();
	}

	/**
	 * Builds a new list on each call, stores it in bannerResIds and returns it, holding
	 * welcomeImages in the same order, which is the banner's page order.
	 */
	private ArrayList<Integer> buildBannerList() {
		bannerResIds = new ArrayList<Integer>();
		int resId = 0;
		for (int i = 0; i < welcomeImages.length; i++) {
			resId = welcomeImages[i];
			bannerResIds.add(resId);
		}
		return bannerResIds;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	// 版本信息
	private String getAppVersionName() throws Exception {
		// Reads versionName from this package's own PackageInfo. A lookup failure propagates to
		// the caller as the declared Exception.
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				this.getPackageName(), 0);
		String versionName = packInfo.versionName;
		return versionName;
	}

	/**
	 * Same lookup as getAppVersionName, returning the integer versionCode instead.
	 */
	private int getAppVersionCode() throws Exception {
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				this.getPackageName(), 0);
		int versionCode = packInfo.versionCode;
		return versionCode;
	}

	/**
	 * 广告适配器
	 */
	public class BannerPagerAdapter extends RecyclingPagerAdapter {
		private Context context;
		private boolean autoLoop;
		private List<Integer> resIds;
		/**
		 * This is the modulus used by toRealPosition. It is set only by the list constructor and
		 * setResIds, so the one-argument constructor leaves it at 0.
		 */
		private int loopCount;

		/**
		 * Keyed by real image index, so each image is decoded once and then shared by every
		 * virtual page that maps to it.
		 */
		private SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();

		/**
		 * Leaves resIds null and loopCount 0. setResIds must supply the images before any page is
		 * built.
		 */
		public BannerPagerAdapter(Context context) {
			this.context = context;
			autoLoop = false;

			initAdapter();
		}

		public BannerPagerAdapter(Context context, List<Integer> resIds) {
			this.context = context;
			this.resIds = resIds;
			this.loopCount = CollectionUtils.getSize(resIds);
			autoLoop = false;

			initAdapter();
		}

		private void initAdapter() {

		}

		/**
		 * @return the resIds
		 */
		public List<Integer> getResIds() {
			return resIds;
		}

		/**
		 * @param resIds
		 *            the resIds to set
		 */
		public void setResIds(List<Integer> resIds) {
			this.resIds = resIds;
			this.loopCount = CollectionUtils.getSize(resIds);
		}

		/**
		 * Cache keys are the real indices 0..n-1, so get(i) visits every stored bitmap. The cache
		 * is nulled afterwards, so getView must not run after this call.
		 */
		public void recycleBitmaps() {
			for (int i = 0; i < bitmapCache.size(); i++) {
				if (bitmapCache.get(i) != null)
					bitmapCache.get(i).recycle();
			}

			bitmapCache = null;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getCount() {
			// In loop mode the pager sees an effectively endless list. Otherwise it sees one page
			// per image.
			return autoLoop == true ? Integer.MAX_VALUE
					: CollectionUtils.getSize(resIds);
		}

		/**
		 * Example: position 1073741822 with 5 images gives 2, the third image. In loop mode a
		 * loopCount of 0 makes the % throw ArithmeticException.
		 */
		private int toRealPosition(int position) {
			if (autoLoop) {
				int realPosition = position % loopCount;
				return realPosition;
			}
			return position;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup container) {

			int resId = resIds.get(toRealPosition(position));
			BannerViewHolder viewHolder;
			// A recycled view already carries its holder in its tag, so only a new view is
			// inflated and searched.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_welcome_item, null);

				viewHolder = new BannerViewHolder();
				viewHolder.bannerImage = (ImageView) convertView
						.findViewById(R.id.iv_banner);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BannerViewHolder) convertView.getTag();
			}

			// This key equals the real index. For example, position 1073741826 with 5 images gives
			// 1.
			int itemPosition = position % resIds.size();
			// The bitmap is decoded only the first time an image index is seen, and later pages
			// reuse it.
			if (bitmapCache.get(itemPosition) == null) {
				Bitmap bitmap = BitmapUtils.decodeBitmap(getResources(),
						resId);

				bitmapCache.put(itemPosition, bitmap);
			}

			viewHolder.bannerImage.setImageBitmap(bitmapCache
					.get(itemPosition));

			return convertView;
		}

		class BannerViewHolder {
			ImageView bannerImage;
		}

		/**
		 * @return the autoLoop
		 */
		public boolean isAutoLoop() {
			return autoLoop;
		}

		/**
		 * @param autoLoop
		 *            the autoLoop to set
		 */
		public BannerPagerAdapter setAutoLoop(boolean autoLoop) {
			// Returns this so that setupBanner can chain it onto the constructor.
			this.autoLoop = autoLoop;
			return this;
		}
	}

	@Override
	public void onBackPressed() {
		// After this activity finishes, the application's activity stack finishes all of its other
		// activities too, so back leaves the app.
		super.onBackPressed();
		((FeeDoctorApplication) this.getApplication()).getActivityStack()
				.finishAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);

		// Cancels any pending version check and frees the banner bitmaps before asking the VM to
		// collect.
		if (appVersionRequest != null)
			appVersionRequest.cancel();

		if (bannerAdapter != null) {
			bannerAdapter.recycleBitmaps();
			bannerAdapter = null;
		}
		System.gc();
		Log.i(LOG_TAG, "关闭欢迎页");
	}

	@Override
	public void onClick(View v) {
		// Login is started for a result, while registration uses a plain startActivity.
		switch (v.getId()) {
			case R.id.btn_login:
				goToLogin();
				break;
			case R.id.btn_regist:
				Intent intent = new Intent(ChooseLoginActivity.this,
						RegistActivity.class);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Passes requestLogin as the request code, which onActivityResult compares against.
	 */
	final void goToLogin() {
		Intent intent2 = new Intent(this, LoginActivity.class);
		startActivityForResult(intent2, requestLogin);
	}

	/**
	 * Sends the current version name under the key "appVersion". The request is kept in a field so
	 * that onDestroy can cancel it.
	 */
	private void checkAppVersion() {
		HashMap<String, Object> params = new HashMap();
		params.put("appVersion", AppUtils.AppInfo.getVersionName(this));
		appVersionRequest = new AppVersionRequest(this, params);
		appVersionRequest.execute();
	}

	/**
	 * show() runs before setContentView so that the dialog_update layout replaces the dialog's
	 * default content. Both buttons come from that layout. Each listener receives this activity
	 * and the dialog.
	 */
	protected void showUpdateDialog() {
		final Context context = this;
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		alertDialog.setCancelable(false);

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_update);
		Button confirmBtn = (Button) window.findViewById(R.id.ok_btn);
		Button cancelBtn = (Button) window.findViewById(R.id.cancel_btn);
		confirmBtn.setOnClickListener(new ChooseLoginUpdateListener(this,
				alertDialog));
		cancelBtn.setOnClickListener(new LoginDialogDismissListener(this,
				alertDialog));
	}

	/**
	 * The dialog is kept in mustUpdateDialog, which has no cancel button, and a key listener is
	 * attached to it. setCancelable(false) blocks dismissal by back or an outside touch.
	 */
	protected void showMustUpdateDialog() {
		mustUpdateDialog = new AlertDialog.Builder(this).create();
		mustUpdateDialog.show();

		mustUpdateDialog.setCancelable(false);

		Window window = mustUpdateDialog.getWindow();
		window.setContentView(R.layout.dialog_must_update);
		Button confirmBtn = (Button) window.findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new UpdateClickListener(this));
		mustUpdateDialog.setOnKeyListener(new LoginBackKeyListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result except RESULT_CANCELED, for example RESULT_OK, closes the welcome screen.
		if (requestCode == requestLogin) {
			if (resultCode != Activity.RESULT_CANCELED) {
				finish();
			}
		} else if (requestCode == requestRegister) {
			if (resultCode != Activity.RESULT_CANCELED)
				finish();
		}
	}
}
