/*
 * Checks the menu screens under Robolectric: start-up with music and the crash handler, choosing
 * levels against the saved level, and the music toggle. It also covers exit, the about dialog's
 * three buttons and paging through the tutorial.
 */
package com.galdalia.carrot;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.angle.AngleSound;
import com.android.angle.AngleSprite;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameTestBase {

	/**
	 * Reads Main's private bgSound by reflection; getDeclaredField finds it only if Main itself
	 * declares it.
	 */
	private AngleSound bgSound() throws Exception {
		java.lang.reflect.Field field = Main.class.getDeclaredField("bgSound");
		field.setAccessible(true);
		return (AngleSound) field.get(main);
	}

	@Test
	public void launchShowsTheMenuWithMusic() throws Exception {
		// A one-element array lets the lambda record the exception. Launch is expected to install
		// MyUncaughtExceptionHandler, which must pass the crash on to the handler set here.
		Throwable[] passedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
		launch(1);
		assertTrue(LoadingActivity.currentInstance.isFinishing());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MyUncaughtExceptionHandler);
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException();
		});
		crashing.start();
		// The uncaught-exception handler runs in the dying thread, so by the time join returns,
		// passedOn has been filled.
		crashing.join();
		assertTrue(passedOn[0] instanceof IllegalStateException);
		assertEquals(800, GameParameterManager.screenWidth);
		assertTrue(screen() instanceof UIMenu);
		assertTrue(bgSound().isPlaying());
	}

	@Test
	public void unlockedLevelIsChosenAndLockedOneIgnored() {
		// Saved level 2 is expected to unlock levels 1 and 2 only. Choosing g2 sets the level,
		// resets hitCount and moves the choose marker onto it; g3 then changes nothing.
		launch(2);
		GameParameterManager.hitCount = 5;
		tap(R.drawable.g2);
		AngleSprite choose = sprite(R.drawable.choose);
		assertEquals(2, GameParameterManager.currentLevel);
		assertEquals(0, GameParameterManager.hitCount);
		assertEquals(sprite(R.drawable.g2).mPosition.mY, choose.mPosition.mY, 0);
		assertEquals(sprite(R.drawable.g2).mPosition.mX, choose.mPosition.mX, 0);

		tap(R.drawable.g3);
		assertEquals(2, GameParameterManager.currentLevel);
		assertEquals(sprite(R.drawable.g2).mPosition.mX, choose.mPosition.mX, 0);
	}

	@Test
	public void musicButtonFlipsFrameAndMusic() throws Exception {
		launch(1);
		// Frame 1 of the music sprite is the off state and frame 0 the on state; the music is
		// expected to stop and restart along with it.
		tap(R.drawable.music);
		assertFalse(GameParameterManager.isMusicOn());
		assertEquals(1, sprite(R.drawable.music).mFrame);
		assertFalse(bgSound().isPlaying());
		tap(R.drawable.music);
		assertEquals(0, sprite(R.drawable.music).mFrame);
		assertTrue(bgSound().isPlaying());
	}

	@Test
	public void exitFinishesMain() {
		launch(1);
		tap(R.drawable.exit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutOffersMoreCancelAndHelp() {
		launch(1);
		tap(R.drawable.menu_btn);
		// Neutral is expected to open a view intent for the site, negative to close the dialog and
		// stay on the menu, and positive to open the tutorial.
		Launch.button(BUTTON_NEUTRAL);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wap.games.example", intent.getDataString());

		tap(R.drawable.menu_btn);
		Launch.button(BUTTON_NEGATIVE);
		assertNull(Launch.dialog());
		assertTrue(screen() instanceof UIMenu);

		tap(R.drawable.menu_btn);
		Launch.button(BUTTON_POSITIVE);
		assertTrue(screen() instanceof UITutorial);
	}

	@Test
	public void tutorialPagesForwardAndBackThenReturnsToMenu() {
		launch(1);
		tap(R.drawable.menu_btn);
		Launch.button(BUTTON_POSITIVE);
		// The first page has no left arrow. Right moves forward through pages 2 to 4, and left
		// moves back.
		assertNull(sprite(R.drawable.arrow_left));
		for (int page : new int[] { R.drawable.t_2, R.drawable.t_3, R.drawable.t_4 }) {
			tap(R.drawable.arrow_right);
			assertNotNull(sprite(page));
		}
		tap(R.drawable.arrow_left);
		assertNotNull(sprite(R.drawable.t_3));
		assertNull(sprite(R.drawable.t_4));
		tap(R.drawable.arrow_left);
		tap(R.drawable.arrow_left);
		assertNotNull(sprite(R.drawable.t_1));
		assertNull(sprite(R.drawable.arrow_left));
		// From page 1, three right taps reach page 4 and a fourth leaves the tutorial for the
		// menu.
		for (int page = 1; page <= 4; page++)
			tap(R.drawable.arrow_right);
		assertTrue(screen() instanceof UIMenu);
	}
}
