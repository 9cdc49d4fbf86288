/*
 * Plays a list of workout videos one after another from files under VelreNex/video on external
 * storage, then reports the session when the last one ends. initData reads the "sportdata" extra
 * and loads either the warm-up or the exercise videos into three lists that share one index. Every
 * play, next, previous and resume path rebuilds the file URI from the URL at currentIndex. A
 * progress timer refreshes the rings and segment bar and saves the position under "time" and
 * "alltime", which onResume reads back to resume playback. Back and onDestroy reset both keys to
 * zero. Landscape adds an overlay of controls tied to a delayed handler message.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.dao.Video;
import com.velreNex.mode.CommitSportDataModel;
import com.velreNex.mode.PlayModel;
import com.velreNex.mode.ProgressModel;
import com.velreNex.mode.ServiceTimeModel;
import com.velreNex.mode.SportDataModel;
import com.velreNex.request.GetServiceTimeRequest;
import com.velreNex.request.SportCommitRequest;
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

public class VideoPlayActivity2 extends BaseActivity {

	/**
	 * 当前进度与总时间
	 */
	TextView totalTimeText;
	private LinearLayout previousBar, nextBar;
	private TextView previousText, nextText;
	/**
	 * 自定义进度条
	 */
	MyProgressBar segmentProgressBar;
	/**
	 * 标题栏
	 */
	HeaderView header;
	/**
	 * 播放按钮
	 */
	ImageView playButton;
	/**
	 * 暂停按钮
	 */
	private ImageView pauseButton;

	RoundProgressBar progressRing;

	private RelativeLayout videoContainer;
	/**
	 * 全屏按钮
	 */
	private ImageView fullScreenButton;
	private ImageView leftCloseButton;
	private RelativeLayout leftCloseContainer;
	private ImageView smallScreenButton;

	MyVideoView videoView;
	/**
	 * progressTimer runs ProgressTimerTask and recordTimer runs TimeCounterTask while a clip
	 * plays. The pause paths, onPause and the end of the list stop both.
	 */
	private Timer progressTimer, recordTimer;
	private TimerTask progressTask, recordTask;

	private boolean isLandscape;

	TextView videoNameText;
	TextView landVideoNameText;
	private GetServiceTimeRequest serviceTimeRequest;
	private SportCommitRequest commitRequest;

	ServiceTimeModel serviceTime;

	/**
	 * Reported as whole minutes rounded to the nearest minute by (elapsedSeconds + 30) / 60, so 89
	 * gives 1 and 90 gives 2.
	 */
	int elapsedSeconds;

	private SportDataModel sportData;

	/**
	 * repeatTimes has the same order as videoUrls and videoNames, and currentIndex selects the
	 * matching entry in all three. playPosition is the millisecond offset read back from the store
	 * before each seekTo.
	 */
	List<Integer> repeatTimes;
	int currentRepeatTime, playPosition, currentIndex;

	private ScreenListener screenListener;
	private OrientationWatcher orientationWatcher;

	SharedPrefsHelper playbackStore;

	private RelativeLayout landBottomBar;
	private ImageView landNextArrow, landPrevArrow;
	private ImageView landPauseButton;
	private RoundProgressBar landProgressRing;
	private RelativeLayout landNextPanel, landPrevPanel;
	/**
	 * These are compared with FeeDoctorApplication.getInterval(). Only the value 1 selects the
	 * warm-up videos and the MovementActivity follow-up.
	 */
	private final int warmUpMode = 1;

	private final int exerciseMode = 2;
	private final int thirdMode = 3;
	/**
	 * The handler message is posted with a 3000 ms delay by setControlsVisible and
	 * scheduleHideControls. controlsShown records whether the landscape overlay is up, and
	 * updateNavVisibility only touches the landscape panels while it is true.
	 */
	private final int hideControlsMessage = 103;
	private boolean controlsShown = false;

	List<String> videoNames;
	List<String> videoUrls;

	/**
	 * Each clip is read from a file in this directory, named by MD5Tools.toMD5 of its URL. This
	 * class only reads these files and never writes them.
	 */
	final File storageDir = Environment.getExternalStorageDirectory();
	final File videoDir = new File(storageDir, "VelreNex/video");

	/**
	 * -1 matches none of the rounded angles 0, 90, 180 or 270, so the first valid sensor reading
	 * always counts as a change.
	 */
	private int lastOrientation = -1;
	private int pendingValue;

	Handler handler = new Handler(new VideoPlayHandler(this));

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_play;
	}

	@Override
	protected void initData() {
		super.initData();

		orientationWatcher = new OrientationWatcher(this,
				SensorManager.SENSOR_DELAY_NORMAL);
		// Without sensor support the watcher stays disabled, and rotation is left to the system.
		if (orientationWatcher.canDetectOrientation()) {
			orientationWatcher.enable();
		} else {
			Log.d(VideoPlayActivity2.class.getName(), "Can't Detect Orientation");
		}
		// Registering here lets the onEventMainThread handlers receive the request results.
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
		sportData = (SportDataModel) getIntent().getSerializableExtra(
				"sportdata");
		// This must run before initViews, which sizes the segment bar from videoUrls.size().
		prepareVideoList();
		playbackStore = SharedPrefsHelper.getInstance(this);
		screenListener = new ScreenListener(this);

	}

	/**
	 * Interval 1 takes the warm-up videos and any other interval takes the exercise videos. If the
	 * chosen list is missing, all three lists stay empty, and playCurrentVideo and startPlayback
	 * then return without playing anything.
	 */
	private void prepareVideoList() {
		if (videoNames == null)
			videoNames = new ArrayList<String>();
		if (videoUrls == null)
			videoUrls = new ArrayList<String>();
		if (repeatTimes == null)
			repeatTimes = new ArrayList<Integer>();

		if (FeeDoctorApplication.getInterval() == warmUpMode) {
			if (sportData.warmUp != null && sportData.warmUp.videos != null)
				addVideoEntries(sportData.warmUp.videos);
		} else if (sportData.exercise != null
				&& sportData.exercise.videos != null)
			addVideoEntries(sportData.exercise.videos);

	}

	/**
	 * Appends the name, URL and repeat time of each video, so that one index addresses the same
	 * video in all three lists.
	 */
	private void addVideoEntries(List<Video> list) {
		for (int i = 0; i < list.size(); i++) {
			videoNames.add(list.get(i).getName());
			videoUrls.add(list.get(i).getUrl());
			repeatTimes.add(list.get(i).getRepeattime());
		}
	}

	/**
	 * The percent is current * 100 / duration, so 15000 ms of 60000 gives 25. It goes to the
	 * portrait ring, to the landscape ring only while isLandscape is set, and to the segment bar
	 * together with the 1-based clip number. The raw position is stored on each tick, while
	 * "alltime" is written only for a positive duration.
	 */
	final void updateProgress() {
		int duration = videoView.getDuration();
		int current = videoView.getCurrentPosition();
		int position = current * 100 / duration;
		progressRing.setProgress(position);
		if (isLandscape)
			landProgressRing.setProgress(position);

		segmentProgressBar.setprogress(currentIndex + 1, position,
				repeatTimes.get(currentIndex),
				repeatTimes.get(currentIndex) - currentRepeatTime);
		playbackStore.putInt("time", videoView.getCurrentPosition());
		if (duration > 0)
			playbackStore.putInt("alltime", duration);
	}

	/**
	 * An "alltime" of 0 means nothing was saved, so the display is left untouched. For example,
	 * time 30000 with alltime 120000 draws 25 percent. playCurrentVideo then seeks to the restored
	 * playPosition.
	 */
	private void restoreProgress() {
		int allTime = playbackStore.getInt("alltime", 0);
		playPosition = playbackStore.getInt("time", 0);
		if (allTime > 0) {
			int position = playPosition * 100 / allTime;
			progressRing.setProgress(position);
			segmentProgressBar.setprogress(currentIndex + 1, position);
		}
		playCurrentVideo();

	}

	/**
	 * Nulling the timer makes a repeated call skip it. The task is cancelled but the reference is
	 * kept.
	 */
	final void stopProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}

		if (progressTask != null) {
			progressTask.cancel();
		}
	}

	@Override
	protected void initViews() {
		videoView = (MyVideoView) findViewById(R.id.videoview);
		playButton = (ImageView) findViewById(R.id.play_video);
		fullScreenButton = (ImageView) findViewById(R.id.all_screen);
		header = (HeaderView) findViewById(R.id.headerView);
		nextBar = (LinearLayout) findViewById(R.id.rl1);
		landNextArrow = (ImageView) findViewById(R.id.rl1_land);
		previousBar = (LinearLayout) findViewById(R.id.rl2);
		landPrevArrow = (ImageView) findViewById(R.id.rl2_land);

		landPrevPanel = (RelativeLayout) findViewById(R.id.ll2_land);
		landNextPanel = (RelativeLayout) findViewById(R.id.ll1_land);
		landBottomBar = (RelativeLayout) findViewById(R.id.rl_land_bottom);
		landProgressRing = (RoundProgressBar) findViewById(R.id.rpb_land);

		leftCloseButton = (ImageView) findViewById(R.id.iv_left_close);
		previousText = (TextView) findViewById(R.id.tv_before);
		nextText = (TextView) findViewById(R.id.tv_next);
		playButton = (ImageView) findViewById(R.id.play_video);
		// The portrait height is width / 1.9633508f, so 1080 px wide gives 550 px tall. The
		// portrait branch of onConfigurationChanged uses the same divisor, and the two must stay
		// equal.
		float width = ScreenUtil.getScreenWidth(this);
		videoContainer = (RelativeLayout) findViewById(R.id.rl_video);
		leftCloseContainer = (RelativeLayout) findViewById(R.id.rl_left_close);
		smallScreenButton = (ImageView) findViewById(R.id.small_screen);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) width, (int) (width / 1.9633508f));
		videoContainer.setLayoutParams(lp);

		segmentProgressBar = (MyProgressBar) findViewById(R.id.mypb);

		videoView.getLayoutParams().width = (int) width;
		videoView.getLayoutParams().height = (int) (width / 1.9633508f);
		videoView.setOnPreparedListener(preparedListener);

		pauseButton = (ImageView) findViewById(R.id.iv_pause);
		landPauseButton = (ImageView) findViewById(R.id.iv_pause_land);

		totalTimeText = (TextView) findViewById(R.id.tv_alltime);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/DINCond-Bold.otf");
		totalTimeText.setTypeface(face);

		progressRing = (RoundProgressBar) findViewById(R.id.rpb);
		videoNameText = (TextView) findViewById(R.id.tv_videoname);
		landVideoNameText = (TextView) findViewById(R.id.tv_videoname_land);

		// The segment bar gets one segment per loaded clip.
		segmentProgressBar.setCount(videoUrls.size());

		// Fullscreen flags are cleared so that portrait shows the status bar. A landscape start
		// applies them again through setFullScreenLayout.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		// The activity may start already in landscape. This repeats the landscape setup from
		// onConfigurationChanged but leaves the overlay controls hidden.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setFullScreenLayout();
			fullScreenButton.setVisibility(View.GONE);
			isLandscape = true;
			header.setVisibility(View.GONE);
		}

		// Intervals 3 and 4 get a fixed title, and other non-warm-up intervals use the sport name
		// held by the application. Warm-up keeps whatever title the layout gives.
		if (FeeDoctorApplication.getInterval() != warmUpMode) {
			if (FeeDoctorApplication.getInterval() == thirdMode
					|| FeeDoctorApplication.getInterval() == 4)
				header.setTitle("阻抗运动");
			else
				header.setTitle(((FeeDoctorApplication) getApplication())
						.getSportModel().getSportname());

		}

		updateNavVisibility();
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		nextBar.setOnClickListener(this);
		previousBar.setOnClickListener(this);
		previousText.setOnClickListener(this);
		nextText.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		landPauseButton.setOnClickListener(this);

		videoView.setOnClickListener(this);
		videoContainer.setOnClickListener(this);
		landNextPanel.setOnClickListener(this);
		landPrevPanel.setOnClickListener(this);
		landBottomBar.setOnClickListener(this);
		leftCloseContainer.setOnClickListener(new VideoClickListener(this));

		header.setOnHeaderClickListener(new VideoHeaderClickListener(this));
		smallScreenButton
				.setOnClickListener(new PortraitClickListener(this));
		fullScreenButton.setOnClickListener(new OrientationToggleListener(
				this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));

		// Only intervals 2 to 9 ask for server time. For any other interval serviceTime stays
		// null, and commitSportData falls back to System.currentTimeMillis().
		if (FeeDoctorApplication.getInterval() == 2
				|| FeeDoctorApplication.getInterval() == 3
				|| FeeDoctorApplication.getInterval() == 4
				|| FeeDoctorApplication.getInterval() == 5
				|| FeeDoctorApplication.getInterval() == 6
				|| FeeDoctorApplication.getInterval() == 7
				|| FeeDoctorApplication.getInterval() == 8
				|| FeeDoctorApplication.getInterval() == 9)
			requestServiceTime();
	}

	/**
	 * Field initialisers run at construction, so this listener exists before initViews hands it to
	 * videoView.
	 */
	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(
			this);

	@Override
	protected void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
		orientationWatcher.disable();

		// Zeroing both keys makes the next launch start the first clip from the beginning, with an
		// empty progress display.
		playbackStore.putInt("time", 0);
		playbackStore.putInt("alltime", 0);
	}

	/**
	 * On success this opens the completion screen with the sport type, subcode and rounded
	 * minutes, then finishes so Back does not return to the player. On failure it does nothing.
	 */
	public void onEventMainThread(CommitSportDataModel model) {
		if (model.isSuccess) {

			Intent intent = new Intent(this, SportCompleteActivity.class);

			intent.putExtra("sporttype", FeeDoctorApplication.getInterval());
			intent.putExtra("sportsubcode", model.getSportsubcode());
			intent.putExtra("useTime", (elapsedSeconds + 30) / 60);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * A failed result leaves serviceTime as it was, which may be null.
	 */
	public void onEventMainThread(ServiceTimeModel serviceTimeModel) {
		if (serviceTimeModel.isSuccess) {
			this.serviceTime = serviceTimeModel;
		}
	}

	public void onEventMainThread(ProgressModel progress) {

	}

	/**
	 * A PlayModel event restarts the current clip from the stored position.
	 */
	public void onEventMainThread(PlayModel begin) {
		playCurrentVideo();
	}

	@Override
	public void onClick(View v) {
		if (R.id.tv_next == v.getId() || R.id.rl1 == v.getId()
				|| R.id.ll1_land == v.getId()) {
			// Taps on the landscape panel restart the hide delay, while the portrait controls do
			// not.
			if (R.id.ll1_land == v.getId())
				scheduleHideControls();
			// On the last clip a Next tap changes nothing. Otherwise the stored time is zeroed, so
			// playPosition is 0 and the next clip starts at its beginning.
			if (currentIndex < videoUrls.size() - 1) {
				currentIndex = currentIndex + 1;
				Uri uri = Uri.fromFile(new File(videoDir, MD5Tools
						.toMD5(videoUrls.get(currentIndex))));

				currentRepeatTime = repeatTimes.get(currentIndex);
				videoNameText.setText(currentIndex + 1 + "/" + videoUrls.size()
						+ " " + videoNames.get(currentIndex));
				landVideoNameText.setText(currentIndex + 1 + "/"
						+ videoUrls.size() + " " + videoNames.get(currentIndex));
				playbackStore.putInt("time", 0);
				playPosition = playbackStore.getInt("time", 0);
				startProgressTimer();
				videoView.setVideoURI(uri);
				videoView.start();
				videoView.seekTo(playPosition);

			}
			// Runs in both branches, so the arrows match the new index.
			updateNavVisibility();

		} else if (R.id.tv_before == v.getId() || R.id.rl2 == v.getId()
				|| R.id.ll2_land == v.getId()) {
			if (R.id.ll2_land == v.getId())
				scheduleHideControls();
			// Mirrors Next: nothing happens on the first clip, and the previous clip starts from
			// 0.
			if (currentIndex >= 1) {
				currentIndex = currentIndex - 1;

				currentRepeatTime = repeatTimes.get(currentIndex);
				Uri uri = Uri.fromFile(new File(videoDir, MD5Tools
						.toMD5(videoUrls.get(currentIndex))));
				videoNameText.setText(currentIndex + 1 + "/" + videoUrls.size()
						+ " " + videoNames.get(currentIndex));
				landVideoNameText.setText(currentIndex + 1 + "/"
						+ videoUrls.size() + " " + videoNames.get(currentIndex));
				playbackStore.putInt("time", 0);
				playPosition = playbackStore.getInt("time", 0);
				startProgressTimer();
				videoView.setVideoURI(uri);
				videoView.start();
				videoView.seekTo(playPosition);
			}
			updateNavVisibility();

		} else if (R.id.iv_pause == v.getId()
				|| R.id.iv_pause_land == v.getId()) {
			if (R.id.iv_pause_land == v.getId())
				scheduleHideControls();

			// When stopped, the same URI is reloaded and seeked to the "time" value saved at
			// pause, and both timers start. When playing, the clip pauses and the position is
			// saved for the next resume or onResume.
			if (!videoView.isPlaying()) {
				Uri uri = Uri.fromFile(new File(videoDir, MD5Tools
						.toMD5(videoUrls.get(currentIndex))));

				pauseButton.setBackgroundResource(R.drawable.pause);
				landPauseButton.setBackgroundResource(R.drawable.pause);

				playPosition = playbackStore.getInt("time", 0);
				videoView.setVideoURI(uri);
				videoView.start();
				videoView.seekTo(playPosition);
				// 开始计时
				startProgressTimer();
				playButton.setVisibility(View.GONE);
				startRecordTimer();

			} else {
				videoView.pause();
				// 暂停计时
				stopProgressTimer();
				pauseButton.setBackgroundResource(R.drawable.play_grey);
				landPauseButton.setBackgroundResource(R.drawable.play_grey);
				playButton.setVisibility(View.VISIBLE);
				playbackStore.putInt("time", videoView.getCurrentPosition());
				stopRecordTimer();
			}

		} else if (v.getId() == R.id.rl_video || v.getId() == R.id.videoview) {
			// Tapping the video toggles the overlay only in landscape. In portrait the tap is
			// ignored.
			if (isLandscape) {
				if (landBottomBar.getVisibility() != View.VISIBLE) {
					setControlsVisible(true);
				} else {
					setControlsVisible(false);
				}
			}
		} else if (v.getId() == R.id.rl_land_bottom) {
			// Touching the bottom bar restarts the hide delay without changing anything else.
			scheduleHideControls();
		}

	}

	/**
	 * Pausing first stops playback and both timers while the dialog is open. SportStopCallback
	 * handles the button the user picks.
	 */
	public void showEndDialog() {
		pausePlayback();
		DialogUtils
				.showCustomDialog(VideoPlayActivity2.this, "提醒",
						"运动还在进行中,确定结束当前运动吗", false,
						new SportStopCallback(this),
						R.string.continueSportConfirm, R.string.endMotion);
	}

	public void pausePlayback() {
		videoView.pause();
		// 暂停计时
		stopProgressTimer();
		pauseButton.setBackgroundResource(R.drawable.play_grey);
		landPauseButton.setBackgroundResource(R.drawable.play_grey);
		playButton.setVisibility(View.VISIBLE);
		playbackStore.putInt("time", videoView.getCurrentPosition());
		stopRecordTimer();
	}

	/**
	 * Unlike playCurrentVideo, this leaves the clip names and currentRepeatTime untouched. It
	 * returns silently when there are no clips.
	 */
	public void startPlayback() {
		if (videoUrls == null || videoUrls.size() <= 0)
			return;
		Uri uri = Uri.fromFile(new File(videoDir,
				MD5Tools.toMD5(videoUrls.get(currentIndex))));
		pauseButton.setBackgroundResource(R.drawable.pause);
		landPauseButton.setBackgroundResource(R.drawable.pause);

		playPosition = playbackStore.getInt("time", 0);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.seekTo(playPosition);
		// 开始计时
		startProgressTimer();
		playButton.setVisibility(View.GONE);
		startRecordTimer();
	}

	/**
	 * Reloads the clip at currentIndex, refreshes both name labels as "index/total name", seeks to
	 * the stored position and starts both timers.
	 */
	private void playCurrentVideo() {
		if (videoUrls == null || videoUrls.size() <= 0)
			return;
		Uri uri = Uri.fromFile(new File(videoDir,
				MD5Tools.toMD5(videoUrls.get(currentIndex))));
		currentRepeatTime = repeatTimes.get(currentIndex);
		pauseButton.setBackgroundResource(R.drawable.pause);
		videoNameText.setText(currentIndex + 1 + "/" + videoUrls.size() + " "
				+ videoNames.get(currentIndex));

		landVideoNameText.setText(currentIndex + 1 + "/" + videoUrls.size()
				+ " " + videoNames.get(currentIndex));

		playPosition = playbackStore.getInt("time", 0);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.seekTo(playPosition);
		// 开始计时
		startProgressTimer();
		playButton.setVisibility(View.GONE);
		startRecordTimer();

	}

	/**
	 * Moves to the next clip from position 0. After the last clip it stops the timers, then either
	 * forwards the same sportData to MovementActivity for warm-up or commits the session.
	 */
	public void playNextOrFinish() {
		if (currentIndex < videoUrls.size() - 1) {
			currentIndex = currentIndex + 1;
			currentRepeatTime = repeatTimes.get(currentIndex);
			Uri uri = Uri.fromFile(new File(videoDir,
					MD5Tools.toMD5(videoUrls.get(currentIndex))));
			videoNameText.setText(currentIndex + 1 + "/" + videoUrls.size()
					+ " " + videoNames.get(currentIndex));
			landVideoNameText.setText(currentIndex + 1 + "/" + videoUrls.size()
					+ " " + videoNames.get(currentIndex));

			playbackStore.putInt("time", 0);
			playPosition = playbackStore.getInt("time", 0);
			startProgressTimer();
			videoView.setVideoURI(uri);
			videoView.start();
			playButton.setVisibility(View.GONE);
		} else {
			// 停止计时器
			stopProgressTimer();

			stopRecordTimer();
			if (FeeDoctorApplication.getInterval() == warmUpMode) {
				Intent mIntent = new Intent(VideoPlayActivity2.this,
						MovementActivity.class);
				mIntent.putExtra("sportdata", sportData);
				startActivity(mIntent);
				finish();
			} else {
				commitSportData();
			}
		}

	}

	/**
	 * With 3 clips, index 0 shows only Next, index 1 shows both, and index 2 gives 3 - 2 - 1 = 0
	 * and shows only Previous. Portrait views use INVISIBLE, so they keep their space. Landscape
	 * panels change only while controlsShown is true, so a hidden overlay is never revealed.
	 */
	public void updateNavVisibility() {
		if (videoUrls.size() <= 1) {
			if (isLandscape) {
				landNextPanel.setVisibility(View.GONE);
				landPrevPanel.setVisibility(View.GONE);

			}
			previousBar.setVisibility(View.INVISIBLE);
			nextBar.setVisibility(View.INVISIBLE);
			previousText.setVisibility(View.INVISIBLE);
			nextText.setVisibility(View.INVISIBLE);
		} else {
			if (currentIndex <= 0) {
				if (isLandscape && controlsShown) {
					landNextPanel.setVisibility(View.VISIBLE);
					landPrevPanel.setVisibility(View.GONE);
				}
				previousBar.setVisibility(View.INVISIBLE);
				nextBar.setVisibility(View.VISIBLE);
				previousText.setVisibility(View.INVISIBLE);
				nextText.setVisibility(View.VISIBLE);
			} else {
				if (videoUrls.size() - currentIndex - 1 <= 0) {
					if (isLandscape && controlsShown) {
						landNextPanel.setVisibility(View.GONE);
						landPrevPanel.setVisibility(View.VISIBLE);
					}
					previousBar.setVisibility(View.VISIBLE);
					nextBar.setVisibility(View.INVISIBLE);
					previousText.setVisibility(View.VISIBLE);
					nextText.setVisibility(View.INVISIBLE);
				} else {
					if (isLandscape && controlsShown) {
						landNextPanel.setVisibility(View.VISIBLE);
						landPrevPanel.setVisibility(View.VISIBLE);
					}
					previousBar.setVisibility(View.VISIBLE);
					nextBar.setVisibility(View.VISIBLE);
					previousText.setVisibility(View.VISIBLE);
					nextText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Stopping first keeps at most one progress timer alive. The first tick comes after 500 ms,
	 * then one every 1000 ms.
	 */
	final void startProgressTimer() {
		stopProgressTimer();
		progressTimer = new Timer();
		progressTask = new ProgressTimerTask(this);
		progressTimer.schedule(progressTask, 500, 1000);
	}

	/**
	 * The first tick is immediate, then one every 1000 ms.
	 */
	final void startRecordTimer() {
		recordTimer = new Timer();
		recordTask = new TimeCounterTask(this);
		recordTimer.schedule(recordTask, 0, 1000);
	}

	private void stopRecordTimer() {
		if (null != recordTimer) {
			recordTimer.cancel();
		}

		if (null != recordTask) {
			recordTask.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including the first start, so playback always
		// begins from the stored position.
		restoreProgress();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The position is saved only while playing. A paused clip already saved its position when
		// it was paused.
		if (videoView.isPlaying())
			playbackStore.putInt("time", videoView.getCurrentPosition());

		handler.removeMessages(1);
		stopRecordTimer();
		videoView.pause();
		// 暂停计时
		stopProgressTimer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back clears the saved position and duration.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			playbackStore.putInt("time", 0);
			playbackStore.putInt("alltime", 0);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sizes both the container and the video view to the screen and fixes the surface size. The
	 * portrait branch undoes this with setSizeFromLayout.
	 */
	private void setFullScreenLayout() {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getDecorView().invalidate();
		float screenWidth = ScreenUtil.getScreenWidth(this);
		float screenHeight = ScreenUtil.getScreenHeight(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) (screenWidth), (int) (screenHeight));
		videoContainer.setLayoutParams(lp);
		videoView.setFocusable(true);
		videoView.getLayoutParams().height = (int) screenHeight;
		videoView.getLayoutParams().width = (int) screenWidth;
		videoView.getHolder().setFixedSize((int) screenWidth,
				(int) screenHeight);
	}

	private void requestServiceTime() {
		serviceTimeRequest = new GetServiceTimeRequest(this);
		serviceTimeRequest.execute();
	}

	/**
	 * Uses the server timestamp if one has arrived, otherwise the device clock. The minutes are
	 * rounded, so elapsedSeconds 150 gives 180 / 60 = 3.
	 */
	final void commitSportData() {
		commitRequest = new SportCommitRequest(this,
				FeeDoctorApplication.getInterval(),
				(serviceTime == null) ? System.currentTimeMillis()
						: serviceTime.getTimeStamps(), (elapsedSeconds + 30)
						/ 60);
		commitRequest.execute();
	}

	/**
	 * Reads and updates the activity's lastOrientation field.
	 */
	private class OrientationWatcher extends OrientationEventListener {

		public OrientationWatcher(Context context) {
			super(context);
		}

		public OrientationWatcher(Context context, int rate) {
			super(context, rate);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation == ORIENTATION_UNKNOWN)
				return;

			// Rounds to the nearest quadrant: 50 gives 95 / 90 = 1, so 90, and 330 gives 375 / 90
			// = 4, so 360 % 360 = 0. Only a change of quadrant requests FULL_SENSOR, which lets
			// the system rotate by sensor.
			int value = ((orientation + 45) / 90 * 90) % 360;
			if (value != lastOrientation) {
				lastOrientation = value;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
		}
	}

	/**
	 * Only an explicit landscape request is switched to portrait. Any other requested orientation
	 * is left alone.
	 */
	private void setPortrait() {
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// checks the orientation of the screen

		if (videoView != null) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setFullScreenLayout();
				header.setVisibility(View.GONE);
				fullScreenButton.setVisibility(View.GONE);
				isLandscape = true;

				// Entering landscape shows the overlay, which also posts the delayed message.
				setControlsVisible(true);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				WindowManager.LayoutParams params = getWindow()
						.getAttributes();
				params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(params);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				float width = ScreenUtil.getScreenWidth(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						(int) width, (int) (width / 1.9633508f));

				videoContainer.setLayoutParams(lp);
				videoView.getLayoutParams().width = (int) width;
				videoView.getLayoutParams().height = (int) (width / 1.9633508f);
				videoView.getHolder().setSizeFromLayout();
				fullScreenButton.setVisibility(View.VISIBLE);
				header.setVisibility(View.VISIBLE);
				isLandscape = false;
				// Leaving landscape hides the overlay and removes any pending message.
				setControlsVisible(false);

			}
		}
	}

	/**
	 * Showing posts the delayed message and sets the landscape arrows by position, following the
	 * same rules as updateNavVisibility. Hiding removes every overlay view and the pending
	 * message.
	 */
	void setControlsVisible(boolean visible) {
		if (visible) {
			controlsShown = true;
			handler.sendEmptyMessageDelayed(hideControlsMessage, 3000);
			if (videoUrls.size() <= 1) {
				if (isLandscape) {
					landNextPanel.setVisibility(View.GONE);
					landPrevPanel.setVisibility(View.GONE);

				}
			} else {
				if (currentIndex <= 0) {
					if (isLandscape) {
						landNextPanel.setVisibility(View.VISIBLE);
						landPrevPanel.setVisibility(View.GONE);
					}
				} else {
					if (videoUrls.size() - currentIndex - 1 <= 0) {
						if (isLandscape) {
							landNextPanel.setVisibility(View.GONE);
							landPrevPanel.setVisibility(View.VISIBLE);
						}
					} else {
						if (isLandscape) {
							landNextPanel.setVisibility(View.VISIBLE);
							landPrevPanel.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			landPauseButton.setVisibility(View.VISIBLE);
			leftCloseButton.setVisibility(View.VISIBLE);
			landBottomBar.setVisibility(View.VISIBLE);
			landVideoNameText.setVisibility(View.VISIBLE);
			smallScreenButton.setVisibility(View.VISIBLE);
			leftCloseContainer.setVisibility(View.VISIBLE);
		} else {
			controlsShown = false;
			landNextPanel.setVisibility(View.GONE);
			landPrevPanel.setVisibility(View.GONE);
			landBottomBar.setVisibility(View.GONE);
			landPauseButton.setVisibility(View.GONE);
			leftCloseButton.setVisibility(View.GONE);
			landVideoNameText.setVisibility(View.GONE);
			smallScreenButton.setVisibility(View.GONE);
			leftCloseContainer.setVisibility(View.GONE);
			if (handler.hasMessages(hideControlsMessage))
				handler.removeMessages(hideControlsMessage);
		}
	}

	/**
	 * Removing the pending message first keeps only one in the queue and restarts the delay from
	 * the latest touch. Taps at 0 s and 2 s therefore leave one message, due at 5 s.
	 */
	public void scheduleHideControls() {
		if (handler.hasMessages(hideControlsMessage))
			handler.removeMessages(hideControlsMessage);
		handler.sendEmptyMessageDelayed(hideControlsMessage, 3000);
	}

}
