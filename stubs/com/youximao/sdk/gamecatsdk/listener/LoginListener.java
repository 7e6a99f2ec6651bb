package com.youximao.sdk.gamecatsdk.listener;

/** Stand-in for the GameCat (yxm) SDK's login listener (a sign-in and billing service that cannot be had here). */
public interface LoginListener {
    void onLoginSuccess(String userId, String token);

    void onLoginFail(String msg);

    void onShowFloatWindow();
}
