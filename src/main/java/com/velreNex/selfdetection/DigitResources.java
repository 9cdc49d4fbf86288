/*
 * Maps each decimal digit of a score to its drawable so the score can be drawn as images.
 */
package com.velreNex.selfdetection;

import com.velreNex.R;

/**
 * 分数各位数字对应的图片
 */
public class DigitResources {
	private static final int[] DIGITS = { R.drawable.record_score_num_0, R.drawable.record_score_num_1,
			R.drawable.record_score_num_2, R.drawable.record_score_num_3, R.drawable.record_score_num_4,
			R.drawable.record_score_num_5, R.drawable.record_score_num_6, R.drawable.record_score_num_7,
			R.drawable.record_score_num_8, R.drawable.record_score_num_9 };

	/** 从高位到低位，例如 25 得到 2、5 两张图片 */
	public static int[] getDigitResIds(int number) {
		// Works on the absolute value, so the sign is dropped. For example, -7 gives only the
		// image for 7.
		String text = String.valueOf(Math.abs(number));
		int[] ids = new int[text.length()];
		for (int i = 0; i < ids.length; i++) {
			// Subtracting '0' turns a digit character into its index. For example, '5' - '0' = 5
			// selects record_score_num_5.
			ids[i] = DIGITS[text.charAt(i) - '0'];
		}
		return ids;
	}
}
