/*
 * Shows a full-screen splash image from assets over the current Unity activity and closes it after
 * three seconds. ShowLogo is the entry point and launches this activity without a transition
 * animation. onCreate builds a title-less, full-screen window whose content is one ImageView. It
 * then creates a Handler that finishes the activity on any message, and calls getPicInAssets to
 * decode and show the image and queue that message.
 */
package com.velrara.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStream;

public class LogoActivity extends Activity
{
	private ImageView imageView;
    public static final int MSG_HIDE = 0;
	
	private Handler handler;
	
	public static void ShowLogo()
	{
		// UnityPlayer.currentActivity is both the launch context and the caller of startActivity,
		// so a Unity activity must be current when this runs.
		Intent intent = new Intent(UnityPlayer.currentActivity , LogoActivity.class);  
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  
		UnityPlayer.currentActivity.startActivity(intent);
	}
	
	private void getPicInAssets() {  
	    AssetManager am = getAssets();  
	    InputStream is;
		try {
			is = am.open("Loading2.png");
			Bitmap bitmap  = BitmapFactory.decodeStream(is);  
			is.close();
			imageView.setImageBitmap(bitmap);  
		    // Delay is 3000 ms; if opening or closing the asset throws an IOException, no message
		    // is posted and the logo stays up.
		    handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), 3000);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState); 
		 // Must precede setContentView, because Android rejects window features requested after
		 // content is set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 

		    imageView = new ImageView(this); 
		    LinearLayout ll = new LinearLayout(this);  
		    
		    Window window = getWindow();  
		    // 设置全屏，不能电池等信息  
		    window.setFlags(-1, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		    
		    ll.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
		            android.view.ViewGroup.LayoutParams.MATCH_PARENT)); 
		    
		    this.setContentView(imageView);
		    imageView.setScaleType(ScaleType.FIT_CENTER);  

			handler = new Handler() {  
	            @Override  
	            public void handleMessage(Message msg) { 
	                super.handleMessage(msg);  
	                
	    	    		finish();
	            }  
	        }; 
	        getPicInAssets(); 
	}
}
