// Small replacement for Google Analytics, which no registry here serves: a hit goes out as one
// line in the Android log under the tag "Analytics", with the tracking id and the hit's fields.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	public static final String TAG = "Analytics";
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Unlike the real Tracker, no hit is queued or sent to Google's servers.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> fields = new TreeMap<String, String>(hit);
		if (screenName != null)
			fields.put("screen", screenName);
		Log.i(TAG, trackingId + " " + fields);
	}
}
