package com.yinhu.sdk;

/** Stand-in for the yinhu SDK's logger switch. */
public class YHLogger {
    public static boolean DEBUG_MODES = false;
}
