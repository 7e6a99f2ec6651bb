package cn.jugame.sdk.listener;

/** Stand-in for the ju SDK's login listener (a sign-in and billing service that cannot be had here). */
public interface LoginListener {
    void onLoginSuccess(String uid, String token);

    void onLoginFailed(String msg);

    void onLoginCancel();
}
