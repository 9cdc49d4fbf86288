/*
 * Sets up process-wide services at startup and exposes them through static accessors. onCreate
 * stores the application context and then, in order, installs the crash handler, the async HTTP
 * client, the image loader, the database session, push messaging and sharing keys. After that it
 * starts the reminder alarm service, initialises the SDK manager and clears two flags on
 * PatientDataValidationActivity. The class also holds shared mutable state: the session id,
 * interval, mode, step and distance counters, and the monitor equipment data.
 */
package com.velreNex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.velreNex.activity.PatientDataValidationActivity;
import com.velreNex.dao.DaoMaster;
import com.velreNex.dao.DaoSession;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.SportModel;
import com.velreNex.service.RemindAlarmService;
import com.velreNex.util.AppUtils;
import com.velreNex.weather.WeatherDBManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.utils.Log;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;

import de.greenrobot.dao.query.QueryBuilder;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.ArrayList;
import java.util.List;

public class FeeDoctorApplication extends Application {

    private static String TAG = FeeDoctorApplication.class.getName();

    /**
     * Set in onCreate; getContext and the dip/px helpers depend on it having run.
     */
    private static Context appContext;

    private static AsyncHttpClient httpClient;

    private static DaoSession daoSession;
    private static DaoMaster daoMaster;

    /**
     * A list without duplicates, kept apart from ActivityStack; addActivity and removeActivity
     * change only this list.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return appContext;
    }

    private static int interval = 1; // Default

    private static int mode = 0;

    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        FeeDoctorApplication.mode = mode;
    }

    private SportModel sportModel;

    public SportModel getSportModel() {
        return sportModel;
    }

    public void setSportModel(SportModel sportModel) {
        this.sportModel = sportModel;
    }

    private static String sessionId;

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        FeeDoctorApplication.sessionId = sessionId;
    }

    public static int getInterval() {
        return interval;
    }

    /**
     * Accepts only non-empty strings that AppUtils.StringUtil.isNumeric approves, and anything
     * else keeps the previous value. Example: "5" sets the interval to 5, while null or "" leave
     * it at the default of 1.
     */
    public static void setInterval(String interval) {
        if (!TextUtils.isEmpty(interval) && AppUtils.StringUtil.isNumeric(interval)) {
            FeeDoctorApplication.interval = Integer.parseInt(interval);
        }
    }

    private Context context;

    private static MonitorEquipmentData equipmentData;

    // 微信
    private String weixinAppId = "YOUR_WEIXIN_APP_ID";
    private String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";
    // QQ平台
    private String qqAppId = "YOUR_QQ_APP_ID";
    private String qqAppKey = "YOUR_QQ_APP_KEY";

    private boolean initialized;
    private String status = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because CrashHandler.init and initDatabase both read appContext.
        appContext = this;
        activityStack = ActivityStack.getInstance();

        //调用未捕捉异常处理方法
        CrashHandler.init(appContext);
        initHttp();
        initImageLoader();
        initDatabase();
        initJPush(); //初始化极光推送
        initSocialConfig();

        Intent intent = new Intent(this, RemindAlarmService.class);
        intent.setAction(RemindAlarmService.remindAlarmAction);
        startService(intent);

        //接入手环SDK
        AceBandSDKManager.getInstance().init(this);

        PatientDataValidationActivity.fromMain = false;
        PatientDataValidationActivity.fromOther = false;

        Log.i(TAG, "onCreate().....");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded during startup.
        MultiDex.install(this);
    }

    private void initHttp() {
        // Each request runs in its own context over the client's shared one (cookies stay shared).
        // With one shared context, concurrent requests read each other's connection and one fails
        // with "Connection has been shut down".
        httpClient = new AsyncHttpClient() {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                    HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                    Context context) {
                // A BasicHttpContext built on the shared context keeps per-request attributes
                // local and looks up anything it does not hold in the shared parent.
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                        contentType, responseHandler, context);
            }
        };
    }

    private void initImageLoader() {
        // 初始化ImageLoader
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
    }

    private ActivityStack activityStack;

    /**
     * Each object is built only while it is null, so repeated calls reuse one master and one
     * session opened on the writable "feerevcovery_db" database. Query SQL and bound values are
     * then logged.
     */
    private void initDatabase() {
        if (null == daoMaster) {
            DaoMaster.DatabaseHelper helper = new DaoMaster.DevOpenHelper(appContext, "feerevcovery_db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        if (null == daoSession) {
            daoSession = daoMaster.newSession();
        }

        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    private void startWeatherInit() {
        WeatherDBManager manager = new WeatherDBManager(this);
        new Thread(new InitWeatherRunnable(this, manager)).start();
    }

    /**
     * 初始化极光推送配置
     */
    private void initJPush() {
        JPushInterface.setDebugMode(false);
        // 初始化
        JPushInterface.init(this);
    }

    public static AsyncHttpClient getHttpClient() {
        return httpClient;
    }

    public static DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // 跑步步数
    private int stepCount;

    public int getStepCount() {
        return stepCount;
    }

    /**
     * Synchronized on the application together with addDistance and resetCounters, so additions
     * and resets do not interleave; the getters read without the lock.
     */
    public synchronized void addSteps(int step) {
        this.stepCount += step;
        Log.i(TAG, "Count steps : " + this.stepCount);
    }

    // 公里数
    private float distance;

    public float getDistance() {
        return distance;
    }

    public synchronized void addDistance(float kilometeres) {
        this.distance += kilometeres;
        Log.i(TAG, "Count Kilometers : " + this.distance);
    }

    public synchronized void resetCounters() {
        this.stepCount = 0;
        this.distance = 0;
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public void setActivityStack(ActivityStack activityStack) {
        this.activityStack = activityStack;
    }

    //dip转为PX
    public static int dipToPx(int dip) {
        // Adding 0.5 before truncating rounds positive results to the nearest integer. Example: 3
        // dip at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dip + 0.5);
    }

    //PX转换dip
    public static int pxToDip(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Example: 5 px at density 1.5 gives 3.33 + 0.5 = 3.83, which truncates to 3 dip.
        return (int) (px / density + 0.5);
    }

    //各种平台的配置信息
    public void initSocialConfig() {
        // Registers the id and secret pairs held in the fields above with the sharing platform
        // configuration.
        PlatformConfig.setWeixin(weixinAppId, weixinAppSecret);
        PlatformConfig.setQQZone(qqAppId, qqAppKey);
    }

    // 动态获取新的实例
    public static MonitorEquipmentData getEquipmentData() {
        // Creates an empty MonitorEquipmentData on first access; after setEquipmentData(null), the
        // next call creates a new one.
        if (null == equipmentData) {
            equipmentData = new MonitorEquipmentData();
        }
        return equipmentData;
    }

    public static void setEquipmentData(MonitorEquipmentData equipmentData) {
        FeeDoctorApplication.equipmentData = equipmentData;
    }
}
