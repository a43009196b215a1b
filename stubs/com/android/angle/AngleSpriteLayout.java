// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): a sprite's size, drawable and
// frames. No texture is loaded.
package com.android.angle;

public class AngleSpriteLayout {

	public final int mWidth;
	public final int mHeight;
	public final int mResId;
	public final int mFrameCount;

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, int resId) {
		this(view, width, height, resId, 0, 0, width, height);
	}

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, int resId, int cropX,
			int cropY, int cropWidth, int cropHeight) {
		this(view, width, height, resId, cropX, cropY, cropWidth, cropHeight, 1, 1);
	}

	public AngleSpriteLayout(AngleSurfaceView view, int width, int height, int resId, int cropX,
			int cropY, int cropWidth, int cropHeight, int frameCount, int frameColumns) {
		mWidth = width;
		mHeight = height;
		mResId = resId;
		mFrameCount = frameCount;
	}
}
