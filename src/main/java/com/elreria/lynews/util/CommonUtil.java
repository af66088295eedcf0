/*
 * Holds a helper that rewrites ASCII letters in a string as their numeric values.
 */
package com.elreria.lynews.util;

/**
 * 通用工具
 */
public class CommonUtil {

	/**
	 * 把字符串中的字母换成数字（a、A为10，依次到z、Z为35，同十六进制），其他字符不变；null 为 ""
	 */
	public static String letterToNum(String str) {
		if (str == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : str.toCharArray()) {
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				// Each letter adds two digits, so "a1b" becomes "10111".
				sb.append(Character.getNumericValue(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
