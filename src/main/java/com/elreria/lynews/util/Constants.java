/*
 * Holds app-wide values: server endpoint URLs built on one base address, the socket target, field
 * keys for update and app-list data, GPS and storage numbers, push-client preference keys and
 * broadcast actions, request and message codes, and the external-storage path for a downloaded
 * update file. Every member is public static final. All but the two storage paths are compile-time
 * constants, which other classes inline when they compile, so changing one means recompiling its
 * users. The storage path is computed through Environment when the class is initialized, and the
 * APK file name must be declared after it because it builds on it.
 */
package com.elreria.lynews.util;

import android.annotation.SuppressLint;
import android.os.Environment;

/**
 * 全局变量类
 */
@SuppressLint("SdCardPath")
public class Constants {
	// **************************************************************
	public static final String APPOS_ACTION_URL = Constants.SERVER_IP
			+ "/namas/appManageAction!queryPhone.action";
	/**
	 * The forward reference to SERVER_IP through the class name is legal. Because SERVER_IP is a
	 * constant, each joined URL is folded at compile time, so the order of declaration does not
	 * change it.
	 */
	public static final String REPORT_AXIS_URL = Constants.SERVER_IP
			+ "/namas/GpsManageAction!update.action";
	/**
	 * Same base-plus-path pattern; only the path after SERVER_IP differs between these endpoints.
	 */
	public static final String APPUPDATE_ACTION_URL = Constants.SERVER_IP
			+ "/namas/appShengjiAction!queryPhone.action";
	public static final String SAVE_USER_TO_IMEI_URL = Constants.SERVER_IP
			+ "/namas/userToImeiAction!update.action";
	//获取最新版本的路径
	public static final String UPDATE_URL="updatePath";
	//获取当前手机版本号的地址
	public static final String SERVER_VERSION="appVersion";
	// 是否强制更新key
	public static final String IS_COMPEL_UPDATE = "mustUpdate";
	//主页中APP应用图标需要的元素
	public static final String APP_NAME = "appSign";
	/**
	 * Field keys for each app entry on the home page, next to APP_NAME above.
	 */
	public static final String APP_URL = "appPath";
	public static final String APP_LOGIN_PATH = "appLogin";
	public static final String APP_ID = "id";
	// **************************************************************
	// 服务器地址
	public static final String SERVER_IP = "http://203.0.113.10:8082";
	// socket 连接
	public static final String SOCKET_HOST_IP = "10.50.10.46";
	// socket端口
	public static final int SOCKET_HOST_PORT = 6869;
	// 分组区分
	public static final String APP_SIGN = "lynews";

	// 固定手机调用摄像头调用值
	public static final int CAMERA_CHOOSE = 11;
	/**
	 * With FILE_CHOOSE (10), CAMERA_CHOOSE (11) and START_TRACK (13), this gives four distinct
	 * request codes from 10 to 13.
	 */
	public static final int VIDEO_CAMERA_CHOOSE = 12;
	// 通用，定位，退出 获取定时同步日期间隔代码
	public static final int GET_DATE_CODE = 1000;
	// 通用，定位时需要GPS信息间隔代码
	public static final int GET_GPS_CODE = 2001;
	// 通用，定位后需要N份定位信息就提交
	public static final int GET_GPS_COUNT_INT = 10;
	// 通用，每次获取GPS的间隔
	public static final int GET_GPS_EACH_TIME_INT = 6;
	// 通用，获取GPS的时间间隔
	public static final int GET_GPS_TIME_INT = 20;
	// 通用，需要获取服务代码绑定
	public static final int GET_SERVICES_COUNT = 100;
	// 通用，本地存储的最大数量
	public static final int LOCAL_DATA_MAX_COUNT = 10;
	// 获取手机SD卡状态大于10M
	public static final int SD_RESERVED_SIZE_INFO = 10;

	// 固定路径SP
	public static final String SHARED_PREFERENCE_NAME = "client_preferences";
	/**
	 * Each key from here through DEVICE_ID has a string value equal to its own constant name.
	 */
	public static final String VERSION = "VERSION";                                   //版本号
	public static final String API_KEY = "API_KEY";
	public static final String XMPP_HOST = "XMPP_HOST";                              
	public static final String XMPP_PORT = "XMPP_PORT";                                 //端口号
	public static final String XMPP_USERNAME = "XMPP_USERNAME";							//用户名
	public static final String XMPP_PASSWORD = "XMPP_PASSWORD";							//密码
	public static final String DEVICE_ID = "DEVICE_ID";									//设备ID
	public static final String STATE = "";												//状态
	/**
	 * These keys up to NOTIFICATION_ICON also have string values equal to their constant names.
	 */
	public static final String CALLBACK_ACTIVITY_PACKAGE_NAME = "CALLBACK_ACTIVITY_PACKAGE_NAME";
	public static final String CALLBACK_ACTIVITY_CLASS_NAME = "CALLBACK_ACTIVITY_CLASS_NAME";
	public static final String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";
	public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
	public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
	public static final String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";
	public static final String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";
	public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
	public static final String NOTIFICATION_API_KEY = "NOTIFICATION_API_KEY";
	public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
	public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
	public static final String NOTIFICATION_URI = "NOTIFICATION_URI";
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
	/**
	 * The literal matches the package that holds this app's classes.
	 */
	public static final String PACKAGE_NAME = "com.elreria.lynews";
	// Action for broadcast Intent that will be sent when a notification is
	// cleared by the user.
	public static final String ACTION_NOTIFICATION_CLEARED = "org.androidpn.client.NOTIFICATION_CLEARED";
	// Action for broadcast Intent that will be sent when a notification is
	// clicked by the user.
	public static final String ACTION_NOTIFICATION_CLICKED = "org.androidpn.client.NOTIFICATION_CLICKED";
	// Action for broadcast Intent which will be received by the service to show
	// notification.
	public static final String ACTION_SHOW_NOTIFICATION = "org.androidpn.client.SHOW_NOTIFICATION";
	//文件获取保存的路径
	public static final String UPDATE_SAVE_APK_PATH = Environment
			.getExternalStorageDirectory().getPath();
	//apk存储文件名
	public static final String UPDATE_SAVE_FILE_APK_NAME = UPDATE_SAVE_APK_PATH
			+ "/updateNama.apk";
	//推送服务类名
	public static final String PUSH_SERVICE_STRING = "com.elreria.lynews.push.NotificationService";
	public static final int FILE_CHOOSE = 10;       /** 调用sd卡内容 */
	/**
	 * One string that is lower case, comma-separated and has no dots or spaces; splitting it on
	 * "," gives ten entries, from "bmp" to "mp4".
	 */
	public static final String FILE_EXT_CHK = "bmp,jpg,gif,png,doc,rar,pdf,xls,ppt,mp4";
	/**
	 * Equal to HTTP's OK status code.
	 */
	public static final int APP_GET_RESP_STATUS = 200;    /** 联网返回参数时成功的 */
	/** 轨迹设置请求码 **/
	public static final int START_TRACK = 13;
	/**
	 * The 0x prefix makes these hexadecimal, so the leading zeros change nothing: the values are 1
	 * and 2.
	 */
	public static final int UPDATE_DOWN = 0x000000001;
	public static final int UPDATE_DOWN_OVER = 0x000000002; //更新下载完成
	/**
	 * This also equals 1, the same value as UPDATE_DOWN, so a handler that switches on these codes
	 * cannot tell the two apart by value.
	 */
	public static final int UPDATE_ENOFRCE_KEY = 0x0000001; //强制更新
}
