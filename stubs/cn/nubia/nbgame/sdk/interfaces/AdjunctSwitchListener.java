package cn.nubia.nbgame.sdk.interfaces;

/** Stand-in for the nubia SDK's account switch listener (a sign-in and billing service that cannot be had here). */
public interface AdjunctSwitchListener {
    void onSwitchSuccess();
}
