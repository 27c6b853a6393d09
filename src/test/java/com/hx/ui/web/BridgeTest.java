package com.hx.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.JavaJsBridgeActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.WebViewActivityzixun;
import com.hx.server.StandInServer;
import com.hx.ui.R;
import com.hx.ui.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The JS bridge of the web screens (BridgeWebView in JavaJsBridgeActivity): the page's calls come through the
 * yy:// addresses its WebViewClient sees, reach the native handlers, and replies go back to the page by callbackId.
 * Robolectric's WebView runs no script, so the test plays the page's side of the protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	private static final String HANDLE = "WebViewJavascriptBridge._handleMessageFromNative(";

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void pageCallsNativeHandlersAndGetsRepliesByCallbackId() throws Exception {
		// the agreement page as BaozhenjinActivity opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaJsBridgeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "一口价服务协议");
		bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/opricedeal.htm?show=false");
		intent.putExtras(bundle);
		JavaJsBridgeActivity page = Robolectric.buildActivity(JavaJsBridgeActivity.class, intent).setup().get();
		Screens.idle();
		while (Shadows.shadowOf(page).getNextStartedActivity() != null) {
			// what the screen opened on its own
		}
		BridgeWebView web = (BridgeWebView) page.findViewById(R.id.webView);
		ShadowWebView shadow = Shadows.shadowOf(web);
		WebViewClient client = shadow.getWebViewClient();
		assertTrue(shadow.getLastLoadedUrl().contains("mobile/opricedeal.htm"));

		// the page has loaded: the bridge script goes in
		client.onPageFinished(web, shadow.getLastLoadedUrl());
		assertTrue(shadow.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge=bridge"));

		// the page queues messages and signals; the bridge fetches the queue
		assertTrue(client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/"));
		assertEquals("WebViewJavascriptBridge._fetchQueue();", shadow.getLastEvaluatedJavascript());

		// the queue: callHandler("submitFromWeb", {param:"12"}) (open the VIP page), send("hello", cb)
		// (to the default handler, which answers), and a call to a handler nobody registered
		JSONArray queue = new JSONArray()
				.put(new JSONObject().put("handlerName", "submitFromWeb")
						.put("data", new JSONObject().put("param", "12")).put("callbackId", "cb_1_1"))
				.put(new JSONObject().put("data", "hello").put("callbackId", "cb_2_1"))
				.put(new JSONObject().put("handlerName", "noSuchHandler").put("data", "x").put("callbackId", "cb_3_1"));
		assertTrue(client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode(queue.toString())));
		Screens.idle();

		Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
		assertEquals(MyVipReactActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1026", opened.getStringExtra("typepage"));

		String js = shadow.getLastEvaluatedJavascript();
		assertTrue(js, js.startsWith(HANDLE));
		JSONObject reply = new JSONObject(new JSONArray("[" + js.substring(HANDLE.length(), js.length() - 2) + "]").getString(0));
		assertEquals("cb_2_1", reply.getString("responseId"));
		assertEquals("hello", reply.getString("responseData"));
		assertTrue(reply.isNull("handlerName"));
		// the call to the unknown handler did nothing
		assertNull(Shadows.shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void newsLinkWithAPlainPercentSignOpensInTheNewsScreen() {
		// the news page as CommonJsFragment opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityzixun.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "最新资讯");
		bundle.putString("url", "http://www.bradadex.com/car/news.htm");
		intent.putExtras(bundle);
		WebViewActivityzixun news = Robolectric.buildActivity(WebViewActivityzixun.class, intent).setup().get();
		Screens.idle();
		while (Shadows.shadowOf(news).getNextStartedActivity() != null) {
			// what the screen opened on its own
		}
		BridgeWebView web = (BridgeWebView) news.findViewById(R.id.webview);
		WebViewClient client = Shadows.shadowOf(web).getWebViewClient();

		// an article whose address holds a "%" that starts no escape
		String link = "http://www.bradadex.com/car/news/5.htm?title=100%好车";
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		Intent opened = Shadows.shadowOf(news).getNextStartedActivity();
		assertEquals(WebViewActivityzixun.class.getName(), opened.getComponent().getClassName());
		assertEquals(link, opened.getStringExtra("url"));
	}
}
