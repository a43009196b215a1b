/*
 * Drives the game from the test thread. start follows LoadingActivity to the intent it fires and
 * sets up Main from it. waitMillis advances real time and the paused main looper together. tap,
 * key and button feed input, then idle the looper so posted work runs before the caller checks.
 * sprite and print walk the render tree.
 */
package com.galdalia.carrot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.angle.AngleActivity;
import com.android.angle.AngleObject;
import com.android.angle.AngleSprite;
import com.android.angle.AngleString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The game's start under Robolectric, its host here: mvn -q test -Dtest=Launch
 * -Dsteps="tap 400 300, wait 2000, key back, button positive". The renderer draws nothing, so the
 * screen is printed instead. The tests start the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Shows the splash until LoadingActivity hands over, then starts Main from its intent. */
	public static ActivityController<Main> start() {
		// setup runs create, start and resume. The loop then lets time pass until the shadow
		// application has recorded the activity LoadingActivity starts.
		Robolectric.buildActivity(LoadingActivity.class).setup();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null)
			waitMillis(20);
		// Built from the recorded intent, so Main receives what LoadingActivity sent.
		ActivityController<Main> main = Robolectric.buildActivity(Main.class, intent).setup();
		// Message 2 shows the first screen; message 1, half a second later, the music.
		while (main.get().mCurrentUI == null)
			waitMillis(20);
		// 700 ms leaves margin past the half-second before the music message.
		waitMillis(700);
		return main;
	}

	/** Lets real time pass, the main looper idled and its clock kept in step. */
	public static void waitMillis(long millis) {
		// Sleeps in 10 ms slices and idles the main looper by the same 10 ms each time. Delayed
		// messages, such as the step loop posted every 16 ms, then fire in step with the wall
		// clock that game threads see. For example, waitMillis(50) runs about five slices.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Wrapping the checked exception spares callers a throws clause.
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	public static void tap(Activity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends a down, then an up 50 ms later at the same point, as one tap; idling afterwards
		// runs whatever the handlers posted.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void tap(Activity activity, AngleSprite sprite) {
		tap(activity, sprite.mPosition.mX, sprite.mPosition.mY);
	}

	public static void key(Activity activity, int keyCode) {
		// Sending both halves lets a handler that acts on either down or up see the key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog dialog() {
		// Robolectric keeps the latest dialog even after it is dismissed, so only one still
		// showing counts; null means none shows.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses a button of the showing dialog. */
	public static void button(int which) {
		// Throws NullPointerException when no dialog is showing.
		dialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first shown sprite of the current screen that draws this drawable. */
	public static AngleSprite sprite(AngleActivity activity, int resId) {
		return find(activity.mCurrentUI, resId);
	}

	/**
	 * Searches depth first in child order, so a live matching sprite wins over anything inside it
	 * or after it. A dead object is not returned, but its children are still searched.
	 */
	private static AngleSprite find(AngleObject parent, int resId) {
		for (AngleObject o : parent.mChildren) {
			if (!o.mDie && o instanceof AngleSprite && ((AngleSprite) o).mLayout.mResId == resId)
				return (AngleSprite) o;
			AngleSprite inside = find(o, resId);
			if (inside != null)
				return inside;
		}
		// Null when nothing live matches, which the tests use to check that a sprite is gone.
		return null;
	}

	/**
	 * Prints the screen's class, its live tree, a showing dialog's message and non-empty buttons,
	 * the latest toast, and each activity started since the previous print.
	 */
	static void print(AngleActivity activity) {
		System.out.println("== " + (activity.mCurrentUI == null ? "no screen"
				: activity.mCurrentUI.getClass().getSimpleName()) + " in " + activity.getClass().getSimpleName()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		if (activity.mCurrentUI != null)
			print(activity, activity.mCurrentUI, "  ");
		AlertDialog dialog = dialog();
		if (dialog != null) {
			System.out.println("  dialog: " + shadowOf(dialog).getMessage());
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
					DialogInterface.BUTTON_NEGATIVE })
				if (dialog.getButton(which) != null && dialog.getButton(which).getText().length() > 0)
					System.out.println("    button: " + dialog.getButton(which).getText());
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity removes what it returns, so each started intent prints once and
		// later checks no longer see it.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			System.out.println("  started: " + i.getAction() + " " + i.getData());
	}

	private static void print(AngleActivity activity, AngleObject parent, String indent) {
		for (AngleObject o : parent.mChildren) {
			// Unlike find, this skips a dead object's whole subtree.
			if (o.mDie)
				continue;
			if (o instanceof AngleSprite) {
				AngleSprite s = (AngleSprite) o;
				// Sprites print their drawable's entry name, their position cut to whole pixels,
				// alpha and frame; each depth indents two more spaces.
				System.out.println(indent + activity.getResources().getResourceEntryName(s.mLayout.mResId) + " at "
						+ (int) s.mPosition.mX + "," + (int) s.mPosition.mY + " alpha " + s.mAlpha + " frame " + s.mFrame);
			} else if (o instanceof AngleString) {
				AngleString s = (AngleString) o;
				System.out.println(indent + "\"" + s.mText + "\" at " + (int) s.mPosition.mX + "," + (int) s.mPosition.mY);
			} else
				System.out.println(indent + o.getClass().getSimpleName());
			print(activity, o, indent + "  ");
		}
	}

	@Test
	public void run() {
		Main main = start().get();
		print(main);
		// The steps property is split on commas, and each step is trimmed and split on whitespace;
		// "key back" becomes KEYCODE_BACK. An unknown word is skipped without printing. An empty
		// property yields one empty step, which is skipped the same way.
		for (String step : System.getProperty("steps", "").split(",")) {
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("tap"))
				tap(main, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			else if (words[0].equals("wait"))
				waitMillis(Long.parseLong(words[1]));
			else if (words[0].equals("key"))
				key(main, KeyEvent.keyCodeFromString("KEYCODE_" + words[1].toUpperCase()));
			else if (words[0].equals("button")) {
				// "positive" and "neutral" choose those buttons; any other word presses the
				// negative one.
				button(words[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE
						: words[1].equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_NEGATIVE);
			} else
				continue;
			System.out.println("-- " + step.trim());
			print(main);
		}
	}
}
