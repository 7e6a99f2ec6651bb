package com.rsdk.framework.controller.listener;

/** Stand-in for the leishen SDK's login listener, also told of an account switch (a sign-in and billing service that cannot be had here). */
public interface LoginListener {
    void onLoginSuccess(String userId, String token);

    void onLoginFailed(String msg);
}
