/*
 * Builds a full-width smart banner ad inside the calling activity's Anuncio layout and starts
 * loading it. When the banner switch in Utils turns ads off, nothing is built.
 */
package com.galvivik.eyefaceliedetector;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Anuncios {


	public static AdView anuncio(final Activity activity){
		AdView mAdView=null;
		if(!Utils.FORCE_ADS_MODE_OFF_BANNER){
			mAdView = new AdView(activity);
			mAdView.setAdUnitId(activity.getResources().getString(R.string.admob_id));
			mAdView.setAdSize(AdSize.SMART_BANNER);
			LinearLayout layout = (LinearLayout) activity.findViewById(R.id.Anuncio);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.addView(mAdView, params);
			// In test mode the request marks the emulator and one fixed device as test devices.
			if(Utils.TEST_ADS){
				mAdView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
						addTestDevice("49F81DD84278D4DD4127C80273D72267").build());
			}else{
				mAdView.loadAd(new AdRequest.Builder().build());
			}
		}
		// Null when banners are off; callers keep the view to destroy it later.
		return mAdView;
	}


}
