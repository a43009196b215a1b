/*
 * Checks that level 3 asks for an order from the menu and is played only once a paid result is
 * recorded, while level 2 is played with no order.
 */
package com.galdalia.carrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;

import com.demo.IAPHandler;
import com.demo.IAPListener;
import com.demo.Setting;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaidUnlockTest extends GameTestBase {

	@Test
	public void levelThreeOrdersAndStaysOnTheMenuWhenUnpaid() {
		// With level 3 saved and nothing paid, play is expected to show the progress dialog. By
		// the time the tap returns, the order has ended unpaid: the dialog is dismissed, the toast
		// gives the unpaid text, "pay" stays false and the menu remains.
		launch(3);
		tap(R.drawable.play);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertEquals("支付未成功，未付款", ShadowToast.getTextOfLatestToast());
		assertFalse(Setting.getBooleanValue(main, "pay", false));
		assertTrue(screen() instanceof UIMenu);
	}

	@Test
	public void levelTwoPlaysWithoutOrderAndAPaidAnswerUnlocksLevelThree() {
		launch(3);
		tap(R.drawable.g2);
		tap(R.drawable.play);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(screen() instanceof UIGame);
		Launch.key(main, KeyEvent.KEYCODE_BACK);

		tap(R.drawable.g3);
		// Feeds a paid result straight to the listener, which saves "pay" as true; the next play
		// tap is then expected to enter level 3.
		new IAPListener(main, new IAPHandler(main)).onBillingFinish(Purchase.ORDER_OK);
		assertTrue(Setting.getBooleanValue(main, "pay", false));
		tap(R.drawable.play);
		assertTrue(screen() instanceof UIGame);
		assertEquals(3, GameParameterManager.currentLevel);
	}
}
