package com.galdalia.carrot;

import com.android.angle.AngleSprite;
import com.android.angle.AngleSpriteLayout;

/**
 * A carrot, snake or bomb out of a hole for a bounded time. Hit or not, it leaves once and
 * reports to its game.
 */
public class CarrotSprite extends AngleSprite {

	/** How many paces of setMillPerExists it stays out. */
	private static final int PACES_OUT = 30;
	private static final int[] resIds = { R.drawable.red_carrot, R.drawable.yellow_carrot,
			R.drawable.snake, R.drawable.bom };

	private UIGame uiGame;
	private int type;
	private boolean hit = false;
	private float secondsLeft = 0;

	public CarrotSprite(UIGame uiGame, int type) {
		super(0, 0, new AngleSpriteLayout(uiGame.mActivity.mGLSurfaceView, 60, 80, resIds[type]));
		this.uiGame = uiGame;
		this.type = type;
	}

	public void setMillPerExists(int millis) {
		secondsLeft = PACES_OUT * millis / 1000f;
	}

	public void shotAt(float x, float y) {
		if (!mDie && test(x, y))
			hit = true;
	}

	public boolean isHit() {
		return hit;
	}

	public int getType() {
		return type;
	}

	@Override
	public void step(float secondsElapsed) {
		secondsLeft -= secondsElapsed;
		if (!mDie && (hit || secondsLeft <= 0)) {
			mDie = true;
			uiGame.removeCarrotSprite(this);
		}
	}
}
