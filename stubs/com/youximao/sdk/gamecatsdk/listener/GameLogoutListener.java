package com.youximao.sdk.gamecatsdk.listener;

/** Stand-in for the GameCat (yxm) SDK's logout listener (a sign-in and billing service that cannot be had here). */
public interface GameLogoutListener {
    void onLogout();
}
