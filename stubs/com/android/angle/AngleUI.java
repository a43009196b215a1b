// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): one screen of the game.
package com.android.angle;

import android.view.KeyEvent;
import android.view.MotionEvent;

public class AngleUI extends AngleObject {

	public AngleActivity mActivity;

	public AngleUI(AngleActivity activity) {
		mActivity = activity;
	}

	public void onActivate() {
	}

	public void onDeactivate() {
	}

	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
