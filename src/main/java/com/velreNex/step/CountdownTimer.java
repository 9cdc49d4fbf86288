/*
 * Counts down from startMillis by intervalMillis once per second. start() schedules a TickTask on
 * a java.util.Timer, the task posts a message to CountdownHandler, and the handler deducts the
 * interval and calls the listener. The timer must be built on a thread with a Looper, because its
 * Handler binds to that thread.
 */
package com.velreNex.step;

import android.os.Handler;

import java.util.Timer;

/**
 * public void start() 开始启动计时器, public void stop() 停止计时器任务
 * 
 * 
 */
public class CountdownTimer {
	private Timer timer = new Timer();
	/**
	 * 间隔时间处理定时器
	 */
	Handler handler = new CountdownHandler(this);
	/**
	 * 每次计时减去的毫秒数
	 */
	long intervalMillis;
	/**
	 * 计时器剩余的时间
	 */
	long remainingMillis;
	/**
	 * 开始毫秒
	 */
	private long startMillis;
	CountdownListener listener;


	/**
	 * 验证码倒计时：60秒，每秒减1
	 */
	public CountdownTimer() {
		// There is one deduction per one-second tick, so 60 at 1 lasts 60 seconds.
		this(60, 1);
	}
	
	/**
	 * @param startMillis 开始毫秒
	 * @param intervalMillis 间隔时间
	 */
	public CountdownTimer(long startMillis, long intervalMillis) {
		this.remainingMillis = startMillis;
		this.startMillis = startMillis;
		this.intervalMillis = intervalMillis;
	}

	public void start() {
		remainingMillis = startMillis;
		stop();
		timer = new Timer();
		TickTask tt = new TickTask(this);
		// The period is fixed at 1000 ms; intervalMillis changes only the amount deducted per
		// tick.
		timer.schedule(tt, 1000L, 1000L);
	}

	public void stop() {
		// Dropping queued ticks stops a halted countdown from deducting again. A cancelled Timer
		// cannot be reused, so start() makes a new one.
		handler.removeMessages(0);
		timer.cancel();
	}

	public CountdownListener getListener() {
		return listener;
	}

	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	public long getRemainingMillis() {
		return remainingMillis;
	}

	public void setRemainingMillis(long remainingMillis) {
		this.remainingMillis = remainingMillis;
	}

	public long getIntervalMillis() {
		return intervalMillis;
	}

	public void setIntervalMillis(long intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	public interface CountdownListener {
		void onTick(long remainingMillis);

		void onFinish();
	}

}
