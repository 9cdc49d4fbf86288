/*
 * Fetches the task videos from the address under "task_video_url". The reply's data.list array
 * becomes TaskVideo objects in TaskVideoModel.taskVideos, or an empty list when absent.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.TaskVideo;
import com.velreNex.mode.RequestError;
import com.velreNex.mode.TaskVideoModel;

/**
 * 我的任务视频列表（pullType）
 */
public class TaskVideoRequestProvider extends RequestProvider {

	public TaskVideoRequestProvider(Context context) {
		super(context, "task_video_url");
	}

	@Override
	protected RequestError createMode() {
		return new TaskVideoModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((TaskVideoModel) mode).taskVideos = list(json, "list", TaskVideo.class);
	}
}
