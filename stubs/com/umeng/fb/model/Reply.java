package com.umeng.fb.model;

/** Stand-in for UMeng feedback's reply (a feedback service that cannot be had here): its text. */
public class Reply {
    public final String content;

    public Reply(String content) {
        this.content = content;
    }
}
