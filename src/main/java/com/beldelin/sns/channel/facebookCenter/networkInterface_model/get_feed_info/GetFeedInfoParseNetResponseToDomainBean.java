/*
 * Reads the nested data object of the feed-info reply and builds a GetFeedInfoNetRespondBean from
 * five feed strings: name, picture, caption, description and link.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_feed_info;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class GetFeedInfoParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<GetFeedInfoNetRespondBean> {

	@Override
	public GetFeedInfoNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		String retJson = (String) responseData;
		JSONObject rootObject = new JSONObject(retJson);

		// get throws when data is missing, and the cast throws when data is not a JSON object, so
		// either case aborts the parse.
		JSONObject data = (JSONObject) rootObject.get("data");

		// Each field starts as an empty string and is overwritten only when its key is present, so
		// absent keys reach the bean as empty strings rather than failing the parse.
		String beldelin_fb_feed_name = "";
		String beldelin_fb_feed_picture = "";
		String beldelin_fb_feed_caption = "";
		String beldelin_fb_feed_description = "";
		String beldelin_fb_feed_link = "";

		if (data.has("beldelin_fb_feed_name")) {
			beldelin_fb_feed_name = data.getString("beldelin_fb_feed_name");
		}
		if (data.has("beldelin_fb_feed_picture")) {
			beldelin_fb_feed_picture = data.getString("beldelin_fb_feed_picture");
		}
		if (data.has("beldelin_fb_feed_caption")) {
			beldelin_fb_feed_caption = data.getString("beldelin_fb_feed_caption");
		}
		if (data.has("beldelin_fb_feed_description")) {
			beldelin_fb_feed_description = data.getString("beldelin_fb_feed_description");
		}
		if (data.has("beldelin_fb_feed_link")) {
			beldelin_fb_feed_link = data.getString("beldelin_fb_feed_link");
		}
		return new GetFeedInfoNetRespondBean(beldelin_fb_feed_name,
				beldelin_fb_feed_picture, beldelin_fb_feed_caption,beldelin_fb_feed_description,beldelin_fb_feed_link);
	}
}
