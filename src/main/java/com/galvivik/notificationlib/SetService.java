/*
 * Schedules NotificationReceiver through AlarmManager, first after the given days and then every
 * same number of days.
 */
package com.galvivik.notificationlib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules the reminder: NotificationReceiver checks every few days whether the app was opened.
 */
public class SetService {
	public static final String EXTRA_DAYS = "days";
	/**
	 * One day in milliseconds, 86,400,000; the L keeps each product with it a long.
	 */
	public static final long DAY = 24L * 60 * 60 * 1000;

	/** Programa la comprobación cada days días, la primera dentro de days días.
	 * 
	 * @param context Contexto.
	 * @param days Días sin abrir la app tras los que se avisa.
	 */
	public static void SetService(Context context, int days) {
		Intent intent = new Intent(context, NotificationReceiver.class).putExtra(EXTRA_DAYS, days);
		// The same request code and intent give the same PendingIntent, so a second call replaces
		// the alarm and its day count instead of adding one.
		PendingIntent check = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; an alarm due during sleep fires at the next wake.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + days * DAY, days * DAY, check);
	}
}
