/*
 * Hosts a JS-bridge WebView that loads a fixed page with the app's mobile number and token added
 * as query parameters, and turns the page's "submitFromWeb" calls into native screens. The bridge
 * handler parses a numeric type from each call's data and stores any extra values in fields. It
 * then sends that type as a Message to MyHandler, whose switch launches the matching activity,
 * reloads the page or closes the host. MyWebViewClient reports each finished page through
 * finishurl, and onKeyDown keeps a press counter so that only every second call navigates back.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.ui.FabuleixingActivity;
import com.bradadex.ui.GuanlianZhanghaoActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.ui.NewHuabiChargeActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.NewSellCarActivity;
import com.bradadex.ui.NewYikouJiaActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipTroduceActivity;
import com.bradadex.ui.WebViewActivityzixun;
import com.bradadex.ui.ZhaochefuwuActivity;
import com.bradadex.ui.chongzhizhifu;

/**
 * 通过js桥梁实现的webview
 */
public class CommonJsFragment extends Fragment implements MyWebViewClient.LoadJSurl {
	/**
	 * Host activity captured in onAttach. onCreateView falls back to getActivity() when it is
	 * still null, and MyHandler uses it for every Intent and Toast.
	 */
	private Activity activity;
	BridgeWebView webView;
	MyWebViewClient myWebViewClient;
	/**
	 * Created along with the fragment, so it is bound to the looper of the thread that constructs
	 * the fragment. Bridge calls are handled there rather than inside the bridge callback.
	 */
	private MyHandler myHandler = new MyHandler();
	private String url = "";
	private String jmid = "";
	private String mobile = "";
	String currenturl = "";
	/**
	 * Back-press counter used by onKeyDown; it goes 0, 1 and back to 0 on every second call.
	 */
	int i = 0;
	// 充值中心
	private String payid = "";
	private String balance = "";
	private String payprice = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.jsjavalayout, container, false);
		if(activity==null) {
			activity=getActivity();
		}
		rootView.findViewById(R.id.toplayout).setVisibility(View.GONE);

		webView = (BridgeWebView) rootView.findViewById(R.id.webView);
		// The client gets this fragment as its LoadJSurl listener, which is how finishurl is
		// called, and setweb gives it the view it serves.
		myWebViewClient = new MyWebViewClient(this);
		myWebViewClient.setweb(webView);
		webView.setDefaultHandler(new DefaultHandler());
		webView.setWebViewClient(myWebViewClient);
		// The two- and three-argument openFileChooser overloads route to the one-argument form,
		// whose body is empty, so no chooser is opened.
		webView.setWebChromeClient(new WebChromeClient() {
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
				openFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
				openFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			}
		});
		// regist
		webView.registerHandler("submitFromWeb", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				if (!TextUtils.isEmpty(data)) {
					// Splits on every colon and reads the type from the last segment. For example,
					// a last segment "16"} loses its quotes to become 16}, and then its trailing
					// character is dropped, giving 16. Values for types 16, 17/22 and 26 are read
					// by fixed position from the other segments, with their quotes removed.
					String[] reg = data.split(":");
					if (reg != null && reg.length >= 2) {
						String type = reg[reg.length - 1].replaceAll("\"", "");
						if (!TextUtils.isEmpty(type)) {
							int length = type.length();
							// Any exception is swallowed, for example a type that is not an
							// integer or a type-16 call with fewer than four segments. In that
							// case no message is sent and no screen opens.
							try {
								if (length > 0) {
									type = type.substring(0, type.length() - 1);
									if (type.equals("16")) {
										payid = reg[1].replaceAll("\"", "");
										balance = reg[3].replaceAll("\"", "");
										payprice = reg[2].replaceAll("\"", "");
									} else if (type.equals("17") || type.equals("22")) {
										jmid = reg[1].replaceAll("\"", "");
									} else if (type.equals("26")) {
										mobile = reg[1].replaceAll("\"", "");
									}
									// Passing the type as msg.what moves the screen launch to the
									// handler's thread. An integer with no matching case ends in
									// the default toast.
									Message msg = myHandler.obtainMessage(Integer.parseInt(type));
									myHandler.sendMessage(msg);
								}
							} catch (Exception e) {

							}
						}
					}
				}
			}
		});

		// The url is fixed here, so the empty-url fallback below is not taken. Because this url
		// has no '?', the first branch appends "?appmobile=…&apptoken=…&from=appClient".
		url = "https://www.bradadex.com/cars/tradeallcar";
		if (TextUtils.isEmpty(url)) {
			url = "https://www.bradadex.com/integral/newmygral.htm?appmobile=" + BradaDexApplication.appmobile + "&apptoken="
					+ BradaDexApplication.apptoken;
		} else {
			// Credentials are added only when the url contains none of appmobile, phone or
			// apptoken. The '?' check decides whether they start the query string or extend it
			// with '&'.
			if (!url.contains("appmobile") && !url.contains("phone") && !url.contains("apptoken")
					&& !url.contains("?")) {
				url = url + "?appmobile=" + BradaDexApplication.appmobile + "&apptoken="
						+ BradaDexApplication.apptoken + "&from=appClient";
			} else if ((!url.contains("appmobile")) && (!url.contains("phone")) && !url.contains("apptoken")
					&& url.contains("?")) {
				url = url + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken
						+ "&from=appClient";
			}
		}
		// Seeded with the start url so it holds a value before the first page finishes loading.
		currenturl = url;
		webView.loadUrl(url);
		return rootView;
	}

	/**
	 * 记录加载完成的url
	 */
	@Override
	public void finishurl(String url) {
		currenturl = url;
	}

	/**
	 * 返回键
	 */
	public void onKeyDown() {
		// Every second call goes back one page in the WebView and resets the counter; the first
		// call of each pair does nothing.
		i++;
		if (i == 2) {
			webView.goBack();
			i = 0;
		}
	}

	/**
	 * 跟页面接的handler
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each case is keyed by the type number parsed from the bridge call. Cases 1, 2 and 3
			// all open NewPagesOneActivity, with selectposition 0, 3 and 2.
			switch (msg.what) {
			case 1:
				// 车辆展示 type=1
				final Intent intent = new Intent();
				intent.setClass(activity, NewPagesOneActivity.class);
				intent.putExtra("selectposition", 0);
				startActivity(intent);
				break;
			case 2:
				// 我的 type=2
				Intent intent1 = new Intent();
				intent1.setClass(activity, NewPagesOneActivity.class);
				intent1.putExtra("selectposition", 3);
				startActivity(intent1);
				break;
			case 3:
				// 看车 type=3
				Intent search = new Intent();
				search.setClass(activity, NewPagesOneActivity.class);
				search.putExtra("selectposition", 2);
				startActivity(search);
				break;
			case 4:// 进入资讯
				Intent intentzixun = new Intent();
				intentzixun.setClass(activity, WebViewActivityzixun.class);
				Bundle bundle112 = new Bundle();
				bundle112.putString("title", "最新资讯");
				bundle112.putString("url", "http://www.bradadex.com/car/news.htm");
				intentzixun.putExtras(bundle112);
				startActivity(intentzixun);
				break;
			case 7:// 新增车源
				Intent yishouintent1 = new Intent(activity, NewFabuCarActivity.class);
				startActivity(yishouintent1);
				break;
			case 8:// 我要卖车
			case 9:
				Intent yishouintent2 = new Intent(activity, NewSellCarActivity.class);
				startActivity(yishouintent2);
				break;
			case 11:
				// Inside this case the local i shadows the back-press counter field.
				Intent i = new Intent();
				i.setClass(activity, FabuleixingActivity.class);
				startActivity(i);
				break;
			case 12:// 现车通
				Intent huiyuan = new Intent();
				huiyuan.setClass(activity, VipTroduceActivity.class);
				huiyuan.putExtra("charge", true);
				startActivity(huiyuan);
				break;
			case 13:
				Uri uri = Uri.parse("http://m.bradadex.com/help/cxkdown.htm");
				Intent intentdown = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentdown);
				break;
			case 14:// 查询车辆信息
				// With no stored mobile number the user is sent to ToolLogin, and
				// BradaDexApplication.denglu is set first: 122 here, 121 in case 15.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intentjiance = new Intent();
					BradaDexApplication.denglu = 122;
					intentjiance.setClass(activity, ToolLogin.class);
					startActivity(intentjiance);
				} else {
					Intent jianceIntent = new Intent(activity, NewPagesOneActivity.class);
					jianceIntent.putExtra("selectposition", 1);
					startActivity(jianceIntent);
				}
				break;
			case 15:// 找车服务
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intentzhaoche = new Intent();
					BradaDexApplication.denglu = 121;
					intentzhaoche.setClass(activity, ToolLogin.class);
					startActivity(intentzhaoche);
				} else {
					Intent zhaocheIntent = new Intent(activity, ZhaochefuwuActivity.class);
					startActivity(zhaocheIntent);
				}
				break;
			case 16:// 充值
				// Balance, price and id come from the fields stored by the bridge handler and are
				// passed as total, payprice and id.
				Intent yewu = new Intent(activity, chongzhizhifu.class);
				Bundle bundle = new Bundle();
				bundle.putString("total", "" + balance);
				bundle.putString("payprice", "" + payprice);
				bundle.putString("id", "" + payid);
				yewu.putExtras(bundle);
				startActivity(yewu);
				// After the payment screen starts, the page reloads from the start url rather than
				// currenturl, so the WebView returns to its first page.
				if (null != webView) {
					if (!(TextUtils.isEmpty(url))) {
						webView.loadUrl(url);
					}
				}
				break;
			case 18:// 违章查询
				Intent intentweizhang = new Intent();
				intentweizhang.setClass(activity, NewPagesThreeActivity.class);
				intentweizhang.putExtra("selectposition", 1);
				startActivity(intentweizhang);
				break;
			case 20:// 关闭当前h5
			case 21:
				// Types 20 and 21 finish the whole host activity, not just this fragment.
				activity.finish();
				break;
			case 23:// 关联账号
				Intent intent3 = new Intent(activity, GuanlianZhanghaoActivity.class);
				// Opened with request code 1001, and then the page is reloaded from the start url
				// as in case 16.
				startActivityForResult(intent3, 1001);
				if (null != webView) {
					if (!(TextUtils.isEmpty(url))) {
						webView.loadUrl(url);
					}
				}
				break;
			case 26:
				Intent intent2 = new Intent(activity, NewPersonInfoActivity2.class);
				intent2.putExtra("mobile", "" + mobile);
				startActivity(intent2);
				break;
			case 27:// 华币充值
				Intent huabi = new Intent(activity, NewHuabiChargeActivity.class);
				startActivity(huabi);
				break;
			case 28:// 一口价
				Intent iw = new Intent(activity, NewYikouJiaActivity.class);
				startActivity(iw);
				break;
			case 29:// 开通现车通
				Intent member = new Intent(activity, VipTroduceActivity.class);
				member.putExtra("charge", true);
				startActivity(member);
				break;
			default:
				// Any type without a case shows a toast asking the user to update the client.
				Toast.makeText(activity, "请更新客户端使用此功能", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}// MyHandler 结束

}
