/*
 * Registers itself for location updates on the enabled provider that best fits low-power coarse
 * criteria, and keeps each fix as "longitude,latitude" in a static field shared by all
 * PositionService instances. This field is separate from the one in GetPosition. getAxisOption is
 * an instance method that turns a missing value into "" rather than returning null. Updates start
 * in the constructor and run until disableMyLocation removes this listener. openOrClose and
 * isEnable are independent helpers for toggling and checking GPS.
 */
package com.elreria.lynews.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.amap.mapapi.location.LocationManagerProxy;
import com.elreria.lynews.util.LogUtil;

public class PositionService implements LocationListener {

	private final static String LOGTAG = LogUtil
			.makeLogTag(PositionService.class);
	// 经纬度
	private static String axisOption;
	private LocationManagerProxy locationManager = null;
	private Context context;

	// GPS自动启动
	@SuppressWarnings("deprecation")
	public PositionService(Context context) {
		this.context = context;
		locationManager = LocationManagerProxy.getInstance(context);
		// Construction alone starts updates, so each instance holds its own registration.
		enableLocation();
	}

	public void enableLocation() {
		// Set criteria for selecting a location provider:
		Criteria cri = new Criteria();
		// Coarse accuracy, no altitude, bearing or cost, and low power; only enabled providers are
		// considered.
		cri.setAccuracy(Criteria.ACCURACY_COARSE);// 设置精度
		cri.setAltitudeRequired(false);// 设置是否要求海拨信息
		cri.setBearingRequired(false);// 设置是否要求方位信息（方位导航）
		cri.setCostAllowed(false);// 设置是否允许产生费用
		cri.setPowerRequirement(Criteria.POWER_LOW); // 设置功耗要求
		// 从以上标准中找到最合适的提供者
		String provider = locationManager.getBestProvider(cri, true);
		// 基于选择的标准注册位置更新事件，间隔2000ms、距离10米
		locationManager.requestLocationUpdates(provider, 2000, 10, this);
	}

	private void updateToNewLocation(Location location) {
		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			// Longitude first: latitude 39.9 and longitude 116.4 give "116.4,39.9".
			axisOption = longitude + "," + latitude;
		}
	}

	/**
	 * 经纬度，格式为"经度,纬度"，尚无定位时为""
	 */

	public String getAxisOption() {
		// A null value is replaced by "" and stored back, so callers never receive null; "" stays
		// "".
		if (axisOption == null || "".equals(axisOption))
			axisOption = "";
		return axisOption;
	}

	public void disableMyLocation() {
		// Unregistering keeps the last coordinates, which later getAxisOption calls still return.
		locationManager.removeUpdates(this);
	}

	/**
	 * 通过系统设置的小部件切换Gps模块的开关
	 */
	public void openOrClose() {
		// Broadcasts explicitly to the system settings widget provider via a PendingIntent;
		// cancellation is only printed.
		Intent gpsIntent = new Intent();
		gpsIntent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		gpsIntent.addCategory("android.intent.category.ALTERNATIVE");
		gpsIntent.setData(Uri.parse("custom:3"));
		try {
			PendingIntent.getBroadcast(context, 0, gpsIntent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否打开gps
	 */
	@SuppressWarnings("deprecation")
	public boolean isEnable() {
		// Looks at the GPS provider only, through the Settings.Secure call.
		boolean isOpen = Settings.Secure.isLocationProviderEnabled(
				context.getContentResolver(), LocationManager.GPS_PROVIDER);
		return isOpen;
	}

	/**
	 * 当位置发生改变时调用，更新保存的经纬度
	 */
	@Override
	public void onLocationChanged(Location location) {
		// A null fix is ignored, so the previous coordinates remain.
		if (location != null) {
			// 如果不为空,重新定位
			updateToNewLocation(location);
		}
	}

	/**
	 * Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d(LOGTAG, "Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数");
	}

	/**
	 * Provider被enable时触发此函数，比如GPS被打开
	 */
	@Override
	public void onProviderEnabled(String provider) {
		Log.d(LOGTAG, "Provider被enable时触发此函数，比如GPS被打开");
	}

	/**
	 * Provider被disable时触发此函数，比如GPS被关闭
	 */
	@Override
	public void onProviderDisabled(String provider) {
		Log.d(LOGTAG, "Provider被disable时触发此函数，比如GPS被关闭");
	}

}
