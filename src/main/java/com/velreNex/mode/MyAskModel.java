/*
 * Holds my questions under data.answers, created empty up front, plus a refresh flag.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyAskAnswer;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的提问列表
 */
public class MyAskModel extends RequestError {

	public boolean isRefresh;
	public Data data = new Data();

	public static class Data {
		public List<MyAskAnswer> answers = new ArrayList<MyAskAnswer>();
	}
}
