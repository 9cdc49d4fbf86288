/*
 * Builds a title bar in code with a left button, a centered title, a pair of checkable tabs in the
 * same center spot (hidden at first), a right button and a second button placed to the right
 * button's left. Each child gets its own listener object built around this view. The one callback
 * passed to setOnHeaderClickListener is kept in headerListener. After construction, callers change
 * texts, icons, visibility and enabled state through the setters, and setTitleButtonEnable swaps
 * the title for the tabs.
 */
package com.velreNex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;

/**
 * 页面顶部标题栏：左侧返回、中间标题（或两个切换Tab）、右侧按钮及其左边的第二个按钮
 */
public class HeaderView extends RelativeLayout {

	/**
	 * 标题栏点击回调，各方法默认不做任何事。
	 * 左按钮 -> onFirstClick，标题 -> onSecondClick，右按钮 -> onThirdClick，右侧第二个按钮 -> onFourthClick。
	 */
	public interface HeaderClickCallback {
		/**
		 * The default runs six narrower defaults in this order, so an implementer may override any
		 * one of them. Overriding onFirstClick itself replaces the whole chain.
		 */
		default void onFirstClick(View v) {
			onLeftClick(v);
			onBackClick(v);
			onHeaderClick(v);
			onBackClick();
			butonOnClick();
			// onClick(v) ends each of the four click defaults, so an override of onClick alone
			// runs for any of the four.
			onClick(v);
		}

		default void onSecondClick(View v) {
			onTitleClick(v);
			onCenterClick(v);
			onClick(v);
		}

		default void onThirdClick(View v) {
			onRightClick(v);
			onMoreClick(v);
			// This is the only one of the four that runs a no-argument hook, so such an override
			// does not receive the clicked view.
			butonRightIvOnClick();
			onClick(v);
		}

		default void onFourthClick(View v) {
			onRightTextClick(v);
			onExtraClick(v);
			onClick(v);
		}

		/**
		 * Forwards the tab index unchanged to onTabChanged.
		 */
		default void onTabSelected(int index) {
			onTabChanged(index);
		}

		default void onLeftClick(View v) {
		}

		default void onBackClick(View v) {
		}

		default void onHeaderClick(View v) {
		}

		default void onBackClick() {
		}

		default void butonOnClick() {
		}

		default void onClick(View v) {
		}

		default void onTitleClick(View v) {
		}

		default void onCenterClick(View v) {
		}

		default void onRightClick(View v) {
		}

		default void onMoreClick(View v) {
		}

		default void butonRightIvOnClick() {
		}

		default void onRightTextClick(View v) {
		}

		default void onExtraClick(View v) {
		}

		default void onTabChanged(int index) {
		}

		default void onValueSelected(int value) {
		}

		default void onItemSelected(int position) {
		}

		default void onSkip(int skipId) {
		}

		default void onVideoClick(View v) {
		}

		default void onGuideClick(View v) {
		}

		default void onHelpClick(View v) {
		}
	}

	/**
	 * Abstract bases with no members. Every interface method has a default, so a subclass
	 * overrides only what it needs.
	 */
	public static abstract class HeaderClickListener implements HeaderClickCallback {
	}

	public static abstract class OnHeaderClickListener implements HeaderClickCallback {
	}

	/**
	 * Package-private, so other classes in this package can read it. It is null until
	 * setOnHeaderClickListener is called.
	 */
	HeaderClickCallback headerListener;
	/**
	 * CheckBoxes made by newTab and held inside topBar.
	 */
	CompoundButton firstTab;
	CompoundButton secondTab;
	private TextView leftBtnTv;
	private TextView headerTitleTv;
	private TextView rightBtnTv;
	private TextView rightNextBtnTv;
	private LinearLayout topBar;

	public HeaderView(Context context) {
		this(context, null);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.color.app_main_color);
		// 10dp in pixels, e.g. 20 px at density 2. Used as the side padding of every text button.
		int pad = dp(10);

		leftBtnTv = newButton(context, pad);
		leftBtnTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_left, 0, 0, 0);
		leftBtnTv.setOnClickListener(new HeaderFirstClickListener(this));
		// The width wraps the content, and the full bar height makes the whole strip tappable.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		addView(leftBtnTv, lp);

		headerTitleTv = newButton(context, pad);
		headerTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		headerTitleTv.setSingleLine(true);
		headerTitleTv.setOnClickListener(new HeaderSecondClickListener(this));
		// 布局里 android:text 给的标题，代码没设标题时显示它
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		// getText(0) is null when the layout gives no android:text, which leaves the title empty.
		headerTitleTv.setText(a.getText(0));
		// The TypedArray is returned to its pool and must not be read after this.
		a.recycle();
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Centered on the whole bar, independent of how wide the side buttons are.
		lp.addRule(CENTER_IN_PARENT);
		addView(headerTitleTv, lp);

		topBar = new LinearLayout(context);
		topBar.setVisibility(GONE);
		// topBar must exist before newTab runs, because newTab adds each tab to it.
		firstTab = newTab(context, R.id.top_tab1);
		secondTab = newTab(context, R.id.top_tab2);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(topBar, lp);

		rightBtnTv = newButton(context, pad);
		// The id lets rightNextBtnTv's LEFT_OF rule refer to this button.
		rightBtnTv.setId(R.id.right_btn_tv);
		rightBtnTv.setOnClickListener(new HeaderThirdClickListener(this));
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		addView(rightBtnTv, lp);

		rightNextBtnTv = newButton(context, pad);
		rightNextBtnTv.setOnClickListener(new HeaderFourthClickListener(this));
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Puts this button's right edge at the right button's left edge. The right button hides
		// with INVISIBLE, so its space, and this position, stay.
		lp.addRule(LEFT_OF, R.id.right_btn_tv);
		addView(rightNextBtnTv, lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With wrap_content or an unspecified height, the bar is forced to exactly 48dp (144 px at
		// density 3). Exact heights pass through unchanged.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
		// truncates to 26.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private TextView newButton(Context context, int pad) {
		// Shared style for every text button and the title: centered white 15sp text, given side
		// padding and a 4dp gap to its icon.
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, 0, pad, 0);
		tv.setTextColor(0xffffffff);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setCompoundDrawablePadding(dp(4));
		return tv;
	}

	private CompoundButton newTab(Context context, int id) {
		CheckBox tab = new CheckBox(context);
		tab.setId(id);
		// With a null button drawable only the text shows, yet a click still toggles the checked
		// state.
		tab.setButtonDrawable(null);
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(dp(12), 0, dp(12), 0);
		tab.setTextColor(0xffffffff);
		tab.setOnCheckedChangeListener(new HeaderTabCheckedListener(this));
		topBar.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return tab;
	}

	public void setOnHeaderClickListener(HeaderClickCallback listener) {
		// Replaces any earlier callback. Null is stored as given.
		this.headerListener = listener;
	}

	public void setTitle(CharSequence title) {
		headerTitleTv.setText(title);
	}

	public void setTitle(int resId) {
		headerTitleTv.setText(resId);
	}

	public void setTitleWithArrows(CharSequence title, int leftDrawable, int rightDrawable) {
		headerTitleTv.setText(title);
		// A 0 resource id leaves that side without an icon.
		headerTitleTv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0);
	}

	/**
	 * 标题右侧图标，0为去掉
	 */
	public void setTitleDrawable(int resId) {
		headerTitleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
	}

	public void setTitleVisible(boolean visible) {
		// GONE, unlike the INVISIBLE used for the side buttons, so the title takes no space while
		// hidden.
		headerTitleTv.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * 标题位置换成两个切换Tab（维持用药 / 急性加重用药），选中第一个
	 */
	public void setTitleButtonEnable(boolean enable) {
		headerTitleTv.setEnabled(enable);
		// Title and tabs share the center spot, so exactly one of them is shown.
		setTitleVisible(!enable);
		setTopBarVisiable(enable);
		firstTab.setText("维持用药");
		secondTab.setText("急性加重用药");
		// Enabling keeps a checked second tab and otherwise checks the first. setChecked fires the
		// tabs' change listener only if the state changes. Disabling leaves both checked states as
		// they are.
		if (enable && !secondTab.isChecked()) {
			firstTab.setChecked(true);
		}
	}

	public TextView getHeaderTitleTv() {
		return headerTitleTv;
	}

	public void setHeaderBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setLeftButtonVisible(boolean visible) {
		// INVISIBLE keeps the button's width.
		leftBtnTv.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	/**
	 * 左按钮图标（默认为返回箭头）
	 */
	public void setLeftButtonDrawable(int resId) {
		leftBtnTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	/**
	 * 标题位置的两个切换Tab
	 */
	public void setTopBarVisiable(boolean visible) {
		topBar.setVisibility(visible ? VISIBLE : GONE);
	}

	public TextView getRightBtnTv() {
		return rightBtnTv;
	}

	public void setRightButtonVisiable(boolean visible) {
		// INVISIBLE keeps the space that rightNextBtnTv is placed against.
		rightBtnTv.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void setRightButtonText(CharSequence text) {
		rightBtnTv.setText(text);
	}

	public void setRightButtonText(int resId) {
		rightBtnTv.setText(resId);
	}

	/**
	 * 右按钮图标，0为去掉
	 */
	public void setRightButtonDrawable(int resId) {
		rightBtnTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	public void setRightButtonEnable(boolean enable) {
		rightBtnTv.setEnabled(enable);
	}

	public void setRightNextBtnTv(CharSequence text) {
		rightNextBtnTv.setText(text);
	}

	public void setRightNextButtonDrawable(int resId) {
		rightNextBtnTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	public void setRightNextButtonEnable(boolean enable) {
		rightNextBtnTv.setEnabled(enable);
	}

	public void setRightNextButtonVisiable(boolean visible) {
		// GONE, so this button gives up its space.
		rightNextBtnTv.setVisibility(visible ? VISIBLE : GONE);
	}
}
