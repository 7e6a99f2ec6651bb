package com.hdsdk;

/** Stand-in for the hdg SDK's init listener (a sign-in and billing service that cannot be had here). */
public interface InitCallBack {
    void onSuccess();

    void onFailed(String msg);
}
