/*
 * PagerAdapter that shows a fixed list of fragments in a MainScrollViewPager, using each
 * fragment's root view as the page object. The constructor registers this object as the pager's
 * adapter and page change listener, so it needs a non-null pager. Fragments are added to the
 * FragmentManager on first use, and their views are attached to and removed from the pager
 * container directly. On each page selection it pauses the previous fragment, resumes the new one,
 * records the position and forwards it to listener if one is set.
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

public class SimpleFragmentPagerAdapter extends PagerAdapter implements LazyViewPager.OnPageChangeListener {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    private MainScrollViewPager viewPager;

    private SimplePageChangeListener listener;

    // 当前Fragment位置
    private int currentPosition = 0;

    /**
     * 构造方法
     */
    public SimpleFragmentPagerAdapter(FragmentManager fragmentManager,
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
        // instantiateItem returns the fragment's view, so the page key is matched to the view by
        // identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The fragment stays added, so a later instantiateItem attaches
        // the same view again.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果未添加
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Added with a tag but no container id, so the fragment is placed in no layout.
            // executePendingTransactions runs the add at once so the view can exist before
            // getView() is read below.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            fragmentManager.executePendingTransactions();
        }

        // Only a view with no parent is added, which keeps the same view from being added to the
        // container twice.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }

        return fragment.getView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {


        // currentPosition starts at 0, so the first selection pauses fragment 0. The lifecycle
        // methods are called directly, not through the FragmentManager.
        fragments.get(currentPosition).onPause(); // 调用切换前Fragment的onPause()
        // A fragment that has not been added yet is not resumed.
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
    }

    /**
     * Callback with empty method bodies, so a subclass overrides only what it needs. This adapter
     * forwards only onPageSelected to it.
     */
    static class SimplePageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
