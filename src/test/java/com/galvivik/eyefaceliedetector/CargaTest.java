/*
 * Robolectric tests of the start screen Carga, driven by clicks on views found through their text.
 * They check the reminder values Carga stores in the default preferences, the 45-second gate
 * between interstitials, the more-apps, share and cookies flows, and the analytics hits logged
 * under the Analytics tag. Each test runs in a fresh Robolectric environment with empty
 * preferences, so the cookies notice and ad gate start unset.
 */
package com.galvivik.eyefaceliedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CargaTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same default preferences Carga and the libraries write; read here to check what they
	 * stored.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** The start screen's view that shows the given text, as a user finds a button. */
	public static View view(Activity activity, int text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private Carga start() {
		// setup() runs create, start, resume and makes the window visible, so the screen is as
		// after a launch.
		return Robolectric.buildActivity(Carga.class).setup().get();
	}

	private String next(Activity activity) {
		// Pops the oldest start not yet read; an implicit intent has no component, so use it only
		// after explicit starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void appStartShowsStartScreen() {
		Carga carga = start();
		assertEquals(".Carga", prefs.getString(Constants.PREF_ClASS_TO_LAUNCH, null));
		assertEquals(app.getString(R.string.push_text), prefs.getString(Constants.PREF_PUSH_TEXT, null));
		assertEquals(app.getString(R.string.app_name), prefs.getString(Constants.PREF_PUSH_TITLE, null));
		// Launch time within 10 s of now means it was written during this setup.
		assertTrue(System.currentTimeMillis() - prefs.getLong(Constants.PREF_TIME_LAST_LAUNCH, 0) < 10000);
		assertEquals(View.VISIBLE, carga.findViewById(R.id.imgMoreApps).getVisibility());
		for (int text : new int[] { R.string.start, R.string.more_apps, R.string.rate, R.string.share })
			assertEquals(View.VISIBLE, view(carga, text).getVisibility());
		assertTrue(((ViewGroup) carga.findViewById(R.id.Anuncio)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void startShowsInterstitialOnlyAfter45Seconds() {
		Carga first = start();
		view(first, R.string.start).performClick();
		assertEquals(MainActivity.class.getName(), next(first));
		long shownAt = prefs.getLong(Constants.PREF_AD_SHOWN_AT, 0);
		assertTrue(shownAt > 0);

		Carga second = start();
		view(second, R.string.start).performClick();
		assertEquals(MainActivity.class.getName(), next(second));
		assertEquals(shownAt, prefs.getLong(Constants.PREF_AD_SHOWN_AT, 0));
	}

	@Test
	public void adGateOpensAt45Seconds() {
		// 44 s ago lies inside the window and 45 s at its edge; the few ms between commit and
		// canShowAd only add elapsed time, so both asserts hold.
		prefs.edit().putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis() - 44000).commit();
		assertFalse(Common.canShowAd(app));
		prefs.edit().putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis() - 45000).commit();
		assertTrue(Common.canShowAd(app));
	}

	@Test
	public void moreAppsButtonAndImageOpenAccountPage() {
		Carga carga = start();
		String page = app.getString(R.string.developer_google);
		view(carga, R.string.more_apps).performClick();
		// Each click starts a view intent whose data is the developer page resource.
		assertEquals(page, shadowOf(carga).getNextStartedActivity().getDataString());
		carga.findViewById(R.id.imgMoreApps).performClick();
		assertEquals(page, shadowOf(carga).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOffersChooserWithAppText() {
		Carga carga = start();
		view(carga, R.string.share).performClick();
		Intent chooser = shadowOf(carga).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT; the shared text is read from that
		// inner intent.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		for (int part : new int[] { R.string.app_name, R.string.fb_caption, R.string.fb_description })
			assertTrue(text.contains(app.getString(part)));
		// The text carries the store web URL followed by the package name.
		assertTrue(text.contains(app.getString(R.string.web_google_url) + app.getPackageName()));
	}

	@Test
	public void cookiesNoticeShowsUntilAccepted() {
		// The controller is kept so pause and resume act on this same Carga.
		ActivityController<Carga> carga = Robolectric.buildActivity(Carga.class).setup();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		TextView text = (TextView) notice.findViewById(R.id.textView_cookies);
		assertTrue(text.getText().toString().contains(app.getString(R.string.text3_cookies)));

		carga.pause().resume();
		Dialog again = ShadowDialog.getLatestDialog();
		// A new dialog after resume shows that the notice is rebuilt on each resume until
		// accepted.
		assertNotSame(notice, again);
		again.findViewById(R.id.button_cookies).performClick();
		assertFalse(again.isShowing());

		carga.pause().resume();
		// After acceptance no dialog is created, so the latest is still the dismissed one.
		assertSame(again, ShadowDialog.getLatestDialog());
	}

	@Test
	public void screenVisitsAndEventsGoOutAsHits() {
		Carga carga = start();
		// The expected hit shows this null value as value=0, with keys in sorted order and screen
		// taken from the current activity.
		Analytics.trackEvent(carga, "Menu", "Share", "button", null);
		String hits = ShadowLog.getLogsForTag("Analytics").toString();
		String tracker = app.getString(R.string.ga_trackingId);
		// The hits are the failure message, so a miss prints everything logged.
		assertTrue(hits, hits.contains(tracker + " {screen=Carga, type=screenview}"));
		assertTrue(hits, hits.contains(tracker + " {action=Share, category=Menu, label=button, screen=Carga, type=event, value=0}"));
	}
}
