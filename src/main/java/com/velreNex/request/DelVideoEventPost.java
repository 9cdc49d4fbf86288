/*
 * Runnable that posts the given DelVideoModel on EventBus when run. It keeps the DelVideoRequest
 * that created it, but run reads only the model.
 */
package com.velreNex.request;

import com.velreNex.mode.DelVideoModel;

import de.greenrobot.event.EventBus;

/**
 * 删除视频 eventbus 事件发送
 * 
 * @ClassName: DelVideoEventPost
 * 
 */
class DelVideoEventPost implements Runnable {
	final DelVideoRequest delVideoRequest;
	final DelVideoModel mode;

	DelVideoEventPost(DelVideoRequest delVideoRequest, DelVideoModel mode) {
		this.delVideoRequest = delVideoRequest;
		this.mode = mode;
	}

	@Override
	public void run() {
		EventBus.getDefault().post(mode);
	}
}
