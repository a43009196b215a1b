package com.galdalia.carrot;

import android.view.MotionEvent;

/**
 * The gestures a screen takes, handed on by GameGestureDetectorListener.
 */
public interface GameGestureInterface {

	void onDown(MotionEvent e);

	void onSingleTapUp(MotionEvent e);

	void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
