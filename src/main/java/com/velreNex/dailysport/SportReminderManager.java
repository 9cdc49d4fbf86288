/*
 * Schedules a repeating hourly wake-up alarm that starts SportCalculateService. A lazily created
 * singleton keeps the application context, and checkSport aligns the first trigger to the next
 * full hour.
 */
package com.velreNex.dailysport;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velreNex.service.SportCalculateService;

import java.util.Calendar;

/**
 * 每个整点启动 SportCalculateService：保存这一小时的计步数据，到同步时段时提交服务器
 */
public class SportReminderManager {
	private static SportReminderManager instance;
	private final Context context;

	private SportReminderManager(Context context) {
		// Holding the application context keeps no Activity alive.
		this.context = context.getApplicationContext();
	}

	public static synchronized SportReminderManager getInstance(Context context) {
		if (instance == null) {
			instance = new SportReminderManager(context);
		}
		return instance;
	}

	/** 设置（或重新设置）从下一个整点开始每小时一次的闹钟 */
	public void checkSport() {
		Intent intent = new Intent(context, SportCalculateService.class);
		intent.setAction(SportCalculateService.actionName);
		// Request code, target and action never change, so each call reuses one PendingIntent and
		// replaces the earlier alarm.
		PendingIntent pending = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Calendar next = Calendar.getInstance();
		// At 14:37:12 the first trigger is 15:00:00.000; at 23:30 it rolls over to midnight of the
		// next day.
		next.add(Calendar.HOUR_OF_DAY, 1);
		next.set(Calendar.MINUTE, 0);
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(),
				AlarmManager.INTERVAL_HOUR, pending);
	}
}
