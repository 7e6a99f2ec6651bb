package com.yinhu.sdk;

/**
 * Stand-in for the yinhu SDK's listener (a sign-in and billing service that cannot be had here):
 * codes are 0 for success, 1 for cancel, anything else for failure.
 */
public interface IYHActivitySDKListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String uid, String token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onExitResult(boolean exit);
}
