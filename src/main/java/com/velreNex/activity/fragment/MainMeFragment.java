/*
 * Fills the Me tab's child container with either the logged-in or the not-logged-in fragment. It
 * checks the login state on every resume and on a LoginModel event while resumed, and replaces the
 * child only when that state differs from what is shown. It stays registered on the default
 * EventBus from onCreate to onDestroy.
 */
package com.velreNex.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreNex.R;
import com.velreNex.auth.Auth;
import com.velreNex.mode.LoginModel;

import de.greenrobot.event.EventBus;

/**
 * “我的”标签页：已登录时放 MainMeLoginedFragment，未登录时放 MainUnloginFragment，
 * 每次回到前台或登录成功时按登录状态切换
 */
public class MainMeFragment extends Fragment {
	/**
	 * Null means the current view has no child yet; onCreateView resets it so a recreated view
	 * gets its child again on the next resume.
	 */
	private Boolean showingLogined;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		showingLogined = null;
		return inflater.inflate(R.layout.frg_main_me, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		showContent();
	}

	public void onEventMainThread(LoginModel model) {
		// Events that arrive while paused are ignored, because onResume checks the login state
		// again anyway.
		if (isResumed()) {
			showContent();
		}
	}

	private void showContent() {
		boolean logined = new Auth(getActivity()).isLoggedIn();
		if (showingLogined == null || showingLogined != logined) {
			showingLogined = logined;
			getChildFragmentManager().beginTransaction()
					.replace(R.id.main_me_fl, logined ? new MainMeLoginedFragment() : new MainUnloginFragment())
					.commit();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
