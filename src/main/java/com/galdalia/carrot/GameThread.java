/*
 * Runs one level's timing loop on a background thread, polling about every 50 ms: it hides the
 * hammer, updates the shared elapsed time and the progress bar, pauses spawning during an effect,
 * and spawns carrot sprites at the level's rate. Main stops it by setting threadEnd.
 */
package com.galdalia.carrot;

import android.util.Log;

class GameThread extends Thread {

	public volatile boolean threadEnd = false;
	private UIGame uiGame = null;

	public GameThread(UIGame g) {
		uiGame = g;
	}

	public void run() {

		Log.d("debug", "starting game thread");

		GameParameters gp = GameParameterManager.getItem(GameParameterManager.currentLevel);

		long startCTM = System.currentTimeMillis();
		long lastSpriteTM = System.currentTimeMillis();
		// Gap between spawns in milliseconds, for example 4 per second gives 250.
		int tmPerSprite = (int) (1000.0f / gp.getCountPerSecond());
		long now = 0, elapse = 0;


		while (!threadEnd && uiGame != null) {

			try {
				now = System.currentTimeMillis();
				if (now - uiGame.hammerStartTime > 300)
					uiGame.asHammer.mAlpha = 0.0f;

				// Adds time from earlier runs kept in uiGame.lastElapsed, so the countdown carries
				// on.
				elapse = uiGame.lastElapsed + (now - startCTM);
				GameParameterManager.lastElapsed = elapse;

				// For example 15000 of 60000 ms gives 0.75.
				float ratio = 1.0f - (float) elapse / gp.getTotalTimeInMillis();
				uiGame.progressBar.setRatio(ratio);

				if (ratio <= 0) {
					break;
				}

				// while an effect is active no sprites are spawned and the sleep below is skipped
				if (uiGame.effectType >= 0) {
					elapse = now - uiGame.effectStartTime;
					if (elapse > 3 * 1000) {
						uiGame.removeEffect();
					}
					continue;
				}

				elapse = now - lastSpriteTM;
				if (elapse > tmPerSprite) {
					uiGame.generateOneCarrotSprite();
					lastSpriteTM = now;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		uiGame.lastElapsed = elapse;

		// Only a loop that ended on its own, not one stopped through threadEnd, posts message 1.
		if (!threadEnd) {
			uiGame.handler.sendEmptyMessage(1);
		}

		Log.d("debug", "game thread termiated");
	}

}
