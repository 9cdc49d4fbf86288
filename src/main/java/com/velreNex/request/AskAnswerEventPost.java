/*
 * Runnable that posts a given AskAnswerModel on EventBus and then finishes the activity held by
 * the publish request. That request's context must be an Activity, or the cast in run throws
 * ClassCastException.
 */
package com.velreNex.request;

import android.app.Activity;

import com.velreNex.mode.AskAnswerModel;

import de.greenrobot.event.EventBus;

/**
 * 问答更新事件 发送
 * @ClassName: AskAnswerEventPost
 *
 */
class AskAnswerEventPost implements Runnable {
	final AskAnswerPublishRequest askAnswerPublishRequest;
	final AskAnswerModel mode;

	AskAnswerEventPost(AskAnswerPublishRequest askAnswerPublishRequest, AskAnswerModel mode) {
		this.askAnswerPublishRequest = askAnswerPublishRequest;
		this.mode = mode;
	}

	@Override
	public void run() {
		EventBus.getDefault().post(mode);
		((Activity) askAnswerPublishRequest.context).finish();
	}

}
