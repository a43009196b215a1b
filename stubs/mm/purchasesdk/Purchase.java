// Stand-in for the billing SDK (a billing service, not rebuilt here). It answers every order
// unpaid, later on the main looper, and takes no key.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {

	public static final int ORDER_OK = 0;
	public static final int ORDER_NOT_PAID = 1;

	private static Purchase instance = null;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
	}

	public void order(Context context, String paycode, int quantity,
			final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(ORDER_NOT_PAID);
			}
		});
	}
}
