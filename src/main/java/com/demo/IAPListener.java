package com.demo;

import android.content.Context;

import com.galdalia.carrot.GameParameterManager;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Records a paid order, so that play goes on from level 3, then ends the progress dialog and
 * hands the result to IAPHandler.
 */
public class IAPListener implements OnPurchaseListener {

	private Context context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onBillingFinish(int code) {
		if (code == Purchase.ORDER_OK) {
			Setting.setBooleanValue(context, "pay", true);
			GameParameterManager.chargeOnce = true;
		}
		MyUtil.dismissProgressDialog();
		iapHandler.obtainMessage(code).sendToTarget();
	}
}
