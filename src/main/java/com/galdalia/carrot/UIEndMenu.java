/*
 * Shows the end-of-level screen: a full-screen background, retry, menu and next-level buttons, and
 * a status line whose text depends on the status argument. A status of 0 selects the "don't lose
 * heart, try again" text and hides the next button. Any other value selects the "congratulations,
 * you advanced" text. Touches pass through a GestureDetector to onDown, which hit-tests each
 * button and calls the matching method on Main.currentInstance. The back key returns to the menu.
 */
package com.galdalia.carrot;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.angle.AngleActivity;
import com.android.angle.AngleFont;
import com.android.angle.AngleSprite;
import com.android.angle.AngleSpriteLayout;
import com.android.angle.AngleString;
import com.android.angle.AngleUI;

public class UIEndMenu extends AngleUI implements GameGestureInterface{
    GestureDetector gestureDetector = null;
	//游戏的Touch监听接口对象
	private GameGestureDetectorListener myGestureDetectorListener = null;
	
	private AngleString asStatus=null;
	private AngleSprite asAgain=null;
	private AngleSprite asNext=null;
	private AngleSprite asMenu=null;
	
	AngleFont fntCafe=null;
	

	public UIEndMenu(AngleActivity activity,int status) {
		super(activity);
		int mid_x=GameParameterManager.screenWidth/2;
		int mid_y=GameParameterManager.screenHeight/2;
		
		// Sized to the full screen and centred on the midpoint, so it covers the whole view behind
		// the buttons.
		AngleSprite background=new AngleSprite(mid_x, mid_y, new AngleSpriteLayout(
				mActivity.mGLSurfaceView, GameParameterManager.screenWidth,GameParameterManager.screenHeight,R.drawable.end_g_bg));
		addObject(background);
		
		asAgain=(AngleSprite) addObject(new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiEndMenuAgainPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiEndMenuAgainPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,76,67,R.drawable.end_g_again)));
		
		asMenu=(AngleSprite) addObject(new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiEndMenuMenuPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiEndMenuMenuPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,76,67,R.drawable.end_g_menu)));
		
		asNext=(AngleSprite) addObject(new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiEndMenuNextPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiEndMenuNextPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,76,67,R.drawable.end_g_next)));
		if(status==0){
			asStatus=(AngleString) addObject(new AngleString(Main.currentInstance.fntCafe, "别灰心,再来一次!",
					(int)GameParameterManager.deviceRelatedParameters.uiEndMenuTextPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiEndMenuTextPos.mY,
					1));
			// Alpha 0 leaves the sprite in the scene but invisible, and onDown ignores it because
			// it requires alpha above 0.8 before testing the tap.
			asNext.mAlpha=0;
		}
		else{
			asStatus=(AngleString) addObject(new AngleString(Main.currentInstance.fntCafe, "恭喜你，成功晋级!",
					(int)GameParameterManager.deviceRelatedParameters.uiEndMenuTextPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiEndMenuTextPos.mY,
					1));
		}

		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector and its listener are built on the first touch rather than in the
		// constructor. Every later event reuses them.
		if(gestureDetector == null){
			myGestureDetectorListener = new GameGestureDetectorListener(this);
			gestureDetector = new GestureDetector(myGestureDetectorListener);
		}
		return gestureDetector.onTouchEvent(event);

	}
	@Override
	public void onActivate() {
		super.onActivate();
	}
	

	@Override
	public void onDown(MotionEvent e) {
		float tx = e.getX();
		float ty = e.getY();
		// The three checks are separate ifs, not else-ifs, so a point inside overlapping buttons
		// would fire each matching action in the order menu, next, retry.
		if(asMenu.test(tx, ty)){
			Main.currentInstance.showMenu();
		}	
		if(asNext!=null&&asNext.mAlpha>0.8&&asNext.test(tx, ty)){
			Main.currentInstance.nextLevel();
		}
		if(asAgain.test(tx, ty)){
			Main.currentInstance.retry();
		}
		
		
	}
	@Override
	public void onSingleTapUp(MotionEvent e) {
		
	}
	@Override
	public void onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res=false;
		// Back is consumed (returns true) and opens the menu. Every other key falls through to
		// AngleUI's default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Main.currentInstance.showMenu();
			res=true;
		}
		else{
			res=super.onKeyDown(keyCode, event);
		}
		return res;
	}

}
