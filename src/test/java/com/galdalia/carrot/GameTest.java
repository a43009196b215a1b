/*
 * Plays levels through Main under Robolectric to check hits and misses, how a level ends, the end
 * screen's buttons, saving the level and resuming after the activity is rebuilt. Each test waits
 * on wall-clock time with Launch.waitMillis so the game threads run. It taps sprites by position
 * and reads the counts kept in GameParameterManager.
 */
package com.galdalia.carrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import com.android.angle.AngleObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameTest extends GameTestBase {

	/** A red carrot out alone at its hole, waited for. */
	private CarrotSprite loneRedCarrot() {
		// Polls every 50 ms, with no limit, until a live red carrot stands at a hole no other live
		// carrot covers, so a tap at its position can land only on it.
		for (;;) {
			Launch.waitMillis(50);
			for (AngleObject o : screen().mChildren)
				if (o instanceof CarrotSprite && !o.mDie && ((CarrotSprite) o).getType() == 0
						&& carrotsAt((CarrotSprite) o) == 1)
					return (CarrotSprite) o;
		}
	}

	/**
	 * Counts live carrots whose area contains this carrot's position, the carrot itself included,
	 * so 1 means it is alone there.
	 */
	private int carrotsAt(CarrotSprite carrot) {
		int n = 0;
		for (AngleObject o : screen().mChildren)
			if (o instanceof CarrotSprite && !o.mDie && ((CarrotSprite) o).test(carrot.mPosition.mX, carrot.mPosition.mY))
				n++;
		return n;
	}

	/** A carrot of this kind, out at the centre and hit there. */
	private void hit(UIGame game, int type) {
		CarrotSprite carrot = new CarrotSprite(game, type);
		// 50 ms per pace gives 30 × 50 / 1000 = 1.5 seconds out, while shotAt marks the hit at
		// once. The wait below lets the game step the carrot, which then sets mDie and removes
		// itself through the game.
		carrot.setMillPerExists(50);
		carrot.mPosition.set(400, 240);
		game.addObject(carrot);
		carrot.shotAt(400, 240);
		Launch.waitMillis(50);
	}

	@Test
	public void hitAndMissAreCountedAndBackReturnsToMenu() {
		launch(1);
		tap(R.drawable.play);
		UIGame game = (UIGame) screen();
		CarrotSprite carrot = loneRedCarrot();
		int misses = GameParameterManager.missCount;
		// The tap goes through the activity's touch handling rather than shotAt, so it also checks
		// that the hammer shows at full alpha.
		Launch.tap(main, carrot);
		assertEquals(1, game.asHammer.mAlpha, 0);
		Launch.waitMillis(50);
		assertEquals(1, GameParameterManager.hitCount);
		assertEquals(misses, GameParameterManager.missCount);
		// Waits up to 100 × 50 ms = 5 s for some carrot to time out and count as a miss.
		for (int i = 0; i < 100 && GameParameterManager.missCount == misses; i++)
			Launch.waitMillis(50);
		assertTrue(GameParameterManager.missCount > misses);
		assertEquals(1, GameParameterManager.hitCount);
		Launch.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(screen() instanceof UIMenu);
	}

	@Test
	public void levelEndsWhenTimeRunsOutAndNeedsMoreHitsThanItsMinimum() {
		launch(1);
		GameParameters level = GameParameterManager.getItem(1);
		// Runs twice, once at level 1's minimum of 6 + 4 × 1 = 10 hits and once at 11. Setting
		// lastElapsed 200 ms short of the level's 30000 ms makes the level end within the 600 ms
		// wait. Next is expected to show only when the hits exceed the minimum.
		for (int hits = level.getMinSuccessCount(); hits <= level.getMinSuccessCount() + 1; hits++) {
			GameParameterManager.hitCount = hits;
			GameParameterManager.lastElapsed = level.getTotalTimeInMillis() - 200;
			// The counts set above have to survive startPlay(false) for the end screen to judge
			// them.
			main.startPlay(false);
			assertTrue(screen() instanceof UIGame);
			Launch.waitMillis(600);
			assertTrue(screen() instanceof UIEndMenu);
			assertEquals(hits > level.getMinSuccessCount() ? 1 : 0, sprite(R.drawable.end_g_next).mAlpha, 0);
		}
	}

	@Test
	public void specialKindsStopSpawningAndTheBombEndsTheLevel() {
		launch(1);
		tap(R.drawable.play);
		UIGame game = (UIGame) screen();
		hit(game, 1);
		// Hitting a yellow carrot is expected to score nothing and start effect 0. No carrot
		// should stay on screen for the next two seconds, and effectType should fall back to -1
		// within a further 40 × 50 ms.
		assertEquals(0, game.effectType);
		assertEquals(0, GameParameterManager.hitCount);
		Launch.waitMillis(2000);
		for (AngleObject o : game.mChildren)
			assertFalse(o instanceof CarrotSprite);
		for (int i = 0; i < 40 && game.effectType >= 0; i++)
			Launch.waitMillis(50);
		assertEquals(-1, game.effectType);

		// Kind 3 is the bomb. Effect 2 is expected to dim the background to half alpha and end the
		// level within 3.3 seconds.
		hit(game, 3);
		assertEquals(2, game.effectType);
		assertEquals(0.5f, sprite(R.drawable.bg_g1).mAlpha, 0);
		Launch.waitMillis(3300);
		assertTrue(screen() instanceof UIEndMenu);
	}

	@Test
	public void endScreenAgainMenuAndBack() {
		launch(1);
		// With a second argument of 0, tapping where Next is drawn is expected to leave the end
		// screen in place. Again then resets hitCount to 0 and starts the level.
		main.endGame(1, 0);
		tap(R.drawable.end_g_next);
		assertTrue(screen() instanceof UIEndMenu);
		GameParameterManager.hitCount = 3;
		tap(R.drawable.end_g_again);
		assertTrue(screen() instanceof UIGame);
		assertEquals(0, GameParameterManager.hitCount);

		main.endGame(1, 1);
		tap(R.drawable.end_g_menu);
		assertTrue(screen() instanceof UIMenu);
		main.endGame(1, 1);
		Launch.key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(screen() instanceof UIMenu);
	}

	@Test
	public void nextGoesToTheNextLevelSavesItAndWrapsAfterSix() {
		launch(1);
		// Each pair gives the level before and after Next, and the last pair checks the wrap from
		// 6 back to 1. Every new level is also expected to be saved as currentLevel in prefs
		// "info".
		int[][] nexts = { { 1, 2 }, { 5, 6 }, { 6, 1 } };
		for (int[] next : nexts) {
			GameParameterManager.currentLevel = next[0];
			GameParameterManager.hitCount = 20;
			main.endGame(next[0], 1);
			tap(R.drawable.end_g_next);
			assertEquals(next[1], GameParameterManager.currentLevel);
			assertEquals(next[1], main.getSharedPreferences("info", 0).getInt("currentLevel", 0));
		}
		assertTrue(screen() instanceof UIGame);
		assertEquals(0, GameParameterManager.hitCount);
	}

	@Test
	public void leavingStopsTheLevelAndRecreatedMainResumesIt() {
		launch(1);
		tap(R.drawable.play);
		UIGame game = (UIGame) screen();
		Launch.waitMillis(500);
		GameParameterManager.hitCount = 4;
		GameParameterManager.missCount = 2;
		// Pausing is expected to stop the game thread while UIGame stays shown. Stopping with
		// state saved then records at least the 500 ms already played.
		controller.pause();
		Launch.waitMillis(300);
		assertFalse(game.gameThread.isAlive());
		assertTrue(screen() instanceof UIGame);
		Bundle state = new Bundle();
		controller.stop().saveInstanceState(state).destroy();
		long elapsed = GameParameterManager.lastElapsed;
		assertTrue(elapsed >= 500);

		// newProcess zeroes the static counts as a fresh process would, so the 4 hits and 2 misses
		// checked below can only come from the saved Bundle.
		newProcess();
		main = Robolectric.buildActivity(Main.class).setup(state).get();
		Launch.waitMillis(300);
		assertTrue(screen() instanceof UIGame);
		assertEquals(4, GameParameterManager.hitCount);
		assertEquals(2, GameParameterManager.missCount);
		assertTrue(GameParameterManager.lastElapsed >= elapsed);
		assertNotNull(sprite(R.drawable.bg_g1));
	}
}
