/*
 * Not-logged-in version of the Me page: it inflates the layout and hands this fragment to the
 * listener on the login button.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreNex.R;

/**
 * 未登录时的“我的”页：说明登录后可用的内容，按钮打开登录页
 */
public class MainUnloginFragment extends Fragment {
	/**
	 * Holds the host activity from onAttach on, so it is usable by the time the view and its
	 * listener exist.
	 */
	Context context;

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_main_unlogin, container, false);
		view.findViewById(R.id.unlogin_login_btn).setOnClickListener(new UnloginLoginClickListener(this));
		return view;
	}
}
