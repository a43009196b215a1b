/*
 * Hosts the menu, tutorial, game and end screens on one GL surface and switches between them with
 * setUI. The status field (0 on the menu, 1 in play) is saved with the level and the hit, miss and
 * elapsed counters, so a recreated activity can resume. onStart builds the font and background
 * sound on a worker thread and posts message 2 (show the menu or resume play) and message 1 (sync
 * the background sound). startPlay sends levels 3 and above to a purchase through the payment SDK
 * set up in init.
 */
package com.galdalia.carrot;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Window;
import android.view.WindowManager;

import com.android.angle.AngleActivity;
import com.android.angle.AngleFont;
import com.android.angle.AngleSound;
import com.demo.IAPHandler;
import com.demo.IAPListener;
import com.demo.MyUtil;
import com.demo.Setting;

import mm.purchasesdk.Purchase;

public class Main extends AngleActivity {

	/**
	 * Set in onCreate; the loader thread in onStart uses it for assets and the GL view.
	 */
	public static Main currentInstance = null;

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final String LEASE_PAYCODE = "YOUR_PAYCODE";
	
	private Context mContext;
	private IAPListener mListener;
	public static Purchase purchase;
	
	/**
	 * Highest level reached, raised only when the menu is shown.
	 */
	public static int maxLevel = 0;

	public AngleFont fntCafe = null;

	GestureDetector gestureDetector = null;

	private UIMenu mTheMenu = null;
	private UITutorial mTheTutorial = null;
	private UIGame mTheGame = null;
	private UIEndMenu mTheEndMenu = null;

	private String TAG = "debug";
	

	private AngleSound bgSound = null;
	/**
	 * Indexed by the EFFECT_SOUND_* constants, so entry 0 is carrot_show and entry 6 is fail; the
	 * order must match them.
	 */
	private int[] resSoundIds = { R.raw.carrot_show,
			R.raw.carrot_hit, R.raw.yellow_carrot, R.raw.snake, R.raw.bom, R.raw.success, R.raw.fail };
	
	
	/**
	 * 0 while the menu is shown, 1 once play starts; message 2 and updateBgSoundStatus read it.
	 */
	private int status = 0;

	private Handler handler = null;
	
	int lastHitCount = 0;
	int lastMissCount = 0;
	long lastElapse = 0;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Copies the live counters so onCreate can put them back after the activity is recreated.
		lastHitCount = GameParameterManager.hitCount ;
		lastMissCount = GameParameterManager.missCount ;
		lastElapse = GameParameterManager.lastElapsed ;
		
	     outState.putInt("status", status);
	     outState.putInt("currentLevel", GameParameterManager.currentLevel);
	     outState.putInt("hitCount", lastHitCount);
	     outState.putInt("missCount", lastMissCount);
	     outState.putLong("elapse", lastElapse);
	     Log.d("debug", "onSaveInstanceState, status=" + status+"  currentLevel=" + GameParameterManager.currentLevel+" hitCount=" + lastHitCount +" missCount=" + lastMissCount +" elapse=" + lastElapse);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		currentInstance = this;
		mContext=this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);
		Log.d("debug", "Main onCreate....");

		setContentView(this.mGLSurfaceView);
		
		if (savedInstanceState != null) {  
		     status = savedInstanceState.getInt("status", 0);  
		     // Falls back to level 1 when the key is absent.
		     GameParameterManager.currentLevel = savedInstanceState.getInt("currentLevel", 1);  
		     lastHitCount = savedInstanceState.getInt("hitCount", 0);  
		     lastMissCount = savedInstanceState.getInt("missCount", 0);  
		     lastElapse = savedInstanceState.getLong("elapse", 0);  
		     GameParameterManager.hitCount = lastHitCount;
		     GameParameterManager.missCount = lastMissCount;
		     GameParameterManager.lastElapsed = lastElapse;
		     Log.d("debug", "readStatus, status=" + status+"  currentLevel=" + GameParameterManager.currentLevel+" hitCount=" + lastHitCount +" missCount=" + lastMissCount +" elapse=" + lastElapse);
		 
		   }  

		Log.d("debug", "Main onCreate() end");
		
		init();
	}

	@Override
	protected void onDestroy() {
		Log.d("debug", "main onDestroy");
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		Log.d("debug", "main onPause....");
		if (bgSound != null)
			bgSound.pause();
		
		// Setting threadEnd keeps the game thread from posting its own end message; clearing
		// mTheGame makes later endGame or nextLevel calls skip it.
		if (mTheGame != null) {
			
			
		    mTheGame.gameThread.threadEnd = true ;
			mTheGame.mDie = true;
			mTheGame = null;
			Log.d("debug", "terminate mTheGame....");
		}

		Log.d("debug", "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("debug", "main onResume");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		Log.d("debug", "main onRestart");
		super.onRestart();
	}

	@Override
	protected void onStart() {

		Log.d("debug", "main onStart");
		super.onStart();

		// Created on the UI thread at each start, replacing the old one; message 2 resumes play
		// without resetting counters when status is 1.
		handler = new Handler() {
			public void handleMessage(Message msg) {

				if (msg.what == 1)
					updateBgSoundStatus();
				else if (msg.what == 2) {
					if (status == 0)
						showMenu();
					else
						startPlay(false);
				}
			}
		};

		// Loads the font and background sound off the UI thread.
		new Thread() {
			public void run() {



				Typeface fntTypeFace = Typeface.createFromAsset(
						currentInstance.getAssets(), "font.ttf");

				// Glyph set passed to AngleFont for fntCafe.
				char[] chars = ("abcdefghijklmnopqrstuvwxyz0123456789别灰心再来一次恭喜你成功晋级继续需要您支付元钱"
						+ "客服电话示例软件工作室,!").toCharArray();
				// The null checks on fntCafe and bgSound build each only once, so later onStart
				// calls reuse them.
				if (fntCafe == null)
					fntCafe = new AngleFont(currentInstance.mGLSurfaceView, 25, fntTypeFace,
							chars, 0, 0, 130, 64, 14, 255);





				// The screen is shown before the 500 ms pause and the sound load.
				handler.sendEmptyMessage(2);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				
				if (bgSound == null) {
					bgSound = new AngleSound(currentInstance, R.raw.bg, 1);
					// Once the sound exists, message 1 starts it if the menu is showing and music
					// is on.
					handler.sendEmptyMessage(1);
				}
					
			};
		}.start();
	}

	@Override
	protected void onStop() {

		Log.d("debug", "main onStop");

		if (bgSound != null)
			bgSound.stop();

		super.onStop();
	}




	public void retry() {
		startPlay(true);
	}
	
	public void startPlay(boolean resetGameData){
		
		// While the keyguard is up it returns without changing the status or the screen.
		KeyguardManager mKeyguardManager =(KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		   if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
		    return;
		   }
		   
		   // Passing false keeps the counters restored in onCreate, so the level continues where
		   // it left off.
		   if(resetGameData){
			    GameParameterManager.hitCount = 0;
			    GameParameterManager.missCount = 0;
				GameParameterManager.lastElapsed = 0;
		   }
		   
			status = 1;

			try {
				// With no stored "pay" flag, level 3 or higher and chargeOnce unset, it starts the
				// purchase and falls back to the menu, which sets status back to 0. An exception
				// while reading the flag is printed and play goes on.
				boolean pay =  Setting.getBooleanValue(this, "pay", false);
				if (pay==false
						&&GameParameterManager.currentLevel>=3
						&&!GameParameterManager.chargeOnce) {
					
					doPayMM();
					currentInstance.showMenu();
					
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (bgSound != null)
				bgSound.pause();

			// Levels above 6 wrap to 1; level 0 or below opens the tutorial instead.
			if (GameParameterManager.currentLevel > 6)
				GameParameterManager.currentLevel = 1;

			if (GameParameterManager.currentLevel > 0) {
				mTheGame = new UIGame(this);
				setUI(mTheGame);
			} else {
				mTheTutorial = new UITutorial(this);
				setUI(mTheTutorial);
			}

			mTheMenu = null;
	}

	public void showMenu() {
		status = 0;

		if (GameParameterManager.currentLevel > maxLevel)
			maxLevel = GameParameterManager.currentLevel;

		mTheMenu = new UIMenu(this);
		setUI(mTheMenu);
	}

	/**
	 * The status parameter hides the field, which stays unchanged; 0 plays the fail sound and any
	 * other value plays success.
	 */
	public void endGame(final int currentLevel, int status) {
		if (status == 0)
			playEffectSound(EFFECT_SOUND_FAIL);
		else
			playEffectSound(EFFECT_SOUND_SUCCESS);
		if (mTheGame != null) {
			mTheGame.mDie = true;
			mTheGame = null;
		}

		mTheEndMenu = new UIEndMenu(this, status);
		setUI(mTheEndMenu);
	}

	public void nextLevel() {
		// Wraps when the level reaches getCount(); for example, with a count of 7, level 6 becomes
		// 7 and then 1. commit writes the level before play restarts.
		GameParameterManager.currentLevel++;
		if (GameParameterManager.currentLevel == GameParameterManager.getCount())
			GameParameterManager.currentLevel = 1;
		SharedPreferences preference = getSharedPreferences("info",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("currentLevel", GameParameterManager.currentLevel);
		editor.commit();

		if (mTheGame != null) {
			mTheGame.mDie = true;
			mTheGame = null;
		}

		startPlay(true);
	}

	public void startTutorial() {
		mTheTutorial = new UITutorial(this);
		setUI(mTheTutorial);
	}

	public int getCurrentLevel() {
		return GameParameterManager.currentLevel;
	}

	/**
	 * Resets the counters but, unlike nextLevel, does not store the level in preferences.
	 */
	public void setCurrentLevel(int currentLevel) {
		GameParameterManager.currentLevel = currentLevel;

		GameParameterManager.hitCount = 0;
		GameParameterManager.missCount = 0;

		GameParameterManager.lastElapsed = 0;
	}

	static final int EFFECT_SOUND_CARROT_SHOW = 0;
	static final int EFFECT_SOUND_CARROT_HIT = 1;
	static final int EFFECT_SOUND_YELLOW_CARROT = 2;
	static final int EFFECT_SOUND_SNAKE = 3;
	static final int EFFECT_SOUND_BOM = 4;
	static final int EFFECT_SOUND_SUCCESS = 5;
	static final int EFFECT_SOUND_FAIL = 6;

	/**
	 * Builds a new AngleSound on each call and plays it at volume 0.2, only when music is on; type
	 * must be 0 to 6.
	 */
	public void playEffectSound(int type) {

		if (GameParameterManager.isMusicOn()) {
			AngleSound mSound = new AngleSound(currentInstance,
					resSoundIds[type], 1);
			mSound.play(0.2f);
		}

	}

	public void updateBgSoundStatus() {

		KeyguardManager mKeyguardManager =(KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
		    return;
		}
		
		if (bgSound == null)
			return;

		// Loops the music only on the menu with music on, and pauses it in every other case.
		if (GameParameterManager.isMusicOn() && status == 0) {
			if (!bgSound.isPlaying())
				bgSound.play(0.2f, true);
		} else
			bgSound.pause();
	}

	private void init(){
	    MyUtil.setContext(this);
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		
		purchase = Purchase.getInstance();
		// A failure here is only printed, and purchase keeps the instance from getInstance.
		try {
			purchase.setAppInfo(APPID, APPKEY);
			purchase.init(mContext, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
	/**
	 * Orders one unit of the lease code and shows a progress dialog; mListener receives the
	 * result.
	 */
	public void doPayMM() {
		purchase.order(mContext, LEASE_PAYCODE, 1, mListener);
		MyUtil.showProgressDialog();
	}
}
