/*
 * Shows one sport session's plan, fetches the media it needs and launches playback. initData
 * registers for EventBus, Bluetooth state broadcasts and band SDK callbacks and requests monitor
 * equipment, and onDestroy undoes each registration and cancels pending requests. Server results
 * arrive as EventBus events: a SportModel fills the page through showSportInfo and triggers the
 * other-users request, and a SportDataModel passes every video, audio and heart-tip resource to
 * prepareDownload. The bottom button goes ahead only after both results have loaded successfully,
 * then downloads missing files (asking first when not on Wi-Fi), checks the band for type 1 and
 * opens VideoPlayActivity2 with the sport data.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.MainCircleAdapter;
import com.velreNex.dao.Audio;
import com.velreNex.dao.SportResource;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.MonitorEquipmentModel;
import com.velreNex.mode.SportDataModel;
import com.velreNex.mode.SportDynamicModel;
import com.velreNex.mode.SportModel;
import com.velreNex.mode.UserHeadModel;
import com.velreNex.request.DynamicListRequest;
import com.velreNex.request.FileDownloader;
import com.velreNex.request.MonitorDataRequest;
import com.velreNex.request.OtherUsersRequest;
import com.velreNex.request.SportDetailRequest;
import com.velreNex.request.SportRecordRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.ScreenUtil;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.CacheCleaner;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LinearLayoutForListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SportActivity extends BaseActivity {
	/**
	 * Holds the page's display data; it starts as a local default and is replaced by the
	 * SportModel event, which also stores it on the application.
	 */
	private SportModel sportModel;
	private String phone;
	private String perId;
	/**
	 * Sport type that picks the layout and visible sections: 1 gets the heart-rate top block and
	 * band control, and the other values get the banner.
	 */
	private int sportType;
	private LinearLayout otherPersonContainer;
	TextView progressText;
	private ImageView bleConnectIcon;
	private HeaderView headerView;
	BluetoothAdapter bluetoothAdapter;
	private com.velreNex.widget.SpacingTextView tipsView;
	private TextView warmupMinutesView;
	private TextView slowdownMinutesView;
	private TextView exerciseIntensityView;
	private com.velreNex.widget.SpacingTextView spo2TipsView;
	private TextView midMinutesView;
	private TextView otherCompleteView;
	private TextView connectStateView;
	private TextView connectDescView;
	TextView topNotifyView;
	private DisplayImageOptions displayOptions;

	private LinearLayoutForListView otherDynamicListView;

	private Animation rotateAnimation;

	private SportDataModel sportData;

	public static int REQUEST_CODE_SPORT = 17;

	/**
	 * Progress sums for the download prompt: downloadedSize adds the stored per-URL values of
	 * files already on disk, and totalSize adds each resource's size times 1024. The dialog shows
	 * the difference between them.
	 */
	long downloadedSize;
	long elapsedTime;
	boolean isBandConnected;
	RelativeLayout progressLayout;
	PullToRefreshScrollView refreshLayout;
	ProgressBar progressBar;
	private TextView heartTargetView;
	private LinearLayout topType1;
	private RelativeLayout topType2Layout;
	private ImageView bannerView;
	private LinearLayout tipsLayout;
	private View tipTopDivider;

	/**
	 * URLs handed to FileDownloader, one entry per distinct URL, including ones already cached on
	 * disk.
	 */
	List<String> downloadUrls = new ArrayList<String>();
	long totalSize = 0;
	boolean downloading = false;
	/**
	 * Set when at least one resource lacks a usable local file; it decides whether the start
	 * button downloads first or goes straight to the band check.
	 */
	private boolean needDownload = false;

	/**
	 * Index 0 tracks the SportModel result and index 1 the SportDataModel result. Loaded is set on
	 * any reply and success only on a successful one, and the start button needs all four to be
	 * true.
	 */
	boolean[] dataLoadedFlags = new boolean[2];
	boolean[] dataSuccessFlags = new boolean[2];

	File externalDir = Environment.getExternalStorageDirectory();
	/**
	 * Cached media lives in these folders under external storage, each file named by the MD5 of
	 * its URL.
	 */
	File videoDir = new File(externalDir, "VelreNex/video");
	File audioDir = new File(externalDir, "VelreNex/audio");
	/**
	 * Registered in initData for Bluetooth state changes and unregistered in onDestroy;
	 * unregistering a receiver that was never registered throws, so the two calls must stay
	 * paired.
	 */
	private final BroadcastReceiver bluetoothStateReceiver = new SportBluetoothReceiver(this);
	Handler handler = new SportMessageHandler(this);

	private final int sportMode = 1;

	private FileDownloader videoDownloadRequest;
	private SportDetailRequest sportDetailRequest;
	private OtherUsersRequest otherUsersRequest;
	private MonitorDataRequest monitorEquipmentRequest;
	private SportRecordRequest sportRecordRequest;
	private DynamicListRequest dynamicListRequest;
	private MainCircleAdapter otherDynamicAdapter;
	boolean dynamicLoaded;
	private TextView startSportButton;
	
	/**
	 * Registered with the band SDK in initData and removed in onDestroy, so the SDK does not keep
	 * calling back into a destroyed activity.
	 */
	private DeviceStateListener deviceStateListener = new SportDeviceStateListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sport;
	}

	@Override
	protected void initData() {
		FeeDoctorApplication.addActivity(this);
		Intent intent = getIntent();
		if (null != intent) {
			phone = intent.getStringExtra("phone");
			perId = intent.getStringExtra("perId");
			sportType = intent.getIntExtra("type", 0);
		}
		sportType = FeeDoctorApplication.getInterval();
		// getDefaultAdapter returns null on devices without Bluetooth, which is why every use
		// checks for null first.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// A linear interpolator keeps the disconnected-state icon spinning at a steady speed;
		// updateBleState(false) in initViews needs this animation already loaded.
		rotateAnimation = AnimationUtils.loadAnimation(this,
				R.anim.rotate_circle);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(bluetoothStateReceiver, intentFilter);

		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.sport_user_default)
				.showImageOnFail(R.drawable.sport_user_default)
				.considerExifParams(true).build();

		sportModel = new SportModel();
		sportModel.setOtherusers("1,2,3,4");
		otherDynamicAdapter = new MainCircleAdapter(this, false);
		EventBus.getDefault().register(this);
		
		// The monitor equipment reply is handled by onEventMainThread(MonitorEquipmentModel),
		// which can ask the band SDK for new sport data.
		AceBandSDKManager.getInstance().registerDeviceStateListener(deviceStateListener);
		requestMonitorEquipment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.hv_sport);
		exerciseIntensityView = (TextView) findViewById(R.id.tv_exercise_intensity_content);
		startSportButton = (TextView) findViewById(R.id.tv_startSport);
		bleConnectIcon = (ImageView) findViewById(R.id.iv_blueConnect);
		connectStateView = (TextView) findViewById(R.id.tv_connectstate);
		connectDescView = (TextView) findViewById(R.id.tv_connectDesc);
		updateBleState(false);

		otherPersonContainer = (LinearLayout) findViewById(R.id.lllistView_otherPersonContainer);
		otherDynamicListView = (LinearLayoutForListView) findViewById(R.id.otherDynamicListView);
		otherDynamicListView.setAdapter(otherDynamicAdapter);

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.sportPullToScrollView);

		progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressText = (TextView) findViewById(R.id.tv_progress);

		warmupMinutesView = (TextView) findViewById(R.id.tv_warmupMinutes);
		slowdownMinutesView = (TextView) findViewById(R.id.tv_slowdownMinutes);
		tipsView = (com.velreNex.widget.SpacingTextView) findViewById(R.id.tv_tips);
		spo2TipsView = (com.velreNex.widget.SpacingTextView) findViewById(R.id.tv_spo2Tips);
		midMinutesView = (TextView) findViewById(R.id.tv_midMinutes);
		otherCompleteView = (TextView) findViewById(R.id.tv_otherComplet);
		topNotifyView = (TextView) findViewById(R.id.top_notify);
		heartTargetView = (TextView) findViewById(R.id.tv_exercise_heart_target);

		bannerView = (ImageView) findViewById(R.id.iv_bannder);
		// Banner height is half the screen width, e.g. 1080 px wide gives 540 px.
		bannerView.getLayoutParams().height = (int) (ScreenUtil
				.getScreenWidth(FeeDoctorApplication.getContext()) / 2.0F);

		topType1 = (LinearLayout) findViewById(R.id.top_type1);
		topType2Layout = (RelativeLayout) findViewById(R.id.top_type2);

		topType1.setVisibility(sportType == 1 ? View.VISIBLE : View.GONE);
		topType2Layout.setVisibility(sportType == 1 ? View.GONE : View.VISIBLE);
		tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
		tipTopDivider = findViewById(R.id.tip_top_divider);
	}

	@Override
	protected void initListeners() {
		// The scroll view starts in its refreshing state; each data event later ends it through
		// onRefreshComplete.
		refreshLayout.setRefreshing();
		refreshLayout.setRefreshing(true);
		headerView.setOnHeaderClickListener(new SportHeaderListener(SportActivity.this));
		
		findViewById(R.id.rl_bottom).setOnClickListener(this);
		findViewById(R.id.ll_bleControl).setOnClickListener(this);
		findViewById(R.id.rl_other).setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new SportPullRefreshListener(SportActivity.this));
		findViewById(R.id.rl_details).setOnClickListener(this);
		
	}
	/**
	 * Redraws the page from sportModel and runs again whenever the model or the avatar images
	 * change. It shows sections by sportType and hides those whose text is empty.
	 */
	private void showSportInfo(){
		if (null != sportModel) {
			if (sportType == 3 || sportType == 4) {
				headerView.setTitle("阻抗运动");
			} else {
				if (!TextUtils.isEmpty(sportModel.getSportname())) {
					headerView.setTitle(sportModel.getSportname());
				}
			}
			
			if (sportType == 1) {
				// When both intensity and anhelation text are present, anhelation wins because it
				// is written second into the same view.
				if (!TextUtils.isEmpty(sportModel.getExintensity())) {
					exerciseIntensityView.setText(sportModel
							.getExintensity());
				}
				if (!TextUtils.isEmpty(sportModel.getAnhelation())) {
					exerciseIntensityView.setText(sportModel
							.getAnhelation());
				}
				slowdownMinutesView.setText(String.valueOf(sportModel.getSlowdown()));
				warmupMinutesView.setText(String.valueOf(sportModel.getWarmup()));
				midMinutesView.setText(String.valueOf(sportModel.getDuration()));
				heartTargetView.setText(String.valueOf(sportModel.getBxlf()));
			} else {
				ImageLoader.getInstance().displayImage(
						sportModel.getBannerimageurl(), bannerView);
			}

			// Types 2 through 12 have no band control; instead they show the blood-pressure tip
			// when the model has one.
			if (sportType == 2 || sportType == 3 || sportType == 4
					|| sportType == 5 || sportType == 6 || sportType == 7
					|| sportType == 8 || sportType == 9 || sportType == 10
					|| sportType == 11 || sportType == 12) {
				findViewById(R.id.ll_bleControl).setVisibility(View.GONE);
				

				if (!TextUtils.isEmpty(sportModel.getBptip())) {
					findViewById(R.id.ll_bpTips).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tv_bpTips)).setText(sportModel
							.getBptip());
				} else {
					findViewById(R.id.ll_bpTips).setVisibility(View.GONE);
				}
			}

			if (sportType == 1 || sportType == 10 || sportType == 11
					|| sportType == 12) {
				if (!TextUtils.isEmpty(sportModel.getSpo2())) {
					findViewById(R.id.ll_sp02Tips).setVisibility(View.VISIBLE);
					spo2TipsView.setText(sportModel.getSpo2());
				} else {
					findViewById(R.id.ll_sp02Tips).setVisibility(View.GONE);
				}
			} 

			if (!TextUtils.isEmpty(sportModel.getTips())) {
				tipsView.setText(sportModel.getTips());
				tipsLayout.setVisibility(View.VISIBLE);
				tipsView.setVisibility(View.VISIBLE);
			} else {
				tipsView.setVisibility(View.GONE);
				tipsLayout.setVisibility(View.GONE);
			}
			
			// The divider above the tips shows if any of the three tip blocks (general, SpO2,
			// blood pressure) is visible.
			if (tipsLayout.getVisibility() == View.VISIBLE || findViewById(R.id.ll_sp02Tips).getVisibility() == View.VISIBLE || findViewById(R.id.ll_bpTips).getVisibility() == View.VISIBLE) {
				tipTopDivider.setVisibility(View.VISIBLE);
			} else {
				tipTopDivider.setVisibility(View.GONE);
			}
			
			otherCompleteView.setText(getString(R.string.other_complet_time_label,
					sportModel.getOthercomplate()));
			// Button text uses the next attempt number, e.g. 3 completed sessions gives 4.
			startSportButton.setText(getString(R.string.start_head,
					(sportModel.getComplatetimes() + 1)));

			// Rebuilds the avatar row from scratch each time, so repeated redraws do not stack
			// duplicate icons.
			if (!TextUtils.isEmpty(sportModel.getOtherusersImages())) {
				otherPersonContainer.removeAllViews();
				String[] otherusers = sportModel.getOtherusers().split(",");
				int count;
				// Fewer than four ids give one avatar each; four or more give five slots, and any
				// slot past the id list shows the "more" placeholder. For example "1,2,3,4" fills
				// slots 0-3 with avatars and slot 4 with the placeholder.
				if (otherusers.length < 4) {
					count = otherusers.length;
				} else {
					count = 5;
				}
				for (int i = 0; i < count; i++) {
					CircleImageView iv = new CircleImageView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
					params.width = (int) getResources().getDimension(
							R.dimen.base30dp);
					params.height = (int) getResources().getDimension(
							R.dimen.base30dp);
					if (i != 0) {
						params.leftMargin = (int) getResources().getDimension(
								R.dimen.base10dp);
					}
					iv.setLayoutParams(params);

					if (i < otherusers.length) {
						ImageLoader.getInstance().displayImage(
								AppUtils.getImageUrl(otherusers[i]),
								iv, displayOptions);
					} else {
						iv.setImageResource(R.drawable.person_more);
					}
					otherPersonContainer.addView(iv);
				}
			}
		}
	}
	

	/**
	 * Only type 1 needs the band: without a connection it asks the user first through
	 * SportTaskCallback, and every other case plays straight away.
	 */
	final void checkBandBeforeStart(){
		if (!isBandConnected && sportType == 1) {
			DialogUtils.showCustomDialog(this, getString(R.string.title_remind),
					getString(R.string.connect_band_confirm_title),
					false,
					new SportTaskCallback(this), R.string.noneband,
					R.string.menu_connect);

		} else {
			startSportVideo();
		}
	}
	/**
	 * Passes the downloaded SportDataModel to the player, then closes this page.
	 */
	final void startSportVideo(){
		if (sportType == 1) {
			Intent intent = new Intent();
			intent.putExtra("sportdata", sportData);
			intent.setClass(SportActivity.this, VideoPlayActivity2.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("sportdata", sportData);
			intent.setClass(SportActivity.this, VideoPlayActivity2.class);
			startActivity(intent);
		}
		finish();
	}
	/**
	 * Sends the user to turn Bluetooth on when the adapter is missing or disabled, and otherwise
	 * to the band pairing screen.
	 */
	final void openBandConnection(){
		Intent intent = new Intent();
		Class cls = null;
		if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
			cls = OpenBluetoothActivity.class;
		} else {
			cls = ConnectAceBandEquipmentActivity.class;
		}
		if (cls != null) {
			intent.setClass(SportActivity.this, cls);
			startActivity(intent);
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Class cls = null;
		switch (v.getId()) {
		case R.id.rl_bottom:
			// Both detail requests must have loaded and succeeded; otherwise the tap is ignored,
			// because sportData or the download list may still be incomplete.
			if(dataLoadedFlags[0] && dataLoadedFlags[1] && dataSuccessFlags[0] && dataSuccessFlags[1]) {
				checkDownloadAndStart();
			}
			break;
		case R.id.rl_details:
			cls = RecoverySchemeActivity.class;
			break;
		case R.id.ll_bleControl:
			// Once the band is connected this control opens nothing.
			if (!isBandConnected) {
				if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
					cls = OpenBluetoothActivity.class;
				} else {
					cls = ConnectAceBandEquipmentActivity.class;
				}
			}
			break;
		case R.id.rl_other:
			cls = SportDynamicActivity.class;
			break;
		// The download overlay also routes clicks here through startDownload; its id falls to this
		// branch, so tapping it starts nothing.
		default:
			break;
		}

		if (cls != null) {
			intent.setClass(SportActivity.this, cls);
			startActivity(intent);
		}
	}

	/**
	 * The disconnected state spins the band icon, and the connected state stops the animation and
	 * swaps the icon and texts.
	 */
	void updateBleState(boolean isBlueToothConnected) {
		if (!isBlueToothConnected) {
			bleConnectIcon.setImageResource(R.drawable.ble_connect);
			connectStateView.setText(R.string.unConnect);
			bleConnectIcon.startAnimation(rotateAnimation);
			connectDescView.setText(R.string.unable_monitor_heart);
		} else {
			bleConnectIcon.setImageResource(R.drawable.wrist_band_blue);
			bleConnectIcon.clearAnimation();
			connectStateView.setText(R.string.hasConnect);
			connectDescView.setText(R.string.connectBandDesc);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Closes this page only for request code 17 combined with result code 1.
		if (requestCode == REQUEST_CODE_SPORT && resultCode == 1) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posts message 1 to SportMessageHandler on every resume, including the first.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void requestOtherUsers() {
		otherUsersRequest = new OtherUsersRequest(this, sportModel.getOtherusers());
		otherUsersRequest.execute();
	}

	public void requestSportDetail() {
		sportDetailRequest = new SportDetailRequest(this, phone, FeeDoctorApplication.getSessionId(), sportType);
		sportDetailRequest.execute();
	}

	public void requestSportRecord() {
		sportRecordRequest = new SportRecordRequest(this, phone, perId, sportType);
		sportRecordRequest.execute();
	}

	/**
	 * Second step of a chain: the SportModel event calls requestOtherUsers, and its reply brings
	 * the avatar images and triggers a redraw.
	 */
	public void onEventMainThread(UserHeadModel model) {
		refreshLayout.onRefreshComplete(model.isSuccess);
		if (model.isSuccess) {
			this.sportModel.setOtherusersImages(model.getPatientImages());
			showSportInfo();
		}
	}

	public void onEventMainThread(SportModel model) {
		refreshLayout.onRefreshComplete(model.isSuccess);
		// Marked loaded even on failure, so the start button stays disabled after a failed reply
		// rather than waiting forever.
		dataLoadedFlags[0] = true;
		if (model.isSuccess) {
			dataSuccessFlags[0] = true;
			if (dataLoadedFlags[1] && dataSuccessFlags[1]) {
				
			}
			this.sportModel = model;
			((FeeDoctorApplication) getApplication()).setSportModel(this.sportModel);
			showSportInfo();
			// Requested only after the model is set, because the request reads the other-user ids
			// from it.
			requestOtherUsers();
		}
	}

	public void onEventMainThread(SportDataModel model) {
		// Each non-empty group (exercise, warm-up, end; videos and audios) goes through
		// prepareDownload. Repeated URLs across groups are counted once because prepareDownload
		// skips URLs already listed.
		dataLoadedFlags[1] = true;
		if (model.isSuccess) {
			dataSuccessFlags[1] = true;
			sportData = model;
			if (model.exercise != null && model.exercise.videos != null
					&& model.exercise.videos.size() > 0) {
				prepareDownload(model.exercise.videos);
			}

			if (model.exercise != null && model.exercise.audios != null
					&& model.exercise.audios.size() > 0) {
				prepareDownload(model.exercise.audios);
			}

			if (model.warmUp != null && model.warmUp.videos != null
					&& model.warmUp.videos.size() > 0) {
				prepareDownload(model.warmUp.videos);
			}

			if (model.warmUp != null && model.warmUp.audios != null
					&& model.warmUp.audios.size() > 0) {
				prepareDownload(model.warmUp.audios);
			}

			if (model.end != null && model.end.videos != null
					&& model.end.videos.size() > 0) {
				prepareDownload(model.end.videos);
			}

			if (model.end != null && model.end.audios != null
					&& model.end.audios.size() > 0) {
				prepareDownload(model.end.audios);
			}
			// Heart-rate prompts are collected into one list so their media is downloaded together
			// with the rest; missing prompts are skipped.
			List heartTips = new ArrayList();
			if (sportData.heartNotReach != null) {
				heartTips.add(sportData.heartNotReach);
			}
			if (sportData.heartOver != null) {
				heartTips.add(sportData.heartOver);
			}
			if (sportData.heartReach != null) {
				heartTips.add(sportData.heartReach);
			}
			prepareDownload(heartTips);
		}
	}

	// Collects the urls still to download and sums the total and already downloaded sizes.
	private <T extends SportResource> void prepareDownload(List<T> resources) {
		File targetFile = null;
		// Empty URLs are skipped. A file counts as cached only if it exists, is non-empty and has
		// a positive stored value under its URL key. Otherwise the stored value is reset to 0 and
		// needDownload is set.
		for (int i = 0; i < resources.size(); i++) {
			String url = resources.get(i).getUrl();
			if (!TextUtils.isEmpty(url)) {
				// targetFile is named from the MD5 of the current URL, so each URL is checked
				// against its own file.
				if (resources.get(i) instanceof Audio) {
					targetFile = new File(audioDir, MD5Tools.toMD5(url));
				} else {
					targetFile = new File(videoDir, MD5Tools.toMD5(url));
				}
				int index = downloadUrls.indexOf(url);
				if (index < 0) {
					if (targetFile.exists() && targetFile.length() > 0 && SharedPrefsHelper.getInstance(SportActivity.this)
							.getLong(url, 0L) > 0) {
						downloadedSize += SharedPrefsHelper.getInstance(SportActivity.this).getLong(
								url, 0L);
					} else {
						needDownload = true;
						SharedPrefsHelper.getInstance(SportActivity.this).putLong(url, 0L);
					}
					downloadUrls.add(url);
					// getSize() is scaled by 1024 before being added, e.g. a size of 300 adds
					// 307200. The float sum is narrowed back to long by the compound assignment.
					totalSize += resources.get(i).getSize() * 1024.0F;
				}
			}
		}
	}

	/**
	 * With nothing to download it goes straight to the band check. With downloads pending and no
	 * active network, or an empty URL list, the tap does nothing.
	 */
	private void checkDownloadAndStart() {
		if(needDownload) {
			ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if(downloadUrls.size() > 0 && info != null) {
				// Wi-Fi downloads at once; other networks first show a confirm dialog stating the
				// remaining amount, totalSize minus downloadedSize, and SportCompletionCallback
				// handles the answer.
				if(info.getType() == ConnectivityManager.TYPE_WIFI) {
					startDownload();
				} else {
					DialogUtils.showConfirmDialog(
							SportActivity.this,
							"提醒",
							"下载运动内容将会消耗流量("
									+ CacheCleaner.formatSize(totalSize
									- downloadedSize)
									+ ")确定继续下载吗?",
							new SportCompletionCallback(SportActivity.this));
				}
			}
		} else {
			checkBandBeforeStart();
		}
	}

	/**
	 * Sets downloading, which blocks the back key, and shows the progress overlay.
	 * SportDownloadListener then receives progress from FileDownloader for every URL in the list.
	 */
	final void startDownload() {
		if (downloadUrls.size() > 0) {
			downloading = true;
			progressLayout.setVisibility(View.VISIBLE);
			progressLayout.setOnClickListener(SportActivity.this);
			videoDownloadRequest = new FileDownloader();
			videoDownloadRequest.download(downloadUrls, downloadUrls.size());
			videoDownloadRequest.setDownloadListener(new SportDownloadListener(this));
		}
	}

	final void requestDynamicList() {
		dynamicListRequest = new DynamicListRequest(this, 0, 5);
		dynamicListRequest.execute();
	}

	/**
	 * Only the first successful result is applied; later replies, including pull-to-refresh ones,
	 * no longer end the refresh animation once dynamicLoaded is set.
	 */
	public void onEventMainThread(SportDynamicModel event) {
		if (!dynamicLoaded) {
			refreshLayout.onRefreshComplete(event.isSuccess);
			if (event.isSuccess) {
				this.dynamicLoaded = true;
				otherDynamicListView.removeAllViews();
				otherDynamicAdapter.setItems(event.founds);
				otherDynamicListView.setAdapter(otherDynamicAdapter);
			}
		}
	}
	/**
	 * Pairs with the registrations in initData: the EventBus, the receiver and the SDK listener
	 * are all removed, and outstanding requests are cancelled or released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FeeDoctorApplication.removeActivity(this);
		EventBus.getDefault().unregister(SportActivity.this);
		if (videoDownloadRequest != null) {
			videoDownloadRequest.cancel();
		}
		if(otherUsersRequest != null){
			otherUsersRequest.cancel();
		}
		if(dynamicListRequest != null){
			dynamicListRequest.release();
		}
		if(sportRecordRequest != null){
			sportRecordRequest.cancel();
		}
		unregisterReceiver(bluetoothStateReceiver);
		AceBandSDKManager.getInstance().unregisterDeviceStateListener(deviceStateListener);
	}
	
	private void requestMonitorEquipment() {
		monitorEquipmentRequest = new MonitorDataRequest(this, null, "2");
		monitorEquipmentRequest.execute();
	}
	
	public void onEventMainThread(MonitorEquipmentModel model) {
		if (model.isSuccess) {
			// Uses only the first AceBand entry: it is stored application-wide, and if it is bound
			// the SDK is asked for new sport data through SportBleTaskListener.
			for (MonitorEquipmentData data : model.list) {
				if (data.isAceBand()) {
					FeeDoctorApplication.setEquipmentData(data);
					if(data.isBind()) {
						AceBandSDKManager.getInstance().getNewSportMsg(new SportBleTaskListener(this));
					}
					break;
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// While a download is running the back key does nothing, so the page cannot be left
		// mid-download.
		if(!downloading) {
			super.onBackPressed();
		}
	}
}
