// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): a point.
package com.android.angle;

public class AngleVector {

	public float mX = 0;
	public float mY = 0;

	public AngleVector() {
	}

	public AngleVector(float x, float y) {
		set(x, y);
	}

	public void set(AngleVector vector) {
		set(vector.mX, vector.mY);
	}

	public void set(float x, float y) {
		mX = x;
		mY = y;
	}
}
