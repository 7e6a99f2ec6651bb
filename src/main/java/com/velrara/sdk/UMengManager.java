/*
 * Sends user feedback text to the Umeng feedback service, always on the given activity's UI
 * thread. The one-argument SendMessage posts a runnable with an empty body. The two-argument one
 * appends str as a user reply to the default conversation and syncs it, ignoring both sync
 * callbacks.
 */
package com.velrara.sdk;

import android.app.Activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Conversation.SyncListener;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

public class UMengManager {
	
	public static void SendMessage(final Activity activity)
	{
		activity.runOnUiThread(new Runnable(){
			public void run() {
			}
		});

	}
	
	public static void SendMessage(final Activity activity,final String str)
	{
		activity.runOnUiThread(new Runnable(){
			public void run() {
				FeedbackAgent agent = new FeedbackAgent(activity);
				Conversation conversation = agent.getDefaultConversation(); 
				 conversation.addUserReply(str);
				 conversation.sync(new SyncListener() {
					@Override
					public void onSendUserReply(List<Reply> replies) {
						
					}	
					@Override
					public void onReceiveDevReply(List<DevReply> devReplies) { 
					}
				});
		}});
	}
}
