package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the quick SDK's account switch notifier (a sign-in and billing service that cannot be had here). */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
