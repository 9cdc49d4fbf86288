/*
 * Drives a wristband dashboard. It looks up the user's equipment through MonitorDataRequest, and
 * when an AceBand entry is bound it asks the band SDK for new sport data and restarts heart-rate
 * measurement. It then shows heart rate, steps, sleep, calories or distance. Five tiles pick a
 * mode: switchMode restyles every tile through resetModeViews and applyModuleStyle, then fills
 * either the shared top circle or the sleep panel. SDK callbacks go to listener objects built with
 * this fragment, and EventBus onEventMainThread handlers react to equipment, bind and unbind
 * replies. The shared bleBandModel, sleepData and monitorData fields feed refreshData.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.AceBandIntroduceActivity;
import com.velreNex.activity.MainActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.BindDeviceModel;
import com.velreNex.mode.BleBandModel;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.MonitorEquipmentModel;
import com.velreNex.mode.SleepSummaryData;
import com.velreNex.mode.UnbindDeviceModel;
import com.velreNex.request.MonitorDataRequest;
import com.velreNex.util.ActivityUtils;
import com.velreNex.util.TimeUtils;
import com.velreNex.widget.HeaderView;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

public class MainBandFramgment extends Fragment implements View.OnClickListener {

    final static String TAG = MainBandFramgment.class.getSimpleName();

    private Context context;
    private ImageView bluetoothIcon;
    private TextView deepSleepTimeText;
    private ProgressBar sleepProgress;
    private TextView shallowSleepText;
    private View sleepDataLayout;
    private TextView totalSleepHourText;
    private TextView totalSleepMinutesText;
    private TextView stepRateText;
    private TextView sleepHourText;
    private TextView heartRateText;
    private TextView energyText;
    private TextView distanceNumText;
    private TextView tipsText;
    private TextView tips2Text;
    private View heartRateLayout;
    private TextView heartText;
    private View stepLayout;
    private TextView stepLabel;
    private TextView stepRateMinutesLabel;
    private ImageView stepIcon;
    private View sleepLayout;
    private TextView sleepText;
    private TextView sleepLabel;
    private ImageView sleepIcon;
    private View heatLayout;
    private TextView consultText;
    private TextView energyLabel;
    private ImageView energyIcon;
    private View distanceLayout;
    private TextView distanceUnitLabel;
    private TextView distanceLabel;
    private ImageView distanceIcon;
    private TextView heartRateMinutesLabel;
    private ImageView heartIcon;

    /**
     * Mode codes held in currentMode; switchMode and refreshData only draw the modes that have a
     * case in their switch statements.
     */
    private static final int MODE_HEART_RATE = 0, MODE_STEP = 1, MODE_SLEEP = 2, MODE_HEAT = 3, MODE_NONE = 4, MODE_DISTANCE = 5;
    /**
     * Starts at -1, which matches no mode, so the first switchMode call from onViewCreated is
     * never skipped by its same-mode check, and refreshData draws no mode-specific view before
     * then.
     */
    int currentMode = -1;

    private View circleProgressLayout;
    private TextView heartLevelText, topUnitLabel, topNameText, topValueText;
    private String[] heartLevelNames;

    BleBandModel bleBandModel = new BleBandModel();
    private HeaderView headerView;
    private AceBandSDKManager sdkManager = AceBandSDKManager.getInstance();
    private Animation rotateAnimation;
    /**
     * Starts as an empty instance so refreshData can read getSleepHours before any sleep query has
     * been made.
     */
    com.velreNex.mode.SleepSummaryData sleepData = new com.velreNex.mode.SleepSummaryData();
    /**
     * Set to the moment loadSleepInfo was called.
     */
    private Calendar sleepDate;
    /**
     * Starts empty so a heart-rate tile tap can call isBind before the first equipment reply;
     * replaced by the AceBand entry in the MonitorEquipmentModel handler.
     */
    MonitorEquipmentData monitorData = new MonitorEquipmentData();
    /**
     * Either flag makes syncBandData return early; syncing is set there, and bindPending is
     * cleared by the bind and unbind success handlers.
     */
    boolean bindPending, syncing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context stored by onAttach, which the framework calls before onCreate.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_circle);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the connecting icon turning at constant speed, so repeated
        // rotations join without easing in and out.
        rotateAnimation.setInterpolator(lin);
        // Paired with unregister in onDestroy; the onEventMainThread methods only receive events
        // between the two calls.
        EventBus.getDefault().register(this);
        // updateHeartRateValues indexes this array from 0 to 3, so the resource needs at least
        // four entries.
        heartLevelNames = getResources().getStringArray(R.array.heartLevel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host of this fragment to be an Activity.
        ActivityUtils.requestPermissions((Activity) this.context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ace_band, container, false);
        // The header belongs to MainActivity and is read through a static accessor; its title
        // becomes the current date each time the view is built.
        headerView = MainActivity.getHeaderView();
        headerView.setTitle(TimeUtils.formatDate(TimeUtils.getCurrentTime()));
        bluetoothIcon = (ImageView) view.findViewById(R.id.iv_blueConnect);
        deepSleepTimeText = (TextView) view.findViewById(R.id.tv_deepSleepTime);
        sleepProgress = (ProgressBar) view.findViewById(R.id.pb_sleep);
        shallowSleepText = (TextView) view.findViewById(R.id.tv_shallowSleepTime);
        sleepDataLayout = view.findViewById(R.id.ll_sleep);
        totalSleepHourText = (TextView) view.findViewById(R.id.tv_totalSleepHour);
        totalSleepMinutesText = (TextView) view.findViewById(R.id.tv_totalSleepMinuts);
        sleepHourText = (TextView) view.findViewById(R.id.tv_sleepHour);
        sleepIcon = (ImageView) view.findViewById(R.id.iv_sleep);
        sleepLabel = (TextView) view.findViewById(R.id.tv_sleepLable);
        sleepText = (TextView) view.findViewById(R.id.tv_sleep);
        sleepLayout = view.findViewById(R.id.rl_sleep);
        energyText = (TextView) view.findViewById(R.id.tv_energy);
        energyLabel = (TextView) view.findViewById(R.id.tv_energyLable);
        consultText = (TextView) view.findViewById(R.id.tv_consult);
        energyIcon = (ImageView) view.findViewById(R.id.iv_energy);
        heatLayout = view.findViewById(R.id.rl_heat);
        distanceNumText = (TextView) view.findViewById(R.id.tv_distanceNum);
        distanceUnitLabel = (TextView) view.findViewById(R.id.tv_distanceUnitLable);
        distanceLabel = (TextView) view.findViewById(R.id.tv_distanceLable);
        distanceIcon = (ImageView) view.findViewById(R.id.iv_distance);
        distanceLayout = view.findViewById(R.id.rl_distance);
        stepRateText = (TextView) view.findViewById(R.id.tv_stepRateMinutes);
        stepLabel = (TextView) view.findViewById(R.id.tv_stepLable);
        stepRateMinutesLabel = (TextView) view.findViewById(R.id.tv_stepRateMinutesLable);
        stepIcon = (ImageView) view.findViewById(R.id.iv_step);
        stepLayout = view.findViewById(R.id.rl_step);
        heartRateText = (TextView) view.findViewById(R.id.tv_heartRateMinutes);
        heartRateMinutesLabel = (TextView) view.findViewById(R.id.tv_heartRateMinutesLable);
        heartText = (TextView) view.findViewById(R.id.tv_heart);
        heartIcon = (ImageView) view.findViewById(R.id.iv_heart);
        heartRateLayout = view.findViewById(R.id.rl_heartRate);
        heartLevelText = (TextView) view.findViewById(R.id.tv_heartLevel);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        tips2Text = (TextView) view.findViewById(R.id.tv_tips2);
        circleProgressLayout = view.findViewById(R.id.rl_circleProgress);
        topUnitLabel = (TextView) view.findViewById(R.id.tv_topUnitLable);
        topNameText = (TextView) view.findViewById(R.id.tv_topName);
        topValueText = (TextView) view.findViewById(R.id.tv_topValue);
        // Starts in the disconnected look, with tips shown and the icon spinning, until a later
        // refresh reports a connection.
        setConnectState(false);
        // Registered before the equipment lookup starts and unregistered in onDestroy.
        sdkManager.registerDeviceStateListener(deviceListener);
        // Starts the server equipment lookup; the request is kept in monitorRequest so onDestroy
        // can stop it.
        loadMonitorData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click listeners are attached here because the tile views were found in onCreateView,
        // which runs first.
        view.findViewById(R.id.rl_connectStatus).setOnClickListener(this);
        stepLayout.setOnClickListener(this);
        sleepLayout.setOnClickListener(this);
        heatLayout.setOnClickListener(this);
        distanceLayout.setOnClickListener(this);
        heartRateLayout.setOnClickListener(this);
        // Heart rate is the default mode each time the view appears.
        switchMode(MODE_HEART_RATE);
    }

    /**
     * Asks the band for new sport data, then restarts heart-rate measurement; the equipment
     * handler calls this when the band is bound.
     */
    final void syncSportData() {
        sdkManager.getNewSportMsg(new MainBandSportDataListener(this));
        restartHeartrateTest();
    }

    /**
     * Closing first stops a test that may already be running before a new one opens; 3000 goes to
     * the SDK unchanged.
     */
    private void restartHeartrateTest() {
        sdkManager.closeHeartrateTest(new MainBandHeartRateCloseListener(this));
        sdkManager.openHeartrateTest(new MainBandHeartRateOpenListener(this), 3000);
    }

    /**
     * Because syncing is set before the SDK call, a second call made while the sync is still
     * flagged returns at once. A pending bind also blocks the sync.
     */
    final void syncBandData() {
        if (bindPending || syncing) {
            return;
        }
        syncing = true;
        sdkManager.syncAllBandData(new MainBandSyncProgressListener(this));
    }

    /**
     * sleepDate and the query both take the current moment, so the day asked for is the one
     * containing now.
     */
    final void loadSleepInfo() {
        sleepDate = Calendar.getInstance();
        sdkManager.getDaySleepInfo(Calendar.getInstance().getTimeInMillis(), new MainBandSleepDataListener(this));
    }

    /**
     * Redraws without changing mode. Tile numbers and the active step, sleep, heat or distance
     * view update only when sport data is present. The sleep hours and the heart-rate view update
     * regardless.
     */
    final void refreshData() {
        setConnectState(bleBandModel.isConnect());
        if (bleBandModel.getBleSportData() != null) {
            distanceNumText.setText(String.valueOf(bleBandModel.getBleSportData().getDistanceByKiloMetre()));
            stepRateText.setText(String.valueOf(bleBandModel.getBleSportData().getStep()));
            energyText.setText(String.valueOf(bleBandModel.getBleSportData().getKiloCalorie()));
            switch (currentMode) {
                case MODE_STEP:
                    showStepView();
                    break;
                case MODE_SLEEP:
                    showSleepView();
                    break;
                case MODE_HEAT:
                    showHeatView();
                    break;
                case MODE_DISTANCE:
                    showDistanceView();
                    break;
            }
        }
        sleepHourText.setText(String.valueOf(sleepData.getSleepHours()));
        if (currentMode == MODE_HEART_RATE) {
            showHeartRateView();
        }
    }

    /**
     * clearAnimation runs in both branches: the connected look stops the rotation, and the
     * disconnected look restarts it from the beginning.
     */
    void setConnectState(boolean connected) {
        if (!connected) {
            tipsText.setVisibility(View.VISIBLE);
            tips2Text.setVisibility(View.VISIBLE);
            bluetoothIcon.setImageResource(R.drawable.ble_connect);
            bluetoothIcon.clearAnimation();
            bluetoothIcon.startAnimation(rotateAnimation);
        } else {
            tipsText.setVisibility(View.GONE);
            tips2Text.setVisibility(View.GONE);
            bluetoothIcon.setImageResource(R.drawable.wrist_band_blue);
            bluetoothIcon.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes setup before super.onDestroy: the device listener from onCreateView, the
        // heart-rate test, the EventBus registration from onCreate, and the pending monitor
        // request.
        sdkManager.unregisterDeviceStateListener(deviceListener);
        sdkManager.closeHeartrateTest(new MainBandEmptyTaskListener(this));
        EventBus.getDefault().unregister(this);
        if (monitorRequest != null) {
            monitorRequest.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_connectStatus:
                // The introduction screen opens only while the band is not connected; a tap while
                // connected does nothing.
                if (!bleBandModel.isConnect()) {
                    Intent intent = new Intent();
                    if (AceBandIntroduceActivity.class != null) {
                        intent.setClass(context, AceBandIntroduceActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_heartRate:
                // The measurement restarts only when the last equipment reply said the band is
                // bound; the mode switch happens either way.
                if (monitorData.isBind()) {
                    restartHeartrateTest();
                }
                switchMode(MODE_HEART_RATE);
                break;
            case R.id.rl_step:
                switchMode(MODE_STEP);
                break;
            case R.id.rl_sleep:
                // Sleep is queried on every tap, even when sleep mode is already selected and
                // switchMode returns early.
                loadSleepInfo();
                switchMode(MODE_SLEEP);
                break;
            case R.id.rl_heat:
                switchMode(MODE_HEAT);
                break;
            case R.id.rl_distance:
                switchMode(MODE_DISTANCE);
                break;
        }
    }


    private MonitorDataRequest monitorRequest;
    private boolean firstLoad = true;


    public final void loadMonitorData() {
        // Each call replaces the stored request with a new one, so onDestroy only stops the
        // latest; the constructor arguments are passed as given.
        monitorRequest = new MonitorDataRequest(context, null, "2");
        monitorRequest.execute();
    }

    /**
     * Ignores failed replies and lists with no AceBand entry, and takes the first AceBand entry
     * found. A bound band gets a sport sync and a heart-rate restart; otherwise the band is marked
     * disconnected and the screen redrawn. The entry is then stored application-wide and in
     * monitorData.
     */
    public void onEventMainThread(MonitorEquipmentModel model) {
        if (!model.isSuccess) return;
        MonitorEquipmentData data = null;
        for (MonitorEquipmentData temp : model.list) {
            if (temp.isAceBand()) {
                data = temp;
                break;
            }
        }
        if (data == null) return;
        FeeDoctorApplication.setEquipmentData(data);
        if (data.isBind()) {
            syncSportData();
        } else {
            bleBandModel.setConnect(false);
            refreshData();
        }
        firstLoad = false;
        monitorData = data;
    }

    /**
     * A call for the mode already shown returns without restyling. Otherwise all tiles are
     * deselected before currentMode changes, and the matching show method selects one tile.
     */
    private void switchMode(int mode) {
        if (currentMode == mode) {
            return;
        }
        resetModeViews();
        currentMode = mode;
        switch (currentMode) {
            case MODE_HEART_RATE:
                showHeartRateView();
                break;
            case MODE_STEP:
                showStepView();
                break;
            case MODE_SLEEP:
                showSleepView();
                break;
            case MODE_HEAT:
                showHeatView();
                break;
            case MODE_DISTANCE:
                showDistanceView();
                break;
        }
    }

    private void showHeartRateView() {
        // applyModuleStyle resets every icon to its default image, so the white heart icon has to
        // be set after it.
        applyModuleStyle(heartRateLayout, heartRateText, heartText, heartRateMinutesLabel, heartIcon, true);
        heartIcon.setImageResource(R.drawable.heartrate_white);
        circleProgressLayout.setVisibility(View.VISIBLE);
        sleepDataLayout.setVisibility(View.INVISIBLE);
        updateHeartRateValues();
        topUnitLabel.setText(R.string.timesPerMin);
        topNameText.setText(R.string.heartRate);
    }

    /**
     * Example: 72 falls in 65 to 109 and shows heartLevelNames[1]; 150 shows heartLevelNames[3]. A
     * rate of 0 leaves heartLevelText hidden, as applyModuleStyle left it. A rate of 180 or more
     * matches no band, so the label is made visible but keeps whatever text it already had.
     */
    private void updateHeartRateValues() {
        topValueText.setText(String.valueOf(bleBandModel.getHeartRate()));
        heartRateText.setText(String.valueOf(bleBandModel.getHeartRate()));
        if (bleBandModel.getHeartRate() != 0) {
            heartLevelText.setVisibility(View.VISIBLE);
            int heartRate = bleBandModel.getHeartRate();
            String heartLevel = null;
            if (heartRate < 65) {
                heartLevel = heartLevelNames[0];
            } else if (heartRate >= 65 && heartRate < 110) {
                heartLevel = heartLevelNames[1];
            } else if (heartRate >= 110 && heartRate < 145) {
                heartLevel = heartLevelNames[2];
            } else if (heartRate >= 145 && heartRate < 180) {
                heartLevel = heartLevelNames[3];
            }
            if (!TextUtils.isEmpty(heartLevel)) {
                heartLevelText.setText(heartLevel);
            }
        }
    }

    private void showStepView() {
        applyModuleStyle(stepLayout, stepRateText, stepLabel, stepRateMinutesLabel, stepIcon, true);
        stepIcon.setImageResource(R.drawable.step_white);
        circleProgressLayout.setVisibility(View.VISIBLE);
        sleepDataLayout.setVisibility(View.INVISIBLE);
        topNameText.setText(R.string.step_num);
        topUnitLabel.setText(R.string.step_unit);
        if (bleBandModel.getBleSportData() != null) {
            topValueText.setText(String.valueOf(bleBandModel.getBleSportData().getStep()));
        }
    }

    /**
     * The progress bar shows deep sleep's share. Example: deep 90 and shallow 210 give 90*100/300
     * = 30. Equal values go straight to 50, which also covers both being zero, where the division
     * would fail; 100L makes the product a long.
     */
    final void showSleepView() {
        applyModuleStyle(sleepLayout, sleepHourText, sleepText, sleepLabel, sleepIcon, true);
        sleepIcon.setImageResource(R.drawable.sleep_white);
        sleepDataLayout.setVisibility(View.VISIBLE);
        circleProgressLayout.setVisibility(View.INVISIBLE);
        topNameText.setText(R.string.sleep);
        topUnitLabel.setText(R.string.hour);
        if (sleepData != null) {
            totalSleepHourText.setText(String.valueOf(sleepData.getTotalHours()));
            totalSleepMinutesText.setText(String.valueOf(sleepData.getTotalMinutes()));
            deepSleepTimeText.setText(TimeUtils.formatDuration(sleepData.getDeepSleep()));
            shallowSleepText.setText(TimeUtils.formatDuration(sleepData.getShallowSleep()));
            if (sleepData.getDeepSleep() == sleepData.getShallowSleep()) {
                sleepProgress.setProgress(50);
            } else {
                sleepProgress.setProgress((int) (sleepData.getDeepSleep() * 100L / (sleepData.getDeepSleep() + sleepData.getShallowSleep())));
            }
            sleepHourText.setText(String.valueOf(sleepData.getSleepHours()));
        }
    }

    private void showDistanceView() {
        applyModuleStyle(distanceLayout, distanceNumText, distanceLabel, distanceUnitLabel, distanceIcon, true);
        distanceIcon.setImageResource(R.drawable.distance_white);
        sleepDataLayout.setVisibility(View.INVISIBLE);
        circleProgressLayout.setVisibility(View.VISIBLE);
        topNameText.setText(R.string.movedistance);
        topUnitLabel.setText(R.string.kilometre);
        if (bleBandModel.getBleSportData() != null) {
            topValueText.setText(String.valueOf(bleBandModel.getBleSportData().getDistanceByKiloMetre()));
        }
    }

    private void showHeatView() {
        // The white heat icon is set after applyModuleStyle because that call restores every
        // default icon.
        applyModuleStyle(heatLayout, energyText, consultText, energyLabel, energyIcon, true);
        energyIcon.setImageResource(R.drawable.heat_white);
        sleepDataLayout.setVisibility(View.INVISIBLE);
        circleProgressLayout.setVisibility(View.VISIBLE);
        topNameText.setText(R.string.heatQuality);
        topUnitLabel.setText(R.string.kilocalorie);
        if (bleBandModel.getBleSportData() != null) {
            topValueText.setText(String.valueOf(bleBandModel.getBleSportData().getKiloCalorie()));
        }
    }

    /**
     * Deselects all five tiles; the last call leaves heartLevelText hidden, like every
     * applyModuleStyle call.
     */
    private void resetModeViews() {
        applyModuleStyle(stepLayout, stepRateText, stepLabel, stepRateMinutesLabel, stepIcon, false);
        applyModuleStyle(sleepLayout, sleepHourText, sleepText, sleepLabel, sleepIcon, false);
        applyModuleStyle(heatLayout, energyText, consultText, energyLabel, energyIcon, false);
        applyModuleStyle(distanceLayout, distanceNumText, distanceLabel, distanceUnitLabel, distanceIcon, false);
        applyModuleStyle(heartRateLayout, heartRateText, heartText, heartRateMinutesLabel, heartIcon, false);

    }

    /**
     * A null view skips only its own step. After styling, every call resets all five icons to
     * their default images and hides heartLevelText, whichever tile was passed, so callers
     * selecting a tile set its white icon afterward.
     */
    private void applyModuleStyle(View module, TextView topText, TextView bottomText, TextView label, ImageView icon, boolean selected) {
        if (module != null) {
            if (selected) {
                module.setBackgroundResource(R.color.color_ff981f);
            } else {
                module.setBackgroundResource(R.drawable.shape_white_bg_grey_rect);
            }
        }

        if (bottomText != null) {
            if (selected) {
                bottomText.setTextColor(Color.WHITE);
            } else {
                bottomText.setTextColor(getResources().getColor(R.color.text_sport_data));
            }
        }

        if (topText != null) {
            if (selected) {
                topText.setTextColor(Color.WHITE);
            } else {
                topText.setTextColor(getResources().getColor(R.color.color_ff981f));
            }
        }

        if (label != null) {
            if (selected) {
                label.setTextColor(Color.WHITE);
            } else {
                label.setTextColor(getResources().getColor(R.color.color_grey_999999));
            }
        }

        stepIcon.setImageResource(R.drawable.walk_step);
        sleepIcon.setImageResource(R.drawable.sleep);
        energyIcon.setImageResource(R.drawable.energy_consulation);
        distanceIcon.setImageResource(R.drawable.sport_distance);
        heartIcon.setImageResource(R.drawable.movement_heart_rate);
        heartLevelText.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no header was obtained. Otherwise it clears the title drawable, sets the
     * date title again and reapplies the connection look.
     */
    public void refreshHeader() {
        if (headerView != null) {
            headerView.setTitleDrawable(0);
            headerView.setTitle(TimeUtils.formatDate(TimeUtils.getCurrentTime()));
            setConnectState(bleBandModel.isConnect());
        }
    }

    /**
     * After a successful unbind the equipment list is requested again; a failed reply leaves
     * bindPending as it was.
     */
    public void onEventMainThread(UnbindDeviceModel model) {
        if (model.isSuccess) {
            bindPending = false;
            loadMonitorData();
        }
    }

    /**
     * The user profile is pushed to the band only when the stored equipment entry is an AceBand; a
     * failed reply leaves bindPending set.
     */
    public void onEventMainThread(BindDeviceModel model) {
        if (model.isSuccess) {
            bindPending = false;
            if (FeeDoctorApplication.getEquipmentData() != null && FeeDoctorApplication.getEquipmentData().isAceBand()) {
                syncUserInfo();
            }
        }
    }

    /**
     * Built with this fragment when the fragment is constructed; registered in onCreateView and
     * unregistered in onDestroy.
     */
    private DeviceStateListener deviceListener = new MainBandDeviceStateListener(this);

    private void syncUserInfo() {
        // 0 for male, 1 otherwise
        int sex = "男".equals(UserSession.getSex()) ? 0 : 1;
        // Height is cast to int when sent, which truncates: 175.9 becomes 175; age is sent as a
        // float and the 0 argument as given.
        double height = UserSession.getHeight();
        float weight = UserSession.getWeight();
        float age = (float) UserSession.getAgeNew();
        sdkManager.syncUserMsgToDevice(new MainBandUserInfoListener(this), sex, (int) height, age, weight, 0, UserSession.getUserId());
    }

}
