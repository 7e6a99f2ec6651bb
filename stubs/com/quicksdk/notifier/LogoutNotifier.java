package com.quicksdk.notifier;

/** Stand-in for the quick SDK's logout notifier (a sign-in and billing service that cannot be had here). */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
