package com.youximao.sdk.gamecatsdk.listener;

/** Stand-in for the GameCat (yxm) SDK's pay listener (a sign-in and billing service that cannot be had here). */
public interface GamePayListener {
    void onPaySuccess(String orderId);

    void onPayFail(String msg);

    void onPayCancel();
}
