/*
 * Turns the server's JSON reply for the all-friends request into a GetAllFriendsNetRespondBean.
 * Each element of the awards array becomes an Award built from its two image strings and its
 * message string. The remaining top-level strings are read alongside and passed to the bean's
 * constructor together with that list.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class GetAllFriendsParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<GetAllFriendsNetRespondBean> {

	@Override
	public GetAllFriendsNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		String retJson = (String) responseData;
		JSONObject jsonObject = new JSONObject(retJson);

		List<Award> awards = new ArrayList<Award>();
		// getJSONArray throws when awards is absent or is not an array, so a reply without it
		// fails the whole parse; an empty array just leaves the award list empty.
		JSONArray jsonAwards = jsonObject.getJSONArray("awards");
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

		// optString yields an empty string for a missing key, so none of these fields can fail the
		// parse.
		String request_friend_hint = jsonObject.optString("request_friend_hint");
		String logo_url = jsonObject.optString("logo_url");
		String objectid = jsonObject.optString("objectid");
		String request_dialog_title = jsonObject
				.optString("request_dialog_title");
		String request_dialog_message = jsonObject
				.optString("request_dialog_message");
		String retmsg = jsonObject.optString("retmsg");

		return new GetAllFriendsNetRespondBean(awards, request_friend_hint,
				logo_url, request_dialog_title, request_dialog_message, retmsg,
				objectid);
	}
}
