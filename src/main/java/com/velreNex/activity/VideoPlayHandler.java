/*
 * Runs VideoPlayActivity2's timer-driven messages on the handler's thread. ProgressTimerTask,
 * TimeCounterTask and VideoCompletionListener send the codes it handles.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.TimeUtils;

class VideoPlayHandler implements Handler.Callback {
    final VideoPlayActivity2 activity;

    VideoPlayHandler(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Message 1 is a progress tick, 2 resets the saved time, 3 adds one elapsed second and 103
     * hides the controls.
     */
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.updateProgress();
        } else if (msg.what == 2) {
            SharedPrefsHelper.getInstance(activity).putInt("time",
                    0);
        } else if (msg.what == 3) {
            // elapsedSeconds is the count that SportStopCallback compares with the minimum session
            // length.
            activity.elapsedSeconds++;
            activity.totalTimeText.setText(TimeUtils.formatSeconds(activity.elapsedSeconds, false));
        }else if(msg.what == 103){
            activity.setControlsVisible(false);
        }

        // Returning false lets the Handler's own handleMessage run as well, for every message.
        // Unknown codes are ignored here.
        return false;
    }
}
