/*
 * Wraps a TelephonyManager, taken from a Context or passed in directly, to read the device ID,
 * line number, IMSI and a carrier name derived from the IMSI. getEmiCode, getNativePhoneNumber and
 * getImsiCode return "" when the manager is null.
 */
package com.elreria.lynews.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elreria.lynews.util.CommonUtil;
import com.elreria.lynews.util.LogUtil;

/**
 * 手机信息action
 * 
 */
public class PhoneInfo {
	private  final  static String LOGTAG = LogUtil.makeLogTag(PhoneInfo.class);
	private TelephonyManager telephonyManager;
	/**
	 * Overwritten with a fresh subscriber ID on every getProvidersName call.
	 */
	private  String    IMSI;
	
	public PhoneInfo(Context context){
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * Lets callers supply the manager themselves; it may be null.
	 */
	public PhoneInfo(TelephonyManager telephonyManager){
		this.telephonyManager=telephonyManager;
	}
	
	/**
	 * 获取手机IMEI号
	 */
	public String getEmiCode() {
		String imei = "";
		if (telephonyManager !=null){
			String	imeiStr =  telephonyManager.getDeviceId();
			// The raw device ID passes through CommonUtil.letterToNum before it is logged and
			// returned.
			imei =	CommonUtil.letterToNum(imeiStr);
		}
		Log.i(LOGTAG, "IMEI:" + imei);
		return imei;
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
		String imsi = "";
		if (telephonyManager !=null)
			imsi = telephonyManager.getSubscriberId();
		Log.d(LOGTAG, "imsi:" + imsi);
		return imsi;
	}
	
	//获取运营商
	public String   getProvidersName(){
		String   ProvidersName="";
		IMSI=telephonyManager.getSubscriberId();
	    // Prefix "46000" or "46002" gives the first name, "46001" the second and "46003" the
	    // third; a null IMSI or any other prefix leaves "".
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
		Log.i(LOGTAG, "=========="+ProvidersName);
		return    ProvidersName;
	}
            
}
