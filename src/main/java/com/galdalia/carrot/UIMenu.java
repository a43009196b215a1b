/*
 * Builds the main menu: background, play, music toggle, exit, an about button and six level
 * buttons, all grouped under one AngleObject added to the UI. Level buttons from index
 * Main.maxLevel onwards are drawn at half alpha and cannot be chosen. Tapping an enabled level
 * moves the choose marker onto it and sets the current level. onDown checks the about button first
 * and returns after showing its dialog. It then checks the level buttons, then play, exit and
 * music as mutually exclusive cases.
 */
package com.galdalia.carrot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.angle.AngleActivity;
import com.android.angle.AngleObject;
import com.android.angle.AngleSound;
import com.android.angle.AngleSprite;
import com.android.angle.AngleSpriteLayout;
import com.android.angle.AngleUI;

public class UIMenu extends AngleUI implements GameGestureInterface {
    //手势识别类
    GestureDetector gestureDetector = null;
	//游戏的Touch监听接口对象
	private GameGestureDetectorListener myGestureDetectorListener = null;
	private AngleObject uiObj=null;
	private AngleSprite asPlay=null;
	private AngleSprite asExit=null;
	private AngleSprite asChoose=null;
	private AngleSprite asMenu=null;
	private AngleSprite asMusic=null;
	private AngleSprite[] asMenuBtns=null;
	
	/**
	 * One image per level. Its length sets the number of level buttons, so both position arrays in
	 * deviceRelatedParameters need at least this many entries.
	 */
	private int[] resIDs=new int[]{R.drawable.g1,R.drawable.g2,R.drawable.g3
			,R.drawable.g4,R.drawable.g5,R.drawable.g6};
	
	AngleSound bgSound=null;
	
	
	public UIMenu(AngleActivity activity) {
		super(activity);
		
		int mid_x=GameParameterManager.screenWidth/2;
		int mid_y=GameParameterManager.screenHeight/2;

		
		uiObj=new AngleObject();
		uiObj.addObject(new AngleSprite(mid_x, mid_y, new AngleSpriteLayout(
				mActivity.mGLSurfaceView, mid_x*2,mid_y*2,R.drawable.start,0,0,GameParameterManager.deviceRelatedParameters.bgImgCropSizeWidth,
				GameParameterManager.deviceRelatedParameters.bgImgCropSizeHeight)));
		
		asPlay=new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiMenuPlayPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiMenuPlayPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,140,68,R.drawable.play));
		
		// The music layout holds two frames: updateMusicStatus shows frame 0 when music is on and
		// frame 1 when it is off.
		asMusic=new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiMenuMusicPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiMenuMusicPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,128,64,R.drawable.music,0,0,128,64,2,2));
		
		asExit=new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiMenuExitPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiMenuExitPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,140,68,R.drawable.exit));
		
		uiObj.addObject(asPlay);
		uiObj.addObject(asMusic);
		uiObj.addObject(asExit);
		
		//关于按钮
		asMenu=new AngleSprite((int)GameParameterManager.deviceRelatedParameters.uiMenuMenuPos.mX,(int)GameParameterManager.deviceRelatedParameters.uiMenuMenuPos.mY,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,70,48,R.drawable.menu_btn));
		uiObj.addObject(asMenu);
		
		//g1~g6按钮的添加
		asMenuBtns=new AngleSprite[resIDs.length];
		for(int i=0;i<resIDs.length;i++){
			asMenuBtns[i]=new AngleSprite( 
					GameParameterManager.deviceRelatedParameters.uiMenuPosXArray[i],GameParameterManager.deviceRelatedParameters.uiMenuPosYArray[i],
					new AngleSpriteLayout(mActivity.mGLSurfaceView,70,48, resIDs[i]));
			uiObj.addObject(asMenuBtns[i]);
			// With maxLevel 2, buttons 0 and 1 (levels 1 and 2) stay opaque and buttons 2 to 5 get
			// alpha 0.5.
			if(i>=Main.maxLevel){
				asMenuBtns[i].mAlpha=0.5f;
			}
		}
		//动画图
		asChoose=new AngleSprite(80,277,new AngleSpriteLayout(mActivity.mGLSurfaceView,70,48,R.drawable.choose));
		// The marker stays hidden until a level button is tapped.
		asChoose.mAlpha=0;
		uiObj.addObject(asChoose);
		// Sets the icon frame and calls Main.updateBgSoundStatus so the background sound matches
		// the stored setting when the menu is first built.
		updateMusicStatus();
		//加入渲染列表
		addObject(uiObj);
		
		//初始化手势监听器及识别器
		myGestureDetectorListener=new GameGestureDetectorListener(this);
		gestureDetector=new GestureDetector(myGestureDetectorListener);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	@Override
	public void onActivate() {
		super.onActivate();
	}
	@Override
	public void onDown(MotionEvent e) {
		float tx=e.getX();
		float ty=e.getY();
		if(asMenu.test(tx, ty)){
			//Dialog
			AlertDialog.Builder builder=new AlertDialog.Builder(Main.currentInstance);
			
			// Not cancelable, so only the three buttons close the dialog. Help starts the
			// tutorial, More opens a web page through an ACTION_VIEW intent, and Cancel only
			// dismisses it.
			builder.setCancelable(false).setMessage("关于'敲萝卜'\n本游戏为益智类游戏，版权归示例工作室所有\n   客服电话：000-00000000  游戏版本V1.0.")
			.setPositiveButton("帮助", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Main.currentInstance.startTutorial();
				}
			}).setNeutralButton("更多", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Uri uri=Uri.parse("http://wap.games.example");
					Intent intent=new Intent("android.intent.action.VIEW",uri);
					Main.currentInstance.startActivity(intent);
					
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
			// Returning here keeps a tap on the about button from also reaching any button beneath
			// it.
			return;
		}
		
		for(int i=0;i<resIDs.length;i++){
			// The 0.6 threshold lies between 0.5 (locked) and 1 (unlocked), so locked buttons fail
			// the check. Indices are 0-based and levels 1-based: index 2 selects level 3.
			if(asMenuBtns[i].test(tx,ty)&&asMenuBtns[i].mAlpha>0.6){
				asChoose.mPosition.set(asMenuBtns[i].mPosition);
				asChoose.mAlpha=1;
				Main.currentInstance.setCurrentLevel(i+1);
			}
		}
		if(asPlay.test(tx, ty)){
			Main.currentInstance.startPlay(true);
		}
		else if(asExit.test(tx, ty)){
			// Finishing the hosting activity closes the game from the menu.
			this.mActivity.finish();
		}
		else if(asMusic.test(tx, ty)){
			// Flips the stored setting. updateMusicStatus then brings the icon and background
			// sound in line with it.
			GameParameterManager.setMusicOn(!GameParameterManager.isMusicOn());
			this.updateMusicStatus();
		}

	}
	public void updateMusicStatus() {
		if(GameParameterManager.isMusicOn()){
			asMusic.setFrame(0);
		}
		else{
			asMusic.setFrame(1);
		}
		Main.currentInstance.updateBgSoundStatus();
	}
	@Override
	public void onSingleTapUp(MotionEvent e) {
		
	}
	@Override
	public void onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		
	}
}
