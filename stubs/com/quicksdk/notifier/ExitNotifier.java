package com.quicksdk.notifier;

/** Stand-in for the quick SDK's exit notifier (a sign-in and billing service that cannot be had here). */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
