/*
 * A bound service that fetches this app's version information once per service instance. onCreate
 * starts a thread that queries the server and stores the parsed bean in uib. onBind waits for that
 * thread before returning the binder, so a client holding the binder can call getUib right away.
 * The query yields null if the response code is not Constants.APP_GET_RESP_STATUS, if the JSON
 * lacks the app URL key, or if anything throws.
 */
package com.elreria.lynews.application.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.elreria.lynews.util.Constants;
import com.elreria.lynews.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 版本信息服务：向平台服务器查询本APP的版本信息（网路路径、登录路径）
 */
public class UpdateService extends Service {

	private final static String LOGTAG = LogUtil.makeLogTag(UpdateService.class);
	private UpdateInfoBean uib;// APP版本信息对象
	private Thread queryThread;
	private CustomBinder binder = new CustomBinder();

	public class CustomBinder extends Binder {
		public UpdateService getService() {
			return UpdateService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 联网不能在主线程，在子线程中查询版本信息
		queryThread = new Thread(new Runnable() {
			public void run() {
				uib = queryUpdateInfo();
			}
		});
		queryThread.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// 绑定连接时即读取版本信息，等待查询结束
		try {
			// join blocks the main thread, where onBind runs, until the query ends; if
			// interrupted, the binder is still returned and uib may be null.
			queryThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return binder;
	}

	/**
	 * @return APP版本信息，服务器没有本APP的信息或查询失败时为 null
	 */
	public UpdateInfoBean getUib() {
		return uib;
	}

	private UpdateInfoBean queryUpdateInfo() {
		try {
			URL url = new URL(Constants.APPUPDATE_ACTION_URL + "?"
					+ Constants.APP_NAME + "="
					+ URLEncoder.encode(Constants.APP_SIGN, "UTF-8"));
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			if (con.getResponseCode() != Constants.APP_GET_RESP_STATUS) {
				return null;
			}
			InputStream is = con.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}
			is.close();
			JSONObject jo = new JSONObject(bos.toString("UTF-8"));
			if (!jo.has(Constants.APP_URL)) {
				return null;
			}
			UpdateInfoBean bean = new UpdateInfoBean();
			bean.setAppUrl(jo.getString(Constants.APP_URL));
			// The login path is optional, and optString gives an empty string when it is absent;
			// the URL key was already checked with has above.
			bean.setAppLoginPath(jo.optString(Constants.APP_LOGIN_PATH));
			return bean;
		} catch (Exception e) {
			Log.e(LOGTAG, "查询版本信息失败", e);
			return null;
		}
	}
}
