// Stand-in for Google Mobile Ads, which no registry here serves: the listener that the app's
// interstitials override.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
