package cn.nubia.nbgame.sdk.interfaces;

/** Stand-in for the nubia SDK's pay listener (a sign-in and billing service that cannot be had here). */
public interface PayListener {
    void onCancel();

    void onFailed(String orderId, int code);

    void onPaying(String orderId);

    void onSuccess(String orderId);
}
