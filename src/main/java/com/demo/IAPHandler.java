package com.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mm.purchasesdk.Purchase;

/**
 * Tells the player on the UI thread how an order ended; msg.what is the billing code.
 */
public class IAPHandler extends Handler {

	private Activity activity;

	public IAPHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String text = msg.what == Purchase.ORDER_OK ? "支付成功，请点击开始" : "支付未成功，未付款";
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
