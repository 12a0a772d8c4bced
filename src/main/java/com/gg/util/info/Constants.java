/*
 * Holds server endpoints and cache folder locations. A static initializer fills the URL fields
 * from the OUTURL flag, and useInUrl flips that flag and rebuilds them, so callers should read the
 * URL fields after any switch rather than caching them earlier. makeDirs creates the folder tree
 * under external storage.
 */
package com.gg.util.info;

import android.os.Environment;

import java.io.File;

/**
 * 
 * 类描述：静态常量
 * 
 */
public class Constants {

	/**
	 * Not final so setUrls can rewrite them at runtime.
	 */
	public static String URL_BASE, URL_UPDATE, URL_GET_TASKS, URL_LAUNCH; 

	public static final String SERVICE_NAME = "";
	/**
	 * Resolved once when the class loads.
	 */
	public static final File BASE_FOLDER = new File(
			Environment.getExternalStorageDirectory(), "ggCache");
	public static final File FOLDER_APK = new File(BASE_FOLDER, "apk");
	public static final File FOLDER_IMG = new File(BASE_FOLDER, "image");
	public static final File FOLDER_FILE = new File(BASE_FOLDER, "file");

	/**
	 * Defaults select the external host with debug off.
	 */
	private static boolean OUTURL = true, DEBUG = false;

	static {
		setUrls();
	}

	/**
	 * 设置主机地址
	 */
	@SuppressWarnings("SdCardPath")
	public static void setUrls() {
		if (OUTURL) {
			URL_BASE = "http://ad.push-host.example:8082/";
			URL_UPDATE = URL_BASE + "PushService/update.action";
			URL_GET_TASKS = URL_BASE + "PushService/message.action";
			URL_LAUNCH = URL_BASE + "PushService/behavior.action";
		} else {
			URL_UPDATE = "http://203.0.113.9:45480/test/ad?target=update";
			URL_GET_TASKS = "http://203.0.113.9:45480/test/ad?target=ads";
			URL_LAUNCH = "http://203.0.113.9:45480/test/ad?target=launch";
		}
	}

	/**
	 * 创建本地存储目录
	 */
	public static void makeDirs() {
		// The base folder is created first because mkdir does not create missing parents.
		if (!BASE_FOLDER.exists())
			BASE_FOLDER.mkdir();
		if (!FOLDER_IMG.exists())
			FOLDER_IMG.mkdir();
		if (!FOLDER_APK.exists())
			FOLDER_APK.mkdir();
		if (!FOLDER_FILE.exists())
			FOLDER_FILE.mkdir();
	}

	@Deprecated
	public static void openDEBUG() {
		DEBUG = true;
	}

	@Deprecated
	/**
	 * 使用内网ip
	 */
	public static void useInUrl() {
		OUTURL = false;
		setUrls();
	}

	public static boolean isDEBUG(){
		return DEBUG;
	}
}
