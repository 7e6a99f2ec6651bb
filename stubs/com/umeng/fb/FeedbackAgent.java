package com.umeng.fb;

import android.content.Context;

import com.beldelin.stub.StandIn;
import com.umeng.fb.model.Conversation;

/** Stand-in for UMeng's feedback agent (a feedback service that cannot be had here): one default conversation. */
public class FeedbackAgent {
    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return StandIn.instance(Conversation.class);
    }
}
