/*
 * Runnable that tears the updater down by calling its destroy method.
 */
package com.dialog.suota.bluetooth;

/**
 * 升级完成、设备重启后关闭连接并注销广播
 */
class CloseRunnable implements Runnable {
	final OtaUpdater owner;

	CloseRunnable(OtaUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.destroy();
	}
}
