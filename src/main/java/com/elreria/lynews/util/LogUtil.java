/*
 * Builds log tags by adding the prefix "NamaBase_" to a class's simple name.
 */
package com.elreria.lynews.util;

/** 日志输出
 *
 */
public class LogUtil {
	static public String makeLogTag(Class<?> cls) {
		return "NamaBase_" + cls.getSimpleName();
	}
}
