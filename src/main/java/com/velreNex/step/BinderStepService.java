/*
 * Counts steps for a bound client. onCreate takes the shared sensor listener, registers the
 * accelerometer and a screen-off receiver, and holds a partial wake lock. It also adds a
 * StepCounter and a DistanceCounter as observers, whose changes reach the ServiceListener through
 * BinderStepListener and BinderDistanceListener. The counters are never reset on notify, so the
 * listener receives running totals until resetSteps or resetDistance is called. onDestroy undoes
 * each registration.
 */
package com.velreNex.step;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.velreNex.step.sensor.StepSensorListener;
import com.velreNex.step.sensor.StepSensorProvider;

/**
 * 为Activity服务的计步Service，通过Binder绑定使用。可使用
 * {@link BinderStepService#setListener(ServiceListener)}设置监听器，
 * 通过{@link BinderStepService#registerSensor()}和
 * {@link BinderStepService#unregisterSensor()}注册和移除传感器。
 */
public class BinderStepService extends Service {

	private String tag = BinderStepService.class.getName();
	private Sensor sensor;// 传感器
	/**
	 * 计数器
	 */
	private StepCounter stepCounter;// 计步器
	/**
	 * 距离
	 */
	private DistanceCounter distanceCounter;// 计算距离的
	private SensorManager sensorManager;
	private StepSensorListener stepSensorListener;// 设置传感数据到步数数据收集器的监听器
	/**
	 * May be null; the forwarding listeners check it on every update, so updates that arrive
	 * before setListener are lost.
	 */
	ServiceListener listener;

	private final IBinder binder = new LocalBinder();

	public void setListener(ServiceListener listener) {
		this.listener = listener;
	}

	/**
	 * 服务计步生成进行计步的监听器
	 */
	private StepCounter.StepCountListener stepListener = new BinderStepListener(
			this);

	/**
	 * 服务计步生成距离的的监听器
	 */
	private DistanceCounter.DistanceListener distanceListener = new BinderDistanceListener(
			this);

	public class LocalBinder extends Binder {
		/**
		 * Returns the service object itself, so the bound client calls setListener and the reset
		 * methods on it directly.
		 */
		public BinderStepService getService() {
			return BinderStepService.this;
		}
	}

	/**
	 * 屏幕关闭时的广播接收器
	 */
	private BroadcastReceiver screenOffReceiver = new BinderScreenOffReceiver(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// Returns a shared instance; the removeObserver calls in onDestroy depend on it outliving
		// this service.
		stepSensorListener = StepSensorProvider.getInstance();// 传感器事件监听器
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);//传感器
		registerSensor();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, filter);
		acquireWakeLock();
		stepCounter = new StepCounter();
		// The listener is added before the counter starts observing, so the first sensor-driven
		// change already reaches it.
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
		// Without an accelerometer nothing is registered, and the counters never change.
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

	PowerManager.WakeLock wakeLock;// 电源锁

	// 获取PowerManager.WakeLock锁
	final void acquireWakeLock() {
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);// 保持CPU运转
		// Acquired without a timeout, so the CPU stays awake until onDestroy releases it.
		wakeLock.acquire();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(tag, "onBind()/.....................");
		return binder;
	}

	public void resetSteps() {
		// Zeroes the count without notifying, so the listener sees the new total only at the next
		// step.
		stepCounter.reset();
	}

	public void resetDistance() {
		distanceCounter.reset();
	}

	public interface ServiceListener {
		void onStepsChanged(int stepSum);

		void onDistanceChanged(float distance);
	}
}
