// Stand-in for the Angle 2D engine (not rebuilt here): a sound that keeps whether it plays and
// reaches no audio device.
package com.android.angle;

import android.content.Context;

public class AngleSound {

	private boolean mPlaying = false;

	public AngleSound(Context context, int resId, int streams) {
	}

	public void play(float volume) {
		play(volume, false);
	}

	public void play(float volume, boolean loop) {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
