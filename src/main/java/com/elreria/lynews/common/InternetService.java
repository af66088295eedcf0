package com.elreria.lynews.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetService {
	private ConnectivityManager conMgr = null;
	/**
	 * The result of the last check: false when there is no active network.
	 */
	private boolean netWorkStatus = false;


	public InternetService(Context context) {
		if(context!=null)
			conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	public boolean netWorkStatus(){
		NetworkInfo nwi=conMgr.getActiveNetworkInfo();
		netWorkStatus=nwi!=null && nwi.isAvailable();
		return netWorkStatus;
	}

}
