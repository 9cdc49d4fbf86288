/*
 * Shows a step report with a daily average, a total and a bar per day. onViewCreated sends a
 * DailyReportRequest. The result arrives as a DailyReportModel event that EventBus delivers on the
 * main thread to onEventMainThread, which relies on the registration made in onCreate. The entries
 * are sorted by date and split into matching label and count arrays for the DailyStepReportView.
 * onDestroy unregisters and stops the request if one was started.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.DailyReportModel;
import com.velreNex.request.DailyReportRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.LoadingView;
import com.velreNex.widget.step.DailyStepReportView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DailySportReportFragment extends Fragment {
	private Context context;
	private TextView dayAverageTv, totalStepTv;
	private DailyStepReportView stepReportView;
	private LoadingView loadingView;
	private DailyReportRequest reportRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_daily_sport_report, container, false);
		dayAverageTv = (TextView) v.findViewById(R.id.day_average_tv);
		totalStepTv = (TextView) v.findViewById(R.id.total_step_tv);
		stepReportView = (DailyStepReportView) v.findViewById(R.id.step_report_view);
		loadingView = (LoadingView) v.findViewById(R.id.loadingView);
		return v;
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if(reportRequest!=null){
			reportRequest.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		requestReport();
	}

	/**
	 * Sorting changes model.steps in place. Afterwards index i of the label array and of the count
	 * array describe the same entry. Example: entries of 3000 and 4500 steps on two dates give
	 * counts [3000, 4500] under those dates' weekday labels.
	 */
	public void onEventMainThread(DailyReportModel model) {
		loadingView.setVisibility(View.GONE);
		dayAverageTv.setText(model.averageSteps + "");
		totalStepTv.setText(model.totalSteps + "");
		Collections.sort(model.steps, new StepDateComparator());
		List<String> weekdays = new ArrayList<>();
		int[] steps = new int[model.steps.size()];
		int idx = 0;
		for (DailyReportModel.DailyStepEntry e : model.steps) {
			weekdays.add(AppUtils.toWeekdayLabel(e.date));
			steps[idx] = e.stepCount;
			idx++;
		}
		stepReportView.setWeekd(weekdays.toArray(new String[weekdays.size()]));
		stepReportView.setProgress(steps);
	}

	private void requestReport() {
		reportRequest = new DailyReportRequest(context);
		reportRequest.load();
	}

	/**
	 * A raw Comparator, so each element is cast to DailyStepEntry and any other element type
	 * throws ClassCastException. Entries are ordered ascending by their date field's own
	 * compareTo.
	 */
	class StepDateComparator implements Comparator {
		@Override
		public int compare(Object lhs, Object rhs) {
			return compareByDate((DailyReportModel.DailyStepEntry) lhs,
					(DailyReportModel.DailyStepEntry) rhs);
		}

		public int compareByDate(DailyReportModel.DailyStepEntry lhs, DailyReportModel.DailyStepEntry rhs) {
			return lhs.date.compareTo(rhs.date);
		}
	}
}
