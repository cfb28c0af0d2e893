package com.galvivik.eyefaceliedetector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.galvivik.cookiesdialog.CookiesView;
import com.galvivik.moreappslib.UtilsMoreApps;
import com.galvivik.rateapplib.ShowRate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Start screen. It reaches MainActivity either directly or after the opening interstitial is
 * closed.
 */
public class Carga extends Activity {
	private AdView adView;
	protected InterstitialAd interstitialAdOpen;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        // Loading starts on create so the interstitial can be ready by the time the start button
        // is pressed.
        setInterstitialOpen();	
        adView = Anuncios.anuncio(this);
        Analytics.trackScreenVisit(this, "Carga");
        UtilsMoreApps.setImgMoreApps(findViewById(R.id.imgMoreApps), this, MyApplication.ID_APP, getResources().getString(R.string.more_apps));
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		/*Establece la fecha en que se visita la pantalla carga*/
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	// Written on every resume, not only on create, so the stored time is the latest return to
    	// this screen.
    	preferences.edit().putLong(Constants.PREF_TIME_LAST_LAUNCH, System.currentTimeMillis()).commit();
    	CookiesView.showView(this);
    	ShowRate.tryToShowView(this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}
    
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			// adView is null when banners are forced off.
			if(adView!=null)
				adView.destroy();
		}


//*****************************************************************************************************************************
	/** Si el interstitial está cargado se muestra y al cerrarlo va a MainActivity.
	 * 
	 * @param view
	 */
	public void onClickMenuStart(View view){
		// Shows the ad only if it exists (ads not forced off), has finished loading, and at least
		// 45 s have passed since the last interstitial. Otherwise navigation is immediate.
		if (interstitialAdOpen!=null && interstitialAdOpen.isLoaded() && Common.canShowAd(getApplicationContext())) {
			// The time is saved before showing, so the next 45 s window starts from this showing.
			Common.setLastAdShownTime(getApplicationContext());
			interstitialAdOpen.show();
		}else{
			startActivity(new Intent(Carga.this, MainActivity.class));
		}
	}


	/** Anuncio pantalla completa al pasar de la pantalla de inicio a MainActivity.
	 * 
	 */
	private void setInterstitialOpen(){
		if(!Utils.FORCE_ADS_MODE_OFF_INTERSTITIAL){
			interstitialAdOpen = new InterstitialAd(this);
			interstitialAdOpen.setAdUnitId(getResources().getString(R.string.interstitial_id_open));
			interstitialAdOpen.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// When an ad is shown, this is the only path to MainActivity. Navigation waits
					// until the user closes the ad.
					startActivity(new Intent(Carga.this, MainActivity.class));
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAdOpen.loadAd(adRequest);		
		}
	}

//*********************************************************************************************************************
	/** Muestra la pantalla con aplicaciones de esta cuenta.
	 * 
	 * @param view
	 */
	public void onClickMoreApps(View view){
		UtilsMoreApps.launchMoreApps(this, MyApplication.ID_APP, getResources().getString(R.string.more_apps));
	}

//**********************************************************************************************************************	
	/** Muestra mensaje preguntando si votar la app.
	 *
	 * @param view
	 */
	public void onClickRate(View view) {
		ShowRate.show(this, false, getString(R.string.app_name), R.drawable.ic_launcher);
	}

//***********************************************************************************************************************
	/** Muestra cuadro de diálogo para compartir la aplicación en una red social.
	 * 
	 * @param view
	 */
	public void onClickShare(View view){
		Common.share(this);
	}
}
