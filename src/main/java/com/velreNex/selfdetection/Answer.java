/*
 * One answer option of a question, read from the questionnaire text. It holds the option's text,
 * its score as a digit string, and an optional image id.
 */
package com.velreNex.selfdetection;

import java.io.Serializable;

/**
 * 问题的一个选项
 */
public class Answer implements Serializable {
	private static final long serialVersionUID = 1L;

	public String content;
	// 选项分值，数字字符串
	public String score;
	// 儿童题的配图，由界面设置
	public int resid;
}
