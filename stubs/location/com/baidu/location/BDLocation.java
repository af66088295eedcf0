/*
 * Stand-in for the Baidu location SDK's fix, which no registry serves: the getters that lynews
 * calls, filled by LocationClient from a fix of Android's own location providers.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class BDLocation {
	/** Location types of this stand-in: by the Android provider that gave the fix. */
	static final int TYPE_OTHER = 0;
	static final int TYPE_GPS = 1;
	static final int TYPE_NETWORK = 2;

	private double longitude;
	private double latitude;
	private int locType;
	private int operators;
	private String addrStr;
	private String floor;
	private String networkLocationType;
	private int satelliteNumber;

	BDLocation(Location location, int operators) {
		longitude = location.getLongitude();
		latitude = location.getLatitude();
		if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
			locType = TYPE_GPS;
		} else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
			locType = TYPE_NETWORK;
		} else {
			locType = TYPE_OTHER;
		}
		this.operators = operators;
		// Android's providers put these in the fix's extras where they know them. Android gives
		// no address or floor, so those stay null.
		Bundle extras = location.getExtras();
		if (extras != null) {
			satelliteNumber = extras.getInt("satellites");
			networkLocationType = extras.getString("networkLocationType");
		}
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public int getLocType() {
		return locType;
	}

	public int getOperators() {
		return operators;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getFloor() {
		return floor;
	}

	public String getNetworkLocationType() {
		return networkLocationType;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}
}
