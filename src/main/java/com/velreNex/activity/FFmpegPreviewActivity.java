/*
 * Previews a recorded video from the "path" extra, looping in a square TextureView rotated 90
 * degrees. The MediaPlayer is created in onCreate, prepared once the surface is available, started
 * only by the play button, and released in onDestroy. Tapping the video pauses it. "Next" returns
 * the path with RESULT_OK, while cancel, back or a failed prepare return RESULT_CANCELED.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velreNex.R;

public class FFmpegPreviewActivity extends Activity implements
		MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, View.OnClickListener {
	private Button cancelButton;
	private TextureView previewVideo;
	private MediaPlayer mediaPlayer;
	private ImageView playButton;
	private String path;
	private Surface previewSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ffmpeg_preview);
		cancelButton = (Button) findViewById(R.id.play_cancel);
		cancelButton.setOnClickListener(this);
		findViewById(R.id.play_next).setOnClickListener(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		previewVideo=(TextureView) findViewById(R.id.preview_video);
		RelativeLayout previewParent=(RelativeLayout) findViewById(R.id.preview_video_parent);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewParent.getLayoutParams();
		// Makes the preview square: both width and height equal the screen width in pixels.
		params.width = dm.widthPixels;
		params.height =dm.widthPixels;
		previewParent.setLayoutParams(params);
		previewVideo.setSurfaceTextureListener(this);
		previewVideo.setOnClickListener(this);
		// Rotates the video view by 90 degrees.
		previewVideo.setRotation(90);
		path = getIntent().getStringExtra("path");
		playButton = (ImageView) findViewById(R.id.previre_play);
		playButton.setOnClickListener(this);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
	}

	@Override
	protected void onStop() {
		// Pauses when the screen stops, and shows the play button again.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setVisibility(View.VISIBLE);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

	private void startPreview(Surface surface) {
		try {
			// Resetting first lets the player be prepared again if the surface is created anew.
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(path);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setLooping(true);
			// Prepares synchronously. Any failure ends the screen with RESULT_CANCELED.
			mediaPlayer.prepare();
			// Leaves the player at the start. Playback waits for the play button.
			mediaPlayer.seekTo(0);
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// Wraps the texture in a Surface kept in a field, so it can be released when the texture
		// is destroyed.
		previewSurface = new Surface(surface);
		startPreview(previewSurface);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Releases the player's Surface; returning true lets the view release the SurfaceTexture.
		if (previewSurface != null) {
			previewSurface.release();
			previewSurface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.play_cancel:
			cancelPreview();
			break;
		case R.id.previre_play:
			// Starts only when not already playing, then hides the play button.
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
			playButton.setVisibility(View.GONE);
			break;
		case R.id.preview_video:
			// Tapping the video pauses it and brings the play button back.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playButton.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.play_next:
			// Returns the previewed path to the caller and stops playback before finishing.
			Intent intent = new Intent();
			intent.putExtra("path", path);
			setResult(RESULT_OK, intent);
			mediaPlayer.stop();
			finish();
			break;
		}
	}

	private void cancelPreview() {
		mediaPlayer.stop();
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back behaves like cancel: it stops playback and returns RESULT_CANCELED.
		cancelPreview();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Shows the play button again when playback completes.
		playButton.setVisibility(View.VISIBLE);
	}
}
