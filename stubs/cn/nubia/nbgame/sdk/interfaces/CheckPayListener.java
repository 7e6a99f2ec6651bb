package cn.nubia.nbgame.sdk.interfaces;

/** Stand-in for the nubia SDK's pay check listener (a sign-in and billing service that cannot be had here). */
public interface CheckPayListener {
    void onCheckFailed(int errorCode);

    void onCheckSuccess(String orderId);
}
