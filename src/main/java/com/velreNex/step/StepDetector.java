/*
 * update takes one three-axis sample and returns how many steps it confirms. It smooths each axis
 * over the last four samples, refreshes per-axis peak, valley, threshold and dead zone every 600
 * ms window, and calls countStep when the widest-ranging axis crosses its threshold downward.
 * countStep then gates those crossings by timing: a run must reach 8 steps spaced 200 to 2000 ms
 * apart before the 8 are returned at once. After that, each valid step returns 1.
 */
package com.velreNex.step;

/**
 * 根据加速度传感器三个轴的数据检测步数<br/>
 * 每个统计窗口内记录各轴的峰值和谷值，取变化幅度最大的轴，
 * 其平滑值由阀值以上降到阀值以下时判断为一步
 */
public class StepDetector {

	/**
	 * max time (millis) between steps 步与步之间最大时间
	 */
	private static final long MAX_STEP_MILLIS = 2000;

	/**
	 * min time (millis) between steps 步与步之间最小时间
	 */
	private static final long MIN_STEP_MILLIS = 200;

	private final float baseline = (float) 0.0;

	/**
	 * 每个统计窗口的时长（毫秒）
	 */
	private final long WINDOW_MILLIS = 600;

	/**
	 * max range on Z axis 谷值的初始值
	 */
	private final float maxRange = (float) 4096.0;

	/**
	 * 连续有效步数达到该值才开始输出步数
	 */
	private final int minStepCount = 8;

	/**
	 * 连续过快的步数达到该值后重新开始检测
	 */
	private final int maxStepCount = 8;

	/**
	 * 最近四次的传感器值
	 */
	private float sum0[] = new float[] { 1, 1, 1 };
	private float sum1[] = new float[] { 1, 1, 1 };
	private float sum2[] = new float[] { 0, 0, 0 };
	private float sum3[] = new float[] { 0, 0, 0 };
	/**
	 * 最近四次值的平均值
	 */
	private float axiValue[] = new float[] { 0, 0, 0 };
	/**
	 * peak value of Z 峰值
	 */
	private float zPeak[] = new float[] { 0, 0, 0 };

	/**
	 * 窗口内的峰谷差
	 */
	private float zRange[] = new float[] { 30, 30, 30 };

	/**
	 * valley value of Z 谷值
	 */
	private float zValley[] = new float[] { maxRange,
			maxRange, maxRange };

	/**
	 * previous Z value 上一个Z值
	 */
	private float preZValue[] = new float[] { 0, 0, 0 };

	/**
	 * threshold for Z value during the state of peak detecting Z值检测峰值的阀值
	 */
	private float zThreshold[] = new float[] { 500, 500, 500 };

	/**
	 * previous step time 上一步的时间
	 */
	private long previousStepTimeMillis = 0;

	/**
	 * Candidate steps collected while a run is being confirmed; they are returned and cleared once
	 * the count reaches minStepCount.
	 */
	private int stepCounter = 0;
	/**
	 * Counts too-fast steps in a row while counting; the count is capped at 255.
	 */
	private int fakeStepCounter = 0;
	// 0: 计步中，1: 确认中，2: 未启动
	private int state = 2; 
	private boolean bIgnoreAxis[] = new boolean[] { false, false, false };

	// 平滑值需变化的最小幅度
	private float[] dx = new float[] {5, 5, 5};
	// 各轴的平滑值
	private float[] x0 = new float[] { 5, 5, 5};
	/**
	 * Starts at 0, so the very first update already closes a window that covers only that sample.
	 */
	private long previousWindowMillis = 0;

	/**
	 * Only the state, candidate count and window clock change; the axis history is kept, and the
	 * next step starts a new confirmation.
	 */
	public void reset() {
		state = 2;
		stepCounter = 0;
		this.previousWindowMillis = System.currentTimeMillis();
	}

	/**
	 * Return how much steps just detect.
	 * 
	 * @return
	 */
	public int countStep() {
		int ret = 0;
		// The first step after start or reset counts as candidate 1 and begins confirmation.
		if (state == 2) {
			stepCounter++;
			previousStepTimeMillis = System.currentTimeMillis();
			state = 1;
			fakeStepCounter = 0;
		} else {
			long timeDiff = System.currentTimeMillis() - previousStepTimeMillis;
			// The bounds are inclusive, so a gap of exactly 200 or 2000 ms is valid.
			if (timeDiff >= MIN_STEP_MILLIS && timeDiff <= MAX_STEP_MILLIS) {// 当前检测步与步时间符合标准
				fakeStepCounter = 0;
				if (state == 1) {// 初始化检测
					stepCounter++;
					// Example: the starting step plus seven valid ones make 8, so this call
					// returns 8 and switches to counting.
					if (stepCounter >= minStepCount) {// 连续步数达到阀值，输出累计的步数
						state = 0;// 检测到了有效运动
						ret = stepCounter;
						stepCounter = 0;
					}
					previousStepTimeMillis = System.currentTimeMillis();
				} else if (state == 0) {
					stepCounter = 0;
					previousStepTimeMillis = System.currentTimeMillis();
					// Once counting, each valid step returns 1.
					ret = 1;//运动状态
				}
			} else if (timeDiff < MIN_STEP_MILLIS) {
				if (state == 0) {
					if (fakeStepCounter < 255) {
						fakeStepCounter++;
					}
					// Eight too-fast steps in a row while counting drop back to confirming, with
					// this step as candidate 1.
					if (fakeStepCounter >= maxStepCount) {
						fakeStepCounter = 0;
						state = 1;
						stepCounter = 1;
						previousStepTimeMillis = System.currentTimeMillis();
					} else {
						previousStepTimeMillis = System.currentTimeMillis();
					}
				} else if (state == 1) {
					fakeStepCounter = 0;
					state = 1;
					stepCounter = 1;
					previousStepTimeMillis = System.currentTimeMillis();
				}
			} else if (timeDiff > MAX_STEP_MILLIS) {
				fakeStepCounter = 0;
				state = 1;
				stepCounter = 1;
				previousStepTimeMillis = System.currentTimeMillis();
			}
		}

		return ret;
	}

	/**
	 * 更新Sensor值并返回检测到的步数<br/>
	 */
	public int update(float currentZValue[], int count) {// 计算波峰峰值与过阀值，总数，范围
		int ret = 0;
		// Any count other than the three axes leaves all state untouched and returns 0.
		if (count == sum0.length) {
			for (int i = 0; i < count; i++) {
				sum3[i] = sum2[i]; // sum0, sum1, sum2, sum3 keeps last
									// four Z value
				sum2[i] = sum1[i];
				sum1[i] = sum0[i];
				sum0[i] = currentZValue[i];
				// For one axis, a history of 10, 20, 30 and 40 averages to 25.
				axiValue[i] = (sum3[i] + sum2[i] + sum1[i] + sum0[i]) / 4;
				zPeak[i] = (zPeak[i] > (sum3[i] + sum2[i] + sum1[i] + sum0[i]) / 4) ? zPeak[i]
						: (sum3[i] + sum2[i] + sum1[i] + sum0[i]) / 4; // find
																		// next
																		// peak
				zValley[i] = (zValley[i] < (sum3[i] + sum2[i] + sum1[i] + sum0[i]) / 4) ? zValley[i]
						: (sum3[i] + sum2[i] + sum1[i] + sum0[i]) / 4; // find
																		// next
																		// valley
			}
			// Each new window uses the peak and valley gathered since the last one; the threshold
			// and dead zone then hold for the next 600 ms.
			if (System.currentTimeMillis() - previousWindowMillis >= WINDOW_MILLIS) {// 时间超过一次阀值
				this.previousWindowMillis = System.currentTimeMillis();// 跟新时间
				for (int j = 0; j < count; j++) {
					zRange[j] = zPeak[j] - zValley[j];
					// Example: a peak of 900 and a valley of 500 give range 400 and threshold 700,
					// and by the tiers below dx = 400 / 32 = 12.5.
					zThreshold[j] = zRange[j] / 2f + zValley[j];
					zPeak[j] = 0;// 峰值清零
					zValley[j] = maxRange;
					this.bIgnoreAxis[j] = false;
					if (zRange[j] >= 160) {
						dx[j] = zRange[j] / (float) 32.0;
					} else if (zRange[j] >= 50 && zRange[j] < 160) {
						dx[j] = (float) 5.0;

					} else if (zRange[j] >= 15 && zRange[j] < 50) {
						dx[j] = (float) 3.0;

					} else {
						// A range under 15 marks the axis as ignored, so it cannot trigger a step
						// until a later window widens it.
						dx[j] = (float) 2.0;
						this.bIgnoreAxis[j] = true;
					}

				}

			}
			for (int i = 0; i < count; i++) {
				preZValue[i] = x0[i];

				// The smoothed value jumps to the new average only when they differ by at least
				// dx, which filters small jitter; preZValue keeps the old value for the crossing
				// test.
				if (Math.abs(x0[i] - axiValue[i]) >= dx[i]) {
					x0[i] = axiValue[i];
				}

			}
			// When ranges are equal, the lower axis index wins.
			int maxAxis = 0;
			for (int i = 1; i < count; i++) {
				if (this.zRange[i] > this.zRange[maxAxis]) {
					maxAxis = i;
				}
			}
			// Example: with threshold 700, a smoothed value moving from 720 to 690 is one downward
			// crossing and is passed to countStep for timing.
			if(preZValue[maxAxis] >= zThreshold[maxAxis] && x0[maxAxis] < zThreshold[maxAxis] && !this.bIgnoreAxis[maxAxis])
			{
				ret = countStep();
			}

		}
		return ret;
	}

}
