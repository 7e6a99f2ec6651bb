package com.chsdk.api;

/** Stand-in for the caohua SDK's back-action (exit) listener (a sign-in and billing service that cannot be had here). */
public interface BackActionCallBack {
    void onExit();

    void onCancel();

    void onNoDialog();
}
