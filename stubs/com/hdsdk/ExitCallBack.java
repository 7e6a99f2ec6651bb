package com.hdsdk;

/** Stand-in for the hdg SDK's exit listener (a sign-in and billing service that cannot be had here). */
public interface ExitCallBack {
    void onExit();

    void onCancel();
}
