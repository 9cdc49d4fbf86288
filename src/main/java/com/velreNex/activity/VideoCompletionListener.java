/*
 * Runs when a clip finishes in VideoPlayActivity2 and decides whether to replay it or move on. It
 * stops the progress timer, drops queued ticks, resets the saved time, shows the clip as complete
 * and counts down its remaining repeats. While repeats remain, it restarts the same clip from its
 * local file. At zero it calls playNextOrFinish.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import java.io.File;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity2 activity;

    VideoCompletionListener(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        activity.stopProgressTimer();
        // Drops progress ticks that are already queued, since the timer has just been stopped.
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessage(2);
        activity.progressRing.setProgress(100);
        // The last two arguments are the clip's total repeats and the repeats done so far. With 3
        // repeats and currentRepeatTime 3, the first completion passes 0, and the decrement below
        // then makes currentRepeatTime 2.
        activity.segmentProgressBar.setprogress(activity.currentIndex + 1,
                100, activity.repeatTimes.get(activity.currentIndex).intValue(),
                activity.repeatTimes.get(activity.currentIndex).intValue() - activity.currentRepeatTime);

        activity.currentRepeatTime--;
        if (activity.currentRepeatTime <= 0) {
            activity.playNextOrFinish();
        } else {
            // The local file is named by the MD5 of the clip's URL inside videoDir.
            Uri playMediaUri = Uri.fromFile(new File(activity.videoDir, MD5Tools.toMD5(activity.videoUrls.get(activity.currentIndex))));
            activity.videoNameText.setText((activity.currentIndex + 1) + "/" + activity.videoUrls.size() + " " + activity.videoNames.get(activity.currentIndex));
            activity.landVideoNameText.setText((activity.currentIndex + 1) + "/" + activity.videoUrls.size() + " " + activity.videoNames.get(activity.currentIndex));
            // Zeroing "time" and reading it back sets playPosition to 0, so the replay starts from
            // the beginning.
            activity.playbackStore.putInt("time", 0);
            activity.playPosition = activity.playbackStore.getInt("time", 0);
            activity.startProgressTimer();
            activity.videoView.setVideoURI(playMediaUri);
            activity.videoView.start();
            activity.playButton.setVisibility(View.GONE);
        }
        // This runs in both branches, after either a replay or playNextOrFinish.
        activity.updateNavVisibility();
    }
}
