/*
 * Result for question-and-answer lists and their delete or publish calls. The data field holds two
 * lists, items and answers, both empty on a fresh instance, beside refresh, position and from
 * markers.
 */
package com.velreNex.mode;

import com.velreNex.dao.AskAnswer;
import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表及删除、发布结果
 */
public class AskAnswerModel extends RequestError {

	public boolean isRefresh;
	public int position;
	public int from;
	public Data data = new Data();

	public static class Data {
		public List<AskAnswer> items = new ArrayList<AskAnswer>();
		public List<AskAnswer> answers = new ArrayList<AskAnswer>();
	}
}
