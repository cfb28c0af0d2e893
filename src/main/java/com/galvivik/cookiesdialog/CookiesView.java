/*
 * Builds and shows the cookies notice dialog unless the default shared preferences already hold
 * true under PREF_COOKIES_ACCEPTED; the dialog's button is the only place that stores that flag.
 * Each call of showView before acceptance creates a new dialog, so callers that run it on every
 * resume show the notice again each time.
 */
package com.galvivik.cookiesdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvivik.cookies.dialog.R;

/**
 * Cookies notice, shown until the user accepts it.
 */
public class CookiesView {
	/**
	 * Key of a boolean in the default shared preferences; an absent key reads as false, so the
	 * notice shows until the button stores true.
	 */
	public static final String PREF_COOKIES_ACCEPTED = "PREF_COOKIES_ACCEPTED";

	/** Muestra el aviso de cookies si el usuario aún no lo ha aceptado.
	 * 
	 * @param activity Activity.
	 */
	public static void showView(Activity activity) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		if (preferences.getBoolean(PREF_COOKIES_ACCEPTED, false))
			return;
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_cookies);
		// Not cancelable, so the back key can't close the notice without the flag being stored.
		dialog.setCancelable(false);
		TextView text = (TextView) dialog.findViewById(R.id.textView_cookies);
		text.setText(activity.getString(R.string.text1_cookies) + " " + activity.getString(R.string.text2_cookies)
				+ " " + activity.getString(R.string.text3_cookies));
		dialog.findViewById(R.id.button_cookies).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so the flag is on disk before the dialog closes and
				// the next showView returns at once.
				preferences.edit().putBoolean(PREF_COOKIES_ACCEPTED, true).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
