package cn.jugame.sdk;

/** Stand-in for the ju SDK's screen orientation. */
public enum SDKOrientation {
    PORTRAIT, LANDSCAPE
}
