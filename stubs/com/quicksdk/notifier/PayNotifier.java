package com.quicksdk.notifier;

/** Stand-in for the quick SDK's pay notifier (a sign-in and billing service that cannot be had here). */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
