/*
 * Converts the JSON reply for the app-friends request into a GetAppFriendsNetRespondBean. The data
 * array is mapped item by item to AppFriendsItemBean objects, and the awards array to Award
 * objects. A set of top-level strings for logo, links, hints and dialog texts is read last, and
 * all three parts go into one constructor call.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_app_friends;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.Award;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class GetAppFriendsParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<GetAppFriendsNetRespondBean> {

	@Override
	public GetAppFriendsNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		// The caller must pass the raw reply as a String; any other type fails the cast with a
		// ClassCastException, and malformed JSON makes the JSONObject constructor throw.
		String retJson = (String) responseData;
		JSONObject jsonObject = new JSONObject(retJson);

		List<AppFriendsItemBean> appFriendsItems = new ArrayList<AppFriendsItemBean>();
		// optJSONArray gives null for a missing or non-array data key, so such a reply yields an
		// empty friend list instead of an exception.
		JSONArray jsonAppFriendsItems = jsonObject.optJSONArray("data");
		if (jsonAppFriendsItems != null
				&& jsonAppFriendsItems.length() > 0) {

			for (int i = 0; i < jsonAppFriendsItems.length(); i++) {

				JSONObject appFriendsItem = jsonAppFriendsItems.optJSONObject(i);

				String beldelin_fb_id = appFriendsItem
						.optString("beldelin_fb_id");
				String beldelin_fb_name = appFriendsItem
						.optString("beldelin_fb_name");
				String beldelin_fb_picture = appFriendsItem
						.optString("beldelin_fb_picture");
				String present_tip = appFriendsItem
						.optString("present_tip");
				String askfor_tip = appFriendsItem.optString("askfor_tip");
				// Both flags fall back to false when the key is absent or not readable as a
				// boolean, so an item lacking them carries false for both.
				boolean present_isavailable = appFriendsItem
						.optBoolean("present_isavailable", false);
				boolean askfor_isavailable = appFriendsItem
						.optBoolean("askfor_isavailable", false);

				AppFriendsItemBean aAppFriendsItem = new AppFriendsItemBean(
						beldelin_fb_id, beldelin_fb_name, beldelin_fb_picture,
						present_tip, askfor_tip, present_isavailable,
						askfor_isavailable);

				appFriendsItems.add(aAppFriendsItem);
			}
		}

		List<Award> awards = new ArrayList<Award>();
		// awards is read like in the all-friends parser but with optJSONArray, so its absence also
		// just gives an empty list.
		JSONArray jsonAwards = jsonObject.optJSONArray("awards");
		if (jsonAwards != null && jsonAwards.length() > 0) {
			for (int i = 0; i < jsonAwards.length(); i++) {
				JSONObject jsonAward = jsonAwards.optJSONObject(i);
				String award_prompt_img = jsonAward.optString("prompt_img");
				String award_bottom_img = jsonAward.optString("bottom_img");
				String award_prompt_msg = jsonAward.optString("prompt_msg");
				awards.add(new Award(award_prompt_img, award_bottom_img,
						award_prompt_msg));
			}
		}

		String logo_url = jsonObject.optString("logo_url");
		String more_url = jsonObject.optString("more_url");
		String friend_circle_title_hint = jsonObject.optString("friend_circle_title_hint");
		String objectid = jsonObject.optString("objectid");
		String request_dialog_title = jsonObject.optString("request_dialog_title");
		String request_dialog_message = jsonObject.optString("request_dialog_message");
		String askfor_dialog_title = jsonObject.optString("askfor_dialog_title");
		String askfor_dialog_message = jsonObject.optString("askfor_dialog_message");

		String retmsg = jsonObject.optString("retmsg");

		// Arguments are matched by position: awards comes second and objectid sixth, an order that
		// differs from the all-friends bean.
		return new GetAppFriendsNetRespondBean(appFriendsItems, awards,logo_url,
				more_url, friend_circle_title_hint, objectid,
				request_dialog_title, request_dialog_message,
				askfor_dialog_title, askfor_dialog_message, retmsg);
	}
}
