package com.galdalia.carrot;

import com.android.angle.AngleVector;

import java.util.Random;

/**
 * One level's pace, length, success threshold, holes and share of special kinds.
 */
public class GameParameters {

	private static final Random random = new Random();

	private float coutPerSeconds;
	private long totalTimeInMills;
	private int minSuccessCount;
	/** Chance that a carrot is one of the special kinds 1 to 3 rather than a red one. */
	private float specialRate;
	private AngleVector[] holes;

	public GameParameters(float coutPerSeconds, long totalTimeInMills, int minSuccessCount,
			float specialRate, AngleVector[] holes) {
		this.coutPerSeconds = coutPerSeconds;
		this.totalTimeInMills = totalTimeInMills;
		this.minSuccessCount = minSuccessCount;
		this.specialRate = specialRate;
		this.holes = holes;
	}

	public float getCoutPerSeconds() {
		return coutPerSeconds;
	}

	public long getTotalTimeInMills() {
		return totalTimeInMills;
	}

	public int getMinSuccessCount() {
		return minSuccessCount;
	}

	public AngleVector getNextHolePosition() {
		return holes[random.nextInt(holes.length)];
	}

	/** 0 red carrot, 1 yellow carrot, 2 snake, 3 bomb. */
	public int getNextType() {
		return random.nextFloat() < specialRate ? 1 + random.nextInt(3) : 0;
	}
}
