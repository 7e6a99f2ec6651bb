package cn.jugame.sdk.listener;

/** Stand-in for the ju SDK's logout listener (a sign-in and billing service that cannot be had here). */
public interface LogoutListener {
    void onLogout();
}
