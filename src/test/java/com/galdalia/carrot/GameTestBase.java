package com.galdalia.carrot;

import com.android.angle.AngleSprite;
import com.android.angle.AngleUI;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the README's start does, each test as a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<Main> controller;
	protected Main main;

	@Before
	public void newProcess() {
		GameParameterManager.hitCount = 0;
		GameParameterManager.missCount = 0;
		GameParameterManager.lastElapsed = 0;
		GameParameterManager.chargeOnce = false;
		GameParameterManager.setMusicOn(true);
		Main.maxLevel = 0;
	}

	/** Starts from LoadingActivity with this level saved in prefs "info". */
	protected void launch(int savedLevel) {
		RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit()
				.putInt("currentLevel", savedLevel).commit();
		controller = Launch.start();
		main = controller.get();
	}

	protected AngleUI screen() {
		return main.mCurrentUI;
	}

	protected AngleSprite sprite(int resId) {
		return Launch.sprite(main, resId);
	}

	protected void tap(int resId) {
		Launch.tap(main, sprite(resId));
	}
}
