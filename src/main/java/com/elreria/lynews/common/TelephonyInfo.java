/*
 * Reads device and SIM details from the TelephonyManager obtained from a Context and places phone
 * calls through the same Context. getProvidersName builds on getImsiCode, so both share its null
 * handling and logging.
 */
package com.elreria.lynews.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elreria.lynews.util.LogUtil;

/**
 * 电话信息action
 */
public class TelephonyInfo {
	private final  static String LOGTAG = LogUtil.makeLogTag(TelephonyInfo.class);
	private TelephonyManager telephonyManager;
	private Context context;
	
	public TelephonyInfo(Context context){
		Log.d(LOGTAG, "zhi xing gou zao fang fa !");
		this.context=context;
		telephonyManager=(TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * 获取手机IMEI号
	 */
	public String getImeiCode() {
		// Returns the raw device ID without conversion, or null when there is no manager.
		return (telephonyManager != null ? telephonyManager.getDeviceId() : null);
	}
	
	//获取手机号码
	public String  getNativePhoneNumber(){
		String NativePhoneNumber="";
		if (telephonyManager !=null)
			NativePhoneNumber=telephonyManager.getLine1Number();
		return   NativePhoneNumber;
	}
	
	/**
	 * 获取手机imsi号
	 */
	public String getImsiCode() {
		String imsi="";
		if (telephonyManager!=null)
			imsi = telephonyManager.getSubscriberId();
		// Logs the IMSI, which is "" without a manager and may be null otherwise.
		Log.d(LOGTAG, "imsi:"+imsi);
		return imsi;
	}
	
	//获取运营商
	public String  getProvidersName(){
		// Going through getImsiCode means a null manager gives "" here, so the result is also "".
		String IMSI=getImsiCode();
		String   ProvidersName="";
	     // "46000" or "46002" gives the first name, "46001" the second and "46003" the third;
	     // anything else, including null, yields "".
	     if(IMSI!=null&&(IMSI.startsWith("46000")||IMSI.startsWith("46002"))){  
	    	 //中国移动  
	         ProvidersName="中国移动";  
	     }else if(IMSI!=null&&IMSI.startsWith("46001")){  
	    	//中国联通  
	    	 ProvidersName="中国联通";  
	     }else if(IMSI!=null&&IMSI.startsWith("46003")){  
	    	//中国电信  
	    	 ProvidersName="中国电信";  
	     }
	     Log.d(LOGTAG, ProvidersName);
	     return    ProvidersName;
	}
            
	/**
	 * 拨号
	 */
	public void getCall(String telNum){
		 // Builds an ACTION_CALL intent, e.g. telNum "123" gives data "tel:123"; the call is
		 // placed directly and needs the CALL_PHONE permission.
		 Intent i = new Intent(); 
	     i.setAction("android.intent.action.CALL");  
	     i.setData(Uri.parse("tel:"+telNum));
	     context.startActivity(i);
	}
          
}
