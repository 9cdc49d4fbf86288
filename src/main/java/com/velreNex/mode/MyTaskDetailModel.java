package com.velreNex.mode;

import com.velreNex.dao.MyTask;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务列表
 */
public class MyTaskDetailModel extends RequestError {

	public List<MyTask> myTasks = new ArrayList<MyTask>();
}
