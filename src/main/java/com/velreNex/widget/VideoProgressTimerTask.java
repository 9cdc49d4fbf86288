/*
 * Timer task that sends message 1000 to the video view's progressHandler on every run, triggering
 * a progress bar update.
 */
package com.velreNex.widget;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {

    final CommonVideoView videoView;

    VideoProgressTimerTask(CommonVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.progressHandler.sendEmptyMessage(1000);// 发送消息
    }
}
