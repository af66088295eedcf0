/*
 * Holds the two strings taken from the server's version reply: the app's web address and its login
 * path.
 */
package com.elreria.lynews.application.update;

/**
 * APP版本信息
 */
public class UpdateInfoBean {
	private String appUrl;// 网路路径
	private String appLoginPath;// APP登录路径

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getAppLoginPath() {
		return appLoginPath;
	}

	public void setAppLoginPath(String appLoginPath) {
		this.appLoginPath = appLoginPath;
	}
}
