package com.wett.cooperation.container;

/**
 * Stand-in for the tt SDK's result listener (a sign-in and billing service that cannot be had
 * here): code 0 is success, 1 cancel, anything else failure.
 */
public interface SdkCallbackListener {
    void onCallBack(int code, String result);
}
