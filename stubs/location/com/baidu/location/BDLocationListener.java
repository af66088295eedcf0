/*
 * Stand-in for the Baidu location SDK's listener, which no registry serves: the one member that
 * lynews calls. LocationClient hands each fix of Android's location providers to it.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
