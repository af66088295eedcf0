/*
 * Turns a file's length into a short size label in binary units.
 */
package com.elreria.lynews.application.file.upload;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 文件大小的显示文字，如 512B、1.50KB、2.00MB、1.20GB
	 */
	public static String fileSizeMsg(File f) {
		long length = f.length();
		DecimalFormat df = new DecimalFormat("#0.00");
		// Each branch divides by the next power of 1024; 1536 bytes lands in the second branch and
		// prints 1.50KB.
		if (length < 1024) {
			return length + "B";
		} else if (length < 1024 * 1024) {
			return df.format(length / 1024.0) + "KB";
		} else if (length < 1024 * 1024 * 1024) {
			return df.format(length / (1024.0 * 1024)) + "MB";
		}
		return df.format(length / (1024.0 * 1024 * 1024)) + "GB";
	}
}
