/*
 * Converts a 1-based node position into a percentage for NodeProgressBar: with 5 nodes, progress 3
 * gives 25 × 2 = 50, and progress 1 maps to 1.
 */
package com.velreNex.view;

class ProgressUpdateRunnable implements Runnable {

	final NodeProgressBar bar;
	
	final double progress;

	ProgressUpdateRunnable(NodeProgressBar bar , double progress) {
		this.bar = bar;
		this.progress = progress;
	}

	@Override
	public void run() {

		int index = progress == 1 ? 1 : (int) ((100 / (bar.nodeCount - 1.0)) * (progress - 1.0));

		bar.setProgressAndIndex(index);
	}
}
