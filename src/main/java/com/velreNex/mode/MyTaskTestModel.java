/*
 * Holds TaskTest entries in an ArrayList that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.TaskTest;
import java.util.ArrayList;

/**
 * 任务测试列表
 */
public class MyTaskTestModel extends RequestError {

	public ArrayList<TaskTest> myTaskTests = new ArrayList<TaskTest>();
}
