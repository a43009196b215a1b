// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): an image placed by its centre.
package com.android.angle;

public class AngleSprite extends AngleObject {

	public AngleSpriteLayout mLayout;
	public AngleVector mPosition;
	public float mAlpha = 1;
	public int mFrame = 0;

	public AngleSprite(int x, int y, AngleSpriteLayout layout) {
		mLayout = layout;
		mPosition = new AngleVector(x, y);
	}

	public void setFrame(int frame) {
		mFrame = frame;
	}

	/** True where the point lies inside the layout's width and height around mPosition. */
	public boolean test(float x, float y) {
		return Math.abs(x - mPosition.mX) <= mLayout.mWidth / 2f
				&& Math.abs(y - mPosition.mY) <= mLayout.mHeight / 2f;
	}
}
