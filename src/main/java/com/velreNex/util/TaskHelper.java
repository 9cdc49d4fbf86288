package com.velreNex.util;

/**
 * 只关心确认结果的对话框回调
 */
public class TaskHelper {

	public static abstract class EmptyCallback extends DialogUtils.EmptyCallback<Void> {
		public abstract void onTaskResult(Object result);

		@Override
		public void onConfirm(Void result) {
			onTaskResult(result);
		}
	}
}
