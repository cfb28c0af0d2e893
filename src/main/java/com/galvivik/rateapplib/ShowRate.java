/*
 * Asks the user to rate the app on Google's or Amazon's store. tryToShowView counts its calls in
 * PREF_OPEN_TIMES and opens the dialog once the count reaches OPENS_UNTIL_PROMPT; show builds the
 * dialog, whose buttons either end the prompt for good (rate, no thanks) or restart the count
 * (later). Both share the default preferences, where PREF_RATE_DONT_SHOW stops all further
 * counting.
 */
package com.galvivik.rateapplib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.galvivik.eyefaceliedetector.Constants;

/**
 * Dialog asking the user to rate the app on the store.
 */
public class ShowRate {
	/** Calls of tryToShowView until the prompt offers itself. */
	public static final int OPENS_UNTIL_PROMPT = 5;
	/**
	 * Once true, tryToShowView returns at once; show() called directly still opens the dialog.
	 */
	public static final String PREF_RATE_DONT_SHOW = "PREF_RATE_DONT_SHOW";

	/** Cuenta las aperturas y muestra el diálogo al llegar a OPENS_UNTIL_PROMPT, salvo que el
	 * usuario ya votara o dijera que no.
	 * 
	 * @param amazon True para la tienda de Amazon, false para la de Google.
	 */
	public static void tryToShowView(Activity activity, boolean amazon, String appName, int iconId) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (preferences.getBoolean(PREF_RATE_DONT_SHOW, false))
			return;
		// An absent counter reads as 0, so the first call stores 1: calls 1 to 4 only count, and
		// call 5 and each later one show the dialog.
		int opens = preferences.getInt(Constants.PREF_OPEN_TIMES, 0) + 1;
		preferences.edit().putInt(Constants.PREF_OPEN_TIMES, opens).commit();
		// The dialog is cancelable, so closing it with back presses no button; the counter keeps
		// rising and every later call shows it again.
		if (opens >= OPENS_UNTIL_PROMPT)
			show(activity, amazon, appName, iconId);
	}

	/** Muestra el diálogo: votar, más tarde o no, gracias.
	 * 
	 * @param amazon True para la tienda de Amazon, false para la de Google.
	 */
	public static void show(final Activity activity, final boolean amazon, String appName, int iconId) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle(appName);
		dialog.setContentView(R.layout.dialog_rate);
		((ImageView) dialog.findViewById(R.id.icon)).setImageResource(iconId);
		dialog.findViewById(R.id.btnRateIt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = activity.getString(amazon ? R.string.market_amazon_app_url : R.string.market_google_url)
						+ activity.getPackageName();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				// Stored once the store is opened, so the prompt does not return whether or not
				// the user rates there.
				preferences.edit().putBoolean(PREF_RATE_DONT_SHOW, true).commit();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btnRateNo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preferences.edit().putBoolean(PREF_RATE_DONT_SHOW, true).commit();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btnRateLater).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting to 0 brings the prompt back only after another OPENS_UNTIL_PROMPT
				// calls of tryToShowView.
				preferences.edit().putInt(Constants.PREF_OPEN_TIMES, 0).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
