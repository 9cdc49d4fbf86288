package com.velreNex.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.velreNex.dao.MyTask;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务列表
 */
public class MyTaskDetailModel extends RequestError {

	/** The reply lists the tasks under "tasks"; its "myTasks" are the projects (MyProjectModel). */
	@JSONField(name = "tasks")
	public List<MyTask> myTasks = new ArrayList<MyTask>();
}
