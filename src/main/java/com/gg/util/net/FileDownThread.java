/*
 * Downloads one URL into a local file with a NetUtil GET on a new thread started by startDownLoad.
 * Success reporting is left to NetUtil through the callback; a thrown exception instead posts
 * message 300 to the handler and then calls the callback's onFail if one was given.
 */
package com.gg.util.net;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 
 * 类描述：文件下载线程
 * 
 */
public class FileDownThread implements Runnable {

	private String urlPath;
	private File localFile;
	private NetUtil.NetCallback callback;
	private Handler handler;

	public FileDownThread(String urlPath, File localFile, Handler handler,
			NetUtil.NetCallback callback) {
		this.urlPath = urlPath;
		this.localFile = localFile;
		this.callback = callback;
		this.handler = handler;
	}

	public void run() {
		try {
			NetUtil.downFileByGet(urlPath, localFile, callback);
		} catch (Exception ex) {
			Message msg = handler.obtainMessage(300);
			msg.sendToTarget();
			if (callback != null) {
				callback.onFail(ex);
			}
		}
	}

	public void startDownLoad() {
		new Thread(this).start();
	}

}
