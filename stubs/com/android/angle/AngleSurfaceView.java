// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): the view the activities show.
// It draws nothing and starts no GL.
package com.android.angle;

import android.content.Context;
import android.view.View;

public class AngleSurfaceView extends View {

	public AngleSurfaceView(Context context) {
		super(context);
	}
}
