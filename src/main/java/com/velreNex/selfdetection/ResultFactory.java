/*
 * Turns a score from each self-test into a ResultInfo with a title, an explanation and a colour
 * string. Each method checks its own score bands. The mMRC and Borg methods take their explanation
 * from a string array indexed by the score.
 */
package com.velreNex.selfdetection;

import android.content.Context;

import com.velreNex.R;

/**
 * 各项自测分数对应的结论、说明和颜色
 */
public class ResultFactory {
	/**
	 * Colours are "#RRGGBB" strings, left for the caller to parse.
	 */
	private static final String GREEN = "#4CAF50";
	private static final String ORANGE = "#FF9800";
	private static final String RED = "#F44336";
	private static final String DARK_RED = "#B71C1C";
	private static final String BLUE = "#2196F3";

	public static class ResultInfo {
		public String title;
		public String content;
		public String color;

		/**
		 * Package-private, so only code in this package creates results.
		 */
		ResultInfo(String title, String content, String color) {
			this.title = title;
			this.content = content;
			this.color = color;
		}
	}

	/** 成人、儿童呼吸症状自测：分数越高控制越好 */
	public static ResultInfo getDetectionResult(int score) {
		// Bands: 20 or more is good, 16 to 19 is partial, and lower scores are uncontrolled. For
		// example, 18 gives orange and 15 gives red.
		if (score >= 20) {
			return new ResultInfo("控制良好", "近期呼吸症状控制得不错，请继续按医嘱用药，保持规律锻炼。", GREEN);
		} else if (score >= 16) {
			return new ResultInfo("部分控制", "症状控制还不够理想，请检查吸入方法和是否按时用药，必要时咨询医生。", ORANGE);
		}
		return new ResultInfo("未得到控制", "症状控制较差，请尽快就医，由医生调整治疗方案。", RED);
	}

	/** CAT 评分（0–40）：分数越高对生活影响越大 */
	public static ResultInfo getCatResult(int score) {
		// Bands: below 10, 10–20, 21–30, then above 30. For example, 20 is "影响中等" and 21 is
		// "影响较大". Out-of-range scores still fall into the end bands.
		if (score < 10) {
			return new ResultInfo("影响较小", "慢阻肺对日常生活影响较小，请坚持用药和锻炼。", GREEN);
		} else if (score <= 20) {
			return new ResultInfo("影响中等", "慢阻肺对日常生活有一定影响，建议与医生讨论治疗和康复锻炼。", ORANGE);
		} else if (score <= 30) {
			return new ResultInfo("影响较大", "慢阻肺明显影响日常生活，请及时就医评估治疗方案。", RED);
		}
		return new ResultInfo("影响很大", "慢阻肺严重影响日常生活，请尽快就医。", DARK_RED);
	}

	/** mMRC 呼吸困难分级（0–4），说明取所选级别的描述 */
	public static ResultInfo getMmrcResult(int score, Context context) {
		// Grades 0 and 1 are green, 2 is orange, and 3 or more is red.
		String color = score <= 1 ? GREEN : score == 2 ? ORANGE : RED;
		return new ResultInfo(score + "级", describe(context, R.array.mmrc_test_tipItems, score), color);
	}

	/** Borg 呼吸困难评分（0–8），说明取所选分值的描述 */
	public static ResultInfo getBorgResult(int score, Context context) {
		// 0–2 is green, 3–5 is orange, and 6 or more is red.
		String color = score <= 2 ? GREEN : score <= 5 ? ORANGE : RED;
		return new ResultInfo(score + "级", describe(context, R.array.borg_text_tipItems, score), color);
	}

	public static ResultInfo getCltResult() {
		return new ResultInfo("测试完成", "本次结果已记录，可在健康档案中查看历次测试变化。", BLUE);
	}

	/** 自测记录的颜色：按成人/家长问卷的分数段 */
	public static ResultInfo forScore(int score) {
		// Using the detection bands keeps the colours in the records the same as the result
		// screen.
		return getDetectionResult(score);
	}

	/** 儿童自答题（4题，每题0–3分）的分数段 */
	public static ResultInfo forSpecialScore(int score) {
		// Bands for the 0–12 range: 9 or more is good, 6–8 is partial, and below 6 is
		// uncontrolled. The content is left empty.
		if (score >= 9) {
			return new ResultInfo("控制良好", "", GREEN);
		} else if (score >= 6) {
			return new ResultInfo("部分控制", "", ORANGE);
		}
		return new ResultInfo("未得到控制", "", RED);
	}

	private static String describe(Context context, int arrayId, int index) {
		String[] items = context.getResources().getStringArray(arrayId);
		// A score outside the array, for example a negative one, gives an empty explanation
		// instead of an exception.
		return index >= 0 && index < items.length ? items[index] : "";
	}
}
