package com.umeng.fb.model;

import com.beldelin.stub.StandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng feedback's conversation (a feedback service that cannot be had here): sync
 * sends the user replies not sent yet; the developer has not answered.
 */
public class Conversation {
    public interface SyncListener {
        void onSendUserReply(List<Reply> replies);

        void onReceiveDevReply(List<DevReply> replies);
    }

    private final List<Reply> unsent = new ArrayList<Reply>();

    public void addUserReply(String content) {
        unsent.add(new Reply(content));
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<Reply>(unsent);
        unsent.clear();
        StandIn.call("sync", sent);
        // Answered before sync returns, unlike UMeng, which answers after the server replies.
        listener.onSendUserReply(sent);
        listener.onReceiveDevReply(new ArrayList<DevReply>());
    }
}
