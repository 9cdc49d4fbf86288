/*
 * Counts steps as a started service: start and stop send an explicit intent, and onBind returns
 * null, so it is not bound. onCreate wires the shared sensor listener, accelerometer, screen-off
 * receiver, wake lock and two counters as BinderStepService does. Its listeners, however, hand
 * each value to the application object and EventBus and then reset the counter, so each update
 * carries only what was added since the previous one. onDestroy removes all of them.
 */
package com.velreNex.step;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.velreNex.step.sensor.StepSensorListener;
import com.velreNex.step.sensor.StepSensorProvider;

/**
 * StepService<br/>
 * <ul>
 * 计步服务
 * <li>{@link #screenOffReceiver} 屏幕关闭时的广播接收器</li>
 * <li>{@link #stepListener} 计步数改变监听</li>
 * <li>{@link #distanceListener} 计步距离改变监听</li>
 * </ul>
 */
public class StepService extends Service {
	/**
	 * Set on both the start and stop intents; the class name already selects the service.
	 */
	public static final String ACTION = "com.feedoctor.step.ACTION_STEP_SERVICE";
	String tag = StepService.class.getName();

	private Sensor sensor;// 传感器

	StepCounter stepCounter;// 计步器

	/**
	 * 距离
	 */
	DistanceCounter distanceCounter;// 计算距离的

	private SensorManager sensorManager;
	private StepSensorListener stepSensorListener;// 设置传感数据到步数数据收集器的监听器

	/**
	 * The listeners cast this to FeeDoctorApplication, so the app's Application must be that
	 * class.
	 */
	Context appContext;

	PowerManager.WakeLock wakeLock;// 电源锁

	public static void start(Context context) {
		Intent intent = new Intent(context, StepService.class);
		intent.setAction(ACTION);
		// Starting a running service again does not rerun onCreate, so registrations happen once
		// per instance.
		context.startService(intent);
	}

	public static void stop(Context context) {
		Intent intent = new Intent(context, StepService.class);
		intent.setAction(ACTION);
		context.stopService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this.getApplicationContext();
		stepSensorListener = StepSensorProvider.getInstance();// 传感器事件监听器
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);// 传感器
		registerSensor();// 注册传感器
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, filter);
		acquireWakeLock();
		stepCounter = new StepCounter();
		// The listener goes on before the counter is observed, so no change is reported without
		// it.
		stepCounter.addListener(stepListener);
		stepSensorListener.addObserver(stepCounter);
		distanceCounter = new DistanceCounter();
		distanceCounter.addListener(distanceListener);
		stepSensorListener.addObserver(distanceCounter);
	}

	@Override
	public void onDestroy() {
		Log.i(tag, "[SERVICE] onDestroy");
		unregisterReceiver(screenOffReceiver);// 移除广播接收器
		unregisterSensor();// 移除传感器
		// The sensor listener is shared and outlives this service, so its counters leave it.
		stepSensorListener.removeObserver(stepCounter);
		stepSensorListener.removeObserver(distanceCounter);
		if (wakeLock != null) {
			wakeLock.release();// 释放唤醒锁
		}
	}

	// 注册传感器
	final void registerSensor() {
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 加速传感器
		// Without an accelerometer nothing is registered, and no steps arrive.
		if (sensor == null) {
			return;
		}
		stepSensorListener.setMaximumRange(sensor.getMaximumRange());// 设置最大值
		sensorManager.registerListener(stepSensorListener, sensor,
				SensorManager.SENSOR_DELAY_UI);// 注册传感器监听
	}

	// 移除传感器
	final void unregisterSensor() {
		sensorManager.unregisterListener(stepSensorListener);
	}

	// 获取PowerManager.WakeLock锁
	final void acquireWakeLock() {
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);// 保持CPU运转
		// Held without a timeout until onDestroy releases it.
		wakeLock.acquire();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

	/**
	 * 计步监听
	 */
	private StepCounter.StepCountListener stepListener = new StepServiceStepListener(
			this);

	private DistanceCounter.DistanceListener distanceListener = new StepServiceDistanceListener(
			this);

}
