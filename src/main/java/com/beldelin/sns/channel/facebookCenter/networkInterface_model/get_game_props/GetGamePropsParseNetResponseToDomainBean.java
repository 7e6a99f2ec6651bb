/*
 * Parses the game-props reply by keeping only its top-level retmsg string and wrapping it in a
 * GetGamePropsNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class GetGamePropsParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<GetGamePropsNetRespondBean> {

	@Override
	public GetGamePropsNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		String retJson = (String) responseData;
		JSONObject rootObject = new JSONObject(retJson);

		// getString throws when retmsg is absent, so a reply without it fails the parse rather
		// than giving an empty message.
		return new GetGamePropsNetRespondBean(rootObject.getString("retmsg"));
	}
}
