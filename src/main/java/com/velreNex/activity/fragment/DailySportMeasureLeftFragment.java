/*
 * Shows today's step counts as a chart with one value per hour. onViewCreated starts a
 * StepLoadTask on the shared TaskExecutors executor. Its background step reads today's
 * SportMeasure rows and sums them per hour, and onPostExecute passes the 24-element array to the
 * DailyHourStepView on the main thread. onDestroy cancels the task so that a late result is not
 * delivered.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreNex.R;
import com.velreNex.dao.SportMeasure;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.dao.service.SportMeasureDao;
import com.velreNex.util.AppUtils;
import com.velreNex.util.TaskExecutors;
import com.velreNex.widget.step.DailyHourStepView;

import java.util.Calendar;
import java.util.List;

public class DailySportMeasureLeftFragment extends Fragment {
	private Context context;
	private DailyHourStepView hourStepView;
	private StepLoadTask stepLoadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_daily_sport_measure_left, container, false);
		hourStepView = (DailyHourStepView) v.findViewById(R.id.hour_stepview);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		stepLoadTask = new StepLoadTask();
		stepLoadTask.executeOnExecutor(TaskExecutors.executor);
	}

	@Override
	public void onDestroy() {
		if(stepLoadTask != null){
			stepLoadTask.cancel(true);
		}
		super.onDestroy();
	}

	class StepLoadTask extends AsyncTask<Void, Void, int[]> {
		@Override
		protected int[] doInBackground(Void...args) {
			return queryHourlySteps();
		}

		@Override
		protected void onPostExecute(int[] result) {
			showHourSteps(result);
		}

		/**
		 * 显示柱状图
		 */
		protected void showHourSteps(int[] result) {
			// Reached from onPostExecute, so it runs on the main thread and may update the view.
			hourStepView.setHourStepNums(result);
			super.onPostExecute(result);
		}

		protected int[] queryHourlySteps(Void... params) {
			SportMeasureDao dao = DaoFactory.getInstance().getDao(SportMeasureDao.class);
			Calendar calendar = Calendar.getInstance();
			// Only rows stored under today's formatted date are loaded; slot i of the result holds
			// hour i, from 0 to 23.
			String today = AppUtils.dateFormat.format(calendar.getTime());
			int[] result = new int[24];
			List<SportMeasure> sports = dao.queryListByDate(today);
			for (int i = 0; i < 24; i++) {
				result[i] = sumStepsForHour(sports, i);
			}

			return result;
		}

		/**
		 * Scans the whole list once per hour, so the loader makes 24 passes over the rows; a null
		 * list gives 0. Example: two rows at hour 9 with 120 and 30 steps give 150 for slot 9, and
		 * hours without rows stay 0.
		 */
		private int sumStepsForHour(List<SportMeasure> sports, int hour) {
			int sum = 0;
			if (sports != null) {
				for (SportMeasure sport : sports) {
					if (hour == sport.getStephour()) {
						sum += sport.getSteps();
					}
				}
			}
			return sum;
		}
	}
}
