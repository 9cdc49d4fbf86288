/*
 * A Runnable whose run() does nothing; it only holds the scroll refresh listener that created it.
 */
package com.velreNex.activity;

class StandardTreatmentNoopTask implements Runnable {
	final StandardTreatmentScrollRefreshListener listener;

	StandardTreatmentNoopTask(StandardTreatmentScrollRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// No operation.
	}
}
