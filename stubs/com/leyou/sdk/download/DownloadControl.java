package com.leyou.sdk.download;

import android.app.Application;

import com.beldelin.stub.StandIn;

/** Stand-in for the moge SDK's download control (part of a channel SDK that cannot be had here). */
public class DownloadControl {
    private static final DownloadControl IMPL = new DownloadControl();

    public static DownloadControl getImpl() {
        return IMPL;
    }

    public void init(Application application) {
        StandIn.call("DownloadControl.init", application);
    }
}
