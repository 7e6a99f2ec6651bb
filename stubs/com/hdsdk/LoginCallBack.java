package com.hdsdk;

/** Stand-in for the hdg SDK's login listener, also told of an account change (a sign-in and billing service that cannot be had here). */
public interface LoginCallBack {
    void onSuccess(String uid, String token);

    void onFailed(String msg);
}
