package com.pm.rm.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pm.rm.main.RMApplication;

/**
 * Reads and writes the app's preferences. Each key keeps the type it was first written with.
 */
public class ApplicationSettings {

	private static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(RMApplication.getInstance());
	}

	public static String getPref(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static boolean getPref(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static long getPref(String key, long defValue) {
		return getPreferences().getLong(key, defValue);
	}

	/**
	 * A null value removes the key.
	 */
	public static void putPref(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public static void putPref(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static void putPref(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}
}
