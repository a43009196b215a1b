package com.galdalia.carrot;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands a GestureDetector's down, single tap up and fling on to a screen. Every down is taken,
 * or the detector would follow no gesture.
 */
public class GameGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {

	private GameGestureInterface gameGesture;

	public GameGestureDetectorListener(GameGestureInterface gameGesture) {
		this.gameGesture = gameGesture;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		gameGesture.onDown(e);
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		gameGesture.onSingleTapUp(e);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		gameGesture.onFling(e1, e2, velocityX, velocityY);
		return true;
	}
}
