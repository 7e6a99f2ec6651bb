package com.quicksdk.notifier;

/** Stand-in for the quick SDK's init notifier (a sign-in and billing service that cannot be had here). */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
