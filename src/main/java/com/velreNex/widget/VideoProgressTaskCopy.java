/*
 * Each timer run posts message 1000 to the view's progress handler, which updates the bar on its
 * own thread.
 */
package com.velreNex.widget;

import java.util.TimerTask;

class VideoProgressTaskCopy extends TimerTask {

    final CommonVideoView videoView;

    VideoProgressTaskCopy(CommonVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.progressHandler.sendEmptyMessage(1000);// 发送消息
    }

}
