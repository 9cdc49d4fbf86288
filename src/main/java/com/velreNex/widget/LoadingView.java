/*
 * Builds a full-area loading overlay: a transparent background with a frame-animated image
 * centered in it. The inner image starts its animation when it is built and again on each attach.
 * On detach it stops the animation and drops the image. ProgressDialog uses this view as its
 * content.
 */
package com.velreNex.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velreNex.R;

public class LoadingView extends RelativeLayout {

	public LoadingView(Context context) {
		super(context);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		LoadingImageView loadingImage = new LoadingImageView(context);
		setBackgroundResource(R.drawable.transparent_bg);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(loadingImage, params);

		// Being clickable, the overlay consumes touches instead of passing them to views beneath
		// it.
		setFocusable(true);
		setClickable(true);
	}

	class LoadingImageView extends ImageView {

		private AnimationDrawable frameAnimation;

		public LoadingImageView(Context context) {
			super(context);
			startFrameAnimation();
		}

		public LoadingImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			startFrameAnimation();
		}

		private void startFrameAnimation() {
			this.setImageResource(R.drawable.anim_loading_bg);
			// anim_loading_bg must be an animation drawable, or this cast fails.
			frameAnimation = (AnimationDrawable) this.getDrawable();
			// AnimationDrawable.start has no effect while running, so stopping first makes the
			// frames run again from the start.
			if (frameAnimation.isRunning()) {
				frameAnimation.stop();
			}
			frameAnimation.start();
		}

		@Override
		protected void onDetachedFromWindow() {
			if (frameAnimation != null) {
				frameAnimation.stop();
			}
			// Clearing the image here is why onAttachedToWindow sets the resource again before
			// starting.
			this.setImageBitmap(null);
			super.onDetachedFromWindow();
		}

		@Override
		protected void onAttachedToWindow() {
			startFrameAnimation();
			super.onAttachedToWindow();
		}
	}
}
