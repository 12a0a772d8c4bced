/*
 * Blocking HTTP helpers built on HttpURLConnection. connect sends the request with an optional
 * UTF-8 JSON body and throws IOException on any non-2xx status. downFileByGet streams a GET
 * response into a file and then reports success. postJson only checks the status. GameAgent calls
 * postJson from its own background thread.
 */
package com.gg.util.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * 类描述：网络请求工具类
 * 
 */
public class NetUtil {

	public interface NetCallback {

		void onSuccess(File localFile);

		void onFail(Exception ex);
	}

	/**
	 * GET 下载文件，请求失败时抛出异常
	 */
	public static void downFileByGet(String urlPath, File localFile,
			NetCallback callback) throws IOException {
		// A null body makes this a plain GET. A failed request throws here, and this method never
		// calls onFail; it only reports success.
		HttpURLConnection conn = connect(urlPath, null);
		try (InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(localFile)) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
		} finally {
			conn.disconnect();
		}
		// Runs on the calling thread, after both streams are closed and the file is fully written.
		if (callback != null)
			callback.onSuccess(localFile);
	}

	/**
	 * POST 提交 JSON 文本，请求失败时抛出异常
	 */
	public static void postJson(String urlPath, String json) throws IOException {
		// A 2xx status is enough, because the response body is never read.
		connect(urlPath, json).disconnect();
	}

	private static HttpURLConnection connect(String urlPath, String body)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlPath)
				.openConnection();
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
		}
		int code = conn.getResponseCode();
		// Integer division groups statuses by their first digit: 200/100 and 204/100 give 2 and
		// pass, while 404/100 gives 4 and throws.
		if (code / 100 != 2) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " from " + urlPath);
		}
		return conn;
	}
}
