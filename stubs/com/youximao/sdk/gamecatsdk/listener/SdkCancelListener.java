package com.youximao.sdk.gamecatsdk.listener;

/** Stand-in for the GameCat (yxm) SDK's listener for a login screen closed by the user (a sign-in and billing service that cannot be had here). */
public interface SdkCancelListener {
    void onCancel();
}
