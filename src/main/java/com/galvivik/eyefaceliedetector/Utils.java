/*
 * Holds global mutable switches for ad and push testing, plus a check on whether the clock is past
 * a fixed moment.
 */
package com.galvivik.eyefaceliedetector;

public class Utils {
    public static boolean FORCE_ADS_MODE_OFF_INTERSTITIAL = false;
    public static boolean FORCE_ADS_MODE_OFF_BANNER = false;
    public static boolean TEST_ADS = false;
    public static boolean TEST_PUSH = false;

    /**
     * Returns true only after System.currentTimeMillis exceeds the hard-coded threshold, and false
     * otherwise or if anything throws.
     */
    public static boolean isItNextWeek(){
        try {
            float limitTimeNumberNextWeek=((float)1413237660099L) ;

            if (System.currentTimeMillis()>limitTimeNumberNextWeek){
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }
}
