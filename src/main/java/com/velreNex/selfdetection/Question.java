/*
 * One questionnaire item: its type, text, optional tip and answer options in file order.
 */
package com.velreNex.selfdetection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自测问卷中的一道题。qType：1 成人题，2 儿童自答题（配图选项），3 家长代答题
 */
public class Question implements Serializable {
	private static final long serialVersionUID = 1L;

	public int qType;
	public String content;
	// 题目下方的提示，没有时为null
	public String tip;
	/**
	 * Starts empty so a reader can add answers without a null check.
	 */
	public ArrayList<Answer> answers = new ArrayList<Answer>();
}
