/*
 * Shows a four-page tutorial of full-screen images with left and right arrow sprites. Touches pass
 * through a GestureDetector to onDown, which hit-tests the arrows, moves imgIdx and rebuilds the
 * page with showTutorial. Tapping the right arrow on the last page calls showMenu on
 * Main.currentInstance. The detector is only created in onActivate, so touch handling relies on
 * that having run.
 */
package com.galdalia.carrot;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.angle.AngleActivity;
import com.android.angle.AngleSprite;
import com.android.angle.AngleSpriteLayout;
import com.android.angle.AngleUI;

public class UITutorial extends AngleUI implements GameGestureInterface {
	GestureDetector gestureDetector = null;
	private GameGestureDetectorListener myGestureDetectorListener = null;

	private AngleSprite asPre = null;
	private AngleSprite asNext = null;
	private AngleSprite asTutorialImg = null;

	private int imgIdx = 0;
	private int[] resIds = { R.drawable.t_1, R.drawable.t_2, R.drawable.t_3,
			R.drawable.t_4 };

	public UITutorial(AngleActivity activity) {
		super(activity);
		Main.maxLevel=1;
		// The first page opens with only the right arrow.
		showTutorial(false, true);
	}

	@Override
	public void onActivate() {
		super.onActivate();
		myGestureDetectorListener = new GameGestureDetectorListener(this);
		gestureDetector = new GestureDetector(myGestureDetectorListener);
	}

	public void showTutorial(boolean preVisible, boolean nextVisible) {
		// The previous page image and arrows are marked to die before their replacements are added.
		if (asTutorialImg != null) {
			asTutorialImg.mDie = true;
			asTutorialImg = null;
		}
		if (asPre != null) {
			asPre.mDie = true;
			asPre = null;
		}
		if (asNext != null) {
			asNext.mDie = true;
			asNext = null;
		}
		int x = GameParameterManager.screenWidth / 2;
		int y = GameParameterManager.screenHeight / 2;
		// Centred on the screen; x * 2 and y * 2 give the screen size rounded down to even, e.g. a
		// width of 481 becomes 480.
		asTutorialImg = (AngleSprite) addObject(new AngleSprite(
				x,
				y,
				new AngleSpriteLayout(mActivity.mGLSurfaceView, x * 2, y * 2,
						resIds[imgIdx])));
		if (preVisible) {
			asPre = (AngleSprite) addObject(new AngleSprite(
					(int) GameParameterManager.deviceRelatedParameters.tutorialAsPrePos.mX,
					(int) GameParameterManager.deviceRelatedParameters.tutorialAsPrePos.mY,
					new AngleSpriteLayout(mActivity.mGLSurfaceView, 64, 64,
							R.drawable.arrow_left)));
		}
		if(nextVisible){
			asNext = (AngleSprite) addObject(new AngleSprite(
					(int) GameParameterManager.deviceRelatedParameters.tutorialAsNextPos.mX,
					(int) GameParameterManager.deviceRelatedParameters.tutorialAsNextPos.mY,
					new AngleSpriteLayout(mActivity.mGLSurfaceView, 64, 64,
							R.drawable.arrow_right)));
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Gestures the listener reports come back to onDown, onSingleTapUp and onFling on this
		// object.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onDown(MotionEvent e) {
		float eX = e.getX();
		float eY = e.getY();
		if (asPre != null && asPre.test(eX, eY)) {
			// From page 1, going back lands on page 0 and hides the left arrow, because imgIdx > 0
			// is then false.
			if(imgIdx>0){
				imgIdx--;
				showTutorial(imgIdx > 0, true);
			}else{
				showTutorial(false, true);
			}
		}
		if (asNext != null && asNext.test(eX, eY)) {
			// With four images the last index is 3; a right tap there opens the menu instead of
			// advancing.
			if(imgIdx<resIds.length-1){
				imgIdx++;
				showTutorial(true, true);
			}else{
				Main.currentInstance.showMenu();
			}
		}
	}

	@Override
	public void onSingleTapUp(MotionEvent e) {

	}

	@Override
	public void onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

	}

}
