/*
 * Shows each attack record as one block of text in a list row: the attack's hour and minute, one
 * line per medicine with its count, the possible causes and the state after medication. newView
 * inflates the row layout and stores a ViewHolder with its text view as the view's tag. bindView
 * builds the whole text from one RecordAttack and sets it in a single call.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.RecordAttack;
import com.velreNex.dao.RecordMedicine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**档案管理适配器
 */
public class RecordAttackAdapter extends BaseListAdapter<RecordAttack, RecordAttackAdapter.ViewHolder> {

	/** 显示时间格式 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	/**
	 * Parses the stored attack time, which must match this full date-time pattern; timeFormat then
	 * keeps only hour and minute, so a stored time with hour 08 and minute 30 shows as 08:30.
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	
	private String userToken = "";

	/**构造函数
	 * @param context
	 */
	public RecordAttackAdapter(Context context) {
		super(context);

		userToken = UserSession.getToken();
	}

	class ViewHolder {
		TextView infoView;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		// The layout is inflated without a parent, and the holder goes into the view's tag so its
		// text view can be read back without another lookup.
		final View v = inflater.inflate(R.layout.frg_record_attack_item, null);
		vh.infoView = (TextView) v.findViewById(R.id.info);
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, RecordAttack attack, ViewHolder vh) {
		String time = "";
		// If parsing fails, the stack trace is printed and time stays empty, so the first line of
		// the text is blank but the rest of the row still binds.
		try {
			Date date = this.dateTimeFormat.parse(attack.getAttacktime());
			time = this.timeFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		String inducement = attack.getInducement();
		String inducementText = "";
		if (!TextUtils.isEmpty(inducement)) {
			// Causes are stored joined by "!spec!" and the pieces are joined with "、",
			// so "cold!spec!dust" reads "cold、dust".
			String[] array = inducement.split("!spec!");
			for (String indu : array) {
				inducementText += (TextUtils.isEmpty(inducementText) ? "" : "、") + indu;
			}
		}
			
		String state = attack.getState();
		if (TextUtils.isEmpty(state)) {
			state = "";
		}
		
		// Text order is time, then medicines or 未用药, then causes, then state, each on its own
		// line.
		StringBuffer result = new StringBuffer();
		result.append(time + "\n");
		
		List<RecordMedicine> medicines = attack.getRecordMedicines();
		// An empty medicine list adds the single line 未用药; otherwise each medicine adds its name,
		// a space, its getTime value and 次, so a name A with value 2 gives "A 2次".
		if (medicines.size() > 0 ) {
            for (int i = 0; i < medicines.size(); i++) {
                RecordMedicine mcine = new RecordMedicine();
                mcine = medicines.get(i);
                result.append(mcine.getMedicinename() + " " +
                		mcine.getTime() + "次\n");
            }
        } else {
        	result.append("未用药\n");
        }
		
		// The causes label and its trailing newline appear only when inducementText is non-empty,
		// and the state part only when state is non-empty; the final part has no trailing newline.
		result.append((TextUtils.isEmpty(inducementText) ? "" : "可能诱发的原因  ") +
			inducementText +
			(TextUtils.isEmpty(inducementText) ? "" : "\n")+
			(TextUtils.isEmpty(state) ? "" : "用药后状态:" + state));
		vh.infoView.setText(result.toString());
	}
}
