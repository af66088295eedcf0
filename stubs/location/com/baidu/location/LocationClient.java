/*
 * Stand-in for the Baidu location SDK's client, which no registry serves: the members that lynews
 * calls. Once started it asks Android's own LocationManager for fixes from every enabled provider
 * and hands each one on to its listeners as a BDLocation.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
	private LocationManager locationManager;
	private TelephonyManager telephonyManager;
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * With no enabled provider nothing is requested and no fix comes.
	 */
	public void start() {
		for (String provider : locationManager.getProviders(true)) {
			locationManager.requestLocationUpdates(provider, 0, 0, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		BDLocation bdLocation = new BDLocation(location, operators());
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(bdLocation);
		}
	}

	/**
	 * The carrier of the SIM from its operator code: 1 China Mobile, 2 China Unicom, 3 China
	 * Telecom, 0 any other or none.
	 */
	private int operators() {
		String simOperator = telephonyManager != null ? telephonyManager.getSimOperator() : null;
		if ("46000".equals(simOperator) || "46002".equals(simOperator)) {
			return 1;
		} else if ("46001".equals(simOperator)) {
			return 2;
		} else if ("46003".equals(simOperator)) {
			return 3;
		}
		return 0;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
