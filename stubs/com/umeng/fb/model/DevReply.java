package com.umeng.fb.model;

/** Stand-in for UMeng feedback's reply from the developer (a feedback service that cannot be had here). */
public class DevReply extends Reply {
    public DevReply(String content) {
        super(content);
    }
}
