/*
 * Answers VideoPlayActivity2's stop-exercise dialog. When the interval setting is 1, confirming
 * finishes the activity straight away. Otherwise elapsedSeconds is compared with a minimum taken
 * from the mode setting. Past the minimum, the activity pauses, switches from the progress timer
 * to the record timer, zeroes the stored "time" and "alltime" and commits the session. Below it, a
 * "too short" dialog handled by SportContinueCallback asks whether to go on.
 */
package com.velreNex.activity;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class SportStopCallback implements DialogUtils.Callback {
    final VideoPlayActivity2 activity;

    SportStopCallback(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Confirm runs the stop path, and cancel resumes playback.
     */
    @Override
    public void onConfirm(Object object) {
        handleStop((Void) object);
    }

    @Override
    public void onCancel(Object object) {
        handleCancelStop((Void) object);
    }

    public void handleStop(Void object) {
        // With interval 1 there is no length check and commitSportData is not called.
        if (FeeDoctorApplication.getInterval() == 1) {
            activity.finish();
            activity.videoView.pause();
            activity.stopProgressTimer();
            activity.startRecordTimer();
            activity.playbackStore.putInt("time", 0);
            activity.playbackStore.putInt("alltime", 0);
        } else {
            // Mode 0 gives a 60-second minimum; otherwise mode 2 gives a stopTime of 120.
            int modeSeconds = FeeDoctorApplication.getMode() * 60;
            int stopTime = modeSeconds == 0 ? 60 : modeSeconds;
            // The comparison is strict: with mode 1 the minimum is 60, so 60 elapsed seconds still
            // counts as too short and 61 passes.
            if (activity.elapsedSeconds > stopTime) {
                activity.videoView.pause();
                activity.stopProgressTimer();
                activity.startRecordTimer();
                activity.playbackStore.putInt("time", 0);
                activity.playbackStore.putInt("alltime", 0);
                activity.commitSportData();
            } else {

                DialogUtils.showCustomDialog(activity, "提醒", "您本次的运动时间太短了,没有起到康复效果,您真的尽力了吗?",
                        false,new SportContinueCallback(this),R.string.continueSportConfirm,R.string.endMotion);
            }
        }
    }

    public void handleCancelStop(Void object) {
        activity.startPlayback();
    }
}
