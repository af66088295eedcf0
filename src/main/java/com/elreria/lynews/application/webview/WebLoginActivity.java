/*
 * Hosts the app's web front end in a WebView and connects it to the phone. Once the bound
 * UpdateService connects and supplies version info, loadingApp builds the login URL, configures
 * the WebView and exposes this activity to page script as "PhoneJsInterface". Script calls such as
 * chooseType, getDate and getGps start other activities. onActivityResult receives their results
 * and either pushes values back into the page through javascript: URLs or passes files to
 * uploadFile. Uploads run on a worker thread that leaves the server reply in shared fields, and
 * dismissing the upload progress dialog is what reports that reply to the page through setFileMsg.
 */
package com.elreria.lynews.application.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elreria.lynews.R;
import com.elreria.lynews.application.file.download.MyWebViewDownLoadListener;
import com.elreria.lynews.application.file.upload.FileActivity;
import com.elreria.lynews.application.file.upload.UploadFileAction;
import com.elreria.lynews.application.serverService.action.ServerManageAction;
import com.elreria.lynews.application.update.UpdateInfoBean;
import com.elreria.lynews.application.update.UpdateService;
import com.elreria.lynews.common.ExternalStorageInfo;
import com.elreria.lynews.common.GetPosition;
import com.elreria.lynews.common.TelephonyInfo;
import com.elreria.lynews.dialogs.DateDialogActivity;
import com.elreria.lynews.dialogs.GetGPSActivity;
import com.elreria.lynews.system.SystemSettingActivity;
import com.elreria.lynews.util.CommonUtil;
import com.elreria.lynews.util.Constants;
import com.elreria.lynews.util.DateUtil;
import com.elreria.lynews.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class WebLoginActivity extends Activity {

	private final String LOGTAG = LogUtil.makeLogTag(WebLoginActivity.class);
	// Filled only in onServiceConnected, and used as the prefix of both the login URL and every
	// upload URL.
	private String appUrl = "";// 网路路径
	private String appLoginPath = "";// APP登录路径
	// Built by chooseType, then extended with "&filename=..." by each result handler, so
	// chooseType must run before a file, photo or video result arrives.
	private String uploadFileUrl = "";// 文件上传路径
	// Only page script reads or writes this, through getChangeClassName and setChangeClassName; no
	// native code uses it.
	private String changeClassName;
	
	private static final String PREFS_NAME = "MyUserInfo";//使用sharepreferences存储用户名和密码
	// These fields carry the upload arguments into the worker thread. The progress dialog's
	// dismiss listener later reads _message (the server reply) and _newName.
	private String _inputName;
	private String _newName;
	private String _uploadFile;
	private String _actionUrl;
	private String _message;
	// Index picked in the upload dialog. It is reset to 0 after OK so that it matches the item the
	// next dialog preselects.
	private int selectedIndex = 0;// 默认选中的项
	private WebView webview;
	private SharedPreferences sp = null;

	private UpdateInfoBean uib;// APP版本信息对象
	// Kept so closeProgressDialog can forward to it. It stays null until loadingApp runs.
	private MyWebViewClient myWebViewClient = null;

	// Static, so the value set from the settings screen's result is visible without a reference to
	// this activity.
	public static boolean openOrClose;
	private UpdateService update;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Opened here, before any page exists, so saveUserDate and getUserInfo always have a
		// preferences object.
		sp = getSharedPreferences(PREFS_NAME, 0);
		
		Intent update_service = new Intent(this, UpdateService.class);
		// The WebView is not loaded here. Loading waits until this binding delivers the service;
		// BIND_AUTO_CREATE starts the service if it is not running.
		bindService(update_service, conn, Context.BIND_AUTO_CREATE);

	}
	
	// The same instance is passed to unbindService in onDestroy, so it must not be replaced.
	private ServiceConnection conn = new ServiceConnection() {
		
		public void onServiceDisconnected(ComponentName name) {
			
		}
		
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Assumes the binder returned by UpdateService is its CustomBinder.
			update = ((UpdateService.CustomBinder) service).getService();
			// 服务启动后获取APP的版本信息
			uib = update.getUib();
			// With no version info nothing is loaded, and webview stays null. The back key then
			// falls through to default handling.
			if (uib != null) {
				appLoginPath = uib.getAppLoginPath();
				appUrl = uib.getAppUrl();
				loadingApp();
			}
			
		}
	};

	public void loadingApp() {
		// 严苛模式
		StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
				.detectAll().penaltyLog().build();
		// Detects every VM policy violation but only logs it; nothing is killed.
		StrictMode.setVmPolicy(vmPolicy);

		// 设置网页属性
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		// Registers this activity, so each @JavascriptInterface method below can be called from
		// the page as PhoneJsInterface.methodName(...).
		webview.addJavascriptInterface(this, "PhoneJsInterface");
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Together with LOAD_NO_CACHE, this makes each page load fetch fresh content instead of
		// stored copies.
		webview.clearCache(true);

		webview.setTag(true);
		webview.clearHistory();

		// The reflection below runs every time the WebView gains focus, not only once.
		webview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Reaches into WebView's non-public zoom manager to force its default scale to
					// 1.0. Where those fields do not exist, NoSuchFieldException is raised and
					// caught.
					try {
						// 反射机制，设置WebView的默认缩放比例
						Field zoomManagerField = android.webkit.WebView.class
								.getDeclaredField("mZoomManager");
						zoomManagerField.setAccessible(true);
						Object zoomManager = zoomManagerField
								.get(webview);
						Field defaultScaleField = zoomManagerField.getType()
								.getDeclaredField("mDefaultScale");
						defaultScaleField.setAccessible(true);
						defaultScaleField
								.setFloat(zoomManager, 1.0f);
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();

						// 反射机制，再次尝试设置默认缩放比例
						try {
							Field zoomManagerField = android.webkit.WebView.class
									.getDeclaredField("mZoomManager");
							zoomManagerField.setAccessible(true);
							Object zoomManager = zoomManagerField
									.get(webview);
							Field defaultScaleField = zoomManagerField
									.getType().getDeclaredField("mDefaultScale");
							defaultScaleField.setAccessible(true);
							defaultScaleField.setFloat(zoomManager,
									1.0f);
						} catch (SecurityException e1) {
							e1.printStackTrace();
						} catch (IllegalArgumentException | IllegalAccessException e1) {
							e.printStackTrace();
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		});

		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 100 means 100 percent, matching the 1.0 default scale forced above.
		webview.setInitialScale(100);

		// Plain concatenation with no separator added: appUrl "A/" and login path "login" give
		// "A/login".
		webview.loadUrl(appUrl + appLoginPath);

		this.myWebViewClient = new MyWebViewClient(this);
		webview.setWebViewClient(myWebViewClient);

		webview.setDownloadListener(new MyWebViewDownLoadListener(this));
		webview.setWebChromeClient(new MyWebChromeClient());
	}

	// ----------------------------------android----------返回键监听------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled, not auto-repeats. The key is consumed only once the
		// WebView exists; otherwise the default back behaviour runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (webview != null) {
				if (webview.canGoBack()) {
					webview.goBack(); // goBack()表示返回WebView的上一页面
				} else {
					// Opens the exit confirmation built in onCreateDialog for id 0.
					showDialog(0);
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 is defined; any other id yields no dialog.
		if (id == 0) {
			return new AlertDialog.Builder(this).setMessage(R.string.sureout)
					.setTitle(R.string.systemout)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Ends the whole process rather than just this activity.
							android.os.Process.killProcess(android.os.Process
									.myPid());
							WebLoginActivity.this.finish();
						}
					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
		}
		return null;
	}

	// --------------------------------------选项菜单-------------------------------------

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The id Menu.FIRST + 1 is the one matched in onMenuItemSelected.
		menu.add(0, Menu.FIRST + 1, 0, R.string.systemSetting);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST + 1:
			Intent intent = new Intent();
			intent.setClass(this, SystemSettingActivity.class);
			// The settings screen's reply comes back under START_TRACK and sets openOrClose.
			this.startActivityForResult(intent, Constants.START_TRACK);
			break;
		}
		// Returns false even after handling the item.
		return false;
	}

	/**
	 * 弹出文件或图片选择菜单
	 */
	@JavascriptInterface
	public void chooseType(final String ftpUploadFlag,
			final String uploadFilePath, final int fileMaxSize,
			final String diWidth, final String diHeight,
			final String disposeImageFlag, final String strAction) {
		// Kept for the free-space checks made when the user confirms the photo or video choice.
		final ExternalStorageInfo esInfo = new ExternalStorageInfo();
		// Without external storage only a warning is shown, and uploadFileUrl keeps its earlier
		// value.
		if (!ExternalStorageInfo.isAvailable()) {
			// 弹出sd不可用窗口
			new AlertDialog.Builder(this)
					.setTitle(R.string.warning)
					.setMessage(R.string.sd_is_available)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		} else {
			// Parameters are appended straight after strAction without encoding, so strAction must
			// end with "?" or "&". For example, "up.do?" gives appUrl +
			// "up.do?ftpUploadFlag=1&uploadFilePath=p&fileMaxSize=2048&diWidth=..." .
			uploadFileUrl = appUrl
					+ strAction
					+ "ftpUploadFlag="
					+ ftpUploadFlag
					+ "&uploadFilePath="
					+ uploadFilePath
					+ "&fileMaxSize="
					+ fileMaxSize
					+ "&diWidth=" + diWidth + "&diHeight=" + diHeight
					+ "&disposeImageFlag=" + disposeImageFlag;

			final String[] arraySelect = {
					getResources().getString(R.string.file),
					getResources().getString(R.string.picture),
					getResources().getString(R.string.videotape) };
			// Item 0 is preselected, matching selectedIndex's default, so pressing OK without
			// touching the list chooses the file option.
			Dialog alertDialog = new AlertDialog.Builder(this)
					.setTitle(R.string.fileupload)
					.setIcon(R.drawable.icon_launcher)
					.setSingleChoiceItems(arraySelect, 0,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									selectedIndex = which;
								}
							})
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Maps the three list items to three request codes, which
									// onActivityResult dispatches on.
									switch (selectedIndex) {
									case 0:
										// 选择文件
										Intent intent0 = new Intent(
												WebLoginActivity.this,
												FileActivity.class);
										WebLoginActivity.this
												.startActivityForResult(
														intent0, Constants.FILE_CHOOSE);
										break;
									case 1:
										// The camera is launched only when getFreeSize() exceeds
										// 10240, in whatever unit ExternalStorageInfo reports.
										if (esInfo.getFreeSize() > 10240) {
											// 选择照相
											Intent intent1 = new Intent(
													MediaStore.ACTION_IMAGE_CAPTURE);
											WebLoginActivity.this
													.startActivityForResult(
															intent1, Constants.CAMERA_CHOOSE);
										} else {
											// 预留空间不足，不允许照相
											AlertDialog.Builder builder = new AlertDialog.Builder(
													WebLoginActivity.this);
											builder.setTitle(R.string.warning)
													.setMessage(R.string.notspace)
													.setPositiveButton(
															R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																}
															}).show();
										}
										break;
									case 2:
										if (esInfo.getFreeSize() > 10240) {
											// 选择摄像
											Intent intent2 = new Intent(
													MediaStore.ACTION_VIDEO_CAPTURE);
											WebLoginActivity.this
													.startActivityForResult(
															intent2, Constants.VIDEO_CAMERA_CHOOSE);
										} else {
											// 预留空间不足，不允许录像
											AlertDialog.Builder builder = new AlertDialog.Builder(
													WebLoginActivity.this);
											builder.setTitle(R.string.warning)
													.setMessage(R.string.notspace)
													.setPositiveButton(
															R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																}
															}).show();
										}
										break;
									}
									selectedIndex = 0;
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			alertDialog.show();
		}
	}

	/**
	 * 处理文件
	 * 
	 * @param data
	 */
	private void handleFile(Intent data) {
		// FileActivity returns the local path as "fileUrl" and the display name as "fileName".
		String fileFullPath = data.getStringExtra("fileUrl");
		String newName = data.getStringExtra("fileName");
		// Only this name is URL-encoded, so "a b.txt" is sent as "a%20b.txt". Photo and video
		// names are built from DateUtil and appended as is.
		String actionUrlNew = uploadFileUrl + "&filename=" + Uri.encode(newName);
		uploadFile("uploadfile", newName, fileFullPath, actionUrlNew);
	}

	/**
	 * 处理图片
	 * 
	 * @param data
	 */
	private void handleCamera(Intent data) {
		// 获取照相图片并保存（压缩）
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/myImage/";
		File file = new File(path);
		// Creates the myImage folder, including any missing parent folders, on first use.
		if (!file.isDirectory() || !file.exists()) {
			file.mkdirs();
		}
		FileOutputStream fos = null;
		String fileName = DateUtil.getCurrentDateTimeString() + ".jpg";
		String actionUrlNew = uploadFileUrl + "&filename=" + fileName;
		try {
			fos = new FileOutputStream(new StringBuilder().append(path)
					.append(fileName).toString());
			// Written at JPEG quality 100, so the saved file is as large as JPEG allows.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			// Passing "" makes setFileMsg treat the attempt as failed and show its error alert.
			// The finally block still runs before the return.
			e.printStackTrace();
			// 图片文件未能生成时不上传，按失败提示
			setFileMsg("", fileName);
			return;
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The upload starts only after the stream has been flushed and closed.
		uploadFile("uploadfile", fileName, path + fileName, actionUrlNew);
	}

	/**
	 * 处理视频
	 * 
	 * @param data
	 */
	private void handleVideoCamera(Intent data) {
		Uri uri = data.getData();
		// 获得视频
		Cursor cursor = this.getContentResolver().query(uri, null, null, null,
				null);
		// 取不到视频路径时为null，上传失败并提示
		String recordedVideoFilePath = null;
		// The path is read only when the cursor has a row and a DATA column. In every other case
		// it stays null and is still passed to uploadFile.
		if (cursor != null && cursor.moveToFirst()
				&& cursor.getColumnIndex(MediaStore.Video.Media.DATA) >= 0) {
			recordedVideoFilePath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Video.Media.DATA));
		}
		if (cursor != null) {
			// The cursor is closed whether or not a path was found.
			cursor.close();
		}

		String newName = DateUtil.getCurrentDateTimeString() + ".mp4";
		String actionUrlNew = uploadFileUrl + "&filename=" + newName;
		uploadFile("uploadfile", newName, recordedVideoFilePath, actionUrlNew);
	}

	/**
	 * 上传文件服务器
	 * 
	 * @param inputName
	 *            标签name
	 * @param newName
	 *            上传到服务器时的文件名
	 * @param uploadFile
	 *            当前文件所在地址
	 * @param actionUrl
	 *            服务器地址
	 */
	private void uploadFile(final String inputName, final String newName,
			final String uploadFile, final String actionUrl) {
		_inputName = inputName;
		_newName = newName;
		_uploadFile = uploadFile;
		_actionUrl = actionUrl;
		// The dialog is shown before the thread starts. Its dismissal is the only place the upload
		// result is reported.
		showUploadProgressDialog();
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					UploadFileAction action = new UploadFileAction();
					// Any exception leaves _message as "", which setFileMsg treats as failure.
					_message = action.uploadFile(_inputName, _newName,
							_uploadFile, _actionUrl);
				} catch (Exception e) {
					_message = "";
					e.printStackTrace();
				} finally {
					// Dismissing the dialog fires its OnDismissListener, which calls setFileMsg
					// with _message.
					closeUploadProgressDialog();
				}
			}
		});
		t.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The date, GPS and file branches check only that data is non-null, while the photo and
		// video branches also require RESULT_OK.
		switch (requestCode) {
		case Constants.GET_DATE_CODE:
			if (data != null) {
				String dates = data.getStringExtra("dates");
				// Calls the page's setDate function with the returned string inside single quotes.
				String url = "javascript:setDate('" + dates + "')";
				webview.loadUrl(url);
			}
			break;
		case Constants.GET_GPS_CODE:
			if (data != null) {
				String axisString = data.getStringExtra("axisString");
				if (axisString != null && !"".equals(axisString)) {
					// An empty or missing coordinate string is not sent to the page.
					String url = "javascript:setGps('" + axisString + "')";
					webview.loadUrl(url);
				}
			}
			break;
		case Constants.FILE_CHOOSE:
			if (data != null) {
				handleFile(data);
			}
			break;
		case Constants.CAMERA_CHOOSE:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					handleCamera(data);
				}
			}
			break;
		case Constants.VIDEO_CAMERA_CHOOSE:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					handleVideoCamera(data);
				}
			}
			break;
		case Constants.START_TRACK:
			if (data != null) {
				String open = data.getStringExtra("open");
				// Boolean.valueOf is true only for "true", ignoring case; null or any other text
				// gives false.
				openOrClose = Boolean.valueOf(open);
				System.out.println("openOrClose======="+openOrClose);
			}
			break;
		}
	}

	/**
	 * 用于js返回日期和时间
	 */
	@JavascriptInterface
	public void getDate() {
		Intent intent = new Intent(WebLoginActivity.this,
				DateDialogActivity.class);
		startActivityForResult(intent, Constants.GET_DATE_CODE);
	}
	/**
	 * 用于js实现通话
	 * @param telNum
	 */
	@JavascriptInterface
	public void getCall(String telNum){
		Intent i = new Intent();
		// ACTION_CALL places the call directly without showing the dialer, which requires the
		// CALL_PHONE permission.
		i.setAction("android.intent.action.CALL");
		i.setData(android.net.Uri.parse("tel:" + telNum));
		startActivity(i);
	}

	/**
	 * 用于js获取手机用户的imei认证码
	 * @return
	 */
	@JavascriptInterface
	public String getImeiCode() {
		TelephonyInfo telephonyInfo = new TelephonyInfo(this);
		Log.d(this.LOGTAG, telephonyInfo.getImeiCode());
		// The raw code is logged, but script receives it only after CommonUtil.letterToNum has
		// converted it.
		return CommonUtil.letterToNum(telephonyInfo.getImeiCode());
	}
	/**
	 * 存储用户id和imei到用户表
	 * @param appName
	 * @param userName
	 */
	@JavascriptInterface
	public void saveUserAndImei(String appName,String userName){
		ServerManageAction sma = new ServerManageAction();
		// Uses getImeiCode, so the server receives the same converted code the page sees.
		sma.saveUserToImei(appName, userName, getImeiCode());
	}
	
	/**
	 * 用于设置附件id
	 * 
	 * @param json
	 *            返回到前端的json
	 */
	private void setFileMsg(String json,String fileName) {
		try {
			// 上传失败时返回空串，按失败处理
			JSONArray log = new JSONArray("[" + ("".equals(json) ? "{}" : json) + "]");
			if (log.length() > 0) {
				JSONObject jb = log.getJSONObject(0);
				String success = jb.optString("success");
				String id = jb.optString("id");
				if (success != null && "1".equals(success)) {
					// 参数转义后再拼接到js中
					String url = "javascript:setFileMsg(" + JSONObject.quote(id) + ","
							+ JSONObject.quote(fileName) + ")";
					webview.loadUrl(url);
				} else {
					new AlertDialog.Builder(WebLoginActivity.this)
							.setTitle("错误")
							.setMessage("文件上传失败，请检查您的网络设置是否正常。").show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 文件上传loading
	private ProgressDialog mDialog = null;

	private void showUploadProgressDialog() {
		// Only one upload dialog exists at a time; a second call while it is open does nothing.
		if (mDialog == null) {
			mDialog = new ProgressDialog(WebLoginActivity.this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage("正在上传，请稍后...");
			mDialog.setIndeterminate(true);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Cleared first, so the next upload can create a new dialog.
					mDialog = null;
					setFileMsg(_message,_newName);
				}
			});
			mDialog.show();
		}
	}

	@JavascriptInterface
	public void closeUploadProgressDialog() {
		// This method is also reachable from page script. Called there during an upload, it
		// reports whatever _message currently holds.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * 用于关闭网页加载的loading
	 */
	@JavascriptInterface
	public void closeProgressDialog() {
		myWebViewClient.closeProgressDialog();
	}

	/**
	 * 用于设置用户名和密码的保存
	 * @param uName	用户名
	 * @param uPwd	用户密码
	 */
	@JavascriptInterface
	public void saveUserDate(String uName,String uPwd,boolean isSave) {
		// Stores the flag, name and password together under "isSave", "name" and "pwd", which
		// getUserInfo reads back.
		SharedPreferences.Editor spEd = sp.edit();
		spEd.putBoolean("isSave", isSave);
		spEd.putString("name", uName);
		spEd.putString("pwd", uPwd);
		// commit writes synchronously, so getUserInfo sees the values as soon as this returns.
		spEd.commit();
	}
	
	/**
	 * 获取用户
	 * @return	返回用户信息
	 */
	@JavascriptInterface
	public String getUserInfo(){
		boolean isSave = sp.getBoolean("isSave", false);
		String userName = sp.getString("name", "");
		String userPassword = sp.getString("pwd", "");
		// Joined with commas in the order name, password, flag, for example "bob,pw1,true". When
		// nothing is stored, the result is ",,false".
		String userInfoString = userName+","+userPassword+","+isSave;
		return userInfoString;
	}
	
	/**
	 * 打开相应的应用
	 * @param packageName	包名	
	 */
	@JavascriptInterface
	public void startDalen(String packageName){
		if(packageName != null && !"".equals(packageName)){
			PackageManager packageManager = getPackageManager(); 
			// Returns null when the package is absent or has no launcher activity, and in that
			// case nothing is started.
			Intent intent = packageManager.getLaunchIntentForPackage(packageName); 
			if (intent != null) {
				startActivity(intent); 
			}
		}
	}
	
	/**
	 * 定位获取当前的经纬度
	 * @return  当前的经纬度
	 */
	@JavascriptInterface
	public String getGps(){
		GetPosition gp = new GetPosition(getApplicationContext());
		// Returns the current position to script at once and also opens GetGPSActivity with it.
		// That screen's result later reaches the page through setGps.
		String axisString = gp.getAxisOption();
		Intent intent = new Intent(WebLoginActivity.this,
				GetGPSActivity.class);
		intent.putExtra("axisString", axisString);
		startActivityForResult(intent, Constants.GET_GPS_CODE);
		return axisString;
	}

	@JavascriptInterface
	public String getChangeClassName() {
		return changeClassName;
	}

	@JavascriptInterface
	public void setChangeClassName(String changeClassName) {
		this.changeClassName = changeClassName;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bindService call in onCreate, using the same connection object.
		unbindService(conn);
	}
	

}
