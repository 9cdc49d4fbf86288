/*
 * Turns a chosen injection date into a reminder date. The date is shown on dateView, read back as
 * milliseconds, shifted by a day offset from the activity, and compared with today to pick a
 * warning and the text of resultView. The flu view uses daysUntilYear and a 365-day step when
 * overdue; other views use daysSinceYear and 5 × 365 days.
 */
package com.velreNex.activity;

import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker callback. The chosen date arrives through onConfirm, and resultView then shows the
 * reminder date worked out from it.
 */
class InjectionDateListener extends DialogUtils.EmptyCallback {
	final TextView dateView;
	final TextView resultView;
	final YiMiaoRemindActivity activity;



    InjectionDateListener(final YiMiaoRemindActivity activity, TextView dateTextView, TextView resultTextView)
    {
    	this.activity = activity;
        dateView = dateTextView;
        resultView = resultTextView;
    }

    @Override
	public void onConfirm(Object selected)
    {
    	updateInjectionDate((Calendar) selected);
    }

	/**
	 * 更新提醒时间，注射日期
	 *
	 * @param value 用户选择的注射日期
	 */
	public void updateInjectionDate(Calendar value) {
		dateView.setTag(value);
		dateView.setText(activity.dateFormat.format(value.getTime()));
		// 获取用户选择的注射日期
		String injectionDate = dateView.getText().toString();
		// Parsing the formatted text gives userSelect the same precision as today's value below,
		// so the equality checks compare like with like.
		long userSelect = activity.parseDate(injectionDate);
		long hasDays = 0;
		if (dateView.getId() == R.id.last_flugrippe_time) {
			// 流感疫苗
			hasDays = activity.daysUntilYear(Integer.parseInt(activity.yearFormat
					.format(userSelect)));
		} else {
			hasDays = activity.daysSinceYear(Integer.parseInt(activity.yearFormat
					.format(userSelect)));
		}
		// 日期+days后用户本年度的真正注射日期
		long realInjectionDateLong = userSelect + hasDays * 24 * 3600 * 1000;
		// 获得当前的时间
		long userSelect2 = activity.parseDate(activity.dateFormat.format(new Date(System
				.currentTimeMillis())));
		// 本年度疫苗提前提醒天数
		long advance = activity.defaultAdvanceDays * 24L * 3600 * 1000;
		// advance is defaultAdvanceDays in milliseconds; with 2 days it is 172,800,000.
		long res = 0;
		if (realInjectionDateLong < userSelect2) {
			DialogUtils.showMessage(activity, "您今年的注射时间已过，请尽快注射");
			// Overdue: the reminder is the next cycle minus advance, so with a 2-day advance a flu
			// date gives the real date + 363 days.
			if (dateView.getId() == R.id.last_flugrippe_time)
				res = realInjectionDateLong + 365L * 24 * 3600 * 1000 - advance;
			else
				res = realInjectionDateLong + 5L * 365 * 24 * 3600 * 1000
						- advance;
			resultView.setText(activity.dateFormat.format(new Date(res)));

		} else if (realInjectionDateLong == userSelect2) {
			// Today: the reminder is today minus advance, but if the picked date itself is today,
			// it is next year's date minus advance with no warning.
			long twoDay = userSelect2 - advance;
			if (userSelect != realInjectionDateLong) {
				DialogUtils.showMessage(activity, "您今天正处于注射期，请尽快注射");
			} else {
				twoDay = realInjectionDateLong + 365L * 24 * 3600 * 1000
						- advance;
			}
			resultView.setText(activity.dateFormat.format(new Date(twoDay)));

		} else {
			// Ahead: the reminder is the real date minus advance; if that is already past, the
			// field is cleared.
			res = realInjectionDateLong - advance;
			if (res < userSelect2) {
				DialogUtils.showMessage(activity, "您选择的提醒时间已过,请从新选择提醒提前天数");
				resultView.setText("");
			} else if (res == userSelect2) {
				resultView.setText(activity.dateFormat.format(new Date(res)));
			} else {
				resultView.setText(activity.dateFormat.format(new Date(res)));
			}

		}

	}
}
