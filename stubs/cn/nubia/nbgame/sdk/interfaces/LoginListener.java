package cn.nubia.nbgame.sdk.interfaces;

/** Stand-in for the nubia SDK's login listener (a sign-in and billing service that cannot be had here). */
public interface LoginListener {
    void onLoginSuccess(String loginGameId, String nickName);

    void onLoginFailed(String loginGameId, String nickName, int errorCode);

    void onLoginCancel();
}
