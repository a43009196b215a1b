// Stand-in for the billing SDK's listener (a billing service, not rebuilt here).
package mm.purchasesdk;

public interface OnPurchaseListener {

	/** code is Purchase.ORDER_OK when the order was paid. */
	void onBillingFinish(int code);
}
