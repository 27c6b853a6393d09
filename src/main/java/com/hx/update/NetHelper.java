/*
 * Blocking HTTP GET that returns the response body decoded as UTF-8, or null for a non-200 status
 * or any exception; the url passes through SystemConstant.toServer first.
 */
package com.hx.update;

import com.bradadex.system.SystemConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的 HTTP GET (在后台线程调用)
 */
public class NetHelper {

	/** GET 一个地址，返回回应的文字；失败时返回 null */
	public static String httpStringGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(SystemConstant.toServer(url)).openConnection();
			// Separate 10-second limits for connecting and for reading; a timeout throws and ends
			// in null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200, including 204, returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			in.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every exit path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
