/*
 * Shows and tracks a daily oxygen-time pair, actual hours over planned hours, which arrives as one
 * argument string. onCreate parses the pair and keeps it as savedValue. The view methods print the
 * pair and pass this fragment to click, double-tap and drag listeners. confirmExit later compares
 * the current pair with savedValue to decide whether leaving needs a confirmation. realHours and
 * planHours are the shared state that both the display and the exit check read.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

public class EveryOxygenFragment extends Fragment {
	private RelativeLayout planTimeLayout;
	TextView planTimeView;
	TextView realTimeView;
	Context context;
	int screenWidth,screenHeight;
	String planHours,realHours;
	TextView saveView;
	float startX,startY,endX,endY,downX,downY;
	private String timeText;
	private String savedValue;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The argument is read as actual/planned, so "3/15" gives realHours "3" and planHours
		// "15"; a null or empty value skips parsing, and both hours fall through to the defaults
		// below.
		String value = getArguments().getString("OXYGENTIME");
		if (!TextUtils.isEmpty(value)) {
			String[] times = value.split("/");
			planHours = times[1];
			realHours = times[0];
		}

		if (TextUtils.isEmpty(planHours)) {
			planHours = "15";
		}

		if (TextUtils.isEmpty(realHours)) {
			realHours = "0";
		}
		// Baseline for confirmExit: with no argument this is "0/15", and getTimeValue returns the
		// same string until one of the hours changes.
		savedValue = realHours + "/" + planHours;
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_copd_everyoxygen, container, false);
		planTimeLayout = (RelativeLayout) view.findViewById(R.id.plan_time_rl);
		planTimeView = (TextView) view.findViewById(R.id.plan_time_tv);
		realTimeView = (TextView) view.findViewById(R.id.real_time_tv);

		saveView = (TextView) view.findViewById(R.id.save_tv);

		initViews();
		
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (!TextUtils.isEmpty(planHours)) {
			planTimeView.setText(planHours + "小时");
		}
		// A zero actual time shows a fill-in prompt instead of "0 hours"; the test is on the exact
		// string "0", so "0.0" is printed as hours.
		if (realHours.equals("0")) {
			realTimeView.setText("填写");
		} else {
			realTimeView.setText(realHours + "小时");
		}
		planTimeLayout.setOnClickListener(new PlanTimeClickListener(this));
		realTimeView.setOnClickListener(new ActualTimeClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void hideKeyboard() {
		// peekDecorView returns null when the window has no decor view yet, and then there is no
		// window token to hide the keyboard from.
		View v = getActivity().getWindow().peekDecorView();
		if (null != v) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public String getTimeValue() {
		return realHours + "/" + planHours;
	}

	/**
	 * Leaves at once when nothing changed; otherwise a cancelable dialog warns of unsaved edits,
	 * and OxygenFinishCallback receives this fragment to act on the answer.
	 */
	public void confirmExit() {
		if (getTimeValue().equals(savedValue)) {
			getActivity().finish();
		} else {
			DialogUtils.showCancelableDialog(context, "提示信息", "修改尚未保存，确定退出？", new OxygenFinishCallback(this));
		}
	}
	
	public void initViews() {
		// The cast relies on context being the host Activity, set in onAttach, which runs before
		// onCreateView calls this method.
		Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
		screenWidth = defaultDisplay.getWidth();
		screenHeight = defaultDisplay.getHeight();
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) saveView.getLayoutParams();
		// Two-slot array handed to DoubleTapListener as its own state; it is local, so each call
		// to initViews gives the listener a fresh array.
		final long[] mHits = new long[2];
		saveView.setOnClickListener(new DoubleTapListener(this, mHits));
		saveView.setOnTouchListener(new OxygenDragTouchListener(this, defaultDisplay));
	}
}
