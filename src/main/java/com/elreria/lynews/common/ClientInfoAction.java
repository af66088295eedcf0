/*
 * Reads this app's version code, version name and display name through the given Context, looking
 * the package up under a fixed name.
 */
package com.elreria.lynews.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.elreria.lynews.R;
import com.elreria.lynews.util.LogUtil;

/**
 * <p>
 * 客户端信息
 * </p>
 * 
 * 
 */
public class ClientInfoAction {
	private final  static String LOGTAG = LogUtil.makeLogTag(ClientInfoAction.class);
	private Context context;

	public ClientInfoAction(Context context) {
		this.context = context;
	}

	/**
	 * 获取客户端当前版本号
	 * 
	 * @return 版本号，获取失败时为 -1
	 */
	public int getCurrentVerCode() {
		int verCode = -1;
		try {
			// Any Exception is caught here, so a failed lookup returns -1.
			verCode = context.getPackageManager().getPackageInfo(
					"com.elreria.lynews", 0).versionCode;
		} catch (Exception e) {
			Log.e(LOGTAG, e.getMessage());
		}
		return verCode;
	}

	/**
	 * 获取客户端当前版本名称
	 * 
	 * @return 版本名称，获取失败时为 ""
	 */	
	public String getCurrentVerName() {
		String verName = "";
		try {
			// Only NameNotFoundException is caught here, so failures of other kinds reach the
			// caller instead of returning "".
			verName = context.getPackageManager().getPackageInfo(
					"com.elreria.lynews", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOGTAG, e.getMessage());
		}
		return verName;
	}
	
	//app名称
	public String getAppName(){
		 // Display name comes from the app_name string resource.
		 String appName = context.getResources().getText(R.string.app_name).toString();
		 return appName;
	}

}
