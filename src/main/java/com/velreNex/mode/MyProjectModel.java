/*
 * Holds MyProject entries in a list that this class names myTasks.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyProject;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的项目列表
 */
public class MyProjectModel extends RequestError {

	public List<MyProject> myTasks = new ArrayList<MyProject>();
}
