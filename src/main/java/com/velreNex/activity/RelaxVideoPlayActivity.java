/*
 * Plays a sequence of locally cached relaxation videos, listed in the end section of the
 * SportDataModel passed in the intent, in a portrait layout or a full-screen landscape layout.
 * Each video is read from external storage under VelreNex/video, named by the MD5 of its URL, and
 * currentIndex selects which one plays. The playback position and duration are kept in shared
 * preferences under relaxtime and relaxalltime, so onResume can seek back to where onPause left
 * off. Both keys are reset to zero on destroy, on any key press and on sport completion. Two
 * timers run while a video plays and are cancelled on pause, and delayed handler message 103 is
 * posted and removed as the landscape controls are used.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.mode.BleBandModel;
import com.velreNex.mode.PlayModel;
import com.velreNex.mode.ProgressModel;
import com.velreNex.mode.SportDataModel;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.ScreenListener;
import com.velreNex.util.ScreenUtil;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.view.MyProgressBar;
import com.velreNex.view.MyVideoView;
import com.velreNex.view.RoundProgressBar;
import com.velreNex.widget.HeaderView;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RelaxVideoPlayActivity extends BaseActivity {
	/**
	 * Position in milliseconds to seek to after a video starts; it is always reloaded from the
	 * relaxtime preference just before use.
	 */
	private int savedPosition;
	HeaderView headerView;
	MyProgressBar segmentProgressBar;
	RoundProgressBar progressBar;
	TextView totalTimeView;
	int totalTime;
	private TextView videoNameView;
	ImageView fullScreenButton;
	private TextView prevText;
	private TextView nextText;
	private Button skipButton;
	private RelativeLayout videoContainer;
	private LinearLayout nextContainer;
	private LinearLayout prevContainer;
	private MyVideoView videoView;
	private ImageView playIcon;
	private ImageView pauseButton;
	private RoundProgressBar landProgressBar;
	private RelativeLayout landNextContainer;
	private RelativeLayout landPrevContainer;
	private RelativeLayout landBottomBar;
	private ImageView leftCloseButton;
	private ImageView smallScreenButton;
	private ImageView pauseLandButton;
	private TextView landVideoNameView;
	private RelativeLayout leftCloseContainer;
	private Timer updateTimer;
	private TimerTask updateTask;
	private ScreenListener screenListener;
	private SportDataModel sportData;
	private String sportSubCode;
	private SharedPrefsHelper prefs;
	/**
	 * Index into videoUrls and videoNames of the current video; it starts at 0 and is moved only
	 * by the next/previous clicks and playNext, which each check the list bounds first.
	 */
	int currentIndex;
	/**
	 * MODE_ONE and MODE_TWO serve as plain numbers: MODE_ONE as the offset in index bounds, and
	 * MODE_ONE*MODE_TWO in the save timer delay.
	 */
	private final int MODE_ONE = 1;
	private final int MODE_TWO = 2;
	private final int MODE_THREE = 3;
	/**
	 * Elapsed sport time from the caller, forwarded as an int to SportCompleteActivity.
	 */
	private long useTime;
	private OrientationLockListener orientationListener;
	private boolean isFullScreen;

	/**
	 * 方向改变的频率
	 */
	public static final int ORIENTATION_RATE = 3;
	public static final int MODE_FOUR = 4;
	private BleBandModel bandModel = new BleBandModel();
	/**
	 * Last rounded device angle (0, 90, 180 or 270) seen by OrientationLockListener; -1 means none
	 * yet, so the first reading always counts as a change.
	 */
	private int lastOrientation = -1;
	private List<String> videoList = new ArrayList<String>();
	/**
	 * RelaxVideoPlaybackHandlerCallback handles the messages; this class posts what 103 with a
	 * 3000 ms delay and removes what 1 in onPause.
	 */
	Handler handler = new Handler(new RelaxVideoPlaybackHandlerCallback(this));

	@Override
	protected void initData() {
		// videoUrls is built here and read by initViews for the segment count, so these lists have
		// to exist before the views are set up.
		super.initData();
		// Sampling at rate 3, the listener re-requests full-sensor orientation whenever the
		// rounded device angle changes.
		orientationListener = new OrientationLockListener(this,
				ORIENTATION_RATE);
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		} else {
			Log.d("chengcj1", "Can't Detect Orientation");
		}
		// Registration lets onEventMainThread(PlayModel) restart playback; onDestroy unregisters.
		EventBus.getDefault().register(this);
		videoNames = new ArrayList<String>();
		videoUrls = new ArrayList<String>();
		Intent intent = getIntent();
		sportData = (SportDataModel) intent.getSerializableExtra("sportdata");
		sportSubCode = intent.getStringExtra("sportsubcode");
		useTime = intent.getLongExtra("useTime", 0L);
		bandModel = (BleBandModel) intent.getSerializableExtra("bleModel");
		// Names and URLs are added in pairs, so index i refers to the same video in both lists;
		// with no end section both stay empty, and playCurrentVideo and resumePlayback then return
		// early.
		if (sportData.end != null && sportData.end.videos != null) {
			for (int i = 0; i < sportData.end.videos.size(); i++) {
				videoNames.add(sportData.end.videos.get(i).getName());
				videoUrls.add(sportData.end.videos.get(i).getUrl());
			}
		}
		
		prefs = SharedPrefsHelper.getInstance(this);
		screenListener = new ScreenListener(this);

	}

	/**
	 * 更新进度条并保存当前播放进度
	 */
	final void saveProgress() {
		// Example: at 30000 ms of a 120000 ms video, percent = 30000*100/120000 = 25, shown on the
		// round bar, on the landscape bar in full screen, and as segment currentIndex+1 of the
		// segmented bar. Only a positive duration is stored.
		int total = videoView.getDuration();
		int curPos = videoView.getCurrentPosition();
		int percent = curPos * 100 / total;
		progressBar.setProgress(percent);
		if (isFullScreen) {
			landProgressBar.setProgress(percent);
		}

		segmentProgressBar.setprogress(currentIndex + 1, percent);

		// 保存进度
		prefs.putInt("relaxtime", videoView.getCurrentPosition());

		if (total > 0) {
			prefs.putInt("relaxalltime", total);
		}
	}

	private void restoreProgress() {
		// Redraws the bars from the stored position and duration, then restarts playback. When no
		// duration is stored (0), the bars are left untouched and no division happens.
		final int total = prefs.getInt("relaxalltime", 0);
		savedPosition = prefs.getInt("relaxtime", 0);
		if (total > 0) {
			int percent = savedPosition * 100 / total;
			progressBar.setProgress(percent);

			segmentProgressBar.setprogress(currentIndex + 1, percent);
		}

		playCurrentVideo();
	}

	private Timer saveTimer;

	/**
	 * Nulling the field makes repeated calls harmless.
	 */
	final void stopSaveTimer() {
		if (saveTimer != null) {
			saveTimer.cancel();
			saveTimer = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_relaxvideo_play;
	}

	@Override
	protected void initViews() {
		
		videoView = (MyVideoView) findViewById(R.id.videoview);
		playIcon = (ImageView) findViewById(R.id.play_video);
		fullScreenButton = (ImageView) findViewById(R.id.all_screen);

		headerView = (HeaderView) findViewById(R.id.headerView);
		nextContainer = (LinearLayout) findViewById(R.id.rl1);
		prevContainer = (LinearLayout) findViewById(R.id.rl2);
		playIcon = (ImageView) findViewById(R.id.play_video);

		prevText = (TextView) findViewById(R.id.tv_before);
		nextText = (TextView) findViewById(R.id.tv_next);

		float width = ScreenUtil.getScreenWidth(this);

		videoContainer = (RelativeLayout) findViewById(R.id.rl_video);

		landPrevContainer = (RelativeLayout) findViewById(R.id.ll2_land);
		landNextContainer = (RelativeLayout) findViewById(R.id.ll1_land);
		landBottomBar = (RelativeLayout) findViewById(R.id.rl_land_bottom);
		landProgressBar = (RoundProgressBar) findViewById(R.id.rpb_land);
		leftCloseButton = (ImageView) findViewById(R.id.iv_left_close);
		smallScreenButton = (ImageView) findViewById(R.id.small_screen);

		pauseLandButton = (ImageView) findViewById(R.id.iv_pause_land);
		landVideoNameView = (TextView) findViewById(R.id.tv_videoname_land);
		leftCloseContainer = (RelativeLayout) findViewById(R.id.rl_left_close);

		// Portrait height is width divided by 1.9633508; a 1080 px wide screen gives a 550 px tall
		// container and video view.
		LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
				(int) width, (int) (width / 1.9633508f));

		videoContainer.setLayoutParams(videoLayoutParams);

		segmentProgressBar = (MyProgressBar) findViewById(R.id.mypb);

		videoView.getLayoutParams().width = (int) width;
		videoView.getLayoutParams().height = (int) (width / 1.9633508f);

		videoView.setOnPreparedListener(onPreparedListener);

		pauseButton = (ImageView) findViewById(R.id.iv_pause);
		totalTimeView = (TextView) findViewById(R.id.tv_alltime);
		skipButton = (Button) findViewById(R.id.bt_skip);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/DINCond-Bold.otf");

		totalTimeView.setTypeface(face);

		progressBar = (RoundProgressBar) findViewById(R.id.rpb);

		videoNameView = (TextView) findViewById(R.id.tv_videoname);
		// One segment per video URL.
		segmentProgressBar.setCount(videoUrls.size());

		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears the full-screen and layout-no-limits flags so the portrait layout starts with the
		// status bar shown; a landscape start re-applies full screen just below.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		updateNavButtons();

		// Starting already in landscape does not pass through onConfigurationChanged, so the
		// full-screen layout and state are set here directly.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullScreenLayout();
			fullScreenButton.setVisibility(View.GONE);
			isFullScreen = true;
			headerView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Resetting both keys makes a later instance start from position 0 rather than a stale
		// position.
		prefs.putInt("relaxtime", 0);
		prefs.putInt("relaxalltime", 0);
		orientationListener.disable();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first one after creation, restarts the current video from
		// the stored relaxtime position.
		restoreProgress();
	}

	/*
	 * 保存播放进度
	 */
	private void startSaveTimer() {
		// The previous timer is cancelled first so only one runs; the first run comes after
		// MODE_ONE*MODE_TWO*250 = 500 ms, then every 1000 ms.
		stopSaveTimer();
		saveTimer = new Timer();
		saveTimer.schedule(new RelaxVideoHideControlsTask(this),
				MODE_ONE * MODE_TWO * 250, 1000);
	}

	private void startUpdateTimer() {
		// RelaxVideoTickTask runs at once and then every second until stopUpdateTimer cancels it.
		updateTimer = new Timer();
		updateTask = new RelaxVideoTickTask(this);
		updateTimer.schedule(updateTask, 0, 1000);
	}

	private void stopUpdateTimer() {
		if (updateTimer != null) {
			updateTimer.cancel();
		}
		if (updateTask != null) {
			updateTask.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position is saved only while playing; otherwise the stored value is left as it is.
		if (videoView.isPlaying()) {
			prefs.putInt("relaxtime", videoView.getCurrentPosition());
		}

		handler.removeMessages(1);// 当退出应用时不再发送消息
		stopUpdateTimer();
		videoView.pause();
		stopSaveTimer();

	}

	/**
	 * Returns early with no videos. The label is 1-based: index 1 of 3 videos reads "2/3" followed
	 * by the name. The stored position is applied by seekTo after start.
	 */
	private void playCurrentVideo() {
		if (videoUrls.isEmpty()) {
			return;
		}

		// The local file name is the MD5 of the video URL, inside VelreNex/video on external
		// storage.
		Uri uri = Uri.fromFile(new File(videoDir, MD5Tools
				.toMD5(videoUrls.get(currentIndex))));

		pauseButton.setBackgroundResource(R.drawable.pause);

		videoNameView.setText(currentIndex + 1 + "/" + videoUrls.size() + " "
				+ videoNames.get(currentIndex));

		savedPosition = prefs.getInt("relaxtime", 0);

		videoView.setVideoURI(uri);
		videoView.start();
		videoView.seekTo(savedPosition);

		startSaveTimer();

		playIcon.setVisibility(View.GONE);

		startUpdateTimer();
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// Clicks on these views go to onClick, which tells them apart by id; the other callbacks
		// below go to separate listener classes that receive this activity.
		pauseButton.setOnClickListener(this);
		videoContainer.setOnClickListener(this);
		landNextContainer.setOnClickListener(this);
		landPrevContainer.setOnClickListener(this);
		prevContainer.setOnClickListener(this);
		nextContainer.setOnClickListener(this);
		landBottomBar.setOnClickListener(this);

		pauseLandButton.setOnClickListener(this);
		leftCloseContainer.setOnClickListener(this);

		smallScreenButton
				.setOnClickListener(new RelaxVideoOrientationClickListener(
						this));

		headerView.setOnHeaderClickListener(new RelaxVideoEmptyHeaderListener(
				this));

		fullScreenButton
				.setOnClickListener(new RelaxVideoFullscreenClickListener(this));

		videoView
				.setOnCompletionListener(new RelaxVideoCompletionListener(this));

		skipButton.setOnClickListener(new RelaxVideoRetryClickListener(this));
	}

	private void setFullScreenLayout() {
		// Sizes the container and video surface to the full screen and fixes the surface buffer to
		// the same size; onConfigurationChanged repeats these steps on rotation to landscape.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().getDecorView().invalidate();

		float width = ScreenUtil.getScreenWidth(this);
		float height = ScreenUtil.getScreenHeight(this);

		LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
				(int) width, (int) height);

		videoContainer.setLayoutParams(videoLayoutParams);

		videoView.setFocusable(true);
		videoView.getLayoutParams().height = (int) height;
		videoView.getLayoutParams().width = (int) width;
		videoView.getHolder().setFixedSize((int) width, (int) height);

	}

	public void openSportComplete() {
		// Timers are stopped and both keys reset before SportCompleteActivity is started, so the
		// next session starts from 0; finish then removes this activity.
		stopSaveTimer();
		stopUpdateTimer();
		videoView.stopPlayback();
		videoView.pause();
		prefs.putInt("relaxtime", 0);
		prefs.putInt("relaxalltime", 0);
		Intent intent = new Intent(this, SportCompleteActivity.class);
		intent.putExtra("sporttype", FeeDoctorApplication.getInterval());
		intent.putExtra("sportsubcode", sportSubCode);
		intent.putExtra("useTime", (int) useTime);
		intent.putExtra("bleModel", bandModel);
		startActivity(intent);
		finish();
	}

	private MediaPlayer.OnPreparedListener onPreparedListener = new RelaxVideoPreparedListener(
			this);

	/**
	 * Posted through EventBus; restarts the current video from the stored position.
	 */
	public void onEventMainThread(PlayModel event) {

		playCurrentVideo();
	}

	public void onEventMainThread(ProgressModel event) {
	}

	public void playNext() {
		// Advances only when a later video exists, so on the last video nothing happens. The
		// position key is reset to 0 before being read back, so savedPosition becomes 0.
		if (currentIndex < videoUrls.size() - MODE_ONE) {

			currentIndex++;

			Uri uri = Uri.fromFile(new File(videoDir, MD5Tools
					.toMD5(videoUrls.get(currentIndex))));

			videoNameView.setText(currentIndex + 1 + "/" + videoUrls.size()
					+ " " + videoNames.get(currentIndex));

			// 切换视频时重置进度
			prefs.putInt("relaxtime", 0);

			savedPosition = prefs.getInt("relaxtime", 0);

			startSaveTimer();

			videoView.setVideoURI(uri);
			videoView.start();

			playIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Folder on external storage holding the cached videos, each file named by the MD5 of its URL.
	 */
	final File externalStorageDir = Environment.getExternalStorageDirectory();
	final File videoDir = new File(externalStorageDir, "VelreNex/video");

	private List<String> videoNames;
	List<String> videoUrls;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press, not only back, clears the stored position and duration before normal key
		// handling.
		prefs.putInt("relaxtime", 0);
		prefs.putInt("relaxalltime", 0);

		return super.onKeyDown(keyCode, event);
	}

	public void updateNavButtons() {
		// Four states: with one video or none, both directions are hidden; at the first of several
		// only next shows; at the last only previous; otherwise both. With 3 videos at index 2,
		// 3-2-1=0 selects the last-video case. Landscape arrows change only in full screen.
		if (videoUrls.size() <= MODE_ONE) {
			if (isFullScreen) {
				landNextContainer.setVisibility(View.GONE);
				landPrevContainer.setVisibility(View.GONE);
			}
			prevContainer.setVisibility(View.INVISIBLE);
			nextContainer.setVisibility(View.INVISIBLE);
			prevText.setVisibility(View.INVISIBLE);
			nextText.setVisibility(View.INVISIBLE);
		} else if (currentIndex <= 0) {
			if (isFullScreen) {
				landNextContainer.setVisibility(View.VISIBLE);
				landPrevContainer.setVisibility(View.GONE);
			}
			prevContainer.setVisibility(View.INVISIBLE);
			nextContainer.setVisibility(View.VISIBLE);
			prevText.setVisibility(View.INVISIBLE);
			nextText.setVisibility(View.VISIBLE);
		} else if (videoUrls.size() - currentIndex - MODE_ONE <= 0) {
			if (isFullScreen) {
				landNextContainer.setVisibility(View.GONE);
				landPrevContainer.setVisibility(View.VISIBLE);
			}
			prevContainer.setVisibility(View.VISIBLE);
			nextContainer.setVisibility(View.INVISIBLE);
			prevText.setVisibility(View.VISIBLE);
			nextText.setVisibility(View.INVISIBLE);
		} else {
			if (isFullScreen) {
				landNextContainer.setVisibility(View.VISIBLE);
				landPrevContainer.setVisibility(View.VISIBLE);
			}
			prevContainer.setVisibility(View.VISIBLE);
			nextContainer.setVisibility(View.VISIBLE);
			prevText.setVisibility(View.VISIBLE);
			nextText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (videoView != null) {
			// Landscape repeats the setFullScreenLayout steps, hides the header, sets isFullScreen
			// before setControlsVisible so the landscape arrows follow the position rule, and
			// hides the full-screen button.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				this.getWindow().getDecorView().invalidate();

				float width = ScreenUtil.getScreenWidth(this);
				float height = ScreenUtil.getScreenHeight(this);

				LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
						(int) width, (int) height);

				videoContainer.setLayoutParams(videoLayoutParams);

				videoView.setFocusable(true);
				videoView.getLayoutParams().height = (int) height;
				videoView.getLayoutParams().width = (int) width;
				videoView.getHolder().setFixedSize((int) width, (int) height);
				headerView.setVisibility(View.GONE);
				isFullScreen = true;
				setControlsVisible(true);
				fullScreenButton.setVisibility(View.GONE);

			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Portrait clears the full-screen flags, restores the 1.9633508 ratio height, lets
				// the surface size follow the layout again, shows the header and hides every
				// landscape control.
				WindowManager.LayoutParams attrs = getWindow()
						.getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

				float width = ScreenUtil.getScreenWidth(this);

				LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
						(int) width, (int) (width / 1.9633508f));

				videoContainer.setLayoutParams(videoLayoutParams);
				videoView.getLayoutParams().width = (int) width;
				videoView.getLayoutParams().height = (int) (width / 1.9633508f);
				videoView.getHolder().setSizeFromLayout();

				headerView.setVisibility(View.VISIBLE);
				isFullScreen = false;
				setControlsVisible(false);
				fullScreenButton.setVisibility(View.VISIBLE);
				fullScreenButton.setBackgroundResource(R.drawable.all_screen);

			}
		}
	}

	private void forcePortrait() {
		// Only a requested landscape orientation is switched back; any other requested orientation
		// is left alone.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void scheduleHideControls() {
		// Removing a pending message 103 before posting restarts the 3000 ms delay, so each touch
		// on the landscape controls pushes it back.
		if (handler.hasMessages(103)) {
			handler.removeMessages(103);
		}
		handler.sendEmptyMessageDelayed(103, 3000);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_next || R.id.rl1 == view.getId()
				|| R.id.ll1_land == view.getId()) {
			if (R.id.ll1_land == view.getId()) {
				scheduleHideControls();
			}
			// Moves forward only when a later video exists; the position key is reset so the seek
			// goes to 0, and both title views are updated. The nav buttons are refreshed even when
			// no move happened.
			if (currentIndex < videoUrls.size() - MODE_ONE) {

				currentIndex++;

				Uri uri = Uri.fromFile(new File(videoDir,
						MD5Tools.toMD5(videoUrls.get(currentIndex))));

				videoNameView.setText(currentIndex + 1 + "/"
						+ videoUrls.size() + " " + videoNames.get(currentIndex));
				landVideoNameView.setText(currentIndex + 1 + "/"
						+ videoUrls.size() + " " + videoNames.get(currentIndex));

				// 切换视频时重置进度
				prefs.putInt("relaxtime", 0);

				savedPosition = prefs.getInt("relaxtime", 0);

				startSaveTimer();

				videoView.setVideoURI(uri);
				videoView.start();
				videoView.seekTo(savedPosition);

			}
			updateNavButtons();
		} else if ((view.getId() == R.id.tv_before)
				|| (R.id.rl2 == view.getId())
				|| R.id.ll2_land == view.getId()) {
			if (R.id.ll2_land == view.getId()) {
				scheduleHideControls();
			}
			// Moves back only from index 1 or higher, resetting the stored position so the earlier
			// video plays from 0.
			if (currentIndex >= MODE_ONE) {

				currentIndex--;

				Uri uri = Uri.fromFile(new File(videoDir,
						MD5Tools.toMD5(videoUrls.get(currentIndex))));

				videoNameView.setText(currentIndex + 1 + "/"
						+ videoUrls.size() + " " + videoNames.get(currentIndex));
				landVideoNameView.setText(currentIndex + 1 + "/"
						+ videoUrls.size() + " " + videoNames.get(currentIndex));

				prefs.putInt("relaxtime", 0);

				savedPosition = prefs.getInt("relaxtime", 0);

				startSaveTimer();

				videoView.setVideoURI(uri);
				videoView.start();
				videoView.seekTo(savedPosition);
			}
			updateNavButtons();
		}

		else if ((R.id.iv_pause == view.getId())
				|| (R.id.iv_pause_land == view.getId())) {

			if (R.id.iv_pause_land == view.getId()) {
				scheduleHideControls();
			}
			// Pausing stops both timers and shows the play icon; resuming reloads the URI and
			// seeks to the stored relaxtime position, then restarts both timers.
			if (videoView.isPlaying()) {

				videoView.pause();
				stopSaveTimer();
				pauseButton.setBackgroundResource(R.drawable.play_grey);
				pauseLandButton.setBackgroundResource(R.drawable.play_grey);

				playIcon.setVisibility(View.VISIBLE);

				stopUpdateTimer();
			} else if (!videoUrls.isEmpty()) {

				Uri uri = Uri.fromFile(new File(videoDir,
						MD5Tools.toMD5(videoUrls.get(currentIndex))));

				pauseButton.setBackgroundResource(R.drawable.pause);
				pauseLandButton.setBackgroundResource(R.drawable.pause);

				savedPosition = prefs.getInt("relaxtime", 0);

				videoView.setVideoURI(uri);
				videoView.start();
				videoView.seekTo(savedPosition);

				startSaveTimer();

				playIcon.setVisibility(View.GONE);

				startUpdateTimer();
			}

		} else if (view.getId() == R.id.rl_video) {
			// Only acts in full screen: a hidden bottom bar means the controls are shown and
			// message 103 is posted for 3000 ms later; otherwise the controls are hidden and the
			// pending message is removed.
			if (isFullScreen) {
				if (landBottomBar.getVisibility() != View.VISIBLE) {
					setControlsVisible(true);
					handler.sendEmptyMessageDelayed(103, 3000);
				} else {
					setControlsVisible(false);
					if (handler.hasMessages(103)) {
						handler.removeMessages(103);
					}
				}
			}

		} else if (view.getId() == R.id.rl_land_bottom) {
			// Touching the bottom bar restarts the 3000 ms delay.
			scheduleHideControls();
		} else if (view.getId() == R.id.rl_left_close) {
			// Playback is paused before the confirmation dialog opens; RelaxVideoTaskListener
			// receives the choice.
			pausePlayback();
			DialogUtils
					.showCustomDialog(
							RelaxVideoPlayActivity.this,
							"提醒",
							"运动还在进行中,确定结束当前运动吗",
							false,
							new RelaxVideoTaskListener(this),
							R.string.continueSportConfirm,
							R.string.endMotion);
		}
	}

	public void pausePlayback() {
		// Same steps as the pause branch in onClick: both pause buttons switch to the play image
		// and both timers stop.
		videoView.pause();
		stopSaveTimer();
		pauseButton.setBackgroundResource(R.drawable.play_grey);
		pauseLandButton.setBackgroundResource(R.drawable.play_grey);

		playIcon.setVisibility(View.VISIBLE);
		stopUpdateTimer();
	}

	private class OrientationLockListener extends OrientationEventListener {

		public OrientationLockListener(Context context, int rate) {
			super(context, rate);
		}

		public OrientationLockListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			// Unknown readings are ignored.
			if (orientation == ORIENTATION_UNKNOWN)
				return;
			// Rounds to the nearest quarter turn: 350 gives 395/90*90 = 360, then 360 % 360 = 0;
			// 100 gives 145/90*90 = 90.
			orientation = (orientation + 45) / 90 * 90 % 360;
			if (orientation != lastOrientation) {
				lastOrientation = orientation;
				// Each change of quarter re-requests full-sensor orientation, so a fixed
				// orientation requested elsewhere gives way to the sensor again.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
		}
	}



	public void resumePlayback() {
		// Same steps as playCurrentVideo but also updates the landscape pause button; returns
		// early when there are no videos.
		if (videoUrls.isEmpty()) {
			return;
		}
		Uri uri = Uri.fromFile(new File(videoDir, MD5Tools
				.toMD5(videoUrls.get(currentIndex))));
		pauseButton.setBackgroundResource(R.drawable.pause);
		pauseLandButton.setBackgroundResource(R.drawable.pause);

		savedPosition = prefs.getInt("relaxtime", 0);

		videoView.setVideoURI(uri);
		videoView.start();
		videoView.seekTo(savedPosition);

		startSaveTimer();

		playIcon.setVisibility(View.GONE);

		startUpdateTimer();
	}

	private void setControlsVisible(boolean visible) {
		// Showing applies the same four-way rule as updateNavButtons, to the landscape arrows
		// only, then shows the other landscape controls; hiding sets every landscape control to
		// GONE whatever the position.
		if (visible) {
			if (videoUrls.size() <= MODE_ONE) {
				if (isFullScreen) {
					landNextContainer.setVisibility(View.GONE);
					landPrevContainer.setVisibility(View.GONE);
				}
			} else if (currentIndex <= 0) {
				if (isFullScreen) {
					landNextContainer.setVisibility(View.VISIBLE);
					landPrevContainer.setVisibility(View.GONE);
				}
			} else if (videoUrls.size() - currentIndex - MODE_ONE <= 0) {
				if (isFullScreen) {
					landNextContainer.setVisibility(View.GONE);
					landPrevContainer.setVisibility(View.VISIBLE);
				}
			} else {
				if (isFullScreen) {
					landNextContainer.setVisibility(View.VISIBLE);
					landPrevContainer.setVisibility(View.VISIBLE);
				}
			}
			pauseLandButton.setVisibility(View.VISIBLE);
			leftCloseButton.setVisibility(View.VISIBLE);
			landBottomBar.setVisibility(View.VISIBLE);
			landVideoNameView.setVisibility(View.VISIBLE);
			smallScreenButton.setVisibility(View.VISIBLE);
			leftCloseContainer.setVisibility(View.VISIBLE);
		} else {
			landNextContainer.setVisibility(View.GONE);
			landPrevContainer.setVisibility(View.GONE);
			landBottomBar.setVisibility(View.GONE);
			pauseLandButton.setVisibility(View.GONE);
			leftCloseButton.setVisibility(View.GONE);
			landVideoNameView.setVisibility(View.GONE);
			smallScreenButton.setVisibility(View.GONE);
			leftCloseContainer.setVisibility(View.GONE);
		}
	}
}
