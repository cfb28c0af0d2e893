package com.galvivik.eyefaceliedetector;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Static helpers that send Google Analytics hits through the tracker held by MyApplication.
 */
public class Analytics {

	/*Define una categoría*/
	public static final String C_OTHER_ERROR = "Other ERROR";
	public static final String C_PARSE_ERROR = "Parse ERROR";
	/*Define una acción*/
	public static final String A_PARSEO = "Parseo";
	public static final String A_GET_DATA = "Get data";
	/*PARSE tables*/
	public static final String PARSE_TABLE_Hashtag = "Hashtag";
	public static final String PARSE_TABLE_Comment = "Comment";
	public static final String PARSE_TABLE_Follow = "Follow";
	public static final String PARSE_TABLE_Notification = "Notification";
	/*PARSE values*/
	public static final String PARSE_commentsCount = "commentsCount";

	/**
	 * Genera una visita al activity informado.
	 * @param pActivity Activity.
	 * @param pActivityName Nombre de la pantalla.
	 */
	public static void trackScreenVisit(Activity pActivity, String pActivityName){
		// The cast requires the activity's Application to be MyApplication; any other application
		// class throws ClassCastException here.
		Tracker t = ((MyApplication) pActivity.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);
		t.setScreenName(pActivityName);
		t.send(new HitBuilders.AppViewBuilder().build());			  
	}

	/**
	 * Genera un suceso
	 * @param pActivity Activity.
	 * @param pCategory Categoría del suceso.
	 * @param pAction Acción del suceso.
	 * @param pLabel Etiqueta del evento.
	 * @param pValue Valor.
	 */
	public static void trackEvent(Activity pActivity, String pCategory, String pAction, String pLabel, Long pValue){
		// A null value is sent as 0 rather than left unset, so every event carries a value.
		if(pValue==null)
			pValue = Long.valueOf(0);
		Tracker t = ((MyApplication) pActivity.getApplication()).getTracker(MyApplication.TrackerName.TRACKER);
		t.send(new HitBuilders.EventBuilder().setCategory(pCategory).setAction(pAction).setLabel(pLabel).setValue(pValue).build());
	}

}
