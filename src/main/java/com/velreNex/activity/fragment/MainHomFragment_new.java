/*
 * Builds a two-tab screen: a scrolling tab indicator above a ViewPager whose pages are the two
 * child fragments fetched in onCreate. onViewCreated refills the page list and joins indicator and
 * pager through the inner adapter. The indicator library asks that adapter for the page count,
 * each tab's label view and each page by position.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;

import java.util.ArrayList;

/**
 * 新首页
 * 
 * 
 */
public class MainHomFragment_new extends Fragment {
	private Context context;

	/**
	 * Rebuilt on every onViewCreated; its order sets both the page order and which title each page
	 * gets.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private LayoutInflater inflater;
	private ViewPager viewPager;
	/**
	 * 热门资讯
	 */
	private Fragment hotNewsFragment;
	/**
	 * 知识问答
	 */
	private Fragment qaFragment;
	/**
	 * Indexed in step with fragments, so each page needs a title at the same position or
	 * getViewForTab goes out of bounds.
	 */
	private final String[] titles = { "热门资讯","知识问答" };

	public static int currentTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both pages are shared instances from getInstance; as child fragments they are destroyed
		// with this fragment, so a recreated fragment gets new ones.
		hotNewsFragment = MainHomeFragment.getInstance();
		qaFragment=KnowAskAnswerFragment.getInstance();
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mainhome_new, container,
				false);
		this.inflater = LayoutInflater.from(context);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Cleared first because the same instance can build its view again, and the two pages
		// would otherwise be added twice.
		fragments.clear();
		fragments.add(hotNewsFragment);
		fragments.add(qaFragment);
	
		ViewPager pager = (ViewPager) view.findViewById(R.id.fragment_tabmain_viewPager);
		com.shizhefei.view.indicator.ScrollIndicatorView indicator = (com.shizhefei.view.indicator.ScrollIndicatorView) view
				.findViewById(R.id.fragment_tabmain_indicator);
		indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(context,
				Color.parseColor("#ed6d00"), 4));
		// Tab text switches between the selected and unselected colour resources as the pager
		// moves.
		indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener()
				.setColorId(context, R.color.top_indictor_select,
						R.color.top_indictor_noselect));

		// Pages are managed by this fragment's child manager, not the activity's fragment manager.
		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
		com.shizhefei.view.indicator.IndicatorViewPager indicatorViewPager = new com.shizhefei.view.indicator.IndicatorViewPager(
				indicator, pager);
		indicatorViewPager.setAdapter(adapter);
		// The limit of 3 is above the page count of two, so once both pages exist neither is torn
		// down while swiping.
		indicatorViewPager.setPageOffscreenLimit(3);
	}

	/**
	 * viewpager适配器
	 * 
	 * 
	 */
	private class TabPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {

			return fragments.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Reuses a recycled tab view when one is given; the tab_top layout's root must be a
			// TextView for the cast below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_top, container,
						false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(titles[position]);
			textView.setPadding(20, 0, 20, 0);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is reported as unchanged, so a data-set change never removes or
			// re-creates the existing page fragments.
			return POSITION_UNCHANGED;
		}
	}

}
