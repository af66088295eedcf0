/*
 * An Application subclass that, once the process starts, publishes itself as a static singleton,
 * starts a location client with an inner listener and keeps the fields of the latest fix for its
 * getters. Each fix whose coordinates differ from the last accepted one also copies the
 * system-level coordinates held by GetPosition. Until the first such fix, the fields keep their
 * initial values.
 */
package com.elreria.lynews.baiduLocation;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.elreria.lynews.common.GetPosition;

public class LocationInfo extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns null before the framework has created the
	 * Application.
	 */
	private static LocationInfo mInstance = null;
	public static String TAG = "Location";
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = null;
	private GetPosition gp = null;
	/**
	 * Starts as "" so the first real fix always differs from it and is accepted.
	 */
	private String axis = "";
	private String wangge_id = "";
	private String address = "";
	/**
	 * -200 marks that no fix has been accepted yet.
	 */
	private int locType = -200;
	private String android_axis = null;
	private String floor = null;
	private String wifiOR3g = null;
	private int operators;
	private int satelliteNumber;

	public static LocationInfo getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		myListener = new MyLocationListenner();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		// Assigned before start() because the listener dereferences gp on each accepted fix.
		gp = new GetPosition(getApplicationContext());
		mLocationClient.start();
	}

	public String getAxis() {
		return axis;
	}

	public String getWangge_id() {
		return wangge_id;
	}

	public void setWangge_id(String wangge_id) {
		this.wangge_id = wangge_id;
	}

	public String getAddress() {
		return address;
	}

	public int getLocType() {
		return locType;
	}

	public int getOperators() {
		return operators;
	}
	
	public int getSatelliteNumber(){
		return this.satelliteNumber;
	}
	
	public String getWifiOR3g(){
		return this.wifiOR3g;
	}
	public String getFloor(){
		return this.floor;
	}
	
	public String getAndroid_axis(){
		return this.android_axis;
	}
	
	/**
	 * 定位回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			StringBuffer sb = new StringBuffer();
			// Builds "longitude,latitude", e.g. longitude 116.4 and latitude 39.9 give
			// "116.4,39.9", the same order GetPosition uses.
			sb.append(location.getLongitude()).append(",")
					.append(location.getLatitude());
			// 坐标未变化时不更新
			if ("".equals(sb.toString())
					|| axis.equals(sb.toString())) {
				// A repeated coordinate returns here, so address, floor and the other fields are
				// left as they were at the last changed position.
				return;
			}
			// 手机底层GPS坐标（包括基站信息）
			android_axis = gp.getAxisOption();
			locType = location.getLocType();
			operators = location.getOperators();
			axis = sb.toString();
			address = location.getAddrStr();
			floor = location.getFloor(); // 室内定位楼层
			wifiOR3g = location.getNetworkLocationType();
			satelliteNumber = location.getSatelliteNumber();
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

}
