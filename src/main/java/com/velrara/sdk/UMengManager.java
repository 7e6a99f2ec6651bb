package com.velrara.sdk;

import android.app.Activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Conversation.SyncListener;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

public class UMengManager {
	
	/**
	 * Posts an empty task to the UI thread; nothing is sent.
	 */
	public static void SendMessage(final Activity mActivity)
	{
		mActivity.runOnUiThread(new Runnable(){
			public void run() {
			}
		});

	}
	
	/**
	 * Adds str as a user reply to the default feedback conversation and syncs it, all on the UI
	 * thread.
	 */
	public static void SendMessage(final Activity mActivity,final String str)
	{
		mActivity.runOnUiThread(new Runnable(){
			public void run() {
				FeedbackAgent agent = new FeedbackAgent(mActivity);
				Conversation conversation = agent.getDefaultConversation(); 
				 conversation.addUserReply(str);
				 // Both sync callbacks ignore their results, so the caller is not told whether
				 // sending succeeded.
				 conversation.sync(new SyncListener() {
					@Override
					public void onSendUserReply(List<Reply> arg0) {
						
					}	
					@Override
					public void onReceiveDevReply(List<DevReply> arg0) { 
					}
				});
		}});
	}
}
