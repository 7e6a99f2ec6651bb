package com.game.sdk;

/** Stand-in for the bbyx SDK's login listener (a sign-in service that cannot be had here). */
public interface OnLoginListener {
    void loginSuccess(String userName, String token);

    void loginError(int code, String msg);
}
