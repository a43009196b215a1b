package com.galdalia.carrot;

import com.android.angle.AngleVector;

import java.util.Random;

/**
 * One level's pace, length, success threshold, holes and share of special kinds.
 */
public class GameParameters {

	private static final Random random = new Random();

	private float countPerSecond;
	private long totalTimeInMillis;
	private int minSuccessCount;
	/** Chance that a carrot is one of the special kinds 1 to 3 rather than a red one. */
	private float specialRate;
	private AngleVector[] holes;

	public GameParameters(float countPerSecond, long totalTimeInMillis, int minSuccessCount,
			float specialRate, AngleVector[] holes) {
		this.countPerSecond = countPerSecond;
		this.totalTimeInMillis = totalTimeInMillis;
		this.minSuccessCount = minSuccessCount;
		this.specialRate = specialRate;
		this.holes = holes;
	}

	public float getCountPerSecond() {
		return countPerSecond;
	}

	public long getTotalTimeInMillis() {
		return totalTimeInMillis;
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
