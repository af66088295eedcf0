/*
 * Posts the app name, user name and phone identifier as a UTF-8 form to
 * Constants.SAVE_USER_TO_IMEI_URL and returns the server's reply text, trimmed.
 */
package com.elreria.lynews.application.serverService.action;

import android.util.Log;

import com.elreria.lynews.util.Constants;
import com.elreria.lynews.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 平台服务器请求
 */
public class ServerManageAction {
	private final static String LOGTAG = LogUtil.makeLogTag(ServerManageAction.class);

	/**
	 * 存储用户和手机imei的对应关系，在调用的线程中联网
	 * 
	 * @return 服务器返回的内容，失败时为 ""
	 */
	public String saveUserToImei(String appName, String userName, String imei) {
		String result = "";
		try {
			// Each value is URL-encoded so an ampersand or non-ASCII characters in a user name
			// cannot break the form fields.
			String params = "appName=" + URLEncoder.encode(appName, "UTF-8")
					+ "&userName=" + URLEncoder.encode(userName, "UTF-8")
					+ "&imei=" + URLEncoder.encode(imei, "UTF-8");
			HttpURLConnection con = (HttpURLConnection) new URL(
					Constants.SAVE_USER_TO_IMEI_URL).openConnection();
			// setDoOutput has to come before getOutputStream. The body is written and closed
			// before getInputStream, which sends the request and reads the reply.
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream os = con.getOutputStream();
			os.write(params.getBytes("UTF-8"));
			os.close();
			InputStream is = con.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}
			is.close();
			result = bos.toString("UTF-8").trim();
		} catch (Exception e) {
			Log.e(LOGTAG, "存储用户和imei失败", e);
		}
		return result;
	}
}
