/*
 * Binds attack records into list rows with alternating backgrounds that show the attack's hour and
 * minute and the record's year value. newView inflates the row and caches its views in a
 * ViewHolder stored as the tag. bindView parses the stored date-time, formats it to HH:mm, picks
 * the background from the position's parity and sets the year text.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.RecordAttack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordDiseaseAttackAdapter extends BaseListAdapter<RecordAttack, RecordDiseaseAttackAdapter.ViewHolder> {

	/** 显示时间格式 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	
	private String userToken = "";

	public RecordDiseaseAttackAdapter(Context context) {
		super(context);

		userToken = UserSession.getToken();
	}

	class ViewHolder {
		View itemView;
		TextView dateTimeView;
		TextView pressCountView;
		TextView useMedicineView;
		RelativeLayout diseaseLayout;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_record_disease_attack_item, null);
		vh.dateTimeView = (TextView) v.findViewById(R.id.datetime_tv);
		vh.pressCountView = (TextView) v.findViewById(R.id.press_count_tv);
		vh.useMedicineView = (TextView) v.findViewById(R.id.use_medicine_tv);
		vh.diseaseLayout = (RelativeLayout) v.findViewById(R.id.disease_rl);
		
		vh.itemView = v;
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, RecordAttack recordAttack, ViewHolder vh) {
		String time = "";
		// setText runs only after a successful parse; on failure the stack trace is printed and
		// the time view is left as it was.
		try {
			Date date = this.dateTimeFormat.parse(recordAttack.getAttacktime());
			time = this.timeFormat.format(date);
			vh.dateTimeView.setText(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Even positions use color1 and odd ones color2, so positions 0, 1, 2 get color1, color2,
		// color1.
		if (position % 2 == 0) {
			vh.diseaseLayout.setBackgroundResource(R.drawable.shape_disease_attack_color1);
		} else {
			vh.diseaseLayout.setBackgroundResource(R.drawable.shape_disease_attack_color2);
		}
		// The use-medicine text view is given the record's year value.
		vh.useMedicineView.setText(recordAttack.getYear());
	}
}
