package com.rsdk.framework.controller.listener;

/** Stand-in for the leishen SDK's init listener (a sign-in and billing service that cannot be had here). */
public interface InitListener {
    void onInitSuccess();

    void onInitFailed(String msg);
}
