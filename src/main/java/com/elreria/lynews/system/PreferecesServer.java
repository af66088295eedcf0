/*
 * Stores three track settings, an open flag, a close flag and a time string, in the private
 * "systemsetting" SharedPreferences store, and reads them back. Each method opens the store again
 * on every call. The reader turns the flags into "true"/"false" strings, so callers parse them
 * with Boolean.valueOf.
 */
package com.elreria.lynews.system;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferecesServer {
	private Context context;
	private SharedPreferences sharedPreferences;
	public PreferecesServer(Context context){
		this.context = context;
	}
	
	/**
	 * 保存
	 * @param open 开启
	 * @param close 关闭
	 * @param time 时间间隔
	 */
	public void save(Boolean open,Boolean close,String time){
		sharedPreferences = context.getSharedPreferences("systemsetting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("open", open);
		editor.putBoolean("close", close);
		editor.putString("time", time);
		// commit writes the edit synchronously, so a getPreferences call right after sees the new
		// values; its boolean result is not checked.
		editor.commit();
	}
	/**
	 * 获取保存的值
	 */
	public Map<String, String> getPreferences(){
		Map<String,String> params = new HashMap<String, String>();
		sharedPreferences = context.getSharedPreferences("systemsetting", Context.MODE_PRIVATE);
		// A flag that was never saved reads as false and comes back as "false".
		params.put("open", String.valueOf(sharedPreferences.getBoolean("open", false)));
		params.put("close", String.valueOf(sharedPreferences.getBoolean("close", false)));
		// A time that was never saved comes back as the default given here, not as null.
		params.put("time", sharedPreferences.getString("time", ""));
		return params;
	}
}
