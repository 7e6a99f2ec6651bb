package cn.nubia.nbgame.sdk.interfaces;

/** Stand-in for the nubia SDK's init listener (a sign-in and billing service that cannot be had here). */
public interface InitListener {
    void onSuccess();

    void onError(String errMsg, int code);
}
