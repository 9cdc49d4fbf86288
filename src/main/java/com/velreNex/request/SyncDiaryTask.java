/*
 * On a background thread, loads every local medication reminder and keeps those whose reminder
 * period covers the day. For each filled dose time within a reminder's frequency it looks up the
 * stored state record, inserting a state-0 record when none exists. Each medicine/record pair goes
 * into the model, and onPostExecute publishes that model on the default EventBus on the main
 * thread.
 */
package com.velreNex.request;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.DaoSession;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.dao.UseMedicineState;
import com.velreNex.dao.UseMedicineStateDao;
import com.velreNex.mode.UseMedicineStateModel;
import com.velreNex.util.AppUtils;

import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 按本地用药提醒生成某天的服药日记：提醒期内每种药的每个服药时间一条记录，
 * 没有的记录以未服（state 0）补入数据库，结果以UseMedicineStateModel发出
 */
public class SyncDiaryTask extends AsyncTask<Void, Void, UseMedicineStateModel> {
	/** yyyy-MM-dd，null为今天 */
	private String date;

	public SyncDiaryTask(String date) {
		this.date = date;
	}

	@Override
	protected UseMedicineStateModel doInBackground(Void... params) {
		// The day string is compared as text with stored dates and reminder bounds, so every side
		// must use the same zero-padded yyyy-MM-dd form.
		String day = date != null ? date : AppUtils.dateFormat.format(new Date());
		DaoSession session = FeeDoctorApplication.getDaoSession();
		UseMedicineStateDao stateDao = session.getUseMedicineStateDao();
		UseMedicineStateModel model = new UseMedicineStateModel();
		for (UseMedicineSet medicine : session.getUseMedicineSetDao().loadAll()) {
			if (!isInRemindPeriod(medicine, day)) {
				continue;
			}
			String[] times = { medicine.getFirstUse(), medicine.getTwoUse(), medicine.getThirdUse(),
					medicine.getFourUse(), medicine.getFirveUse() };
			// Stops at the smaller of frequency and the five slots. For example, frequency 3 reads
			// the first three times, and frequency 7 still reads only five.
			for (int i = 0; i < medicine.getFrequency() && i < times.length; i++) {
				// A blank slot is skipped without inserting a record, so the count of pairs can be
				// below the frequency.
				if (TextUtils.isEmpty(times[i])) {
					continue;
				}
				// 同一时间有多条时取已服的
				List<UseMedicineState> records = stateDao.queryBuilder()
						.where(UseMedicineStateDao.Properties.UseMedicineSetId.eq(medicine.getId()),
								UseMedicineStateDao.Properties.CurrentDate.eq(day),
								UseMedicineStateDao.Properties.Usetime.eq(times[i]))
						.orderDesc(UseMedicineStateDao.Properties.State).limit(1).list();
				UseMedicineState record;
				if (records.isEmpty()) {
					record = new UseMedicineState();
					record.setUseMedicineSetId(medicine.getId());
					record.setCurrentDate(day);
					record.setUsetime(times[i]);
					record.setState(0);
					// Persisting the placeholder means a later run for the same day finds this row
					// instead of inserting another.
					stateDao.insert(record);
				} else {
					record = records.get(0);
				}
				model.sms.add(new UseMedicinePair(medicine, record));
			}
		}
		return model;
	}

	@Override
	protected void onPostExecute(UseMedicineStateModel model) {
		EventBus.getDefault().post(model);
	}

	/** 未设开始或结束日期的一端不限 */
	private static boolean isInRemindPeriod(UseMedicineSet medicine, String day) {
		String start = medicine.getStartRemindTime();
		String end = medicine.getEndRemindTime();
		// Zero-padded yyyy-MM-dd strings sort in date order, so compareTo acts as a date
		// comparison. Both bounds are inclusive.
		return (TextUtils.isEmpty(start) || day.compareTo(start) >= 0)
				&& (TextUtils.isEmpty(end) || day.compareTo(end) <= 0);
	}

	/** 一种药及它在当天某一时间的服药记录 */
	public static class UseMedicinePair {
		public UseMedicineSet medicine;
		public UseMedicineState record;

		UseMedicinePair(UseMedicineSet medicine, UseMedicineState record) {
			this.medicine = medicine;
			this.record = record;
		}
	}
}
