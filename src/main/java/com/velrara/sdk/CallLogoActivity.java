/*
 * Shows a full-screen splash image from the app's assets and closes itself after a fixed delay.
 * onCreate builds a title-less window whose content is one ImageView. It then creates a
 * main-thread Handler whose only job is to call finish(). Last it calls getPicInAssets, which
 * decodes the image, shows it and queues the delayed message, so the Handler must exist before
 * that call.
 */
package com.velrara.sdk;

import android.app.Activity;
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

import java.io.IOException;
import java.io.InputStream;

public class CallLogoActivity extends Activity
{
	private ImageView imageView;
    public static final int MSG_HIDE = 0;
	
	private Handler handler;
	private void getPicInAssets() {  
	    AssetManager am = getAssets();  
	    InputStream is;
		try {
			is = am.open("Loading.png");
			Bitmap bitmap  = BitmapFactory.decodeStream(is);  
			is.close();
			imageView.setImageBitmap(bitmap);  
		    // The hide message arrives 2500 ms later on the main thread; if opening or closing the
		    // asset throws, no message is queued and nothing here finishes the activity.
		    handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), 2500);
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState); 
		 // Android only accepts window features requested before content is added, so this has to
		 // come before setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE); 

		    imageView = new ImageView(this);
		    
		    LinearLayout ll = new LinearLayout(this);  
		    
		    Window window = getWindow();  
		    // 设置全屏，不能电池等信息  
		    window.setFlags(-1, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		    
		    ll.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
		            android.view.ViewGroup.LayoutParams.MATCH_PARENT)); 
		    
		    this.setContentView(imageView);
		    // 图片剧中显示并高度填满屏幕高度  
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
