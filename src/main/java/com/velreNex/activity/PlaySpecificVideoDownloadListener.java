/*
 * Follows a video download for the playback screen and, when the file arrives during playback,
 * moves the player to the new source at the same position.
 */
package com.velreNex.activity;

import android.util.Log;

import com.velreNex.request.FileDownloader;

import java.io.File;

class PlaySpecificVideoDownloadListener implements FileDownloader.DownloadListener {

	final PlaySpecificVideoActivity activity;
	/**
	 * The source that playback switches to once the download completes.
	 */
	final String url;

	PlaySpecificVideoDownloadListener(PlaySpecificVideoActivity playSpecificVideoActivity, String str) {
		activity = playSpecificVideoActivity;
		url = str;
	}

	@Override
	public void onProgress(long l) {
		Log.d("DEBUG", "进度 = " + l);
	}

	@Override
	public void onFileDownloaded(File file, String name, int repeat, int total, int index) {
		Log.d("DEBUG", "下载完成" + name);
		// The switch happens only if the local file exists and video is playing, so a paused or
		// stopped player keeps its source.
		if (activity.videoFile.exists() && activity.videoView.getVideoView().isPlaying()) {
			activity.videoView.getVideoView().pause();
			// The position is saved before setVideoPath resets the player, then restored by
			// seekTo, so playback resumes where it was.
			activity.playPosition = activity.videoView.getVideoView().getCurrentPosition();
			activity.setVideoPath(url);
			activity.videoView.getVideoView().seekTo(activity.playPosition);
		}
	}

	/**
	 * Error and already-cached events need no handling here.
	 */
	@Override
	public void onDownloadError(String name, int repeat, int total, int index) {
	}

	@Override
	public void onFileExists(File file, String name, int repeat, int total, int index) {
	}
}
