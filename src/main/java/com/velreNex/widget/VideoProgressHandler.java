/*
 * Applies progress updates to the video view's progress bar on this handler's thread when timer
 * tasks post message 1000.
 */
package com.velreNex.widget;

import android.os.Handler;
import android.os.Message;

class VideoProgressHandler extends Handler {

    final CommonVideoView videoView;

    VideoProgressHandler(CommonVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {// 在这里可以进行UI操作
        switch (msg.what) {
            case 1000: // 更新视频进度
                // A paused or stopped player leaves the bar where it was.
                if (videoView.videoPlayer.isPlaying()) { // 当视频处于播放状态
                    // 取得当前进度
                    videoView.progressBar.setProgress(videoView.videoPlayer
                            .getCurrentPosition());
                }
                break;
        }
    }
}
