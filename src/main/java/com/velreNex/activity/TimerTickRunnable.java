/*
 * Runnable that starts MainActivity's exit countdown by sending message 0 to exitHandler 100 ms
 * after it runs.
 */
package com.velreNex.activity;

// 启动计时
class TimerTickRunnable implements Runnable {
	final MainActivity activity;

	TimerTickRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitHandler.sendEmptyMessageDelayed(0, 100);
	}
}
