/*
 * Shows a full-screen logo splash and ends the loading phase about three seconds after activation.
 * onActivate starts a thread that sleeps 3000 ms and then posts to a Handler made in the
 * constructor. The Handler calls LoadingActivity.currentInstance.endLoading() on the thread that
 * built this UI. The back key calls Main.currentInstance.showMenu() instead of the default
 * handling.
 */
package com.galdalia.carrot;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.android.angle.AngleActivity;
import com.android.angle.AngleFont;
import com.android.angle.AngleSprite;
import com.android.angle.AngleSpriteLayout;
import com.android.angle.AngleUI;

public class UILoading extends AngleUI {
	AngleFont fntCafe=null;
	private Handler handler=null;
	
	public UILoading(AngleActivity activity) {
		super(activity);
		int mid_x=GameParameterManager.screenWidth/2;
		int mid_y=GameParameterManager.screenHeight/2;
		AngleSprite background=new AngleSprite(mid_x, mid_y, new AngleSpriteLayout(
				mActivity.mGLSurfaceView, mid_x*2,mid_y*2,R.drawable.logo,0,0,GameParameterManager.deviceRelatedParameters.bgImgCropSizeWidth,
				GameParameterManager.deviceRelatedParameters.bgImgCropSizeHeight));
		addObject(background);
		
		
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				LoadingActivity.currentInstance.endLoading();
			}
		};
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
		Thread t=new Thread(){
			@Override
			public void run() {
				try {
					// If the sleep is interrupted, the stack trace is printed and the message is
					// still sent, so loading ends early rather than never.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(1);
			}
		};
		t.start();
	}
}
