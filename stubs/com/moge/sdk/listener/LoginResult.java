package com.moge.sdk.listener;

/** Stand-in for the moge SDK's login result (a sign-in service that cannot be had here). */
public class LoginResult {
    public String username;
    public String memkey;
}
