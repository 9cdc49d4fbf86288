/*
 * Records the home oxygen therapy time for the day given in the intent's "date" extra. A
 * NumberPickerDialog opens as soon as listeners are set, and tapping rl_oxygen_therapy goes
 * through OxygenTherapyPickerClickListener. saveOxygen stores the value locally under "oxygencure"
 * and sends it with SaveDiaryRequest2. When a successful SaveDiarySuccessModel arrives on
 * EventBus, the activity sets its result and posts OxygenTherapyFinishTask after 500 ms.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.SaveDiarySuccessModel;
import com.velreNex.request.SaveDiaryRequest2;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.view.NumberPickerDialog;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 文件名: OxygenTherapyActivity.java 类描述: 记录家庭吸氧时间
 */
public class OxygenTherapyActivity extends BaseActivity {
	private HeaderView headerView;
	TextView textView;
	private RelativeLayout relativeLayout;
	private SaveDiaryRequest2 saveRequest;
	private String date;
	String oxygenTime;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_oxygen_therapy;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		date = this.getIntent().getStringExtra("date");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_oxygen_therapy);
		textView = (TextView) findViewById(R.id.tv_oxygen_therapy);

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// The picker is created with the title resource, OxygenTherapyValueListener and the values
		// 1 and 1 as passed, and it is shown right away.
		final NumberPickerDialog dialog = new NumberPickerDialog(this, R.string.select_oxygen_time_title,
				new OxygenTherapyValueListener(this), 1, 1);
		dialog.show();
		headerView
				.setOnHeaderClickListener(new OxygenTherapyBackListener(this));
		relativeLayout
				.setOnClickListener(new OxygenTherapyPickerClickListener(this));
	}

	/**
	 * Sends key "oxygencure", the given value and the intent's date. The preference is written
	 * before the request runs, so it holds the new value even if the server save fails.
	 */
	void saveOxygen(String status) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "oxygencure");
		params.put("value", status);
		params.put("date", date);
		SharedPrefsHelper.getInstance(this).putString(
				"oxygencure", status);
		saveRequest = new SaveDiaryRequest2(this, params);
		saveRequest.execute();
	}

	public void onEventMainThread(SaveDiarySuccessModel model) {
		if (model.isSuccess) {
			Intent intent = getIntent();
			intent.putExtra("OXYGENTIME", oxygenTime);
			// Result code 0 has the same value as Activity.RESULT_CANCELED. The intent returned is
			// the one that started this activity, now carrying the OXYGENTIME extra.
			this.setResult(0, intent);
			new Handler().postDelayed(new OxygenTherapyFinishTask(this),
					500L);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The save request is released only if one was created, after the bus registration is
		// removed.
		if (saveRequest != null) {
			saveRequest.release();
		}
	}
}
