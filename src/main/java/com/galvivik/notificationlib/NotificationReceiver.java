/*
 * Runs when SetService's alarm fires: it measures the time since the last launch stored in the
 * default preferences and, once at least the extra's number of days has passed, posts a
 * notification whose title, text and target activity all come from preferences. This receiver only
 * reads those keys; the start screen writes them.
 */
package com.galvivik.notificationlib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvivik.eyefaceliedetector.Constants;

/**
 * The check that SetService schedules: a notification when the start screen has not been opened
 * for the given days.
 */
public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// int days times the long DAY gives a long, so no int overflow: days 2 gives 172,800,000
		// ms. A missing extra gives a span of 0, so every fire notifies.
		long span = intent.getIntExtra(SetService.EXTRA_DAYS, 0) * SetService.DAY;
		// A missing last launch reads as 0, so the elapsed time is the whole epoch time and the
		// check passes.
		if (System.currentTimeMillis() - preferences.getLong(Constants.PREF_TIME_LAST_LAUNCH, 0) < span)
			return;
		Intent launch = new Intent().setClassName(context,
				context.getPackageName() + preferences.getString(Constants.PREF_ClASS_TO_LAUNCH, ""));
		launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.notify)
				.setContentTitle(preferences.getString(Constants.PREF_PUSH_TITLE, ""))
				.setContentText(preferences.getString(Constants.PREF_PUSH_TEXT, ""))
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT))
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 makes a new reminder replace one still shown instead of stacking.
		manager.notify(1, notification);
	}
}
