/*
 * Holds a static context and the one progress dialog shown from it; setContext has to run before
 * showProgressDialog.
 */
package com.demo;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the progress dialog while an order runs.
 */
public class MyUtil {

	private static Context context = null;
	private static ProgressDialog progressDialog = null;

	public static void setContext(Context c) {
		context = c;
	}

	public static void showProgressDialog() {
		progressDialog = ProgressDialog.show(context, null, "正在支付，请稍候...");
	}

	public static void dismissProgressDialog() {
		// The field is null when no dialog shows, so a second dismiss does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
