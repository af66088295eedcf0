package com.elreria.lynews.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSSetting {
	 /**
	  * 判断GPS是否开启
	  * @param context
	  * @return true 表示开启
	  */
	 public static boolean isOpen(Context context) {
	  // Checks the GPS provider only, so network location being on still gives false.
	  LocationManager locationManager 
	                               = (LocationManager) context
	                               .getSystemService(Context.LOCATION_SERVICE);
	  // 通过GPS卫星定位
	  boolean gps = locationManager
	                               .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	  if (gps) {
	   return true;
	  }
	  return false;
	 }

	 /**
	  * 打开定位设置页面，然后退出程序
	  * @param context
	  */
	 public static void openGPS(Context context) {
	  Intent GPSIntent = new Intent();
	  GPSIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
	  GPSIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  try {
	   context.startActivity(GPSIntent);
	   // The process exits only when the location settings page was opened; the fallback below
	   // keeps the app running.
	   System.exit(0);
	  } catch (ActivityNotFoundException ex) {

	    // The location settings activity may not be found.
	    // In that case show the general settings.
	   GPSIntent.setAction(Settings.ACTION_SETTINGS);
	   try {
	    // A failure here is ignored, so the method can return without showing any page.
	    context.startActivity(GPSIntent);
	   } catch (Exception e) {
	   }
	  }
	 }
	 
	 

	
}
