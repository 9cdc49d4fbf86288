/*
 * Plays a sequence of warm-up videos from the SportDataModel in the intent, one at a time. Each
 * video is read from a local file in videoDir whose name is the MD5 of its URL. currentIndex
 * selects the entry in the parallel name and URL lists, and it drives the titles, the prev/next
 * controls and the segmented progress bar. The play position and duration are stored in
 * SharedPrefsHelper under "time" and "alltime". onResume restores from them and starts playback,
 * onPause saves the position and stops the timers, and onDestroy and any key press reset both
 * values. Two Timers run ticks every second while playing. Rotation switches the video area
 * between a fixed-ratio portrait box and full screen.
 */
package com.velreNex.activity;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.PlayModel;
import com.velreNex.mode.ProgressModel;
import com.velreNex.mode.SportDataModel;
import com.velreNex.request.FileDownloader;
import com.velreNex.util.ScreenListener;
import com.velreNex.util.ScreenUtil;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.view.HorProgressDialog;
import com.velreNex.view.MyProgressBar;
import com.velreNex.view.MyVideoView;
import com.velreNex.view.NodeProgressBar;
import com.velreNex.view.RoundProgressBar;
import com.velreNex.widget.HeaderView;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: TODO(视频播放界面)
 */

public class VideoPlayActivity extends BaseActivity {
    /**
     * This is a zero-based index into videoUrls and videoNames. It is shown as currentIndex + 1.
     */
    int currentIndex; // 当前播放第currentIndex个视频
    MyVideoView videoView;// 播放视频
    HeaderView headerView; // 顶部标题栏
    private LinearLayout nextPanel; // 下一个视频操作面板
    private LinearLayout prevPanel; // 前一个视频操作面板
    private ImageView prevPanelLand, nextPanelLand;
    private TextView prevText, nextText, titleText, landTitleText;
    ImageView fullScreenButton;
    private ImageView playButton;
    private ImageView pauseButton, pauseButtonLand;
    TextView allTimeText;
    /**
     * Position in milliseconds that playback seeks to, always reread from the "time" preference
     * right before use.
     */
    private int savedPosition;
    private RelativeLayout videoContainer;
    RoundProgressBar roundProgressBar;
    MyProgressBar progressBar;
    private ImageView closeImage;
    private NodeProgressBar nodeProgressBar;
    private final int stateOne = 1, stateTwo = 2, stateThree = 3;

    public static final int STATE_THREE = 3;

    public static final int STATE_FOUR = 4;
    private String[] tipTexts = new String[]{"踢腿运动", "上吊运动", "嘿嘿嘿"};

    final File storageDir = Environment.getExternalStorageDirectory();
    /**
     * Local folder where each video is looked up under the MD5 hash of its URL.
     */
    final File videoDir = new File(storageDir, "VelreNex/video");
    /**
     * Runs VideoPlayProgressTask. It is null whenever it is not running.
     */
    private Timer updateTimer; // 更新视频播放控制条
    private String[] videoLinks = { "http://192.168.0.11:8080/test/qqqq.wmv", "http://192.168.0.11:8080/test/sss.wmv","http://192.168.0.11:8080/test/1.wmv"};

    TimerTask progressTask;
    /**
     * Paired with progressTask. Both are cancelled together, but they are not nulled.
     */
    Timer progressTimer;

    private List<String> videoNames;
    /**
     * Filled in the same loop as videoNames, so one index addresses the same video in both lists.
     */
    List<String> videoUrls;
    private ScreenListener screenListener;
    int pendingIndex;
    SportDataModel sportData;
    List<String> pendingUrls = new ArrayList<>();
    SharedPrefsHelper playPrefs;

    /**
     * Messages are consumed and ignored until startDownload has set downloadManager. After that,
     * each message triggers a status query and returns false, so the Handler's own handleMessage
     * also runs.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (downloadManager == null)
                return true;
            queryDownloadStatus();
            return false;
        }
    });

    private int pendingState;
    /**
     * Assigned only in startDownload.
     */
    private DownloadManager downloadManager;
    private HorProgressDialog horProgressDialog;
    private FileDownloader fileDownloader;

    @Override
    protected void initData() {
        super.initData();
        // Lets the onEventMainThread methods receive PlayModel and ProgressModel events. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        videoNames = new ArrayList<>();
        videoUrls = new ArrayList<>();
        // The intent must carry a non-null "sportdata" extra, because it is dereferenced right
        // away.
        sportData = (SportDataModel) getIntent().getSerializableExtra(
                "sportdata");
        // With no warm-up videos both lists stay empty, and then playCurrentVideo returns without
        // playing.
        if (sportData.warmUp != null && sportData.warmUp.videos != null) {
            for (int i = 0; i < sportData.warmUp.videos.size(); i++) {
                videoNames.add(sportData.warmUp.videos.get(i).getName());
                videoUrls.add(sportData.warmUp.videos.get(i).getUrl());
            }
        }
        playPrefs = SharedPrefsHelper.getInstance(this);
        screenListener = new ScreenListener(this);

    }

    /**
     * Runs on each timer tick. It stores the current position so that a later resume can seek back
     * to it.
     */
    final void updateProgress() {
        int duration = videoView.getDuration();
        // Percentage of the current video already played. For example, 30000 ms of 120000 ms gives
        // 30000*100/120000 = 25.
        int curProgress = videoView.getCurrentPosition() * 100 / duration;

        roundProgressBar.setProgress(curProgress);
        progressBar.setprogress(currentIndex + 1, curProgress);
        playPrefs.putInt("time", videoView.getCurrentPosition());
        // Only a positive duration overwrites "alltime", so restoreProgress can treat a stored
        // value above zero as usable.
        if (duration > 0) {

            playPrefs.putInt("alltime", duration);
        }
    }

    /**
     * Redraws the bars from the saved values only when a duration was stored, which keeps the
     * division away from zero. Playback of the current video then starts whenever there is one.
     */
    private void restoreProgress() {
        int duration = playPrefs.getInt("alltime", 0);
        // playCurrentVideo reads this key again before seeking, so this value only feeds the bars
        // here.
        savedPosition = playPrefs.getInt("time", 0);
        if (duration > 0) {
            int curProgress = savedPosition * 100 / duration;
            roundProgressBar.setProgress(curProgress);
            progressBar.setprogress(currentIndex + 1, curProgress);
        }
        playCurrentVideo();
    }

    private PreparedListener preparedListener = new PreparedListener();

    /**
     * Once the player is prepared, it renders onto the video view's surface holder.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {

        public void onPrepared(MediaPlayer mp) {
            mp.setDisplay(videoView.getHolder());
        }
    }

    /**
     * Nulling the field makes repeated calls harmless, and startUpdateTimer relies on this to keep
     * at most one update timer.
     */
    final void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * Shows or hides the overlay controls used only in full-screen landscape. Only
     * onConfigurationChanged calls it.
     */
    private void setLandscapeControls(boolean full) {
        if (full) {
            prevPanelLand.setVisibility(View.VISIBLE);
            nextPanelLand.setVisibility(View.VISIBLE);
            pauseButtonLand.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            landTitleText.setVisibility(View.VISIBLE);

        } else {
            prevPanelLand.setVisibility(View.GONE);
            nextPanelLand.setVisibility(View.GONE);
            pauseButtonLand.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
            landTitleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initViews() {
        videoView = (MyVideoView) findViewById(R.id.videoview);
        playButton = (ImageView) findViewById(R.id.play_video);
        fullScreenButton = (ImageView) findViewById(R.id.all_screen);
        headerView = (HeaderView) findViewById(R.id.headerView);
        nextPanel = (LinearLayout) findViewById(R.id.rl1);
        nextPanelLand = (ImageView) findViewById(R.id.rl1_land);
        prevPanel = (LinearLayout) findViewById(R.id.rl2);
        prevPanelLand = (ImageView) findViewById(R.id.rl2_land);
        closeImage = (ImageView) findViewById(R.id.iv_left_close);
        prevText = (TextView) findViewById(R.id.tv_before);
        nextText = (TextView) findViewById(R.id.tv_next);
        playButton = (ImageView) findViewById(R.id.play_video);
        // The box is the full screen width by width / 1.9633508. For example, 1080 px gives
        // (int)(1080 / 1.9633508) = 550 px.
        float width = ScreenUtil.getScreenWidth(this);
        videoContainer = (RelativeLayout) findViewById(R.id.rl_video);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) width, (int) (width / 1.9633508f));
        videoContainer.setLayoutParams(params);
        progressBar = (MyProgressBar) findViewById(R.id.mypb);
        videoView.getLayoutParams().width = (int) width;
        videoView.getLayoutParams().height = (int) (width / 1.9633508f);
        videoView.setOnPreparedListener(preparedListener);
        pauseButton = (ImageView) findViewById(R.id.iv_pause);
        pauseButtonLand = (ImageView) findViewById(R.id.iv_pause_land);
        allTimeText = (TextView) findViewById(R.id.tv_alltime);
        Typeface alltimefont = Typeface.createFromAsset(this.getAssets(),
                "fonts/DINCond-Bold.otf");
        allTimeText.setTypeface(alltimefont);
        roundProgressBar = (RoundProgressBar) findViewById(R.id.rpb);
        titleText = (TextView) findViewById(R.id.tv_videoname);
        landTitleText = (TextView) findViewById(R.id.tv_videoname_land);
        // One segment per video, so the index passed as currentIndex + 1 selects the segment.
        progressBar.setCount(videoUrls.size());

        // The screen starts out of full-screen mode, matching the portrait branch of
        // onConfigurationChanged.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Sets the first prev/next visibility for index 0 before any click can change it.
        updateNavigation();

        nextPanel.setOnClickListener(this);
        prevPanel.setOnClickListener(this);
        prevText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        prevPanelLand.setOnClickListener(this);
        nextPanelLand.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        pauseButtonLand.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the stored position and duration, so the next launch starts from zero.
        playPrefs.putInt("time", 0);
        playPrefs.putInt("alltime", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start as well as after each pause, so playback begins here and not in
        // initViews.
        restoreProgress();
    }

    private void startUpdateTimer() {
        stopUpdateTimer();
        updateTimer = new Timer();
        // The first tick comes after 500 ms, then one every 1000 ms.
        updateTimer.schedule(new VideoPlayProgressTask(this), 500L, 1000);
    }

    final void startProgressTimer() {
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new VideoPlayTimeTask(this);
        // The first tick runs immediately, then one every second.
        progressTimer.schedule(progressTask, 0, 1000);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so startProgressTimer always builds a new Timer and
     * task.
     */
    void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    /**
     * Hides the prev/next controls that cannot be used. With 3 videos, index 0 shows only next,
     * index 1 shows both, and index 2 gives 3-2-1 = 0 and shows only prev. With one video or none,
     * both are hidden. INVISIBLE keeps their layout space.
     */
    public void updateNavigation() {
        if (videoUrls.size() <= 1) {
            prevPanel.setVisibility(View.INVISIBLE);
            nextPanel.setVisibility(View.INVISIBLE);
            prevText.setVisibility(View.INVISIBLE);
            nextText.setVisibility(View.INVISIBLE);
        } else if (currentIndex <= 0) {
            prevPanel.setVisibility(View.INVISIBLE);
            nextPanel.setVisibility(View.VISIBLE);
            prevText.setVisibility(View.INVISIBLE);
            nextText.setVisibility(View.VISIBLE);
        } else if (videoUrls.size() - currentIndex - 1 <= 0) {
            prevPanel.setVisibility(View.VISIBLE);
            nextPanel.setVisibility(View.INVISIBLE);
            prevText.setVisibility(View.VISIBLE);
            nextText.setVisibility(View.INVISIBLE);
        } else {
            prevPanel.setVisibility(View.VISIBLE);
            nextPanel.setVisibility(View.VISIBLE);
            prevText.setVisibility(View.VISIBLE);
            nextText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When playback is already paused, the value saved by the last tick or click is kept.
        if (videoView.isPlaying()) {
            playPrefs.putInt("time", videoView.getCurrentPosition());
        }
        // Drops pending what=1 messages, so no download query runs while paused.
        handler.removeMessages(1);
        stopProgressTimer();
        videoView.pause();
        stopUpdateTimer();
    }

    private void playCurrentVideo() {
        if (videoUrls.isEmpty()) {
            return;
        }
        // Plays the local copy in videoDir. The URL only serves as the source of the file name.
        Uri url = Uri.fromFile(new File(videoDir,
                MD5Tools.toMD5(videoUrls.get(currentIndex))));
        pauseButton.setBackgroundResource(R.drawable.pause);
        // The title reads, for example, "2/3 " followed by the name for index 1 of three.
        titleText.setText(currentIndex + 1 + "/" + videoUrls.size() + " "
                + videoNames.get(currentIndex));
        landTitleText.setText(currentIndex + 1 + "/" + videoUrls.size() + " "
                + videoNames.get(currentIndex));
        savedPosition = playPrefs.getInt("time", 0);
        videoView.setVideoURI(url);
        // Seeking after start resumes at the stored position, or at 0 for a fresh video.
        videoView.start();
        videoView.seekTo(savedPosition);
        startUpdateTimer();
        playButton.setVisibility(View.GONE);
        startProgressTimer();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new VideoPlayHeaderListener(this));
        fullScreenButton
                .setOnClickListener(new VideoPlayOrientationClickListener(this));
        videoView.setOnCompletionListener(new VideoPlayCompletionListener(this));
    }

    @Override
    public void onClick(View v) {
        // The portrait panel, its text and the landscape arrow all lead to the next video.
        if (v.getId() == R.id.tv_next || R.id.rl1 == v.getId()
                || R.id.rl1_land == v.getId()) { // 下一个
            // At the last index nothing is played, and only the controls are refreshed.
            if (currentIndex < videoUrls.size() - 1) {
                currentIndex++;
                Uri url = Uri.fromFile(new File(videoDir, MD5Tools
                        .toMD5(videoUrls.get(currentIndex))));
                titleText.setText(currentIndex + 1 + "/" + videoUrls.size()
                        + " " + videoNames.get(currentIndex));
                landTitleText.setText(currentIndex + 1 + "/" + videoUrls.size()
                        + " " + videoNames.get(currentIndex));
                // Resetting "time" makes the new video start from the beginning, so savedPosition
                // becomes 0.
                playPrefs.putInt("time", 0);
                savedPosition = playPrefs.getInt("time", 0);
                startUpdateTimer();
                videoView.setVideoURI(url);
                videoView.start();
                videoView.seekTo(savedPosition);
            }
            updateNavigation();
        } else if (v.getId() == R.id.tv_before || R.id.rl2 == v.getId()
                || R.id.rl2_land == v.getId()) { // 上一个
            // At index 0 there is no earlier video, and only the controls are refreshed.
            if (currentIndex >= 1) {
                currentIndex--;
                Uri url = Uri.fromFile(new File(videoDir, MD5Tools
                        .toMD5(videoUrls.get(currentIndex))));
                titleText.setText(currentIndex + 1 + "/" + videoUrls.size()
                        + " " + videoNames.get(currentIndex));
                landTitleText.setText(currentIndex + 1 + "/" + videoUrls.size()
                        + " " + videoNames.get(currentIndex));
                playPrefs.putInt("time", 0);
                savedPosition = playPrefs.getInt("time", 0);
                startUpdateTimer();
                videoView.setVideoURI(url);
                videoView.start();
                videoView.seekTo(savedPosition);
            }
            updateNavigation();
        } else if (R.id.iv_pause_land == v.getId() || R.id.iv_pause == v.getId()) {// 暂停
            // Pressing the button while playing pauses the video and stops both timers. Otherwise
            // it reloads the current file and seeks to the stored "time".
            if (videoView.isPlaying()) {
                videoView.pause();
                stopUpdateTimer();
                pauseButton
                        .setBackgroundResource(R.drawable.play_grey);
                pauseButtonLand
                        .setBackgroundResource(R.drawable.play_grey);
                playButton.setVisibility(View.VISIBLE);
                stopProgressTimer();
            } else if (!videoUrls.isEmpty()) {
                Uri url = Uri.fromFile(new File(videoDir,
                        MD5Tools.toMD5(videoUrls.get(currentIndex))));

                pauseButton.setBackgroundResource(R.drawable.pause);
                pauseButtonLand.setBackgroundResource(R.drawable.pause);

                savedPosition = playPrefs.getInt("time", 0);
                videoView.setVideoURI(url);
                videoView.start();
                videoView.seekTo(savedPosition);
                startUpdateTimer();
                playButton.setVisibility(View.GONE);
                startProgressTimer();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, and it restarts the current video from the stored
     * position.
     */
    public void onEventMainThread(PlayModel values) {
        playCurrentVideo();
    }

    public void onEventMainThread(ProgressModel values) {

    }

    /**
     * Moves to the next video from position 0. At the last index it does nothing. It does not
     * refresh the prev/next controls.
     */
    public void playNext() {
        if (currentIndex < videoUrls.size() - 1) {
            currentIndex++;
            Uri url = Uri.fromFile(new File(videoDir, MD5Tools
                    .toMD5(videoUrls.get(currentIndex))));
            titleText.setText(currentIndex + 1 + "/" + videoUrls.size() + " "
                    + videoNames.get(currentIndex));
            landTitleText.setText(currentIndex + 1 + "/" + videoUrls.size()
                    + " " + videoNames.get(currentIndex));
            playPrefs.putInt("time", 0);
            savedPosition = playPrefs.getInt("time", 0);
            startUpdateTimer();
            videoView.setVideoURI(url);
            videoView.start();
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, clears the stored position and duration before the default key
        // handling.
        playPrefs.putInt("time", 0);
        playPrefs.putInt("alltime", 0);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView != null) {
            // In landscape the window goes full screen, the container and video view fill width ×
            // height, the surface is fixed to that size, the landscape overlays show and the
            // header hides.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();

                float width = ScreenUtil.getScreenWidth(this);
                float height = ScreenUtil.getScreenHeight(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width,
                        (int) (height));
                videoContainer.setLayoutParams(params);
                videoView.setFocusable(true);
                videoView.getLayoutParams().height = (int) (height);
                videoView.getLayoutParams().width = (int) width;
                // Fixes the surface to the full-screen size. The portrait branch hands sizing back
                // to the layout with setSizeFromLayout.
                videoView.getHolder().setFixedSize((int) width, (int) height);
                setLandscapeControls(true);
                headerView.setVisibility(View.GONE);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait undoes the landscape changes and restores the width / 1.9633508 box
                // used in initViews.
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                float width = ScreenUtil.getScreenWidth(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width,
                        (int) (width / 1.9633508f));
                videoContainer.setLayoutParams(params);
                videoView.getLayoutParams().width = (int) width;
                videoView.getLayoutParams().height = (int) (width / 1.9633508f);
                videoView.getHolder().setSizeFromLayout();
                setLandscapeControls(false);
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void ensurePortrait() {
        // Changes orientation only when landscape was explicitly requested, and leaves any other
        // setting alone.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Enqueues one fixed URL with the system DownloadManager, to the public "/download/" folder,
     * with a notification. Assigning downloadManager here is what lets the handler start querying
     * status.
     */
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        String url = "http://10.0.2.2/android/film/G3.mp4";
        Uri uri = Uri.parse(url);
        Request request = new Request(uri);
        request.setAllowedNetworkTypes(Request.NETWORK_MOBILE
                | Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        // 设置文件类型
        MimeTypeMap mieTypeMap = MimeTypeMap.getSingleton();
        String mieType = mieTypeMap.getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl(url));
        request.setMimeType(mieType);
        // 在通知栏中显示
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir("/download/", "G3.mp4");
        request.setTitle("移动G3广告");
        downloadManager.enqueue(request);
    }

    private void queryDownloadStatus() {
        // The query has no filter, so only the first row the download service returns is
        // inspected.
        Query query = new Query();
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // PAUSED falls through to log PENDING and RUNNING as well, and PENDING also logs
                // RUNNING, before the break.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("down", "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("down", "STATUS_FAILED");
                    break;
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };



}
