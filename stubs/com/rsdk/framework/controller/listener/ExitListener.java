package com.rsdk.framework.controller.listener;

/** Stand-in for the leishen SDK's exit listener (a sign-in and billing service that cannot be had here). */
public interface ExitListener {
    void onExit();

    void onCancel();
}
