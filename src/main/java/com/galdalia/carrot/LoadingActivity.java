/*
 * Shows the loading screen. onCreate sets up a fullscreen window that keeps the screen on, stores
 * the display size in GameParameterManager, and restores the level and paid flag from the "info"
 * preferences. It then shows UILoading and installs the default uncaught exception handler, and
 * endLoading closes this activity and opens Main.
 */
package com.galdalia.carrot;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.angle.AngleActivity;

public class LoadingActivity extends AngleActivity {

	
	/**
	 * Set in onCreate so other code can reach the running activity.
	 */
	public static LoadingActivity currentInstance = null;
	
	private Handler handler = null;
	private UILoading mTheLoading = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.d("debug", "LoadingActivity onCreate");
    	
		// Window features must be requested before content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        super.onCreate(savedInstanceState);
        
        currentInstance = this;
        
        Log.d("debug", "LoadingActivity onCreate 1");
        
        setContentView(this.mGLSurfaceView);
        
        DisplayMetrics displayMetrics = new DisplayMetrics();   
    	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	GameParameterManager.screenWidth=displayMetrics.widthPixels;
    	GameParameterManager.screenHeight=displayMetrics.heightPixels;
        
    	
    	
		// Pixel density is passed along so parameters can be scaled to the screen.
		GameParameterManager.initGameParameters(GameParameterManager.screenWidth,GameParameterManager.screenHeight,displayMetrics.density);
		
		initDB();
		
		showLoading();
		
		globalExceptionHandler();
		
		Log.d("debug", "LoadingActivity onCreate end");
    }
    
    public void endLoading(){
    	Log.d("debug", "LoadingActivity endLoading");
    	// FLAG_ACTIVITY_SINGLE_TOP reuses Main if it is already on top of the task.
    	finish();
    	Intent intent = new Intent(this,Main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		 
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Relies on onCreate having reached globalExceptionHandler, which creates this thread.
    	localHandlerThread.quit();
    }

    private void showLoading() {
    	mTheLoading = new UILoading(this);
		setUI(mTheLoading);
    }
    
    private void initDB(){
    	SharedPreferences preference = getSharedPreferences("info", Context.MODE_PRIVATE);
		// Defaults to level 1 and an unpaid user when nothing is stored yet.
		GameParameterManager.currentLevel = preference
				.getInt("currentLevel", 1);
		GameParameterManager.setPaidUser(preference
				.getBoolean("paidUser", false));
    }
    
    HandlerThread localHandlerThread  ;  
    Handler handler2 ; 
    private void globalExceptionHandler(){
		
		localHandlerThread = new HandlerThread("globalExceptionHandler");  
		localHandlerThread.start();
		// handler2 runs its messages on the separate looper thread started above.
		handler2 = new Handler( localHandlerThread.getLooper());  
		
		// The new handler captures the previous default during construction and forwards to it.
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
    }
}
