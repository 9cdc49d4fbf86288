/*
 * Keeps a process-wide stack of activities in a static Stack that is created on the first push;
 * the top element is treated as the current activity. finishAll finishes and removes the top
 * activity repeatedly until none remains.
 */
package com.velreNex;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

public class ActivityStack {
	private ActivityStack() {
	}

	private static ActivityStack instance = null;
	private static Stack<Activity> stack;

	public static ActivityStack getInstance() {
		if (null == instance) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * Finishes the activity before removing it. A null activity is ignored, and an activity that
	 * is not in the stack is still finished.
	 */
	public void finishActivity(Activity activity) {
		if (null != activity) {
			activity.finish();
			stack.remove(activity);
			activity = null;
		}
	}

	/**
	 * 获取当前Activity
	 * 
	 * @return
	 */
	public Activity currentActivity() {
		// Returns null for an empty stack, which is how finishAll detects that it is done.
		Activity activity = null;
		if (!stack.empty()) {
			activity = stack.lastElement();
		}
		return activity;
	}

	/**
	 * 压栈
	 * 
	 * @param activity
	 */
	public void pushActivity(Activity activity) {
		if (null == stack) {
			stack = new Stack<Activity>();
		}
		stack.add(activity);
	}

	/**
	 * 出栈
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		if (null != stack) {
			stack.remove(activity);
		}
	}

	/**
	 * 退出所有
	 */
	public void finishAll() {
		// Each pass removes the top element, so the loop ends once the stack is empty. The isEmpty
		// check exits right after the last activity is finished.
		while (true) {
			Activity activity = currentActivity();
			if (null == activity) {
				break;
			}
			finishActivity(activity);
			if (stack.isEmpty()) {
				Log.i(ActivityStack.class.getName(), "ActivityStack is empty....");
				break;
			}
		}
	}

}
