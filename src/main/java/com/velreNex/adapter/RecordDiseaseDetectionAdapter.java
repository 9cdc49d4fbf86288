/*
 * Lists detection results, each with a description and a title whose color comes from its score.
 * bindView chooses a score-to-result mapping by check type, parses the chosen result's color
 * string, applies it to the title, then sets the title and description text.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.RecordDetection;
import com.velreNex.selfdetection.ResultFactory;

public class RecordDiseaseDetectionAdapter extends BaseListAdapter<RecordDetection, RecordDiseaseDetectionAdapter.ViewHolder> {

	private final int progressSegments = 7;
	private final int progressStep = 5;
	/**
	 * Evaluates to 7 × 5 = 35.
	 */
	private final int progressMax = progressSegments * progressStep;
	
	/**构造函数
	 * @param context
	 */
	public RecordDiseaseDetectionAdapter(Context context) {
		super(context);
	}

	class ViewHolder {
		FrameLayout progressLayout;
		TextView resultTitleView;
		TextView resultContentView;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_record_disease_detection_item, null);
		vh.progressLayout = (FrameLayout) v.findViewById(R.id.progress_fl);
		vh.resultTitleView = (TextView) v.findViewById(R.id.detection_result_tv);
		vh.resultContentView = (TextView) v.findViewById(R.id.detection_result_content_tv);
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, RecordDetection mecord, ViewHolder vh) {
		// Check type 1 maps the score through ResultFactory.forSpecialScore and every other type
		// through forScore. Color.parseColor throws IllegalArgumentException if the result's color
		// string is not one it can parse.
		boolean isBloodTest = mecord.getChecktype() == 1;
		int color = Color.parseColor((isBloodTest ? ResultFactory.forSpecialScore(mecord.getScore())
				: ResultFactory.forScore(mecord.getScore())).color);
		vh.resultTitleView.setTextColor(color);
		
		vh.resultTitleView.setText(mecord.getResulttitle());
		vh.resultContentView.setText(mecord.getResultdesc());
		
	}
}
