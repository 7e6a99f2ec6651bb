package cn.jugame.sdk.listener;

/** Stand-in for the ju SDK's init listener (a sign-in and billing service that cannot be had here). */
public interface InitListener {
    void onInitSuccess();

    void onInitFailed(String msg);
}
