/*
 * Keeps links to the current page's host inside the WebView and sends all others to an outside app
 * through ACTION_VIEW. It also shows a single progress dialog while pages load. onPageStarted
 * creates the dialog only when none is open, and closeProgressDialog dismisses it and clears the
 * field so the next load can show a new one.
 */
package com.elreria.lynews.application.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elreria.lynews.R;

/**
 * 平台的网页在WebView内打开，加载时显示loading，由网页调用closeProgressDialog()关闭
 */
public class MyWebViewClient extends WebViewClient {
	private WebLoginActivity activity;
	private ProgressDialog progressDialog = null;

	public MyWebViewClient(WebLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 平台之外的网页交给浏览器打开，不能调用PhoneJsInterface
		String platform = Uri.parse(view.getUrl()).getAuthority();
		// Compares authorities, host plus port, so a link from host:8080 to host:8080 stays here
		// while a link to another port leaves.
		if (platform != null && platform.equals(Uri.parse(url).getAuthority())) {
			view.loadUrl(url);
		} else {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity.getString(R.string.waiting));
			progressDialog.show();
		}
	}

	/**
	 * 关闭网页加载的loading
	 */
	public void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
