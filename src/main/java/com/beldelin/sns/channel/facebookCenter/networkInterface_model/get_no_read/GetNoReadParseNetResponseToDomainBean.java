/*
 * Parses the reply for the no-read request by taking only its top-level retmsg string and wrapping
 * it in a GetNoReadNetRespondBean.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;

import org.json.JSONObject;

/**
 * 解析器. 服务器返回的json数据解析成领域Bean. <br>
 */
public final class GetNoReadParseNetResponseToDomainBean
		implements
		IParseNetResponseDataToNetRespondBean<GetNoReadNetRespondBean> {

	@Override
	public GetNoReadNetRespondBean parseNetResponseDataToNetRespondBean(
			Object responseData) throws Exception {

		String retJson = (String) responseData;
		JSONObject rootObject = new JSONObject(retJson);

		// A missing retmsg makes getString throw, so the parse fails instead of returning an empty
		// message.
		return new GetNoReadNetRespondBean(rootObject.getString("retmsg"));
	}
}
