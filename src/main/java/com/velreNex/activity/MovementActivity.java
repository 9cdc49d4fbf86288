/*
 * Runs one guided exercise session against a wrist band. The start button first shows a ready
 * countdown, then `changeState` moves between moving, paused and ended, and each move cancels and
 * rebuilds the `Timer` objects that drive the per-second tasks. Band callbacks fill the heart-rate
 * sparse arrays and `bleBandModel`, and those values feed the spoken heart-rate feedback and the
 * stats that `uploadSportData` sends. The server time and the upload result come back through
 * EventBus; a successful upload opens `RelaxVideoPlayActivity` and closes this screen.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.common.Constants;
import com.velreNex.dao.Audio;
import com.velreNex.mode.BleBandModel;
import com.velreNex.mode.CommitSportDataModel;
import com.velreNex.mode.ServiceTimeModel;
import com.velreNex.mode.SportDataModel;
import com.velreNex.mode.SportModel;
import com.velreNex.request.GetServiceTimeRequest;
import com.velreNex.request.SportCommitRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.step.CountdownTimer;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.TimeUtils;
import com.velreNex.widget.HeaderView;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 类描述：运动页面
 * <p>类名称：MovementActivity
 */
public class MovementActivity extends BaseActivity {

    static final String TAG6 = MovementActivity.class.getSimpleName();
    private SportDataModel sportData;
    private long sportStartTime;
    private GetServiceTimeRequest serviceTimeRequest;
    private SportCommitRequest sportUploadRequest;

    /** 音频播放 */
    private MediaPlayer mediaPlayer;
    private MediaPlayer countdownPlayer;
    /** 音频是否播放过，防止多次播放 */
    boolean audioTriggered;
    /** 结束音频是否已播放 */
    boolean endAudioPlayed;
    /**
     * When true, `endSport` uploads at once and skips the end audio clip.
     */
    boolean needsUpload;
    private TextView startSportTips;
    /** 全局底部倒计时视图 */
    View bottomCountDownView;


    /**
     * Shared by `updateAverageHeart` and `updateSportStats`; when no samples are found it keeps
     * its previous value.
     */
    private int averageHeart;
    private AceBandSDKManager aceBandManager;
    private int powerIconWidth;
    ServiceTimeModel serviceTime;
    /** 运动处方 */
    private SportModel sportModel = null;
    BleBandModel lastBleBand;
    /**
     * Elapsed exercise time in milliseconds; `playTimedAudio` compares it for exact equality with
     * clip play times given in minutes.
     */
    long elapsedTime;
    long pausedTime;

    /** 顶部的标题 */
    private HeaderView header;

    /** 运动时长 */
    TextView runTimesText;
    private ImageView bleConnectIcon;
    private Animation rotateAnimation;
    BluetoothAdapter bluetoothAdapter;
    /** 倒计时文本 */
    TextView readyCountdownText;
    /** 倒计时结束标识 */
    TextView endCountdownText;
    /** 开始按钮 */
    private Button startButton;
    /** 继续按钮 */
    private Button continueButton;
    /** 结束按钮 */
    private Button endButton;

    /** 分钟平均心率 */
    private TextView heartRateMinutesText;
    /** 百分钟心率 */
    private TextView stepRateMinutesText;
    /** 能量数 */
    private TextView energyText;
    /** 距离 */
    private TextView distanceText;
    /** 电量布局 */
    private View powerLayout;
    /** 电量级别 */
    private ImageView powerIcon;

    /** 待机状态 */
    private final int STATE_IDLE = 0x00;
    /** 开始(运动中) */
    private final int STATE_START = 0x01;
    /** 暂停 */
    private final int STATE_PAUSE = 0x02;
    /** 结束 */
    private final int STATE_END = 0x03;
    /** 继续动作 */
    private final int STATE_RESUME = 0x0004;
    /** 倒计时器时间间隔 */
    private final int tickIntervalMs = 1000;
    /** 倒计时间隔秒 */
    private final int countdownStepSeconds = 2;

    private final int FIRST_INDEX = 0;
    private final int SECOND_INDEX = 1;
    private final int THIRD_INDEX = 3;
    /** 当前运动状态 */
    private int state = STATE_PAUSE;

    /**
     * An activity result with this request code and result code 1 closes this screen too.
     */
    private int resultRequestCode = 257;
    private final int maxSportDurationMs = 15 * 60 * 1000;
    private final int defaultSportDurationMs = 10 * 60 * 1000;
    private final int heartRateTestTimeoutMs = 10 * 1000;
    private final int heartRateSampleIntervalMs = 3 * 2 * 1000;
    private final int countdownDurationMs = 5 * 1000;
    /** 倒计时文本的index */
    int countdownIndex = 0;

    /** 当前运动的总时长 */
    long sportTimeLimitMs = 5;
    /** 倒计时文本 */
    String[] countdownTexts = {"3", "2", "1", "GO!"};

    /**
     * Runs `MovementHeartbeatTask` once per second while moving; `startSportTimer` replaces it on
     * each start.
     */
    private Timer sportTimer = new Timer();
    /** 运动有效的总时长 */
    private long minEffectDurationMs = 10 * 60 * 1000;

    /**
     * A cancelled `java.util.Timer` rejects new tasks, so every state change cancels this timer
     * and assigns a fresh one.
     */
    Timer countdownTimer = new Timer();
    /** 运动任务 */
    private TimerTask runningTask = new MovementPollTask(this);
    /** 暂停任务 */
    private TimerTask pauseTask = new MovementRetryTask(this);
    /** 手环数据 */
    BleBandModel bleBandModel = new BleBandModel();

    /**
     * Read by `updateSportStats` for keys 0 up to `size()`.
     */
    SparseArray<Integer> heartRateSamples = new SparseArray<Integer>();
    /**
     * Read by `updateSportStats`'s sibling `updateAverageHeart` for keys 1 up to `size()`, then
     * cleared, so each average covers only the samples gathered since the last one.
     */
    SparseArray<Integer> heartRateBuffer = new SparseArray<Integer>();
    /** 心率检测间隔 */
    int heartRateIntervalMs = 1 * 60 * 1000;
    int heartRateCount = 0;
    /** 5分钟检查心跳 毫秒 */
    private long heartCheckIntervalMs = 5 * 60 * 1000;
    boolean sportStarted = false;
    boolean heartAlertPending = false;

    private DeviceStateListener deviceStateListener = new MovementDeviceStateListener(this);
    /**
     * Ready countdown: 5 seconds in total, ticking once per second.
     */
    private CountdownTimer startCountdown = new CountdownTimer(5 * 1000, 1000);;
    private final BroadcastReceiver bluetoothStateReceiver = new MovementBluetoothReceiver(this);

    Handler handler = new MovementTimerHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_movement;
    }

    @Override
    protected void initViews() {
        // Fields are bound here; `sportModel` is only set in `initData`, so the target heart rate
        // appears only if that has already run.
        header = (HeaderView) findViewById(R.id.hv_readySport);
        runTimesText = (TextView) findViewById(R.id.tv_runTimes);
        Typeface mTypeFace22 = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.otf");
        runTimesText.setTypeface(mTypeFace22);

        // 开始，暂停，结束
        startButton = (Button) findViewById(R.id.btn_start);
        continueButton = (Button) findViewById(R.id.btn_continue);
        endButton = (Button) findViewById(R.id.btn_end);
        continueButton.setVisibility(View.GONE);
        endButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);

        bleConnectIcon = (ImageView) findViewById(R.id.iv_blueConnect);
        readyCountdownText = (TextView) findViewById(R.id.tv_readyCountdown);
        readyCountdownText.setTypeface(mTypeFace22);

        endCountdownText = (TextView) findViewById(R.id.tv_endCoutDownText);
        endCountdownText.setTypeface(mTypeFace22);


        heartRateMinutesText = (TextView) findViewById(R.id.tv_heartRateMinutes);
        energyText = (TextView) findViewById(R.id.tv_energy);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        stepRateMinutesText = (TextView) findViewById(R.id.tv_stepRateMinutes);
        if (null != sportModel) {
            heartRateMinutesText.setText(String.valueOf(sportModel.getBxlf()));
        }
        powerLayout = findViewById(R.id.rl_power);
        powerIcon = (ImageView) findViewById(R.id.iv_power);
        powerIconWidth = powerIcon.getLayoutParams().width;

        startSportTips = (TextView) findViewById(R.id.tv_startSportTips);
        bottomCountDownView = findViewById(R.id.ll_bottomCountDown);

        // The band is treated as disconnected until the state listener reports otherwise, which
        // keeps the connect icon spinning.
        setBleConnected(false);
        // 手环状态监听
        AceBandSDKManager.getInstance().registerDeviceStateListener(deviceStateListener);
        // 手环心率检测
        startHeartRateTest();
    }

    /**
     * Restarts the band's heart-rate test for 600 seconds, first closing any running test; it does
     * nothing while `aceBandManager` is still null.
     */
    final void startHeartRateTest() {
        if (aceBandManager != null) {
            aceBandManager.getNewSportMsg(new SportDataSyncListener(this));
            aceBandManager.closeHeartrateTest(new HeartRateCloseListener(this));
            // 600s
            aceBandManager.openHeartrateTest(new HeartRateOpenListener(this), 600);
        }
    }

    @Override
    protected void initData() {
        FeeDoctorApplication.addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        aceBandManager = AceBandSDKManager.getInstance();
        sportData = (SportDataModel) getIntent().getSerializableExtra("sportdata");

        // 初始化动画效果的动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_circle);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);

        // 注册蓝牙状态广播
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intent);
        de.greenrobot.event.EventBus.getDefault().register(this);

        // 获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        sportModel = ((FeeDoctorApplication) getApplication()).getSportModel();
        // 有效运动时长，判断是否大于10分钟使其生效
        if (sportModel != null && sportModel.getEnable() * 60 * 1000 > 10 * 60 * 1000) {
            minEffectDurationMs = sportModel.getEnable() * 60 * 1000;
        }

        if (sportModel != null) {
            // 动作总时长处理
            sportTimeLimitMs = sportModel.getSurplustime() >= sportModel.getEnable() ? sportModel.getSurplustime() * 60 * 1000 : (sportModel
                .getEnable() * 60 * 1000);
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
    }

    @Override
    protected void initListeners() {
        header.setOnHeaderClickListener(new MovementHeaderListener(this));


        startButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
    }

    /** 计算平均心率 */
    private void updateAverageHeart() {
        // Sums only the entries with keys 1 through `size()`. Example: {1:120, 2:130} gives
        // (120+130)/2 = 125.
        if (sportStarted) {
            int heartSum = 0;
            int checkTimes = 0;
            for (int i = 1; i < heartRateBuffer.size() + 1; i++) {
                if (heartRateBuffer.get(i) != null) {
                    heartSum += heartRateBuffer.get(i);
                    checkTimes++;
                }
            }
            if (checkTimes != 0) {
                averageHeart = heartSum / checkTimes;
            }
            Log.i(MovementActivity.TAG6, "平均心率" + averageHeart);
            heartRateBuffer.clear();
        }
    }

    /**
     * Computes the effective count and the average heart rate, and writes both into `sportModel`,
     * where `uploadSportData` reads them. A sample counts as effective when it is at least the
     * target minus 10. Example: target 130 and samples 118, 125, 140 give an effective count of 2
     * and an average of 383/3 = 127.
     */
    private void updateSportStats() {
        if (sportStarted) {
            int effectiveTime = 0;
            int averageHearts = 0;
            int checkTimes = 0;
            for (int i = 0; i < heartRateSamples.size() + 1; i++) {
                if (heartRateSamples.get(i) != null) {
                    if (heartRateSamples.get(i) >= sportModel.getBxlf() - 10) {
                        effectiveTime++;
                    }
                    averageHearts += heartRateSamples.get(i);
                    checkTimes++;
                }
            }
            sportModel.setEffectSportTime(effectiveTime);
            Log.i(MovementActivity.TAG6, "有效时长" + effectiveTime);
            if (checkTimes != 0) {
                averageHeart = averageHearts / checkTimes;
            }
            sportModel.setAverageHeart(averageHeart);
        }
    }

    /** 定时播放音频 */
    final void playTimedAudio() {
        // Only the first clip whose play time in minutes times 60000 equals `elapsedTime` exactly
        // is played. A clip with play time 2 plays at 120000 ms, and one with play time 0 plays
        // when the ready countdown starts.
        if (null != sportData.exercise) {
            if (null != sportData.exercise.audios) {
                for (int i = 0; i < sportData.exercise.audios.size(); i++) {
                    Audio audios = sportData.exercise.audios.get(i);
                    if ((null != audios) && ((audios.getPlaytime() * 60 * 1000) == elapsedTime)) {
                        audioTriggered = true;
                        AppUtils.playAudio(mediaPlayer, Constants.AUDIO_DIR + MD5Tools.toMD5(sportData.exercise.audios.get(i).getUrl()), false);
                        break;
                    }
                }
                // If a timed clip already set `audioTriggered`, the heart feedback is not played
                // now; `heartAlertPending` records it instead.
                if ((elapsedTime > 0) && sportStarted && (elapsedTime % heartCheckIntervalMs == 0)) {
                    if (!audioTriggered) {
                        playHeartRateFeedback();
                    }
                    else {
                        heartAlertPending = true;
                    }
                }
            }
        }
    }

    /**
     * 根据平均心率播放提示音频
     */
    final void playHeartRateFeedback() {
        // Compares the fresh average with a ±10 band around the target. With target 130, an
        // average of 141 plays the "over" clip, 119 plays the "not reached" clip, and 120–140
        // plays the "reached" clip. Clips are read from local files named by the MD5 of their URL.
        if (sportStarted) {
            updateAverageHeart();
            if (averageHeart > sportModel.getBxlf() + 10) {
                Log.i(MovementActivity.TAG6, "超过要求");
                audioTriggered = true;
                if (!TextUtils.isEmpty(sportData.heartOver.getUrl())) {
                    AppUtils.playAudio(mediaPlayer, Constants.AUDIO_DIR
                            + MD5Tools.toMD5(sportData.heartOver.getUrl()), false);
                }
            } else if ((sportModel.getBxlf()) > (averageHeart + 10)) {
                Log.i(MovementActivity.TAG6, "未达到要求");
                audioTriggered = true;
                if (!TextUtils.isEmpty(sportData.heartNotReach.getUrl())) {
                    AppUtils.playAudio(mediaPlayer, Constants.AUDIO_DIR + MD5Tools.toMD5(sportData.heartNotReach.getUrl()), false);
                }
            } else {
                Log.i(MovementActivity.TAG6, "达到要求");
                audioTriggered = true;
                if (!TextUtils.isEmpty(sportData.heartReach.getUrl())) {
                    AppUtils.playAudio(mediaPlayer, Constants.AUDIO_DIR + MD5Tools.toMD5(sportData.heartReach.getUrl()),false);
                }
            }
            heartAlertPending = true;
        }
    }

    /** 播放本地音频资源 */
    private void playCountdownSound(int raw) {
        // Resets any earlier countdown player, then creates a new one for each sound.
        if (countdownPlayer != null) {
            countdownPlayer.reset();
        }

        countdownPlayer = MediaPlayer.create(MovementActivity.this, raw);
        countdownPlayer.start();
    }


    /** 播放结束音频 */
    private void playEndAudio() {
        // The end clip is the first entry with play type 3 whose play time equals the prescription
        // duration; `endAudioPlayed` keeps it from playing twice.
        if (null != sportData.exercise && null != sportData.exercise.audios) {
            for (int i = 0; i < sportData.exercise.audios.size(); i++) {
                Audio audios = sportData.exercise.audios.get(i);
                if ((null != audios) && (audios.getPlayType() == 3)) {
                    if (audios.getPlaytime() == sportModel.getDuration()) {
                        audioTriggered = true;
                        if (!this.endAudioPlayed) {
                            this.endAudioPlayed = true;
                            AppUtils.playAudio(mediaPlayer, Constants.AUDIO_DIR + MD5Tools.toMD5(sportData.exercise.audios.get(i).getUrl()),
                                    false);
                        }
                        break;
                    }
                }
            }
            // When no end clip played, there is nothing to wait for, so the data is uploaded at
            // once.
            if (!endAudioPlayed) {
                uploadSportData();
            }
        } else {
            uploadSportData();
        }
    }

    private void showMovingState() {
        // The cast binds before the division, so 1200000 ms becomes a heart-rate test of 1200
        // seconds.
        aceBandManager.openHeartrateTest(new HeartRateListener(this), (int) sportTimeLimitMs / 1000);
        pauseTask.cancel();
        countdownTimer.cancel();

        countdownTimer.purge();
        // The old timer was cancelled above, so a new timer and task are built, first run after 1
        // s and then every second.
        runningTask = new MovementStartTask(this);
        countdownTimer = new Timer();
        countdownTimer.schedule(runningTask, 1000, 1000);
        handler.sendEmptyMessage(0);
        startButton.setVisibility(View.VISIBLE);
        startButton.setText(com.velreNex.R.string.pause);
        continueButton.setVisibility(View.GONE);
        endButton.setVisibility(View.GONE);
        header.setTitle(com.velreNex.R.string.moving);
        runTimesText.setText(TimeUtils.formatMillis(elapsedTime));
        startSportTips.setVisibility(View.VISIBLE);
        if (null != sportModel){
            startSportTips.setText(getString(com.velreNex.R.string.movementTips,
                    new Object[] { sportModel.getAnhelation()}));
        }
        startSportTimer();
    }

    private void pauseSport() {
        // Pausing zeroes `pausedTime`, swaps the running task for a refresh task on a new timer,
        // shows the continue and end buttons, and stops the band's heart-rate test.
        pausedTime = 0;
        countdownTimer.cancel();
        countdownTimer.purge();
        countdownTimer = null;
        runningTask.cancel();
        pauseTask = new MovementRefreshTask(this);
        countdownTimer = new Timer();
        countdownTimer.schedule(pauseTask, 1000, 1000);
        startButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
        endButton.setVisibility(View.VISIBLE);
        header.setTitle(com.velreNex.R.string.pause);
        findViewById(R.id.tv_startSportTips).setVisibility(View.GONE);
        aceBandManager.closeHeartrateTest(new MovementBleSilentListener(this));
    }

    private void endSport() {
        // Below `minEffectDurationMs` the screen closes and nothing is uploaded.
        countdownTimer.cancel();
        runningTask.cancel();
        if (elapsedTime < minEffectDurationMs) {
            finish();
        } else {
            if (needsUpload) {
                uploadSportData();
            } else {
                playEndAudio();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == resultRequestCode) && (resultCode == 1)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // While moving, the timers stop at once; the handler receives a STATE_PAUSE
                // message 1.5 s later, after the 2-second notice has started.
                if (state == STATE_START) {
                    if (null != sportTimer) {
                        sportTimer.cancel();
                    }
                    countdownTimer.cancel();
                    DialogUtils.showMessageResWithDuration(this, R.string.puaseTips, 2 * 1000);
                    handler.sendEmptyMessageDelayed(STATE_PAUSE, 1500);
                } else if (state == STATE_PAUSE) {
                    startReadyCountdown();
                } else if (state != STATE_END) {
                    this.changeState(STATE_START);
                }
                else {
                    this.endSport();
                }
                break;
            case R.id.btn_continue:
                this.changeState(STATE_START);
                break;
            case R.id.btn_end:

                // Ending too early asks for confirmation, with buttons to continue or to end;
                // `MovementFinishCallback` handles the choice.
                if (elapsedTime < minEffectDurationMs) {
                    DialogUtils.showCustomDialogAlt(this, getString(R.string.title_remind),
                        getString(R.string.noEffectTips), false, new MovementFinishCallback(this),
                            R.string.continueSportConfirm, R.string.endMotion);
                }
                else {
                    this.changeState(STATE_END);
                }
                break;
            default:
                break;
        }
    }

    final void changeState(int state) {
        // Repeating the current state does nothing. STATE_IDLE leads to `pauseSport`, STATE_START
        // to `showMovingState` and STATE_END to `endSport`; any other value is only stored.
        if (state != this.state) {
            this.state = state;

            switch (state) {
                case STATE_IDLE:
                    this.pauseSport();
                    break;
                case STATE_START:
                    this.showMovingState();
                    break;
                case STATE_END:
                    this.endSport();
                    break;
            }
        }
    }

    /**
     * 手环连接状态
     * @param connected
     */
    void setBleConnected(boolean connected) {
        // Disconnected shows the spinning connect icon; connected shows the static band icon and
        // stops the animation.
        if (!connected) {
            bleConnectIcon.setImageResource(R.drawable.ble_connect);
            bleConnectIcon.startAnimation(rotateAnimation);
        }
        else {
            bleConnectIcon.setImageResource(R.drawable.wrist_band_blue);
            bleConnectIcon.clearAnimation();
        }
    }

    private void startReadyCountdown() {
        readyCountdownText.setVisibility(View.VISIBLE);
        // The activity is the click listener, but `onClick` has no case for this view, so taps on
        // the countdown text are absorbed.
        readyCountdownText.setOnClickListener(this);
        readyCountdownText.setText(MovementActivity.this.countdownTexts[countdownIndex]);
        playTimedAudio();
        startCountdown.setListener(new MovementCountdownListener(this));
        startCountdown.start();
    }

    private void startSportTimer() {
        sportTimer.cancel();
        sportTimer.purge();
        sportTimer = new Timer();
        // Message 4 equals the STATE_RESUME value.
        handler.sendEmptyMessage(4);
        sportTimer.schedule(new MovementHeartbeatTask(this), 1000, 1000);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Left empty, so the back key cannot leave an exercise in progress.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeeDoctorApplication.removeActivity(this);
        // Stops the timers, unregisters the band listener, the Bluetooth receiver and EventBus,
        // closes the heart-rate test and releases the media player, mirroring the setup in
        // `initViews`/`initData`.
        countdownTimer.cancel();
        aceBandManager.unregisterDeviceStateListener(deviceStateListener);

        unregisterReceiver(bluetoothStateReceiver);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        aceBandManager.closeHeartrateTest(new MovementBleIgnoreListener(this));
        sportTimer.cancel();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    public void refreshBandData() {
        setBleConnected(bleBandModel.isConnect());
        // A heart rate of 0 is treated as no reading, and the last shown value stays.
        if (0 != bleBandModel.getHeartRate()) {
            stepRateMinutesText.setText(String.valueOf(bleBandModel.getHeartRate()));
        }

        if (null != bleBandModel.getBleSportData()) {
            distanceText.setText(String.valueOf(bleBandModel.getBleSportData().getDistanceByKiloMetre()));
            energyText.setText(String.valueOf(bleBandModel.getBleSportData().getKiloCalorie()));
        }
    }

    public void onEventMainThread(ServiceTimeModel stm) {
        // Only a successful reply replaces `serviceTime`; otherwise the upload falls back to the
        // device clock.
        if (stm.isSuccess) {
            serviceTime = stm;
        }
    }

    public void onEventMainThread(CommitSportDataModel sportModel) {
        if (sportModel.isSuccess) {
            Intent intent = new Intent(MovementActivity.this, RelaxVideoPlayActivity.class);
            intent.putExtra("sportsubcode", sportModel.getSportsubcode());
            // Whole minutes: 754000 ms gives 12.
            intent.putExtra("useTime", elapsedTime / 60000);
            intent.putExtra("bleModel", bleBandModel);
            intent.putExtra("sportdata", sportData);
            startActivity(intent);
            finish();
        }
        else {
            // Sets the field directly instead of calling `changeState`, so no timer is restarted
            // and the next start tap takes the moving branch again.
            state = STATE_START;
        }
    }

    /** 获取服务器时间 */
    final void requestServiceTime() {
        // The reply arrives later as a `ServiceTimeModel` event.
        serviceTimeRequest = new GetServiceTimeRequest(this);
        serviceTimeRequest.execute();
    }

    /**
     * 上传运动数据
     */
    final void uploadSportData() {
        // Refreshes the effective time and average in `sportModel` first, because the request
        // reads them. The duration sent is in whole minutes.
        updateSportStats();
        sportUploadRequest = new SportCommitRequest(this, 1,
                serviceTime == null ? System.currentTimeMillis() : serviceTime.getTimeStamps(), elapsedTime / 60 / 1000,
                String.valueOf(sportModel.getEffectSportTime()), sportModel.getAverageHeart());
        sportUploadRequest.execute();
    }
}
