/*
 * Reads NodeProgressBar's measured size, sets the track width to the width minus nodeSize minus
 * twice the padding (600, 40 and 20 give 520), then redraws.
 */
package com.velreNex.view;

class MeasureRunnable implements Runnable {

	final NodeProgressBar bar;

	MeasureRunnable(NodeProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {

		bar.viewWidth = bar.getMeasuredWidth();
		bar.viewHeight = bar.getMeasuredHeight();
		bar.progressWidth = bar.viewWidth - bar.nodeSize - bar.padding * 2;

		bar.invalidate();
	}
}
