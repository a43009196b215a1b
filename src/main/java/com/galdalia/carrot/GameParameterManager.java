package com.galdalia.carrot;

import com.android.angle.AngleVector;

import java.util.ArrayList;

/**
 * The game's shared state: the screen, the level being played with its counts, the settings and
 * the levels' parameters.
 */
public class GameParameterManager {

	/** 1 to 6; 0 opens the tutorial. */
	public static int currentLevel = 1;
	public static int hitCount = 0;
	public static int missCount = 0;
	public static long lastElapsed = 0;

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static DeviceRelatedParameters deviceRelatedParameters = null;

	/** Set once an order has been paid in this run. */
	public static boolean chargeOnce = false;

	private static boolean musicOn = true;
	private static boolean paidUser = false;

	/** Index 0 stands for the tutorial, so each level's parameters sit at its own number. */
	private static ArrayList<GameParameters> items = new ArrayList<GameParameters>();

	public static void initGameParameters(int width, int height, float density) {
		deviceRelatedParameters = new DeviceRelatedParameters(width, height);

		// Nine holes in three rows below the counters and the progress bar.
		AngleVector[] holes = new AngleVector[9];
		for (int i = 0; i < holes.length; i++)
			holes[i] = new AngleVector(width * (i % 3 + 1) / 4f, height * (0.35f + 0.25f * (i / 3)));

		// Later levels are faster, need more hits and bring more special kinds.
		items.clear();
		for (int level = 0; level <= 6; level++) {
			int l = Math.max(level, 1);
			items.add(new GameParameters(0.8f + 0.2f * l, 30000, 6 + 4 * l, 0.03f + 0.02f * l, holes));
		}
	}

	public static GameParameters getItem(int level) {
		return items.get(level);
	}

	public static int getCount() {
		return items.size();
	}

	public static boolean isMusicOn() {
		return musicOn;
	}

	public static void setMusicOn(boolean on) {
		musicOn = on;
	}

	public static void setPaidUser(boolean paid) {
		paidUser = paid;
	}
}
