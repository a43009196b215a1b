// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): it draws nothing. It shows one
// AngleUI at a time, steps it from the main looper about every frame as the engine's render loop
// does, and hands it touches and keys.
package com.android.angle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class AngleActivity extends Activity {

	private static final int FRAME_MILLIS = 16;

	public AngleSurfaceView mGLSurfaceView;
	public volatile AngleUI mCurrentUI;

	private final Handler mLoop = new Handler(Looper.getMainLooper());
	private long mLastStep;
	private final Runnable mStep = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			AngleUI ui = mCurrentUI;
			if (ui != null)
				ui.step((now - mLastStep) / 1000f);
			mLastStep = now;
			mLoop.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new AngleSurfaceView(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLastStep = SystemClock.uptimeMillis();
		mLoop.postDelayed(mStep, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		mLoop.removeCallbacks(mStep);
		super.onPause();
	}

	public void setUI(AngleUI ui) {
		if (mCurrentUI != null)
			mCurrentUI.onDeactivate();
		mCurrentUI = ui;
		ui.onActivate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AngleUI ui = mCurrentUI;
		return (ui != null && ui.onTouchEvent(event)) || super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AngleUI ui = mCurrentUI;
		return (ui != null && ui.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}
}
