/*
 * Shows recovery schemes as cards with the doctor, duration, optional oxygen therapy and a nested
 * list of sports. bindView styles the card orange when getIshistory is 0 and gray otherwise, then
 * hides the oxygen section only when both its duration and its flow are the string "0". It fills
 * the doctor fields and gives the nested NoScrollListView a new DoctorSchemeAdapter over the
 * scheme's sportLists. oxygenTherapy and recoveryDoctor must be non-null, since their getters are
 * called directly.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.RecoveryScheme;
import com.velreNex.widget.NoScrollListView;

public class RecoverySchemeAdapter extends BaseListAdapter<RecoveryScheme, RecoverySchemeAdapter.ViewHolder> {

	public RecoverySchemeAdapter(Context context) {
		super(context);
	}

	class ViewHolder {
		TextView projectView;
		TextView doctorNameView;
		TextView doctorPositionView;
		TextView doctorDepartmentView;
		TextView doctorHospitalView;
		TextView sportNameView;
		TextView durationView;
		NoScrollListView sportList;
		LinearLayout oxygenLayout;
		TextView oxygenFlowView;
		TextView weekCompleteView;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final View v = inflater.inflate(R.layout.item_recovery_scheme, null);
		final ViewHolder vh = new ViewHolder();
		vh.projectView = (TextView) v.findViewById(R.id.tv_project);
		vh.doctorNameView = (TextView) v.findViewById(R.id.tv_doctor_name);
		vh.doctorPositionView = (TextView) v.findViewById(R.id.tv_doctor_position);
		vh.doctorDepartmentView = (TextView) v.findViewById(R.id.tv_doctor_department);
		vh.doctorHospitalView = (TextView) v.findViewById(R.id.tv_doctor_hospital);
		vh.sportNameView = (TextView) v.findViewById(R.id.tv_sport_name);
		vh.durationView = (TextView) v.findViewById(R.id.tv_duration);
		vh.sportList = (NoScrollListView) v.findViewById(R.id.nsl_sport);
		vh.oxygenLayout = (LinearLayout) v.findViewById(R.id.ll_oxygenTherapy);
		vh.oxygenFlowView = (TextView) v.findViewById(R.id.tv_oxygen_flow);
		vh.weekCompleteView = (TextView) v.findViewById(R.id.tv_week_complete);
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, RecoveryScheme scheme, ViewHolder vh) {
		// Only 0 counts as current; any other value styles the card as history. Both branches set
		// the same views, so a card first bound as one kind is fully restyled when bound as the
		// other.
		if (scheme.getIshistory() == 0) {
			// 当前方案
			vh.doctorNameView.setTextColor(context.getResources().getColor(R.color.orange));
			vh.doctorPositionView.setBackgroundResource(R.drawable.shape_color_orange_rectangle);
			vh.durationView.setTextColor(context.getResources().getColor(R.color.orange));
			vh.projectView.setText("当前方案");
			vh.projectView.setBackgroundResource(R.drawable.shape_orange_nocorner_bg);
		} else {
			// 历史方案
			vh.doctorNameView.setTextColor(context.getResources().getColor(R.color.text_gray));
			vh.doctorPositionView.setBackgroundResource(R.drawable.shape_color_grey_rectangle);
			vh.durationView.setTextColor(context.getResources().getColor(R.color.text_gray));
			vh.projectView.setText("历史方案");
			vh.projectView.setBackgroundResource(R.drawable.shape_666666_nocorner_bg);
		}

		// The section is hidden only when both strings are exactly "0"; duration "0" with flow "2"
		// shows 2L/min and 0小时. A null string does not equal "0", so it shows the section.
		if ("0".equals(scheme.oxygenTherapy.getDuration()) && "0".equals(scheme.oxygenTherapy.getFlow())) {
			// 无氧疗
			vh.oxygenLayout.setVisibility(View.GONE);
		} else {
			vh.oxygenLayout.setVisibility(View.VISIBLE);
			vh.oxygenFlowView.setText(scheme.oxygenTherapy.getFlow() + "L/min");
			vh.weekCompleteView.setText(scheme.oxygenTherapy.getDuration() + "小时");
		}

		vh.doctorNameView.setText(scheme.recoveryDoctor.getName());
		vh.doctorPositionView.setText(scheme.recoveryDoctor.getPosition());
		vh.doctorDepartmentView.setText(scheme.recoveryDoctor.getDepartment());
		vh.doctorHospitalView.setText(scheme.recoveryDoctor.getHospital());
		vh.durationView.setText(scheme.getDuration());

		// A new adapter is built on every bind, so the nested list shows this scheme's sports and
		// not those of an item the view showed before.
		DoctorSchemeAdapter sportAdapter = new DoctorSchemeAdapter(context);
		sportAdapter.setItems(scheme.sportLists);
		vh.sportList.setAdapter(sportAdapter);
	}
}
