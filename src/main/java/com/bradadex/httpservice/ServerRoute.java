/*
 * Replaces the client's route planner with one that ignores the requested host and connects to the
 * configured server.
 */
package com.bradadex.httpservice;

import android.net.Uri;

import com.bradadex.system.SystemConstant;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 设置了服务器 (SystemConstant.SERVER，形如 http://127.0.0.1:8080) 时，HttpClient 的所有请求都连到该服务器
 * (请求的路径不变)；没有设置时不做任何改变。
 */
public class ServerRoute {

	public static void apply(HttpClient client) {
		// Clients that are not AbstractHttpClient have no settable route planner and are left
		// unchanged.
		if (SystemConstant.SERVER == null || !(client instanceof AbstractHttpClient)) {
			return;
		}
		Uri uri = Uri.parse(SystemConstant.SERVER);
		final boolean secure = "https".equalsIgnoreCase(uri.getScheme());
		final HttpHost server = new HttpHost(uri.getHost(), uri.getPort() != -1 ? uri.getPort() : (secure ? 443 : 80),
				secure ? "https" : "http");
		((AbstractHttpClient) client).setRoutePlanner(new HttpRoutePlanner() {
			@Override
			public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context) {
				return new HttpRoute(server, null, secure);
			}
		});
	}
}
