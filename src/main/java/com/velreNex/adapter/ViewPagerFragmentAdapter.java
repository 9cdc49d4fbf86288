/*
 * PagerAdapter that pages through a fixed fragment list in a MainScrollViewPager, using each
 * fragment's root view as the page object. The constructor registers this object as the pager's
 * adapter and page change listener. Fragments are added on first instantiation, and their views
 * are attached to and detached from the container without the fragments being removed. Selecting a
 * page pauses the previous fragment, resumes the new one if it is added and records the position.
 * All three page events are forwarded to an optional PageChangeListener.
 */
package com.velreNex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.applibs.widget.LazyViewPager;
import com.velreNex.widget.MainScrollViewPager;

import java.util.List;

public class ViewPagerFragmentAdapter extends PagerAdapter implements LazyViewPager.OnPageChangeListener {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    private MainScrollViewPager viewPager;

    // 当前Fragment位置
    private int currentPosition = 0;

    private PageChangeListener listener;

    /**
     * 构造方法
     */
    public ViewPagerFragmentAdapter(FragmentManager fragmentManager,
                                    MainScrollViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the fragment view that instantiateItem returns, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches only the view. The fragment stays added and its view is attached again on the
        // next instantiateItem.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果未添加
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            // commitAllowingStateLoss lets the add proceed even after the host's state has been
            // saved, where commit() would throw. executePendingTransactions then runs it at once
            // so the fragment's view can exist before getView() is read below.
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        // Adding only a parentless view keeps a view that is already attached from being added
        // twice.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }

        return fragment.getView();
    }

    /**
     * Index of the last page passed to onPageSelected, or 0 until the first selection.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public PageChangeListener getListener() {
        return listener;
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // For example, moving from page 0 to page 2 pauses fragment 0, resumes fragment 2 if it is
        // added, and stores 2, which the next selection will pause.
        fragments.get(currentPosition).onPause(); // 调用切换前Fragment的onPause()
        if (fragments.get(position).isAdded()) { // 调用切换后Fragment的onResume()
            fragments.get(position).onResume();
        }

        currentPosition = position;

        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Default callback with empty method bodies, so a subclass overrides only the events it needs.
     * It is set through setListener, and while it is null nothing is forwarded.
     */
    static class PageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

}
