package com.elreria.lynews.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetService {
	private ConnectivityManager conMgr = null;
	/**
	 * Kept between calls: with no active network the last result is returned, or false if none was
	 * ever seen.
	 */
	private boolean netWorkStatus = false;


	public InternetService(Context context) {
		if(context!=null)
			conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	public boolean netWorkStatus(){
		NetworkInfo nwi=conMgr.getActiveNetworkInfo();
		if(nwi!=null)
			netWorkStatus=nwi.isAvailable();
		return netWorkStatus;
	}

}
