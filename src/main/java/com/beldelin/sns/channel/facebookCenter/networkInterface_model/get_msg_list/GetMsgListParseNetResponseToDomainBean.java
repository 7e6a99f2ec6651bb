/*
 * Parses the message-list reply into a GetMsgListNetRespondBean. Each element of the data array
 * becomes a MessageItemBean, read key by key. Absent string fields become empty strings and absent
 * int fields become the NO_SUCH_KEY sentinel. Items whose type is spread are dropped unless their
 * isshow flag is 1. The filtered list is returned together with three required top-level strings.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class GetMsgListParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<GetMsgListNetRespondBean> {


	/**
	 * Value stored in the int fields isshow and actionid when their keys are missing; being
	 * public, other code can compare a MessageItemBean's field against it to tell an absent value
	 * from a real one.
	 */
	public static final int NO_SUCH_KEY = 123456;

	@Override
	public GetMsgListNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		String retJson = (String) responseData;
		JSONObject jsonObject = new JSONObject(retJson);

		List<MessageItemBean> messageItemBeanList = new ArrayList<MessageItemBean>();
		// getJSONArray and getJSONObject throw when data or one of its elements has the wrong
		// shape, so a single bad item aborts the whole list.
		JSONArray data = jsonObject.getJSONArray("data");
		if (data != null && data.length() > 0) {

			for (int i = 0; i < data.length(); i++) {
				JSONObject msgItemData = data.getJSONObject(i);

				String beldelin_fb_type = "";
				if (msgItemData.has("beldelin_fb_type")) {
					beldelin_fb_type = msgItemData.getString("beldelin_fb_type");
				}

				// isshow is read right after the type so the filter below can skip an item before
				// the rest of it is parsed; an absent key leaves NO_SUCH_KEY, which is not 1.
				int beldelin_fb_isshow = NO_SUCH_KEY;
				if (msgItemData.has("beldelin_fb_isshow")) {
					beldelin_fb_isshow = msgItemData.getInt("beldelin_fb_isshow");
				}

				// "spread" items are only kept when marked as shown
				if(beldelin_fb_type.equals("spread")){
					// Example: type spread with isshow 1 is kept, while isshow 0 or no isshow key
					// skips the item; any other type, including an empty one, is kept whatever
					// isshow holds.
					if(beldelin_fb_isshow == 1){
					}else{
						continue;
					}
				}

				String beldelin_fb_id = "";
				if (msgItemData.has("beldelin_fb_id")) {
					beldelin_fb_id = msgItemData.getString("beldelin_fb_id");
				}
				String beldelin_fb_message = "";
				if (msgItemData.has("beldelin_fb_message")) {
					beldelin_fb_message = msgItemData.getString("beldelin_fb_message");
				}
				String beldelin_fb_picture = "";
				if (msgItemData.has("beldelin_fb_picture")) {
					beldelin_fb_picture = msgItemData.getString("beldelin_fb_picture");
				}
				String beldelin_fb_award_picture = "";
				if (msgItemData.has("beldelin_fb_award_picture")) {
					beldelin_fb_award_picture = msgItemData.getString("beldelin_fb_award_picture");
				}
				String beldelin_fb_name = "";
				if (msgItemData.has("beldelin_fb_name")) {
					beldelin_fb_name = msgItemData.getString("beldelin_fb_name");
				}

				// actionid falls back to NO_SUCH_KEY when absent, just like isshow.
				int beldelin_fb_actionid = NO_SUCH_KEY;
				if (msgItemData.has("beldelin_fb_actionid")) {
					beldelin_fb_actionid = msgItemData.getInt("beldelin_fb_actionid");
				}
				String beldelin_fb_objectid = "";
				if (msgItemData.has("beldelin_fb_objectid")) {
					beldelin_fb_objectid = msgItemData.getString("beldelin_fb_objectid");
				}
				String beldelin_fb_requestid = "";
				if (msgItemData.has("beldelin_fb_requestid")) {
					beldelin_fb_requestid = msgItemData.getString("beldelin_fb_requestid");
				}
				String beldelin_fb_content = "";
				if (msgItemData.has("beldelin_fb_content")) {
					beldelin_fb_content = msgItemData.getString("beldelin_fb_content");
				}
				String beldelin_fb_receiverid = "";
				if (msgItemData.has("beldelin_fb_receiverid")) {
					beldelin_fb_receiverid = msgItemData.getString("beldelin_fb_receiverid");
				}
				String beldelin_fb_href = "";
				if (msgItemData.has("beldelin_fb_href")) {
					beldelin_fb_href = msgItemData.getString("beldelin_fb_href");
				}

				MessageItemBean aMessageItemBean = new MessageItemBean(
						beldelin_fb_id, beldelin_fb_message,
						beldelin_fb_picture, beldelin_fb_award_picture, beldelin_fb_name, beldelin_fb_actionid,
						beldelin_fb_objectid, beldelin_fb_requestid, beldelin_fb_content,
						beldelin_fb_receiverid, beldelin_fb_type, beldelin_fb_href,beldelin_fb_isshow);
				messageItemBeanList.add(aMessageItemBean);
			}
		}
		// more_url, logo_url and message_center_hint are read with getString, so each must be
		// present or the parse throws after all items have been built.
		return new GetMsgListNetRespondBean(messageItemBeanList, jsonObject.getString("more_url"),
											jsonObject.getString("logo_url"),
											jsonObject.getString("message_center_hint"));
	}
}
