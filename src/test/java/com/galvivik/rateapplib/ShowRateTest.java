/*
 * Tests the rating prompt as the start screen drives it, where each pause and resume of Carga
 * counts one open. setUp presets cookie acceptance so the cookies notice never becomes the latest
 * dialog, and builds Carga once, which already counts open 1.
 */
package com.galvivik.rateapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.preference.PreferenceManager;

import com.galvivik.cookiesdialog.CookiesView;
import com.galvivik.eyefaceliedetector.Carga;
import com.galvivik.eyefaceliedetector.CargaTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowRateTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<Carga> carga;

	@Before
	public void setUp() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(CookiesView.PREF_COOKIES_ACCEPTED, true).commit();
		carga = Robolectric.buildActivity(Carga.class).setup();
	}

	/**
	 * The newest dialog after the given number of pause and resume cycles; null when no dialog was
	 * ever created.
	 */
	private Dialog reopen(int times) {
		for (int i = 0; i < times; i++)
			carga.pause().resume();
		return ShadowDialog.getLatestDialog();
	}

	private String rateIt() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnRateIt).performClick();
		assertFalse(dialog.isShowing());
		// The URI of the store page the rate button opened.
		return shadowOf(carga.get()).getNextStartedActivity().getDataString();
	}

	@Test
	public void rateButtonOpensStorePage() {
		// The rate button shows the dialog at once, whatever the counter.
		CargaTest.view(carga.get(), R.string.rate).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(com.galvivik.eyefaceliedetector.R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals("market://details?id=" + app.getPackageName(), rateIt());

		// A direct show for Amazon; title and icon don't matter here, only the URL.
		ShowRate.show(carga.get(), true, "", 0);
		assertEquals("amzn://apps/android?p=" + app.getPackageName(), rateIt());
		// After rating, five more opens bring no prompt back: the latest dialog is the dismissed
		// one.
		assertFalse(reopen(ShowRate.OPENS_UNTIL_PROMPT).isShowing());
	}

	@Test
	public void promptOffersItselfAfterOpensUntilNoThanks() {
		// Setup counted open 1; three more make 4, below 5, so no dialog exists yet.
		assertNull(reopen(ShowRate.OPENS_UNTIL_PROMPT - 2));
		// Open 5 reaches the threshold.
		Dialog prompt = reopen(1);
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.btnRateLater).performClick();
		// Later reset the counter to 0, so four more opens reach only 4 and no prompt shows.
		assertFalse(reopen(ShowRate.OPENS_UNTIL_PROMPT - 1).isShowing());

		// The fifth open after the reset prompts again.
		prompt = reopen(1);
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.btnRateNo).performClick();
		// No thanks ends the prompt for good, even after five more opens.
		assertFalse(reopen(ShowRate.OPENS_UNTIL_PROMPT).isShowing());
	}
}
