/*
 * Samples the application's step and distance counters into local SportMeasure rows and
 * periodically posts a daily summary to the server. Each start request runs SportCalculateThread,
 * whose message SportCalculateHandler turns into calls to saveStepRecord, then summarizeSteps and
 * submitSteps, then clearLocalData. The wake lock acquired by the handler is shared with
 * SportResponseHandler, which releases it when the post finishes; submitSteps releases it itself
 * when it returns early.
 */
package com.velreNex.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.auth.Auth;
import com.velreNex.dailysport.SportPreference;
import com.velreNex.dao.SportMeasure;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.dao.service.SportMeasureDao;
import com.velreNex.request.RequestConfig;
import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SportCalculateService extends Service {
	static String tag = SportCalculateService.class.getName();
	private SportPreference preferences;
	private AsyncHttpClient httpClient;
	private RequestConfig config;
	private SportMeasureDao measureDao;
	Handler handler = new Handler();
	public static String actionName = "com.velreNex.service.ACTION_SPORT_CALCULATE_SERVICE";
	private TextHttpResponseHandler responseHandler = new SportResponseHandler(this);
	PowerManager.WakeLock wakeLock;
	private Auth auth;
	private Context context;

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate() {
		super.onCreate();
		this.context = this.getApplication();
		auth = new Auth(this);
		preferences = new SportPreference(this.context);
		httpClient = FeeDoctorApplication.getHttpClient();
		config = RequestConfig.getInstance();
		this.measureDao = DaoFactory.getInstance().getDao(
				SportMeasureDao.class);
		handler = new SportCalculateHandler(this);
	}

	void saveStepRecord(StepRecord s) {
		// A count of zero or less means nothing was walked since the last save, so no row is
		// written.
		int steps = this.getStepCount();
		float kilometers = this.getKilometers();
		Log.i(tag, "记步[" + steps + "," + kilometers + "]");
		// 如果没有记录数据，不执行保存
		if (steps <= 0) {
			return;
		}
		SportMeasure measure = new SportMeasure();
		measure.setDatetime(s.datetime);
		measure.setStepdate(s.date);
		measure.setStephour(s.hour);
		measure.setSteptime(s.time);
		measure.setKilometer(kilometers);
		measure.setSteps(steps);
		// Resetting the application counters after the insert makes each row hold only the steps
		// and distance since the previous save, so summing a date's rows gives its total.
		this.measureDao.insert(measure);
		((FeeDoctorApplication) context).resetCounters();
		Log.i(tag, "保存本地记步数据...");
	}

	private int getStepCount() {
		return ((FeeDoctorApplication) this.context).getStepCount();
	}

	private float getKilometers() {
		return ((FeeDoctorApplication) this.context).getDistance();
	}

	/**
	 * The preference flag limits the delete to once per clear window: the first call inside the
	 * window deletes all rows and sets the flag, later calls skip, and any call outside the window
	 * resets the flag for the next window.
	 */
	void clearLocalData(boolean canClear) {
		if (canClear) {
			Log.i(tag, "Can Clear local data...........");
			if (!this.preferences.isDataCleared()) {
				Log.i(tag, "Start clear local database data..");
				this.preferences.setDataCleared(true);
				this.measureDao.deleteAll();// 清除数据
			} else {
				Log.i(tag, "In this time already clear local database step data.");
			}
		} else {
			this.preferences.setDataCleared(false);
		}
		Log.i(tag, "Clear local data.....end......");
	}

	/**
	 * If the query returns null, the summary keeps zero steps, which submitSteps treats as nothing
	 * to send.
	 */
	StepSummary summarizeSteps(String date) {
		StepSummary ct = new StepSummary();
		List<SportMeasure> sportMeasureList = this.measureDao.queryListByDate(date);
		if (sportMeasureList != null) {
			int se = 0;
			float km = 0.0F;
			for (SportMeasure s : sportMeasureList) {
				se += s.getSteps();
				km += s.getKilometer();
			}
			// US symbols give a point as decimal separator, which Float.parseFloat accepts; for
			// example 3.14159 km becomes 3.14.
			DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
			km = Float.parseFloat(df.format(km)); // 保留两位小数
			ct.steps = se;
			ct.kilometers = km;
			ct.activeTimeLength = getActiveTimeLength(date);
		}
		return ct;
	}

	/**
	 * Active time is the span in seconds between the date's first and last rows; rows at 08:00:00
	 * and 09:30:00 give 5400. With no rows it is 0, and a datetime that fails to parse leaves its
	 * calendar at the current time.
	 */
	private long getActiveTimeLength(String date) {
		long len = 0;
		SportMeasure first = this.measureDao.queryFirstByDate(date);
		SportMeasure last = this.measureDao.queryLastByDate(date);
		if (first == null || last == null) {
			return len;
		}
		Calendar s = Calendar.getInstance();
		try {
			s.setTime(AppUtils.DATETIME_FORMAT.parse(first.getDatetime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar l = Calendar.getInstance();
		try {
			l.setTime(AppUtils.DATETIME_FORMAT.parse(last.getDatetime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		len = (l.getTimeInMillis() - s.getTimeInMillis()) / 1000;
		Log.i(tag, "DailyActive time length: " + len);
		return len;
	}

	/**
	 * Each early return releases the wake lock itself; on the posting path the lock stays held
	 * until SportResponseHandler's callback.
	 */
	void submitSteps(StepSummary dc) {
		// 没有记步数据 释放电源锁
		if (dc.steps <= 0) {
			wakeLock.release();
			return;
		}
		if(!auth.isLoggedIn()){
			Log.i(tag,"没有登录用户，无法提交计步数据");
			wakeLock.release();
			return;
		}
		Log.i(tag, "提交计步数据到服务器..." + "ct.activeTimeLength:"
				+ dc.activeTimeLength + ",ct.kilometers: " + dc.kilometers
				+ ",ct.steps: " + dc.steps);
		SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance(FeeDoctorApplication.getContext());
		RequestParams params = new RequestParams();
		params.put("userId",sharedPrefsHelper.getString("userId", (String) null));
		params.put("dailiyActive", dc.activeTimeLength);
		params.put("kilometer", dc.kilometers);
		params.put("steps", dc.steps);
		// The endpoint is the configured server base URL, then "/service", then the configured
		// submit path.
		httpClient.post(config.getString("server_base_url") + "/service" + config.getString("main_dailysport_submit_url"),
				params, responseHandler);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SportCalculateThread calculateThread = new SportCalculateThread(this);
		calculateThread.start();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (httpClient != null) {
			// Passing true lets requests already running be interrupted, not just pending ones.
			httpClient.cancelRequests(FeeDoctorApplication.getContext(), true);
		}
	}

	/**
	 * Always stores a new lock in the field, so callers release any lock still held first or it
	 * would become unreachable.
	 */
	final void acquireWakeLock() {
		PowerManager pm = (PowerManager) this
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
		wakeLock.acquire();
	}

	/**
	 * The hour is the integer before the first colon of the formatted time, so a time of 14:05:00
	 * gives 14; that hour drives the submit and clear checks.
	 */
	static class StepRecord {
		public String date;
		public String datetime;
		public String time;
		public int hour;

		public static StepRecord create() {
			StepRecord s = new StepRecord();
			Date now = new Date();
			s.date = AppUtils.dateFormat.format(now);
			s.datetime = AppUtils.DATETIME_FORMAT.format(now);
			s.time = AppUtils.TIME_FORMAT.format(now);
			s.hour = Integer.parseInt(s.time.split(":")[0]);
			Log.i(tag, "date: " + s.date + ",dateTime: " + s.datetime
					+ ",time: " + s.time + ",hour: " + s.hour);
			return s;
		}
	}

	class StepSummary {
		public float kilometers;
		public int steps;
		public long activeTimeLength;
	}
}
