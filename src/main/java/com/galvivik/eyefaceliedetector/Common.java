package com.galvivik.eyefaceliedetector;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Static helpers shared by the screens; all take a Context rather than an Activity.
 */
public class Common {

	/** Muestra la pantalla con aplicaciones de esta cuenta.
	 * 
	 * @param contexto Contexto.
	 */
	public static void moreApps(Context contexto){		
		String url = contexto.getString(R.string.developer_google);
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is needed because the context may not be an Activity. Starting an activity from
		// a non-activity context without it throws.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contexto.startActivity(i);
	}

	/** Muestra la pantalla de votación de la aplicación en la tienda de aplicaciones.
	 * 
	 * @param contexto Contexto.
	 */
	public static void rate(Context contexto){		
		// The package name is appended directly, so the resource must end exactly where the id
		// goes.
		String url = contexto.getString(R.string.market_google_url) + contexto.getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contexto.startActivity(i);			
	}

	/** Muestra cuadro de diálogo para compartir la aplicación en una red social.
	 * 
	 * @param contexto Contexto.
	 */
	public static void share(Context contexto){
		// Any failure is swallowed, such as no app able to handle the chooser; sharing then
		// silently does nothing.
		try {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			String url = contexto.getString(R.string.web_google_url)+contexto.getPackageName();
			StringBuffer compartir= new StringBuffer();
			compartir.append("\n"+contexto.getString(R.string.app_name)+" \n");
			compartir.append("\n"+contexto.getString(R.string.fb_caption)+" \n");
			compartir.append("\n"+contexto.getString(R.string.fb_description)+" \n");
			compartir.append(url+"\n");
			i.putExtra(android.content.Intent.EXTRA_TEXT, compartir.toString());
			contexto.startActivity(Intent.createChooser(i, contexto.getString(R.string.app_name)));
		}catch (Exception ex) {}
	}

//*****************************************************************************************************************************
	
	/** Almacena la última vez que se mostró el anuncio.
	 * 
	 * @param pContext Contexto.
	 */
	public static void setLastAdShownTime(Context pContext){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(pContext);
		// commit writes synchronously, so the time is stored before the ad is shown.
		preferences.edit().putLong(Constants.PREF_AD_SHOWN_AT, System.currentTimeMillis()).commit();
	}	
	
	/** Informa si se puede mostrar el anuncio según la última vez que se mostró.
	 * 
	 * @param pContext Contexto.
	 * @return True si han pasado al menos 45 segundos desde que se mostró el último anuncio.
	 */
	public static boolean canShowAd(Context pContext){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(pContext);
		long lastShown = preferences.getLong(Constants.PREF_AD_SHOWN_AT, 0);
		// Never shown gives lastShown 0, so the first call is true. Example: shown at 10000 ms,
		// now 50000 ms, difference 40000 < 45000, so false.
		return System.currentTimeMillis()-lastShown >=45000;	
	}
	
//***************************************************************************************************************************** 	
	
	/** Informa si el servicio informado esta en ejecución o no.
	 * 
	 * @param contexto Contexto.
	 * @param serviceClass Servicio para comprobar.
	 * @return True si el servicio está en ejecución, false en caso contrario.
	 */
	public static boolean isMyServiceRunning(Context contexto, Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) contexto.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service. The match is by fully qualified class
		// name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	


}
