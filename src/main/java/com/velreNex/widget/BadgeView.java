/*
 * Small red rounded TextView for counts. It attaches itself to the target's parent when that
 * parent is a FrameLayout and starts hidden. It is moved by changing one shared
 * FrameLayout.LayoutParams. If the parent is not a FrameLayout, the badge is added nowhere.
 */
package com.velreNex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标签上的未读计数，放在目标控件所在的FrameLayout里，默认隐藏
 */
public class BadgeView extends TextView {
	/** 位置：0左上、1右上、2左下、3右下 */
	private static final int[] GRAVITIES = { Gravity.LEFT | Gravity.TOP, Gravity.RIGHT | Gravity.TOP,
			Gravity.LEFT | Gravity.BOTTOM, Gravity.RIGHT | Gravity.BOTTOM };

	private View target;
	/**
	 * The default corner is top right, GRAVITIES[1].
	 */
	private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITIES[1]);

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		setPadding(padding, 0, padding, 0);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		GradientDrawable background = new GradientDrawable();
		// The radius is twice the 4 dp padding, for example 16 px at density 2.
		background.setCornerRadius(padding * 2);
		background.setColor(Color.RED);
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		if (target.getParent() instanceof FrameLayout) {
			((FrameLayout) target.getParent()).addView(this, params);
		}
	}

	public View getTarget() {
		return target;
	}

	public void setBadgePosition(int position) {
		// position must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		params.gravity = GRAVITIES[position];
		// Setting the mutated params again triggers a new layout.
		setLayoutParams(params);
	}

	/** 横向、纵向离目标边缘的距离（像素） */
	public void setBadgeMargin(int horizontal, int vertical) {
		// The same margin goes on both sides, so it applies whichever corner the gravity picks.
		params.setMargins(horizontal, vertical, horizontal, vertical);
		setLayoutParams(params);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
