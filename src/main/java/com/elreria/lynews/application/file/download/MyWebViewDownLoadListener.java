/*
 * Handles a WebView download request by fetching the link on a new thread and saving it in
 * Constants.UPDATE_SAVE_APK_PATH under the URL's last path segment. onDownloadStart first checks
 * that external storage is mounted and shows a start toast. It then hands the URL to download. On
 * success, a toast is posted back through the handler; on failure, the error is only logged.
 */
package com.elreria.lynews.application.file.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.elreria.lynews.R;
import com.elreria.lynews.common.ExternalStorageInfo;
import com.elreria.lynews.util.Constants;
import com.elreria.lynews.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网页文件下载，保存到SD卡
 */
public class MyWebViewDownLoadListener implements DownloadListener {
	private final static String LOGTAG = LogUtil.makeLogTag(MyWebViewDownLoadListener.class);
	private Context context;
	/**
	 * Bound to the looper of the thread that builds the listener, so the success toast is shown on
	 * that thread rather than on the download thread.
	 */
	private Handler handler = new Handler();

	public MyWebViewDownLoadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (!ExternalStorageInfo.isAvailable()) {
			Toast.makeText(context, R.string.sd_is_available, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(context, R.string.starting, Toast.LENGTH_SHORT).show();
		// 联网不能在主线程
		new Thread(new Runnable() {
			public void run() {
				// A false result, which download returns for any exception, shows the user
				// nothing.
				if (download(url)) {
					handler.post(new Runnable() {
						public void run() {
							Toast.makeText(context, R.string.afterdownload, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 下载文件，以链接中的文件名保存
	 */
	private boolean download(String url) {
		// A URL ending in /files/notice.txt saves as notice.txt; a query string is not part of the
		// last path segment.
		String fileName = Uri.parse(url).getLastPathSegment();
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = con.getInputStream();
			FileOutputStream fos = new FileOutputStream(new File(
					Constants.UPDATE_SAVE_APK_PATH, fileName));
			// Copies in 1 KB chunks; read returns -1 only at end of stream, and write uses length
			// because the last chunk is usually short.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			fos.close();
			is.close();
			return true;
		} catch (Exception e) {
			Log.e(LOGTAG, "下载失败：" + url, e);
			return false;
		}
	}
}
