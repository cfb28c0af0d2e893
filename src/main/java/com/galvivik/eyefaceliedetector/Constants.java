/*
 * Holds the preference keys and the font asset path shared across the app.
 */
package com.galvivik.eyefaceliedetector;

public class Constants {
	
	//KEY CONSTAS Preferences
	public static final String PREF_WEL_DONE= "PREF_WEL_DONE";	
	/**
	 * Carga writes the current epoch millis here on every resume.
	 */
	public static final String PREF_TIME_LAST_LAUNCH="PREF_TIME_LAST_LAUNCH";
	public static final String PREF_ClASS_TO_LAUNCH="PREF_ClASS_TO_LAUNCH";
	/**
	 * Common writes the last interstitial time here and checks it for a 45-second gap between ads.
	 */
	public static final String PREF_AD_SHOWN_AT="PREF_AD_SHOWN_AT";
	public static final String PREF_CLOSE_HOME_AD="PREF_CLOSE_HOME_AD";
	
	public static final String PREF_PUSH_TITLE="PREF_PUSH_TITLE";
	public static final String PREF_PUSH_TEXT="PREF_PUSH_TEXT";
	
	
	public static final String PREF_OPEN_TIMES = "pre_open_times";
	
	/**
	 * Tipografia que se asocia a la aplicación
	 */
	public static final String FONT = "fonts/font.ttf";
}
