/*
 * Builds every server address at class load from one optional root and, when that root is set,
 * also installs a process-wide proxy selector. Field order matters: ABSOLUTE and SERVER are
 * declared before the address fields so toServer can use them while those fields initialize; moved
 * below them, they would still be null and every address would keep its written host. The page
 * addresses are concatenated onto already rewritten bases, so they follow the root too. The shared
 * model fields carry objects between screens and start null.
 */
package com.bradadex.system;

import com.bradadex.model.CarModel;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.Carxiaofei;
import com.bradadex.model.NewHistorySave;

import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 服务器地址和全局常量。
 * 服务器的根地址由一个设置决定: 系统属性 "hx.server"，或类路径上 hx-server.properties 里的 hx.server
 * (例如 http://127.0.0.1:8080)。设置后，所有接口地址都指向它，并且 toServer 把代码里写死的任何绝对地址
 * (http/https/ws 的 scheme+host) 改写到这个根地址上。没有设置时用代码自己的正式服务器。
 */
public class SystemConstant {

	/** 设置名 */
	public static final String SERVER_SETTING = "hx.server";

	/** 绝对地址的 scheme://host[:port] 部分 */
	private static final Pattern ABSOLUTE = Pattern.compile("^(https?|wss?)://[^/?#]*",
			Pattern.CASE_INSENSITIVE);

	/** 设置的根地址(不带结尾的 /)，未设置时为 null */
	public static final String SERVER = readServer();

	static {
		// 自己打开连接的页面 (HttpURLConnection、okhttp) 里写死的地址，也经由同一个设置到达服务器：以它为 HTTP 代理
		if (SERVER != null) {
			final URI server = URI.create(SERVER);
			final InetSocketAddress proxy = new InetSocketAddress(server.getHost(),
					server.getPort() != -1 ? server.getPort() : 80);
			// Replaces the JVM-wide default selector, so every connection in the process that
			// consults ProxySelector is affected, not only this class's addresses.
			ProxySelector.setDefault(new ProxySelector() {
				@Override
				public List<Proxy> select(URI uri) {
					String host = uri.getHost();
					// Requests to the root's own host, to localhost or to any 127. host go direct,
					// since they already target the root or this machine.
					if (host == null || host.equalsIgnoreCase(server.getHost()) || "localhost".equalsIgnoreCase(host)
							|| host.startsWith("127.")) {
						return Collections.singletonList(Proxy.NO_PROXY);
					}
					// 直接开的套接字(自己 new 的 HttpClient)也只能连到本机：经由根地址，连不上就失败，不会连到写死的地址
					return Collections.singletonList(new Proxy("socket".equalsIgnoreCase(uri.getScheme())
							? Proxy.Type.SOCKS : Proxy.Type.HTTP, proxy));
				}

				// Failures are neither recorded nor retried; the single proxy from select is the
				// only route offered.
				@Override
				public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
				}
			});
		}
	}

	// 正式环境(个人设置里的 "standard" 选项)
	private static final String DEFAULT_URL = "https://www.autotrade.example/";

	public static String HTTP_SERVICE_URL = base(DEFAULT_URL);
	public static String HTTPS_SERVICE_URL = base(DEFAULT_URL);
	public static String HTTP_SERVICE_URLYUMING = base(DEFAULT_URL);
	public static String HTTP_SERVICE_URLSHARE = base(DEFAULT_URL);
	public static String HTTP_SERVICE_URL2 = base("https://www.autotrade.example/");
	public static String imageurl = base("http://img.autotrade.example/");
	/**
	 * Copies imageurl's value at load time; reassigning imageurl later does not change
	 * brandLogoUrl.
	 */
	public static String brandLogoUrl = imageurl;
	/**
	 * Computed once from the base fields, so reassigning HTTP_SERVICE_URLSHARE or
	 * HTTP_SERVICE_URLYUMING at run time leaves these derived addresses on the old base.
	 */
	public static String QRCODE_PERSONAL_URL = HTTP_SERVICE_URLSHARE + "profile/";
	public static String PRIVACY_POLICY_URL = HTTP_SERVICE_URLYUMING + "mobile/privacyPolicy.htm";
	public static String CLAIM_DETAIL = HTTP_SERVICE_URLYUMING + "mobile/claimDetail.htm";
	public static String getinsurance4s = HTTP_SERVICE_URLYUMING + "mobile/insurance4s.htm";
	public static String LOAN_SCHEME = HTTP_SERVICE_URLYUMING + "mobile/loanScheme.htm?carId=";
	public static String WEBSOCKET_URL = toServer("ws://www.autotrade.example:8081");

	/**
	 * Built once from the external storage directory; these are local paths ending in a slash and
	 * are not passed through toServer.
	 */
	public static final String IMAGE_SHARE_SAVE_PATH = Environment.getExternalStorageDirectory()
			+ "/hxcar/share/";
	public static final String IMAGE_SHARE_SAVE_TO_DCIM_PATH = Environment.getExternalStorageDirectory()
			+ "/DCIM/Camera/";

	/** 页面之间传递的共享数据 */
	public static CarModel car;
	public static Carxiaofei carxiaofei;
	public static NewHistorySave newHistorySave;
	public static CarNewBrand carNewBrand;

	/**
	 * Reads the system property first and falls back to hx-server.properties only when the
	 * property is absent or blank; any exception while loading the file counts as no setting.
	 */
	private static String readServer() {
		String value = System.getProperty(SERVER_SETTING);
		if (value == null || value.trim().length() == 0) {
			try {
				InputStream in = SystemConstant.class.getClassLoader()
						.getResourceAsStream("hx-server.properties");
				if (in != null) {
					Properties p = new Properties();
					p.load(in);
					in.close();
					value = p.getProperty(SERVER_SETTING);
				}
			} catch (Exception e) {
				value = null;
			}
		}
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		value = value.trim();
		while (value.endsWith("/")) {
			value = value.substring(0, value.length() - 1);
		}
		return value;
	}

	private static String base(String url) {
		return toServer(url);
	}

	/**
	 * 设置了根地址时，把绝对地址的 scheme+host 换成根地址(ws/wss 换成对应的 ws 地址)；否则原样返回。
	 * 相对地址和 file/res 等地址不变。
	 */
	public static String toServer(String url) {
		if (SERVER == null || url == null) {
			return url;
		}
		Matcher m = ABSOLUTE.matcher(url.trim());
		// Relative paths, file or resource addresses and anything not starting with http, https,
		// ws or wss come back unchanged, surrounding whitespace included.
		if (!m.find()) {
			return url;
		}
		String rest = url.trim().substring(m.end());
		String target = SERVER;
		if (m.group(1).toLowerCase().startsWith("ws")) {
			target = target.replaceFirst("^(?i)http", "ws");
		}
		return target + rest;
	}
}
