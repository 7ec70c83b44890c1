package com.brinerex.game.truthordare;

/**
 * prefsName is the shared preferences file holding the ad settings read by AdManager and
 * StoreActivity.
 */
public class AppConstants{
/***
 prefsName - Shared pref name
 * */
public static String prefsName="app_version_code";

}
