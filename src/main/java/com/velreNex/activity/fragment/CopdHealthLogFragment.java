package com.velreNex.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velreNex.R;
import com.velreNex.adapter.CopdHealthLogFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康日志: one CopdHealthLogDetailFragment per log type, chosen by the radio buttons or by
 * swiping. TITLES is read from R.array.copdHealthLogTitles in onCreate, before the adapter uses it.
 */
public class CopdHealthLogFragment extends Fragment {

	public static String[] TITLES;

	View rootView;
	RadioGroup buttonGroup;
	ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TITLES = getResources().getStringArray(R.array.copdHealthLogTitles);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_copd_health_log, container, false);
		buttonGroup = (RadioGroup) rootView.findViewById(R.id.log_type_rg);
		viewPager = (ViewPager) rootView.findViewById(R.id.log_type_vp);

		List<Fragment> fragments = new ArrayList<Fragment>();
		for (String title : TITLES) {
			RadioButton button = new RadioButton(getActivity());
			button.setId(View.generateViewId());
			button.setText(title);
			buttonGroup.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			fragments.add(new CopdHealthLogDetailFragment());
		}
		// Child fragments, because this fragment itself is a page of the host's ViewPager.
		viewPager.setAdapter(new CopdHealthLogFragmentAdapter(getChildFragmentManager(), fragments));

		CopdHealthLogTabListener listener = new CopdHealthLogTabListener(this, rootView);
		buttonGroup.setOnCheckedChangeListener(listener);
		viewPager.addOnPageChangeListener(listener);
		buttonGroup.check(buttonGroup.getChildAt(0).getId());
		return rootView;
	}
}
