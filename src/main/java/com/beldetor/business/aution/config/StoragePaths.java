/*
 * Builds fixed paths under a "cwbusiness" folder on external storage when the class loads. For
 * example, responseDir is root + "/cwbusiness/cache/temp/response". Both crash paths end with a
 * slash; the other paths do not.
 */
package com.beldetor.business.aution.config;

import android.os.Environment;

/**
 * 存储路径
 */
public class StoragePaths {
	public static String rootDir = Environment.getExternalStorageDirectory() + "/cwbusiness";
	public static String databaseDir = rootDir + "/database";
	public static String cacheDir = rootDir + "/cache";
	
	public static String imageDir = cacheDir + "/image";
	public static String tempDir = cacheDir + "/temp";
	public static String responseDir = tempDir + "/response";
	
	public static String crashBugDir = cacheDir + "/crash/bug/";
	public static String crashHistoryDir = cacheDir + "/crash/histroy/";
	

}
