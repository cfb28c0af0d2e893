/*
 * Sets up the app process. onCreate registers the app id with UtilsMoreApps, writes a launch-class
 * name and the push title and text into the default shared preferences, and only then calls
 * SetService. getTracker lazily builds one Google Analytics tracker per enum key and caches it in
 * a map for later calls.
 */
package com.galvivik.eyefaceliedetector;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.notificationlib.SetService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
    // application id
    public static final String ID_APP="10";

    @Override
    public void onCreate() {
        super.onCreate();

        //UtilsMoreApps
        UtilsMoreApps.initializeParse(this, ID_APP);

        SharedPreferences sharedPrefs =  PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());
        // These values are rewritten on every process start, and each apply() saves them
        // asynchronously as a separate edit.
        sharedPrefs.edit().putString(Constants.PREF_ClASS_TO_LAUNCH, ".Carga").apply();

        sharedPrefs.edit().putString(Constants.PREF_PUSH_TEXT, getString(R.string.push_text)).apply();
        sharedPrefs.edit().putString(Constants.PREF_PUSH_TITLE, getString(R.string.app_name)).apply();
        SetService.SetService(this,2);


        // Make sure AsyncTask is loaded
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }



    public enum TrackerName {
        TRACKER
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * The method is synchronized so that two threads asking for the same key at the same time
     * cannot both create a tracker and overwrite each other's map entry.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(getString(R.string.ga_trackingId));

            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
}
