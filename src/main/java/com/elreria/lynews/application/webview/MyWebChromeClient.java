package com.elreria.lynews.application.webview;

import android.webkit.WebChromeClient;

/**
 * 网页的alert、confirm：WebView只在设置了WebChromeClient时才弹出，使用系统默认的对话框
 */
public class MyWebChromeClient extends WebChromeClient {
}
