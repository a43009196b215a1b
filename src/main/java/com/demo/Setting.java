/*
 * Reads and writes boolean flags in the private preferences file "setting", looked up again on
 * each call.
 */
package com.demo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean settings kept in the app's SharedPreferences.
 */
public class Setting {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	public static boolean getBooleanValue(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void setBooleanValue(Context context, String key, boolean value) {
		// commit writes synchronously, so a read right after it, as in the payment tests, sees the
		// new value.
		preferences(context).edit().putBoolean(key, value).commit();
	}
}
