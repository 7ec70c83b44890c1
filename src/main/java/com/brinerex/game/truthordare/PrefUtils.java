/*
 * Static helpers over the context's default SharedPreferences. Reads fall back to false, 0 or a
 * caller-given value when a key is absent, and each write opens its own editor and commits one
 * value. The sound flag lives under the key read from R.string.KEY_SOUND and counts as on until it
 * is stored.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

	/**
	 * A key that was never stored reads as false.
	 */
	public static Boolean getBoolean(final Context context, final String key) {
		return getBoolean(context, key, false);
	}

	public static Boolean getBoolean(final Context context, final String key, final Boolean value) {
		return getPrefs(context).getBoolean(key, value);
	}

	private static SharedPreferences.Editor getEditor(final Context context) {
		return getPrefs(context).edit();
	};

	/**
	 * A key that was never stored reads as 0.
	 */
	public static Integer getInteger(final Context context, final String key) {
		return getInteger(context, key, 0);
	}

	public static Integer getInteger(final Context context, final String key, final Integer value) {
		return getPrefs(context).getInt(key, value);
	}

	private static SharedPreferences getPrefs(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(final Context context, final String key, final String value) {
		return getPrefs(context).getString(key, value);
	}

	public static Boolean isSoundOn(final Context context) {
		return getBoolean(context, context.getResources().getString(R.string.KEY_SOUND), true);
	}

	public static void putBoolean(final Context context, final String key, final Boolean value) {
		final SharedPreferences.Editor edit = getEditor(context);
		edit.putBoolean(key, value);
		// commit writes synchronously before returning, so a read right after sees the new value.
		edit.commit();
	}

	public static void putInt(final Context context, final String key, final Integer value) {
		final SharedPreferences.Editor edit = getEditor(context);
		edit.putInt(key, value);
		edit.commit();
	}

	public static void putString(final Context context, final String key, final String value) {
		final SharedPreferences.Editor edit = getEditor(context);
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * If the flag was never stored, isSoundOn gives true, so the first toggle stores false and
	 * returns false.
	 */
	public static boolean toggleSound(final Context context) {
		boolean b = !isSoundOn(context);
		putBoolean(context, context.getResources().getString(R.string.KEY_SOUND), b);
		return b;
	}
}
