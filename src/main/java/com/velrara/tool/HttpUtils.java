package com.velrara.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {
	/**
	 * @api {JAVA函数} Post 发送POST请求并返回响应内容
	 * @apiGroup tool
	 * @apiDescription HttpUtils Java类
	 * @apiSuccess {string} url 地址
	 * @apiSuccess {string} body 内容
	 */
	public static String Post(String url, String content) {
		// Posts content as the request body and returns the response body, or null on any failure.
		StringBuffer sb = null;
		String result = null;
		BufferedReader reader = null;
		HttpClient client = null;
		try {
			client = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			// The body goes as UTF-8 text, so content in any language reaches the server whole.
			StringEntity s = new StringEntity(content, "UTF-8");
			post.setEntity(s);
			HttpResponse res = client.execute(post);
			reader = new BufferedReader(new InputStreamReader(res.getEntity()
					.getContent()));
			sb = new StringBuffer("");
			String line = "";
			// readLine drops line breaks, so a multi-line response comes back joined into one
			// line.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		// Null means the request failed; an empty string means the server answered with an empty
		// body.
		return result;
	}
}
