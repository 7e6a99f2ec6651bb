package com.youximao.sdk.gamecatsdk.listener;

/** Stand-in for the GameCat (yxm) SDK's role report listener (a sign-in and billing service that cannot be had here). */
public interface RoleInfoListener {
    void onResult(boolean success, String msg);
}
