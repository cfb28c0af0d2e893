/*
 * Tests the reminder chain on Robolectric's alarm and notification shadows: the check finds the
 * repeating alarm the app scheduled, fires it so NotificationReceiver runs, and looks at what was
 * posted. A notification is expected only when the stored last launch is more than two days old.
 */
package com.galvivik.notificationlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galvivik.eyefaceliedetector.Carga;
import com.galvivik.eyefaceliedetector.Constants;
import com.galvivik.eyefaceliedetector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SetServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));

	/** The check that the app's start scheduled, run as its alarm fires. */
	private void check() {
		// Peeking leaves the alarm scheduled; when none is, the next line throws
		// NullPointerException.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// A two-day interval proves SetService was called with 2 days.
		assertEquals(2 * SetService.DAY, alarm.getIntervalMs());
		alarms.fireAlarm(alarm);
		// Lets the broadcast the alarm queued reach NotificationReceiver on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void reminderAfterTwoDaysAwayOpensStartScreen() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong(Constants.PREF_TIME_LAST_LAUNCH, System.currentTimeMillis() - 2 * SetService.DAY - 1000).commit();
		check();
		// get(0) throws when no notification was posted.
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertEquals(app.getString(R.string.push_text), shadowOf(notification).getContentText());
		// Tapping the reminder opens the start screen built from the stored class name.
		assertEquals(Carga.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void noReminderAfterRecentVisit() {
		// Building Carga stores now as the last launch, so less than two days have passed and
		// nothing is posted.
		Robolectric.buildActivity(Carga.class).setup();
		check();
		assertTrue(notifications.getAllNotifications().isEmpty());
	}
}
