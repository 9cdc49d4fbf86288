/*
 * FrameLayout holding a full-size VideoView with a SeekBar overlaid at the bottom. preparePlay
 * sets the source. onPrepared sets the bar's range to the duration in ms, starts playback and
 * starts a one-second Timer running VideoProgressTimerTask; a VideoProgressHandler also holds this
 * view. User drags on the bar seek the video. The resize helpers switch between full screen and a
 * portrait box that fills the screen width, and detaching cancels the timer.
 */
package com.velreNex.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.velreNex.util.ScreenUtil;

import java.util.Timer;

/**
 * 带进度条的视频播放控件，竖屏时按视频宽高比占满屏宽，横屏时全屏
 */
public class CommonVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {
	VideoView videoPlayer;
	SeekBar progressBar;
	Handler progressHandler = new VideoProgressHandler(this);
	private Timer progressTimer;
	private float videoW;
	private float videoH;

	public CommonVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoPlayer = new VideoView(context);
		addView(videoPlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		progressBar = new SeekBar(context);
		addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		videoPlayer.setOnPreparedListener(this);
		progressBar.setOnSeekBarChangeListener(this);
	}

	public VideoView getVideoView() {
		return videoPlayer;
	}

	public void setVideoW(float videoW) {
		this.videoW = videoW;
	}

	public void setVideoH(float videoH) {
		this.videoH = videoH;
	}

	/** 设置本地路径或网络地址，准备好后自动播放 */
	public void preparePlay(String path) {
		videoPlayer.setVideoPath(path);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		progressBar.setMax(videoPlayer.getDuration());
		videoPlayer.start();
		// 每秒刷新一次进度
		if (progressTimer == null) {
			progressTimer = new Timer();
			progressTimer.schedule(new VideoProgressTimerTask(this), 0, 1000);
		}
	}

	public void switchToLandscape() {
		resize((int) ScreenUtil.getScreenWidth(getContext()), (int) ScreenUtil.getScreenHeight(getContext()));
	}

	/** 未取得视频宽高时按16:9 */
	public void switchToPortrait() {
		int width = (int) ScreenUtil.getScreenWidth(getContext());
		// Example: a 1080 px wide screen gives height 607 with the fallback, and a 640 by 480
		// video gives 810.
		float ratio = videoW > 0 && videoH > 0 ? videoH / videoW : 9f / 16f;
		resize(width, (int) (width * ratio));
	}

	private void resize(int width, int height) {
		// The view must already have layout params from its parent.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (progressTimer != null) {
			progressTimer.cancel();
			// Set to null so that an onPrepared after reattaching creates a fresh timer, since a
			// cancelled Timer cannot schedule again.
			progressTimer = null;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags seek; programmatic updates report fromUser as false, so they do not loop
		// back into seekTo.
		if (fromUser) {
			videoPlayer.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
