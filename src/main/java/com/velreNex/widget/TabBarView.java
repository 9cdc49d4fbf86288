package com.velreNex.widget;

import com.velreNex.FeeDoctorApplication;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applibs.widget.LazyViewPager;
import com.velreNex.R;
import com.velreNex.util.AppUtils;

import java.util.ArrayList;

/**
 * 底部切换页面标签控件
 */
public class TabBarView extends LinearLayout {

	// 绑定的视图
	private LazyViewPager viewPager;
	private int itemLayoutRes;
	private int selectedIndex;
	private Context context;
	// 背景色
	private int backgroundColorRes;
	// 选中标签事件
	private OnTabSelectedListener tabSelectedListener;
	// 未读计数标签
	private ArrayList<BadgeView> badges = new ArrayList<BadgeView>();

	String tag = TabBarView.class.getName();
	int selectionSource;
	int tabClickSource = 1;
	int programmaticSource = 2;

	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}

	// 设置标签点击事件
	public void setOnTabSelectedListener(OnTabSelectedListener value) {
		tabSelectedListener = value;
	}

	public OnTabSelectedListener getOnTabSelectedListener() {
		return tabSelectedListener;
	}

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Order matters. initTabs uses the layout and colour read here, and bindTabClicks walks
		// the badges that initTabs creates.
		readAttributes(context, attrs);
		initTabs(context);
		bindTabClicks();
	}

	public TabBarView(Context context) {
		super(context);

		initTabs(context);
		bindTabClicks();
	}

	/**
	 * 读取资源文件
	 * 
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by index: 0 is the item layout, 1 the background colour, 2 the
		// initial selected index.
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabBarView);

		// 读取item资源Id
		itemLayoutRes = array.getResourceId(0, 0);
		// 读取背景色
		backgroundColorRes = array.getResourceId(1, 0);
		// 选中标签
		selectedIndex = array.getInteger(2, 0);

		array.recycle();
	}

	/*
	 * 获得绑定的LazyViewPager
	 */
	public LazyViewPager getViewPager() {
		return viewPager;
	}

	/*
	 * 绑定视图,并设置页面切换事件
	 */
	public void setViewPager(LazyViewPager value) {
		viewPager = value;
		if (viewPager != null) {
			setViewPagerEvent(viewPager);
		}
	}

	// 初始化标签控件
	private void initTabs(Context context) {
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);

		// 设置切换标签背景
		if (backgroundColorRes > 0) {
			int backgroundColor = context.getResources().getColor(backgroundColorRes);
			setBackgroundColor(backgroundColor);
		}

		// 加载item的布局
		ViewGroup vg = (ViewGroup) View.inflate(context, itemLayoutRes, null);
		int count = vg.getChildCount();
		if (count > 0) {
			ArrayList<CheckedTextView> textViews = new ArrayList<CheckedTextView>();

			// 创建标签
			for (int i = 0; i < count; i++) {
				CheckedTextView view = (CheckedTextView) vg.getChildAt(i);
				textViews.add(view);
			}

			// Width 0 with weight 1 gives every tab an equal share of the bar.
			LayoutParams paramHorizontal = new LayoutParams(0, LayoutParams.WRAP_CONTENT); // 水平盒子
			paramHorizontal.weight = 1; // 平分宽度

			LayoutParams paramVertical = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);// 高、宽
			paramVertical.gravity = Gravity.CENTER;

			FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			frameParam.gravity = Gravity.CENTER;

			// 添加到标签控件
			for (int i = 0; i < textViews.size(); i++) {
				CheckedTextView textView = textViews.get(i);

				ViewParent viewParent = textView.getParent();
				// A view can have only one parent, so each tab is detached from the inflated group
				// before being wrapped.
				if (viewParent != null) {
					((ViewGroup) viewParent).removeView(textView);
				}

				FrameLayout fyv = new FrameLayout(context);
				fyv.addView(textView, frameParam);

				if (fyv.getParent() != null) {
					((ViewGroup) fyv.getParent()).removeView(fyv);
				}

				// Nesting is LinearLayout > FrameLayout > CheckedTextView. bindTabClicks reaches
				// the outer layout by calling getParent() twice, so the two must match.
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.addView(fyv, paramVertical);

				addView(linearLayout, paramHorizontal);

				// 创建未读计数标签
				BadgeView badgeView = new BadgeView(context, textView);
				// badges has one entry per tab, in tab order, so its index is the tab index.
				badges.add(badgeView);
			}
		}
	}

	// 绑定标签点击事件
	private void bindTabClicks() {
		TabBarClickListener onClickListener = new TabBarClickListener(this);
		// 设置标签事件
		for (int i = 0; i < badges.size(); i++) {
			// 得到标签TextView
			View targetView = badges.get(i).getTarget();
			// 得到外层FrameLayout
			View frameView = (View) targetView.getParent();
			// 得到外层LinearLayout
			View linearView = (View) frameView.getParent();
			// 添加事件
			linearView.setOnClickListener(onClickListener);
		}
	}

	// 绑定页面切换事件
	private void setViewPagerEvent(LazyViewPager viewPager) {
		viewPager.setOnPageChangeListener(new TabBarPageChangeListener(this));
	}

	// 点击标签
	void onTabClicked(View v) {
		// Marks this selection as user-initiated; selectTab and setSelectedTab use
		// programmaticSource instead.
		selectionSource = tabClickSource;

		boolean isChecked = false;
		// 选择对应的标签,同时更改页面
		for (int i = 0; i < badges.size(); i++) {
			CheckedTextView ctv = (CheckedTextView) badges.get(i).getTarget();
			if (ctv.getId() == v.getId()) {
				selectedIndex = i;
				ctv.setChecked(true);
				isChecked = true;
			} else {
				ctv.setChecked(false);
			}
		}
		// The pager and the listener are updated only if a tab's id matched the clicked view.
		if (isChecked && viewPager != null) {
			viewPager.setCurrentItem(selectedIndex);
		}
		if (isChecked && tabSelectedListener != null) {
			tabSelectedListener.onTabSelected(selectedIndex);
		}
	}

	// 选中指定的tab
	public void selectTab(int index) {
		selectionSource = programmaticSource;

		boolean isSelected = false;
		for (int i = 0; i < badges.size(); i++) {
			CheckedTextView ctv = (CheckedTextView) badges.get(i).getTarget();
			if (index == i) {
				selectedIndex = i;
				ctv.setChecked(true);
				isSelected = true;
			} else {
				ctv.setChecked(false);
			}
		}
		if (isSelected && tabSelectedListener != null) {
			tabSelectedListener.onTabSelected(selectedIndex);
		}
	}

	// 设置标签计数,index从0开始
	public void setBadgeCount(int index, int value) {
		for (int i = 0; i < badges.size(); i++) {
			if (i == index) {
				BadgeView badge = badges.get(index);
				badge.setBadgePosition(1);
				badge.setBadgeMargin(FeeDoctorApplication.dipToPx(30), 0);
				badge.setText(Integer.toString(value));
				badge.show();
			}
		}
	}

	// 清除计数
	public void clearBadge(int index) {
		for (int i = 0; i < badges.size(); i++) {
			if (i == index) {
				BadgeView badge = badges.get(index);
				badge.hide();
			}
		}
	}

	public int getSelectedTabIndex() {
		return this.selectedIndex;
	}

	/*
	 * 设置标签的位置
	 */
	public void setSelectedTab(int position) {
		// The pager is moved only if one is bound. Only position 0 also checks the tab and
		// notifies here.
		this.selectedIndex = position;
		if (viewPager != null) {
			this.selectionSource = programmaticSource;
			viewPager.setCurrentItem(position);

			if (position == 0) {
				selectTab(0);
			}
		}
	}
}
