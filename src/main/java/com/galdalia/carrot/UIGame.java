/*
 * Runs one level of the carrot-hitting game. The constructor reads the level number, its
 * GameParameters and the running hit and miss counts from GameParameterManager. It then builds the
 * background, hammer, effect sprite, counters and progress bar, and starts a GameThread given this
 * UI. generateOneCarrotSprite adds a carrot at the next hole, and removeCarrotSprite scores a
 * carrot when it leaves and may start an effect. removeEffect clears the effect. effectType and
 * the start times are shared with the game thread, which can end the level by sending what == 1 to
 * handler. onDeactivate flags the thread to stop.
 */
package com.galdalia.carrot;

import android.app.Service;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.angle.AngleActivity;
import com.android.angle.AngleFont;
import com.android.angle.AngleSprite;
import com.android.angle.AngleSpriteLayout;
import com.android.angle.AngleString;
import com.android.angle.AngleUI;
import com.android.angle.AngleVector;

import java.util.ArrayList;

public class UIGame extends AngleUI implements GameGestureInterface {
    /**
     * Indexed with currentLevel-1, so levels are numbered from 1. A level of 0 or above 6 throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    private static int[] bgResIDs=new int[]{R.drawable.bg_g1,R.drawable.bg_g2,R.drawable.bg_g3,R.drawable.bg_g4,R.drawable.bg_g5,R.drawable.bg_g6};
    static int count=0;
    /**
     * Resolved at field initialisation through Main.currentInstance, so Main must already exist
     * when a UIGame is constructed.
     */
    private Vibrator vibrator=(Vibrator) Main.currentInstance.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
	//手势识别类
    GestureDetector gestureDetector = null;
	//游戏的Touch监听接口对象
	private GameGestureDetectorListener myGestureDetectorListener = null;
	GameParameters gp=null;

	long lastElapsed=0;
	/**
	 * Effect 0 is set for carrot type 1, effect 1 for type 2 and effect 2 for type 3. While it is
	 * -1, onDown accepts taps. It is volatile so writes made here are visible to the game thread.
	 */
	public volatile int effectType=-1;//0:惊吓 1:加命 2:粉碎 
	public long effectStartTime=0;
	/**
	 * Refreshed each time onDown shows the hammer.
	 */
	public long hammerStartTime=0;
	
	private ArrayList<CarrotSprite> carrotSprites=new ArrayList<CarrotSprite>();
	private AngleSprite bgSprite=null;
	AngleSprite effectsSprite=null;

	private int currentLevel=0;
	
	public AngleSprite asHammer=null;
	public ProgressBar progressBar=null;
	public GameThread gameThread=null;
	public Handler handler=null;
	
	private AngleFont fntCafe=null;
	private AngleString strHitCount=null;
	private AngleString strMissCount=null;
	
	public UIGame(AngleActivity activity) {
		super(activity);
		lastElapsed=GameParameterManager.lastElapsed;
		currentLevel=GameParameterManager.currentLevel;
		gp=GameParameterManager.getItem(currentLevel);
		fntCafe=Main.currentInstance.fntCafe;
		int mid_x=GameParameterManager.screenWidth/2;
		int mid_y=GameParameterManager.screenHeight/2;
		//背景精灵
		bgSprite=new AngleSprite(mid_x, mid_y, new AngleSpriteLayout(mActivity.mGLSurfaceView,GameParameterManager.screenWidth,
				GameParameterManager.screenHeight,bgResIDs[currentLevel-1],0,0,GameParameterManager.deviceRelatedParameters.bgImgCropSizeWidth,GameParameterManager.deviceRelatedParameters.bgImgCropSizeHeight ));
		addObject(bgSprite);
		// The hammer starts invisible at a fixed spot; onDown moves it next to each accepted tap
		// and makes it opaque.
		asHammer=(AngleSprite) addObject(new AngleSprite( 80,277,
				new AngleSpriteLayout(mActivity.mGLSurfaceView,99,77,R.drawable.hammer)));
		asHammer.mAlpha=0;
		//特效精灵
		effectsSprite=new AngleSprite(0, 0, new AngleSpriteLayout(Main.currentInstance.mGLSurfaceView,85,70,R.drawable.effects,
				0,0,85,70,3,3 ));
		effectsSprite.mAlpha=0;
		//成功次数位图文字
		strHitCount=(AngleString)addObject(new AngleString(fntCafe,String.valueOf(GameParameterManager.hitCount),(int)GameParameterManager.deviceRelatedParameters.uiGameStrHitPos.mX,
				(int)GameParameterManager.deviceRelatedParameters.uiGameStrHitPos.mY,1));
		//失败次数位图文字
		strMissCount=(AngleString)addObject(new AngleString(fntCafe,String.valueOf(GameParameterManager.missCount),(int)GameParameterManager.deviceRelatedParameters.uiGameStrMissPos.mX,
				(int)GameParameterManager.deviceRelatedParameters.uiGameStrMissPos.mY,1));
		//进度条
		progressBar=new ProgressBar(GameParameterManager.deviceRelatedParameters.uiGameProgressPos1,GameParameterManager.deviceRelatedParameters.uiGameProgressPos2);
		addObject(progressBar);
		
		myGestureDetectorListener= new GameGestureDetectorListener(this);
		gestureDetector=new GestureDetector(myGestureDetectorListener);
		// A Handler built in the constructor is bound to the constructing thread's Looper. A what
		// == 1 message from the game thread therefore runs endGame on that thread instead of the
		// game thread.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1){
					endGame();
				}
			}
		};
		// Started last, after every sprite, the detector and the handler exist, because the thread
		// is given this fully built UI.
		gameThread=new GameThread(this);
		gameThread.setName("UIGameThread");
		//启动线程
		gameThread.start();
		
	}
	public void generateOneCarrotSprite(){
		Main.currentInstance.playEffectSound(Main.EFFECT_SOUND_CARROT_SHOW);
		AngleVector av=gp.getNextHolePosition();
		CarrotSprite carrotSprite=new CarrotSprite(this,gp.getNextType());
		carrotSprite.setMillPerExists(50);
		carrotSprite.mPosition.set(av);
		carrotSprites.add(carrotSprite);
		addObject(carrotSprite);
	}
	private void endGame(){
		int status=0;
		// Success needs strictly more hits than the minimum. With a minimum of 10, 10 hits gives
		// status 0 and 11 hits gives status 1.
		if(GameParameterManager.hitCount>gp.getMinSuccessCount()){
			status=1;
		}
		Main.currentInstance.endGame(currentLevel,status);
		
	}
	public void removeCarrotSprite(CarrotSprite obj){
		if(obj.isHit()){
			// Start time from which the effect's duration is measured. It is set before
			// effectType, which the game thread reads first.
			effectStartTime=System.currentTimeMillis();
			// Reset first so that a carrot of any type other than 1, 2 or 3 leaves effectType at
			// -1 and shows no effect.
			effectType=-1;
			if(obj.getType()==1){//惊吓
				Main.currentInstance.playEffectSound(Main.EFFECT_SOUND_YELLOW_CARROT);
				effectType=0;
			}
			else if(obj.getType()==2){
				Main.currentInstance.playEffectSound(Main.EFFECT_SOUND_SNAKE);
				effectType=1;
			}
			else if(obj.getType()==3){
				Main.currentInstance.playEffectSound(Main.EFFECT_SOUND_BOM);
				effectType=2;
				// Dims the background for the smash. removeEffect restores alpha 1.
				bgSprite.mAlpha=0.5f;
       		 	long[] pattern={100,100,100,1000};
       		 	// The pattern alternates off and on times in milliseconds: wait 100, vibrate 100,
       		 	// wait 100, vibrate 1000. A repeat index of -1 plays it once.
       		 	vibrator.vibrate(pattern, -1);
			}
			else{
				// Only carrots of a type other than 1, 2 or 3 raise the hit count.
				GameParameterManager.hitCount++;
				//更改成功位图字
				strHitCount.set(String.valueOf(GameParameterManager.hitCount));
				Main.currentInstance.playEffectSound(Main.EFFECT_SOUND_CARROT_HIT);
				
			}
			//打击动画特效
			if(effectType>=0){
				effectsSprite.setFrame(effectType);
				effectsSprite.mAlpha=1;
				// Effects 0 and 1 are drawn 20 px right of and above the carrot: a carrot at
				// (100,200) puts the effect at (120,180). The smash effect is centred on the
				// screen.
				if(effectType!=2){
					effectsSprite.mPosition.set(obj.mPosition);
					effectsSprite.mPosition.mY-=20;
					effectsSprite.mPosition.mX+=20;
				}
				else{
					effectsSprite.mPosition.set(GameParameterManager.screenWidth/2,GameParameterManager.screenHeight/2);
				}
				addObject(effectsSprite);
			}
		}
		else{//失败数增加
			GameParameterManager.missCount++;
			//更改失败位图字
			strMissCount.set(String.valueOf(GameParameterManager.missCount));
		}
		// Removed from the list that onDown loops over, so later taps no longer reach this carrot.
		carrotSprites.remove(obj);
	}
	protected void removeEffect(){
		// A smash ends the level once its effect is cleared, and endGame still picks the status
		// from the current hit count.
		if(effectType==2){
			endGame();
		}
		effectType=-1;
		effectsSprite.mAlpha=0;
		bgSprite.mAlpha=1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector is created in the constructor, so no null check is needed here.
		return gestureDetector.onTouchEvent(event);
	}
	@Override
	public void onDown(MotionEvent e) {
		// Taps are ignored while any effect is active (effectType 0 to 2).
		if(effectType<0){
			asHammer.mAlpha=1;
			// The hammer is drawn 30 px right of and above the touch point.
			asHammer.mPosition.set(e.getX()+30, e.getY()-30);
			hammerStartTime=System.currentTimeMillis();
			// Every live carrot is offered the tap, and each shotAt decides for itself whether it
			// was hit.
			for(CarrotSprite obj:carrotSprites){
				obj.shotAt(e.getX(), e.getY());
			}
		}
	}
	@Override
	public void onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
	}
	@Override
	public void onSingleTapUp(MotionEvent e) {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res=false;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Main.currentInstance.showMenu();
			res=true;
		}
		else{
			res=super.onKeyDown(keyCode, event);
		}
		return res;
	}
	@Override
	public void onActivate() {
		super.onActivate();

	}
	@Override
	public void onDeactivate() {
		Log.d("debug","termiate game thread in ondeactiveate");
		// Signals the game thread through its threadEnd flag before AngleUI's own deactivation
		// runs.
		gameThread.threadEnd=true;
		super.onDeactivate();
	}
}
