/*
 * Handles the message that starts playback: it dismisses loading, shows the player in full screen
 * and picks a local or remote source.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

class PlaySpecificVideoHandler extends Handler {

	final PlaySpecificVideoActivity activity;

	PlaySpecificVideoHandler(PlaySpecificVideoActivity playSpecificVideoActivity) {
		activity = playSpecificVideoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what == 0 is acted on; all other messages are ignored.
		switch (msg.what) {
		case 0:
			activity.loadingDialog.dismiss();
			activity.videoView.setVisibility(View.VISIBLE);
			activity.setFullScreen(2);
			// A cached file is played at once, and the return stops any new download from
			// starting.
			if (activity.videoFile.exists()) {
				activity.setVideoPath(activity.videoFile.getAbsolutePath());
				Log.i(activity.tag, "当前播放本地视频");
				activity.new ContentLengthTask().execute(activity.videoUrl);
				return;
			}
			if (!activity.tempFile.exists()) {
				activity.tempFile.mkdirs();
			}
			// Downloading starts only for network URLs, while playback streams from videoUrl in
			// the meantime.
			if (URLUtil.isNetworkUrl(activity.videoUrl)) {
				activity.downloadVideo(activity.videoUrl, activity.videoPath);
			}
			activity.setVideoPath(activity.videoUrl);
			return;
		default:
			return;
		}
	}
}
