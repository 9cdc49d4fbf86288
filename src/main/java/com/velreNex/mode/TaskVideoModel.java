/*
 * Result holding the task videos in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.TaskVideo;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务视频列表
 */
public class TaskVideoModel extends RequestError {

	public List<TaskVideo> taskVideos = new ArrayList<TaskVideo>();
}
