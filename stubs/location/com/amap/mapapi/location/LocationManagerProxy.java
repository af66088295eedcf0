/*
 * Stand-in for the AMap location SDK's LocationManagerProxy, which no registry serves. It holds
 * only the members that lynews calls, each handing on to Android's own LocationManager.
 */
package com.amap.mapapi.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

public class LocationManagerProxy {
	private LocationManager locationManager;

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public String getBestProvider(Criteria criteria, boolean enabledOnly) {
		return locationManager.getBestProvider(criteria, enabledOnly);
	}

	/**
	 * With no provider (none is enabled) nothing is requested, and the caller gets no fix.
	 */
	public void requestLocationUpdates(String provider, long minTime,
			float minDistance, LocationListener listener) {
		if (provider != null) {
			locationManager.requestLocationUpdates(provider, minTime,
					minDistance, listener);
		}
	}

	public void removeUpdates(LocationListener listener) {
		locationManager.removeUpdates(listener);
	}
}
