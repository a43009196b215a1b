// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): a font; no glyph texture is
// built.
package com.android.angle;

import android.graphics.Typeface;

public class AngleFont {

	public AngleFont(AngleSurfaceView view, float size, Typeface typeface, char[] chars, int style,
			int border, int red, int green, int blue, int alpha) {
	}
}
