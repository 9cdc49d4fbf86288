/*
 * Shows local notifications that open the app's launch screen when tapped. One process-wide
 * instance is built on the first getInstance call. It keeps the application context and the system
 * NotificationManager, and on Android O and later it registers the high-importance channel once.
 * Each showNotification call builds and posts one notification under the given id, so reusing an
 * id such as NOTIFY_ID replaces the one already shown.
 */
package com.velreNex.remind;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velreNex.R;

/**
 * 在通知栏显示服药、复诊提醒，点击打开应用
 */
public class ReminderNotifier {
	public static final int ICON_RES = R.drawable.ic_launcher;
	public static final int NOTIFY_ID = 0x1001;
	private static final String CHANNEL_ID = "remind";
	private static ReminderNotifier instance;

	private final Context context;
	private final NotificationManager notificationManager;

	private ReminderNotifier(Context context) {
		// Application context, so the singleton does not hold on to the first caller's Activity.
		this.context = context.getApplicationContext();
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, "用药提醒", NotificationManager.IMPORTANCE_HIGH));
		}
	}

	public static synchronized ReminderNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new ReminderNotifier(context);
		}
		return instance;
	}

	public void showNotification(String title, String content, int iconRes, int notifyId) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// On Android O and later a notification posted without a channel is dropped, so the
		// builder is tied to CHANNEL_ID there.
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
		builder.setSmallIcon(iconRes).setContentTitle(title).setContentText(content)
				.setTicker(content).setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_ALL);
		// Apps without a launcher entry get a null intent, and the notification is then posted
		// with no tap action.
		if (launch != null) {
			// Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
			// PendingIntent, which is updated in place.
			builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		notificationManager.notify(notifyId, builder.build());
	}
}
