/*
 * Keeps system alarms in step with the stored medicine and revisit settings. buildReminds expands
 * each setting into Remind entries. updateReminds cancels the alarms whose request codes were
 * saved in preferences, schedules one repeating alarm per upcoming entry, and saves the new codes.
 * Each delete and checkReminds ends by calling updateReminds. The public methods are synchronized,
 * so the shared date formatters are used by one thread at a time.
 */
package com.velreNex.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.ConsultaionSet;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.service.RemindService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 读取数据库中的服药、复诊提醒设置，并用 AlarmManager 按时启动 RemindService 发出提醒。
 * 服药提醒每个服药时间每天一次（开始日期到结束日期）；复诊提醒从复诊日前 N 天起每隔若干天一次，到复诊日为止。
 */
public class RemindManager {
	private static final String TAG = RemindManager.class.getSimpleName();
	private static final String PREFS = "remind";
	private static final String KEY_ALARMS = "alarms";
	/**
	 * Single shared instance, created lazily under the class lock in getInstance.
	 */
	private static RemindManager instance;

	private final Context context;
	private final SharedPreferences prefs;
	private final AlarmManager alarmManager;
	/**
	 * SimpleDateFormat is not thread-safe. These two are used only inside synchronized methods or
	 * the private helpers they call.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	private RemindManager(Context context) {
		// Keeps the application context, so the singleton does not hold on to an activity passed
		// in.
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The first caller's context fixes the instance; contexts passed later are ignored.
	 */
	public static synchronized RemindManager getInstance(Context context) {
		if (instance == null) {
			instance = new RemindManager(context);
		}
		return instance;
	}

	public synchronized List<UseMedicineSet> getUseMedicineSets() {
		return FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().loadAll();
	}

	public synchronized List<ConsultaionSet> getConsultaionSets() {
		return FeeDoctorApplication.getDaoSession().getConsultaionSetDao().loadAll();
	}

	/**
	 * After the row is deleted, updateReminds cancels every saved code and rebuilds from what
	 * remains, so this setting's alarms go away.
	 */
	public synchronized void deleteUseMedicineSet(Long id) {
		FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().deleteByKey(id);
		updateReminds();
	}

	public synchronized void deleteConsultaionSet(Long id) {
		FeeDoctorApplication.getDaoSession().getConsultaionSetDao().deleteByKey(id);
		updateReminds();
	}

	/** 删除已过截止日期的提醒，再重新设置全部闹钟 */
	public synchronized void checkReminds() {
		// Midnight today. The end date also parses to midnight, so an entry is removed only once
		// its end day is fully past; it survives on the end day itself.
		Calendar today = startOfDay(Calendar.getInstance());
		for (Remind remind : buildReminds()) {
			Calendar end = parse(dateFormat, remind.endDate);
			if (end != null && today.after(end)) {
				removeRemind(remind);
			}
		}
		updateReminds();
	}

	/** 删除该提醒所属的设置及其闹钟 */
	public synchronized void removeRemind(Remind remind) {
		if (remind.type == Remind.TYPE_MEDICINE) {
			deleteUseMedicineSet(remind.useMedicineSet.getId());
		} else {
			deleteConsultaionSet(remind.consultaionSet.getId());
		}
	}

	/** 取消之前设置的闹钟，按当前的提醒设置重新设置 */
	public synchronized void updateReminds() {
		// FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches.
		// Matching ignores extras, so the action, component and saved request code are enough to
		// find the old one.
		for (String code : prefs.getStringSet(KEY_ALARMS, new HashSet<String>())) {
			PendingIntent old = PendingIntent.getService(context, Integer.parseInt(code),
					new Intent(context, RemindService.class).setAction(RemindService.remindAction),
					PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
			if (old != null) {
				alarmManager.cancel(old);
				// Cancelling the PendingIntent as well means a later lookup with FLAG_NO_CREATE no
				// longer finds it.
				old.cancel();
			}
		}
		Set<String> codes = new HashSet<String>();
		Calendar now = Calendar.getInstance();
		for (Remind remind : buildReminds()) {
			// Slot inside the code: the medicine time's position in the filtered list, 0 to 4, or
			// 5 for a revisit.
			int index = remind.type == Remind.TYPE_MEDICINE ? medicineTimes(remind.useMedicineSet).indexOf(remind.remindTime) : 5;
			long id = remind.type == Remind.TYPE_MEDICINE ? remind.useMedicineSet.getId() : remind.consultaionSet.getId();
			// Medicine repeats daily. A revisit uses its interval; unparsable text gives 1, and
			// Math.max keeps it at least 1, so the loop below ends and the repeat stays positive.
			int intervalDays = remind.type == Remind.TYPE_MEDICINE ? 1 : Math.max(1, parseInt(remind.consultaionSet.getInterval()));
			// A null first date becomes text starting with "null", which parse rejects, so the
			// entry is skipped.
			Calendar first = parse(dateTimeFormat, firstDate(remind) + " " + remind.remindTime);
			Calendar end = parse(dateFormat, remind.endDate);
			if (first == null) {
				continue;
			}
			// 跳到现在之后的第一次提醒
			while (!first.after(now)) {
				// Example: visit on day D, start 7 days before, interval 3, time 09:00. First is
				// D-7; if now is past D-4 09:00, it steps to D-1.
				first.add(Calendar.DAY_OF_MONTH, intervalDays);
			}
			// startOfDay changes its argument, hence the clone. In the example, once now is past
			// D-1 09:00 the next time is D+2, which is after the visit day, so no alarm is set.
			if (end != null && startOfDay((Calendar) first.clone()).after(end)) {
				continue;
			}
			// Code is id*10 plus slot. For example, medicine set 12's third time gives 122 and
			// revisit set 12 gives 125.
			int requestCode = (int) (id * 10 + index);
			Intent intent = new Intent(context, RemindService.class).setAction(RemindService.remindAction);
			intent.putExtra("remind", remind);
			// FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so the alarm
			// carries this Remind.
			PendingIntent pending = PendingIntent.getService(context, requestCode, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// RTC_WAKEUP fires at wall-clock time even while the device sleeps, repeating every
			// intervalDays whole days.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(),
					intervalDays * AlarmManager.INTERVAL_DAY, pending);
			codes.add(String.valueOf(requestCode));
			Log.i(TAG, "remind " + requestCode + " at " + dateTimeFormat.format(first.getTime()));
		}
		// commit writes synchronously, so the saved codes match the alarms just set before the
		// lock is released.
		prefs.edit().putStringSet(KEY_ALARMS, codes).commit();
	}

	/**
	 * Produces one entry per medicine time and one per revisit setting. Each entry keeps its
	 * setting for ids and dates.
	 */
	private List<Remind> buildReminds() {
		List<Remind> reminds = new ArrayList<Remind>();
		for (UseMedicineSet set : getUseMedicineSets()) {
			for (String time : medicineTimes(set)) {
				Remind remind = new Remind();
				remind.type = Remind.TYPE_MEDICINE;
				remind.remindTime = time;
				// Medicine entries end on the set's end date; revisit entries end on the visit
				// date itself.
				remind.endDate = set.getEndRemindTime();
				remind.useMedicineSet = set;
				reminds.add(remind);
			}
		}
		for (ConsultaionSet set : getConsultaionSets()) {
			Remind remind = new Remind();
			remind.type = Remind.TYPE_CONSULTATION;
			remind.remindTime = set.getRemindTime();
			remind.endDate = set.getVisitDateTime();
			remind.consultaionSet = set;
			reminds.add(remind);
		}
		return reminds;
	}

	// 服药提醒的服药时间，取前 frequency 个非空时间
	private List<String> medicineTimes(UseMedicineSet set) {
		String[] uses = {set.getFirstUse(), set.getTwoUse(), set.getThirdUse(), set.getFourUse(), set.getFirveUse()};
		List<String> times = new ArrayList<String>();
		// Looks at no more than frequency slots, capped at 5, and skips blanks. Frequency 3 with
		// an empty second slot yields two times, and the third time then gets index 1.
		for (int i = 0; i < Math.min(set.getFrequency(), uses.length); i++) {
			if (!TextUtils.isEmpty(uses[i])) {
				times.add(uses[i]);
			}
		}
		return times;
	}

	// 第一次提醒的日期：服药为开始日期，复诊为复诊日前 startRemindTime 天
	private String firstDate(Remind remind) {
		if (remind.type == Remind.TYPE_MEDICINE) {
			return remind.useMedicineSet.getStartRemindTime();
		}
		Calendar visit = parse(dateFormat, remind.consultaionSet.getVisitDateTime());
		if (visit == null) {
			return null;
		}
		// Moves back startRemindTime days; a visit 10 days out with a value of 3 gives a first
		// date 7 days out.
		visit.add(Calendar.DAY_OF_MONTH, -remind.consultaionSet.getStartRemindTime());
		return dateFormat.format(visit.getTime());
	}

	private Calendar parse(SimpleDateFormat format, String text) {
		// Empty text, or text starting with "null" from joining a null date, yields null rather
		// than a parse error.
		if (TextUtils.isEmpty(text) || text.startsWith("null")) {
			return null;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(text));
			return calendar;
		} catch (ParseException e) {
			// A parse failure is logged and becomes null, so callers skip the entry instead of
			// crashing.
			Log.w(TAG, "bad date " + text);
			return null;
		}
	}

	private int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Unparsable text falls back to 1, meaning a daily interval.
			return 1;
		}
	}

	/**
	 * Changes and returns the same Calendar, so callers clone it when the original must keep its
	 * time.
	 */
	private Calendar startOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
