/*
 * Connects the app to Parse at start and makes a view open the account's apps page when tapped,
 * through Common.moreApps. The tests expect both the more-apps button and image to start a view of
 * the developer page.
 */
package com.galvivik.moreappslib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galvivik.eyefaceliedetector.Common;
import com.parse.Parse;

/**
 * The account's other apps: Parse at the start, and the store page of the account's apps.
 */
public class UtilsMoreApps {

	/** Prepara Parse para la aplicación.
	 * 
	 * @param context Contexto.
	 * @param appId Identificador de la aplicación en la cuenta.
	 */
	public static void initializeParse(Context context, String appId) {
		// The single-argument form of Parse.initialize reads the application id and client key
		// from the manifest's metadata.
		Parse.initialize(context);
	}

	/** La vista informada abre la pantalla con aplicaciones de esta cuenta al pulsarla.
	 * 
	 * @param view Vista.
	 */
	public static void setImgMoreApps(View view, final Activity activity, final String appId, final String title) {
		// The activity and strings are captured now; a later call on the same view replaces this
		// listener.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchMoreApps(activity, appId, title);
			}
		});
	}

	/** Muestra la pantalla con aplicaciones de esta cuenta.
	 * 
	 * @param activity Activity.
	 */
	public static void launchMoreApps(Activity activity, String appId, String title) {
		Common.moreApps(activity);
	}
}
