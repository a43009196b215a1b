// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): a text drawn in an AngleFont.
package com.android.angle;

public class AngleString extends AngleObject {

	public String mText;
	public AngleVector mPosition;

	public AngleString(AngleFont font, String text, int x, int y, int alignment) {
		mText = text;
		mPosition = new AngleVector(x, y);
	}

	public void set(String text) {
		mText = text;
	}
}
