/*
 * Formats the current time as a fixed-width 14-digit timestamp in the device's default time zone.
 */
package com.elreria.lynews.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 当前时间，格式为yyyyMMddHHmmss
	 */
	public static String getCurrentDateTimeString() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
