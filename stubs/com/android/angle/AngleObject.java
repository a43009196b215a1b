// Stand-in for the Angle 2D engine (a renderer, not rebuilt here): an object of the render tree.
package com.android.angle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class AngleObject {

	public boolean mDie = false;
	/** Safe to add to from another thread while the loop steps it. */
	public final List<AngleObject> mChildren = new CopyOnWriteArrayList<AngleObject>();

	public AngleObject addObject(AngleObject object) {
		mChildren.add(object);
		return object;
	}

	/** Steps every child and drops those whose mDie is set. */
	public void step(float secondsElapsed) {
		for (AngleObject child : mChildren) {
			if (child.mDie)
				mChildren.remove(child);
			else
				child.step(secondsElapsed);
		}
	}

	/** The renderer draws nothing here. */
	public void draw(GL10 gl) {
	}
}
