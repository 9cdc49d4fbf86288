/*
 * Video view that sizes itself to what its layout allows, not to the video's aspect ratio.
 */
package com.velreNex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 按布局给定的宽高铺满显示的视频控件（全屏/半屏切换时改 LayoutParams）
 */
public class MyVideoView extends VideoView {

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST and the passed 0 for
		// UNSPECIFIED, so the picture may stretch.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
