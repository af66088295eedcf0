/*
 * Reports whether primary external storage is mounted and how much of it is free.
 */
package com.elreria.lynews.common;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡信息
 */
public class ExternalStorageInfo {

	/**
	 * SD卡是否可用（已挂载）
	 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * SD卡剩余空间，单位KB
	 */
	@SuppressWarnings("deprecation")
	public long getFreeSize() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Casting to long before multiplying keeps block count times block size from overflowing
		// int on large cards.
		return (long) sf.getAvailableBlocks() * sf.getBlockSize() / 1024;
	}
}
