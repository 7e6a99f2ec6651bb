/*
 * Parses the reply for the props-log request by taking only its top-level retmsg string and
 * wrapping it in a SetPropsLogNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.set_propslog;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class SetPropsLogParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<SetPropsLogNetRespondBean> {

	@Override
	public SetPropsLogNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		String retJson = (String) responseData;
		JSONObject rootObject = new JSONObject(retJson);

		// A missing retmsg makes getString throw, so the parse fails instead of returning an empty
		// message.
		return new SetPropsLogNetRespondBean(rootObject.getString("retmsg"));
	}
}
