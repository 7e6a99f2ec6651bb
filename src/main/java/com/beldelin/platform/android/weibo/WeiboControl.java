/*
 * Starts Weibo single sign-on as soon as the host activity is created, using an app key read from
 * the proxy's metadata. The SSO handler built in onCreate gets back the activity result through
 * onActivityResult, which lets authListener complete the login.
 */
package com.beldelin.platform.android.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.common.BeldelinActivityControl;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboControl extends BeldelinActivityControl{

    Activity hostActivity;
	
	private AuthInfo authInfo;

	private SsoHandler ssoHandler;

    private String appKey;

	Oauth2AccessToken accessToken;
    private BeldelinProxy proxy;

    //检查设备是否有指定的浏览器
    public boolean checkBrowser(String packagename){
    	boolean installAble = false;
		if(packagename != null && !"".equals(packagename)){
			try {
				hostActivity.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
				installAble = true;
			} catch (PackageManager.NameNotFoundException e) {
				installAble = false;			
			}
		}
		return installAble;
    }
    
	/**
	 * Created with the object itself, so it already exists when onCreate passes it to authorize.
	 */
	private WeiboAuthListener authListener = new WeiboAuthCallback(this);
	
	Beldelin.LoginListener 	loginListener;
	
	public WeiboControl(Beldelin.LoginListener loginListener) {
		this.loginListener = loginListener;
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // ssoHandler stays null until onCreate runs, so results that arrive earlier are not passed
        // on.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
    	this.hostActivity = this.activity;
        proxy = BeldelinProxy.getInstance();

		appKey = proxy.getMetaData().getString("Beldelin.weibo_appkey");
        // A fixed redirect URL and an empty scope string go into the auth info.
        authInfo = new AuthInfo(hostActivity, appKey, "https://api.weibo.com/oauth2/default.html", "");
        
        ssoHandler = new SsoHandler(hostActivity, authInfo);
        // Login starts on every onCreate; its result comes back through onActivityResult.
        ssoHandler.authorize(authListener);
        
    }
}
