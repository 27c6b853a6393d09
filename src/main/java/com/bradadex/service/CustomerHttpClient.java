/*
 * Sends the app's HTTP requests through one shared Apache HttpClient and hands the reply text to
 * callbacks. Most paths add the device token and the per-URL appmobile/apptoken credentials from
 * BradaDexApplication. They then either AES-encrypt the parameters into a single "secretData" or
 * "encryptData" field (syncConnect, postJson, postJson2, postJsonSecret) or send them as plain
 * query or form fields (syncConnectTest, getDataByUrl). The static execute overloads run a request
 * as a LoadingDialog task and check each reply for code "401", which makes dialogUnlogin clear the
 * stored login and open the login screen. The postJson family runs on a background thread through
 * CommonUtils.runInThread, while syncConnect and its siblings block the calling thread.
 */
package com.bradadex.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.ServerRoute;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.EncryptUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.LoadingDialogExecute;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerHttpClient {
	private static final String TAG = CustomerHttpClient.class.getSimpleName();
	
	/**
	 * The one client every request path uses; getHttpClient creates it under the class lock on
	 * first use and returns the same instance afterwards.
	 */
	private static HttpClient customerHttpClient = null;
	/**
	 * Only ever set back to 0 here, after a payment-endpoint reply passes the 401 check in a
	 * debuggable build.
	 */
	private static int failnumber = 0;
	/**
	 * Holds the last GET URL built by getRequest that contains "filteDataNew.json", with all
	 * non-empty parameters already appended; it is public so other screens can read it.
	 */
	public static String filterCarListUrl = "";
	/**
	 * Writes the credentials for this url into params in place, overwriting any caller values for
	 * those keys. Nothing is added when appmobile is empty, and apptoken is copied as is even when
	 * it is empty.
	 */
	private static void applyRequestCredentials(String url, Map<String, String> params) {
		String appmobile = BradaDexApplication.getRequestAppmobile(url);
		String apptoken = BradaDexApplication.getRequestApptoken(url);
		if (!TextUtils.isEmpty(appmobile)) {
			params.put("appmobile", appmobile);
			params.put("apptoken", apptoken);
		}
	}

	/**
	 * Same rule as the map variant, but the credentials go out as request headers; addHeader
	 * appends, so calling this twice on one request would send each header twice.
	 */
	private static void addRequestCredentialHeaders(String url, HttpPost httpPost) {
		String appmobile = BradaDexApplication.getRequestAppmobile(url);
		String apptoken = BradaDexApplication.getRequestApptoken(url);
		if (!TextUtils.isEmpty(appmobile)) {
			httpPost.addHeader("appmobile", appmobile);
			httpPost.addHeader("apptoken", apptoken);
		}
	}

	/**
	 * Parses jsonData (an empty or null string starts a fresh object), adds the credentials and
	 * returns the re-serialised text. If jsonData is not a JSON object, the catch returns the
	 * input unchanged and without credentials.
	 */
	private static String applyRequestCredentials(String url, String jsonData) {
		try {
			JSONObject object = TextUtils.isEmpty(jsonData) ? new JSONObject() : new JSONObject(jsonData);
			String appmobile = BradaDexApplication.getRequestAppmobile(url);
			String apptoken = BradaDexApplication.getRequestApptoken(url);
			if (!TextUtils.isEmpty(appmobile)) {
				object.put("appmobile", appmobile);
				object.put("apptoken", apptoken);
			}
			return object.toString();
		} catch (Exception e) {
			return jsonData;
		}
	}

	/**
	 * Lazily creates the shared, thread-safe client with 10 second timeouts.
	 */
	public synchronized static HttpClient getHttpClient() {
		// Together with the synchronized modifier, this check ensures that concurrent first
		// callers cannot build two clients.
		if (customerHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// With this set, a request that has a body first sends "Expect: 100-continue" and
			// waits for the server's go-ahead before sending the body.
			HttpProtocolParams.setUseExpectContinue(params, true);

			// The agent string is built only once, so any change to mSerial or mSysVersion after
			// the first request never reaches the server.
			HttpProtocolParams
					.setUserAgent(
							params,
							"Mozilla/5.0(Linux;U;Android "
									+ BradaDexApplication.mSerial
									+ ";en-us;"
									+ BradaDexApplication.mSysVersion
									+ ") AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1/hxandroidapp");

			// There are three separate 10 000 ms limits: waiting for a pooled connection, opening
			// the connection and waiting between socket reads. A stalled request therefore throws
			// into the callers' catch blocks instead of hanging.
			ConnManagerParams.setTimeout(params, 10000);
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 10000);

			// http & https
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Both schemes use their standard ports, so URLs without an explicit port connect to
			// 80 or 443.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			// The thread-safe pool lets asyncConnect threads, LoadingDialog tasks and runInThread
			// jobs share the single client at once.
			ClientConnectionManager conman = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			customerHttpClient = new DefaultHttpClient(conman, params);
			// ServerRoute.apply receives the new client once, before it is returned to any caller.
			ServerRoute.apply(customerHttpClient);
		}
		return customerHttpClient;
	}

	/**
	 * Runs syncConnect on a new thread for each call, so the callback fires on that worker thread,
	 * not on the UI thread.
	 */
	public void asyncConnect(final String url,
			final Map<String, String> postParameters,
			final HttpMethod method, final HttpConnectionCallback callback) {

		new Thread(new Runnable() {
			public void run() {
				syncConnect(url, postParameters, method, callback);
			}
		}).start();

	}

	/**
	 * Passes an empty URL, so the credentials added are whatever BradaDexApplication returns for
	 * an empty URL; the map is changed in place.
	 */
	public synchronized static void addExtraParams(
			Map<String, String> postParams) {
		applyRequestCredentials("", postParams);
	}

	/**
	 * Prepares the caller's map in place and then always delegates with the dialog hidden. If
	 * postParameters is null, the exception is only printed and the null map still reaches the
	 * delegate.
	 */
	public synchronized static void execute(final Context context,
			final String url, final Map<String, String> postParameters,
			final HttpMethod method, final HttpResultCallback callback) {
		
		try {
			// A devicetoken the caller has already supplied is kept; only a missing key is filled
			// in.
			if (!postParameters.containsKey("devicetoken")) {
				postParameters.put("devicetoken", BradaDexApplication.devicetoken);
			}
			applyRequestCredentials(url, postParameters);
			Log.e("ThreeCarVipDebug", "CustomerHttpClient execute url=" + url + ", method=" + method
					+ ", appmobile=" + postParameters.get("appmobile")
					+ ", realMobile=" + BradaDexApplication.appmobile
					+ ", vipstate=" + BradaDexApplication.vipstate
					+ ", specialActive=" + BradaDexApplication.isThreeCarVipActive());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		execute(context, url, postParameters, method, callback, false);
	}
	

	/**
	 * Debuggable builds send plain requests, except for the payment endpoints,
	 * which always go through the encrypted channel.
	 */
	public synchronized static void execute(final Context context,
			final String url, final Map<String, String> postParameters,
			final HttpMethod method, final HttpResultCallback callback,
			boolean isShowDialog) {
		// The request runs inside this LoadingDialogExecute task. LoadingDialog decides when
		// execute, executeSuccess and executeFailure are called and whether a dialog is shown.
		LoadingDialog dialog = new LoadingDialog(context,
				new LoadingDialogExecute() {

					@Override
					public boolean execute() {
		
						// Each request uses a new instance; the instance methods keep no fields,
						// so instances share only the static client and static fields.
						CustomerHttpClient http = new CustomerHttpClient();
						// Debuggable builds send most requests unencrypted through
						// syncConnectTest. Release builds, and the two payment URLs in every
						// build, use the encrypted syncConnect.
						if (isApkDebugable(context)) {
							// Matching is by substring, so any URL that contains either path,
							// including one with a query string, takes the encrypted route.
							if (url.contains("mobile/apppay.json")
									|| url.contains("mobile/weixin.json")) {
								http.syncConnect(url, postParameters, method,
										new HttpConnectionCallback() {

											public void execute(String result) {
												
												// Adding "" to the code means both a numeric 401 and
												// the string "401" match. A reply that is not a JSON
												// object only prints its parse error and is still
												// passed to the callback.
												try {
													if (!TextUtils
															.isEmpty(result)) {
														JSONObject json = new JSONObject(
																result);
														if (json.has("code")
																&& "401".equals(""
																		+ json.get("code"))) {
															// On a 401, the return skips callback.execute
															// entirely, so the caller gets no result for this
															// request; the logout flow replaces it.
															dialogUnlogin(context);
															return;
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												failnumber=0;
												callback.execute(result);
											}

											public String fail(String result) {
												callback.executeFailure(result);
												return null;
											}
										});
							} else {
								// syncConnectTest adds the device token and credentials itself
								// inside getRequest, in addition to those the five-argument
								// execute has already put in the map.
								http.syncConnectTest(url, postParameters,
										method, new HttpConnectionCallback() {

											public void execute(String result) {
												
												try {
													if (!TextUtils
															.isEmpty(result)) {
														JSONObject json = new JSONObject(
																result);
														if (json.has("code")
																&& "401".equals(""
																		+ json.get("code"))) {
															dialogUnlogin(context);
															return;
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												
												callback.execute(result);
											}

											public String fail(String result) {
												callback.executeFailure(result);
												return null;
											}
										});
							}
						}else{
							// Release builds always take the encrypted path; this reply handling
							// matches the debug branches, except that failnumber is left
							// untouched.
							http.syncConnect(url, postParameters, method,
									new HttpConnectionCallback() {

										public void execute(String result) {
											try {
												if (!TextUtils
														.isEmpty(result)) {
													JSONObject json = new JSONObject(
															result);
													if (json.has("code")
															&& "401".equals(""
																	+ json.get("code"))) {
														dialogUnlogin(context);
														return;
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											
											callback.execute(result);
										}

										public String fail(String result) {
											callback.executeFailure(result);
											return null;
										}
									});
						}
						
							
						// Always returns true, whatever the outcome; network errors reach the
						// caller only through the fail callbacks above, which call
						// callback.executeFailure.
						return true;
					}

					@Override
					public void executeSuccess() {
						callback.executeSuccess();
					}

					@Override
					public void executeFailure() {
						// Reports a fixed message followed by the url, so the caller can tell
						// which request failed.
						callback.executeFailure("\u670d\u52a1\u51fa\u9519:" + url);
					}
				});
		// Only decides whether the dialog is visible; the request runs either way.
		dialog.setIsShowDialog(isShowDialog);
		dialog.start();
	}

	
	

	/**
	 * A plain GET with no device token, credentials or encryption; the reply gets the same 401
	 * check as the other execute overloads.
	 */
	public synchronized static void execute(final Context context,
			final String url, final HttpResultCallback callback,boolean isDialog) {
		LoadingDialog dialog = new LoadingDialog(context,
				new LoadingDialogExecute() {

					@Override
					public boolean execute() {
						CustomerHttpClient http = new CustomerHttpClient();
						http.getDataByUrl(url, new HttpConnectionCallback() {

							public void execute(String result) {
								try {
									if (!TextUtils.isEmpty(result)) {
										JSONObject json = new JSONObject(result);
										if (json.has("code")
												&& "401".equals(""
														+ json.get("code"))) {
											dialogUnlogin(context);
											return;
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								callback.execute(result);
							}

							public String fail(String result) {
								callback.executeFailure(result);
								return null;
							}
						});
						return true;
					}

					@Override
					public void executeSuccess() {
						callback.executeSuccess();
					}

					@Override
					public void executeFailure() {
						callback.executeFailure("\u670d\u52a1\u51fa\u9519:" + url);
					}
				});
		dialog.setIsShowDialog(isDialog);
		dialog.start();
	}
	
	
	
	
	

	// Plain synchronous GET
	public void getDataByUrl(String url, HttpConnectionCallback callback) {

		// Also called directly from the execute overload above; it blocks until the reply is read.
		BufferedReader in = null;
		HttpClient httpClient = null;
		HttpGet request = null;
		String result = "";
		try {
			httpClient = getHttpClient();
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			Log.i("urlurlurlurlurl", url);
			request = new HttpGet(url);
		} catch (Exception e1) {
			// After fail runs here, request is still null, so the code falls through to
			// callback.execute("") and the callback hears both.
			callback.fail(e1.getMessage());
		}
		if (request != null) {
			try {
				HttpResponse response = httpClient.execute(request);
				// Any status other than 200 leaves result as "", so the callback cannot tell a
				// server error from an empty reply.
				if (response.getStatusLine().getStatusCode() == 200) {
					in = new BufferedReader(new InputStreamReader(response
							.getEntity().getContent()));
					StringBuffer sb = new StringBuffer("");
					String line = "";
					while ((line = in.readLine()) != null) {
						sb.append(line);
					}
					result = sb.toString();
					in.close();
				} else if (response.getEntity() != null) {
					// Reading the unused body to its end releases the connection back to the pool.
					response.getEntity().consumeContent();
				}
			} catch (Exception e) {
				// request failures leave the result empty
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						// A close error reports fail, but execute still runs below with the text
						// already read.
						callback.fail(e.getMessage());
					}
				}
			}
		}

		try {
			// Rewrites every https image link on that host to http before the reply is handed on.
			result = result.replaceAll("https://img2.carimages.example",
					"http://img2.carimages.example");
		} catch (Exception e) {

		}

		// Runs exactly once on every path, with "" whenever the request or the read failed.
		callback.execute(result);

	}

	/**
	 * Sends the parameters AES-encrypted as "secretData" and decrypts the
	 * "secretData" of the reply before passing it on.
	 */
	public void syncConnect(String url, Map<String, String> postParameters,
			HttpMethod method, HttpConnectionCallback callback) {
		BufferedReader in = null;
		String result = "", secretDaDtre = "";
		String secretParams = null;
		// The RSA-encrypted key travels in the "secret" header of every request this method sends.
		String key = EncryptUtil.encryptRSA("YOUR_AES_KEY_16B");
		JSONObject jsonObject = new JSONObject();

		try {
			HttpClient httpClient = getHttpClient();
			// Null or empty values are sent as "", and an entry whose key is null or empty is
			// dropped; all other values are copied as given.
			for (String postParam : postParameters.keySet()) {
				if (TextUtils.isEmpty(postParameters.get(postParam))) {
					if (!TextUtils.isEmpty(postParam)) {
						jsonObject.put(postParam, "");
					}
				} else {
					jsonObject.put(postParam, postParameters.get(postParam));
				}
			}
			// Credentials are applied after the copy, so they overwrite any appmobile or apptoken
			// the caller passed.
			String appmobile = BradaDexApplication.getRequestAppmobile(url);
			String apptoken = BradaDexApplication.getRequestApptoken(url);
			if (!TextUtils.isEmpty(appmobile)) {
				jsonObject.put("appmobile", appmobile);
				jsonObject.put("apptoken", apptoken);
			}
			Log.e("ThreeCarVipDebug", "CustomerHttpClient syncConnect url=" + url + ", method=" + method
					+ ", appmobile=" + jsonObject.optString("appmobile")
					+ ", realMobile=" + BradaDexApplication.appmobile
					+ ", vipstate=" + BradaDexApplication.vipstate
					+ ", specialActive=" + BradaDexApplication.isThreeCarVipActive());
			// The device token is added only when BaseActivity.szImei is set, and then it replaces
			// any devicetoken value from the map.
			if (!TextUtils.isEmpty(BaseActivity.szImei)) {
				jsonObject.put("devicetoken", BradaDexApplication.devicetoken);
			}
			// The whole parameter object becomes one AES string; the server receives no plain
			// parameters.
			secretDaDtre = EncryptUtil.encodeAES(jsonObject.toString());

			// Built before the method is checked but sent only by the POST branch.
			HttpPost request = new HttpPost(url);
			HttpResponse response = null;
			if (method == HttpMethod.GET) {
				// The encrypted payload goes out as the single query parameter secretData,
				// URL-encoded with the platform default charset.
				url += "?secretData=" + URLEncoder.encode(secretDaDtre);
				HttpGet httpGet = new HttpGet(url);
				httpGet.addHeader("secret", key);
				httpGet.setHeader("origin", "android");
				httpGet.setHeader("version", BradaDexApplication.versionCode);
				response = httpClient.execute(httpGet);
			} else if (method == HttpMethod.POST) {
				try {
					JSONObject json2 = new JSONObject();
					// The POST body is the JSON object {"secretData": "<AES text>"} with a JSON
					// content type.
					json2.put("secretData", secretDaDtre);

					Log.e("secretParams=", json2.toString());
					secretParams = secretDaDtre;
					StringEntity se = new StringEntity(json2.toString(), "utf-8");
					se.setContentEncoding("UTF-8");
					request.setHeader("Content-type", "application/json");
					request.addHeader("secret", key);
					request.setHeader("origin", "android");
					request.setHeader("version", BradaDexApplication.versionCode);
					request.setEntity(se);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				response = httpClient.execute(request);
			} else if (method == HttpMethod.DELETE) {
				url += "?secretData=" + URLEncoder.encode(secretDaDtre);
				HttpDelete httpDelete = new HttpDelete(url);
				httpDelete.addHeader("secret", key);
				httpDelete.setHeader("origin", "android");
				httpDelete.setHeader("version", BradaDexApplication.versionCode);
				response = httpClient.execute(httpDelete);
			}
			// If method is null, none of the branches above runs, so response stays null and the
			// resulting NullPointerException goes to callback.fail.
			if (response.getStatusLine().getStatusCode() == 200) {
				in = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			// After fail, result is still "", so the code below also calls callback.execute("");
			// callers receive both calls.
			callback.fail(e.getMessage());
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					callback.fail(e.getMessage());
				}
			}
		}
		try {
			if (!TextUtils.isEmpty(result)) {
				
				JsonObject rjson = JsonUtil.jsonToGoogleJsonObject(result);
				// Decrypts the reply's secretData and merges every other top-level field into it,
				// replacing any same-named decrypted field. For example,
				// {"code":200,"secretData":<AES of {"list":[]}>} becomes {"list":[],"code":200}.
				if (rjson.has("secretData")) {
					String decResult = EncryptUtil.decodeAES("YOUR_AES_KEY_16B",
							rjson.get("secretData").getAsString());
					JsonObject decJson = JsonUtil
							.jsonToGoogleJsonObject(decResult);
					for (Map.Entry<String, JsonElement> ve : rjson.entrySet()) {
						if (!"secretData".equals(ve.getKey())) {
							decJson.add(ve.getKey(),
									ve.getValue());
						}
					}
					// The callback gets its result before the message check below, so failures in
					// that check cannot withhold it.
					callback.execute(decJson.toString());
					try {
						if (!TextUtils.isEmpty(decJson.toString())) {

							JSONObject json = new JSONObject(decJson.toString());
							// A message other than "success" only produces a log entry here; the
							// reply has already gone to the callback unchanged.
							if (json.has("message")
									&& !"success".equals(json.get("message"))) {
								StringBuffer sb = new StringBuffer();
								sb.append("url=").append(url).append("\n");
								sb.append("aes_secret=").append(key).append("\n");
								if (method == HttpMethod.POST) {
									sb.append("secretParams=")
											.append(secretParams).append("\n");
								}
								sb.append("result=").append(decJson.toString());
								Log.e("CrashReport", "postCatchedException");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					LogUtils.log("request=", url);
				} else {
					// A reply without secretData is passed through exactly as received.
					callback.execute(result);
				}
			} else {
				// An empty body, from a non-200 status or a failed request, is reported as "".
				callback.execute("");
				Log.e("result=", "result is empty");
			}

		} catch (Exception e) {
			// If parsing or decryption throws before callback.execute runs, the callback receives
			// no result at all from this method.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the FLAG_DEBUGGABLE bit from the application info. Any exception, for example from a
	 * null context, yields false, which sends requests down the encrypted release path.
	 */
	public static boolean isApkDebugable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {

		}
		return false;
	}
	
	

	// Unencrypted variant used by debuggable builds
	public void syncConnectTest(String url,
			Map<String, String> postParameters, HttpMethod method,
			HttpConnectionCallback callback) {

		BufferedReader in = null;
		HttpClient httpClient = getHttpClient();
		String result = "";

		// getRequest adds the device token and credentials to the caller's map and returns null if
		// building the request fails.
		HttpUriRequest request = this.getRequest(url, postParameters,
				method);

		// A null request returns without calling either fail or execute, so the caller never hears
		// back.
		if (request == null) {
			return;
		}

		try {
			HttpResponse response = httpClient.execute(request);
			// As in the other methods, a non-200 status leaves result as "" and only drains the
			// body.
			if (response.getStatusLine().getStatusCode() == 200) {
				in = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (NetworkOnMainThreadException e) {
			// ignored, the result stays empty
		} catch (ClientProtocolException e) {
			callback.fail(e.getMessage());
		} catch (IOException e) {
			callback.fail(e.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					callback.fail(e.getMessage());
				}
			}
		}

		// Always runs after any fail call above, with whatever text was read, or "".
		callback.execute(result);

	}
	

	/**
	 * Synchronizing on the instance serializes nothing across requests, because each execute call
	 * creates a new instance; the inner lock is on the url string object. Any exception, including
	 * a null map or method, yields null.
	 */
	private synchronized HttpUriRequest getRequest(String url,
			Map<String, String> postParameters, HttpMethod method) {
		try {
			synchronized (url) {
			// This changes the caller's map, so the added keys remain in it after the request.
			if (!postParameters.containsKey("devicetoken")) {
				postParameters.put("devicetoken", BradaDexApplication.devicetoken);
				}
				applyRequestCredentials(url, postParameters);
				try {
					// Anything other than POST carries its parameters in the query string; GET
					// becomes HttpGet and every other value becomes HttpDelete.
					if (!method.equals(HttpMethod.POST)) {
						if (HttpMethod.GET.equals(method)) {
							String constructLinkedURL = "";
							// Parameters are appended as "&key=value" even right after "?"; for
							// example, "h/a.json" with {p:"1"} gives "h/a.json?&p=1". Values are
							// URL-encoded, keys are not, and empty values are dropped.
							if (url.indexOf("?") < 0) {
								constructLinkedURL = url + "?";
							} else {
								constructLinkedURL = url;
							}

							if (postParameters != null) {
								for (String key : postParameters.keySet()) {
									if (!TextUtils.isEmpty(postParameters
											.get(key))) {
										constructLinkedURL += ("&" + key + "=" + URLEncoder
												.encode(postParameters.get(key)));
									}
								}
							}
							// The filter list URL is recorded before the request is sent, so
							// filterCarListUrl updates even when the request later fails.
							if (constructLinkedURL.contains("filteDataNew.json")) {
								filterCarListUrl = constructLinkedURL;
							}
							return new HttpGet(constructLinkedURL);

						} else {
							String constructLinkedURL = "";
							if (url.indexOf("?") < 0) {
								constructLinkedURL = url + "?";
							} else {
								constructLinkedURL = url;
							}

							if (postParameters != null) {
								for (String key : postParameters.keySet()) {
									if (!TextUtils.isEmpty(postParameters
											.get(key))) {
										constructLinkedURL += ("&" + key + "=" + URLEncoder
												.encode(postParameters.get(key)));
									}
								}
							}

							return new HttpDelete(constructLinkedURL);
						}
					}

					// Unlike the query branches, POST sends every entry as a UTF-8 form field,
					// including those with empty or null values.
					List<NameValuePair> params = new ArrayList<NameValuePair>();

					if (postParameters != null) {
						for (String key : postParameters.keySet()) {
							LogUtils.log("post", key);
							params.add(new BasicNameValuePair(key, postParameters
									.get(key)));
						}
					}

					try {
						UrlEncodedFormEntity e = new UrlEncodedFormEntity(params,
								"UTF-8");
						HttpPost request = new HttpPost(url);
						request.setEntity(e);
						return request;
					} catch (Exception e) {
						// The rethrow is caught by the enclosing handler, so a form-encoding
						// failure also ends with a null request.
						throw new RuntimeException(e.getMessage(), e);
					}
				} catch (Exception e) {
					return null;
				}
			}
		} catch (Exception e) {
			return null;
		}
	}
	

	// Clears the stored login, signs out of messaging and opens the login screen
	private static void dialogUnlogin(final Context con) {
		try {
			// new Handler() binds to the calling thread's Looper. On a thread without one, the
			// constructor throws and the empty catch below drops the whole logout without notice.
			Handler handler = new Handler();
			handler.post(new Runnable() {
				public void run() {
					// The in-memory login is cleared first, so requests built after this point
					// already carry no credentials.
					BradaDexApplication.apptoken = "";
					BradaDexApplication.appmobile = "";
					BradaDexApplication.apphxid = "";

					SharedPreferences userState = con
							.getSharedPreferences("cheyouquan",
									Context.MODE_PRIVATE);
					// Each key is cleared with its own commit, so three separate synchronous
					// writes go to the "cheyouquan" preferences.
					userState.edit().putString("apptoken", "").commit();
					userState.edit().putString("appmobile", "").commit();
					userState.edit().putString("apphxid", "").commit();

					// The messaging logout reports back asynchronously; both outcomes clear the
					// friend lists and hide the unread badge, but only success clears vipstate and
					// notifies React Native.
					HxMessageManager.getInstance().loginOut(
							new MessageCallBack() {

								@Override
								public void onSuccess() {
									BradaDexApplication.apphxid = "";
									BradaDexApplication.vipstate = "";
									CommonUtils.runOnUIThread(new Runnable() {
										
										@Override
										public void run() {
											try {
												ReactContext reactContext =BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
												// Without a React context, this return also skips
												// the friend-list clearing and badge hiding that
												// follow in this runnable.
												if(reactContext==null)return;
												WritableMap params = Arguments.createMap();
												// React Native listeners receive a "commonEvent"
												// with type userDidLogout and empty credentials.
												params.putString("type", "userDidLogout");
												params.putString("appmobile", "");
												params.putString("apptoken", "");
												reactContext
												.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
												.emit("commonEvent", params);
												
											} catch (Exception e) {
												e.printStackTrace();
											}
											
											HuanXinContractFriends
											.setfiendsclear();
											HuanXinContractFriends
													.setfiendsbyidclear();
											MainTabActivity.unread_msg_number
											.setVisibility(View.INVISIBLE);
										}
									});
								}

								@Override
								public void onProgress(int progress, String status) {
								}

								@Override
								public void onError(int code, String message) {
									// On error, only apphxid is cleared; vipstate stays set and no
									// userDidLogout event is emitted.
									BradaDexApplication.apphxid = "";
									CommonUtils.getHandler().post(new Runnable() {
										
										@Override
										public void run() {
											try {
												
												HuanXinContractFriends
														.setfiendsclear();
												HuanXinContractFriends
														.setfiendsbyidclear();
												MainTabActivity.unread_msg_number
														.setVisibility(View.INVISIBLE);
											
											} catch (Exception e) {
											}
										}
									});
									
								}

								
							});

					// The login screen opens right away, without waiting for the messaging logout
					// callbacks above.
					Intent i = new Intent(con, ToolLogin.class);

					// CLEAR_TOP removes any activities above an existing login screen instead of
					// stacking a second one.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					con.startActivity(i);
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on a background thread and posts {"encryptData": AES(json plus credentials)}, also
	 * sending the credentials as headers with img-from "1". Unlike syncConnect, it decrypts the
	 * entire reply body rather than a secretData field.
	 */
	public synchronized static void postJson(final String url,
			final String json, final HttpResultCallback callback) {
		CommonUtils.runInThread(new Runnable() {
			public void run() {
				HttpClient httpClient = getHttpClient();
				String result = "";
				BufferedReader in = null;
				try {
					HttpPost request = new HttpPost(url);
					// If json is not a JSON object, it is encrypted unchanged, without
					// credentials.
					String postData = applyRequestCredentials(url, json);
					String encryptData = EncryptUtil.encodeAES(postData);
					JSONObject jsonObjectRes = new JSONObject();
					jsonObjectRes.put("encryptData", encryptData);
					StringEntity se = new StringEntity(
							jsonObjectRes.toString(), "utf-8");
					se.setContentEncoding("UTF-8");
					request.setHeader("Content-type", "application/json");
					request.setHeader("origin", "android");
					request.setHeader("version", BradaDexApplication.versionCode);
					request.addHeader("secret",
							EncryptUtil.encryptRSA("YOUR_AES_KEY_16B"));
					request.addHeader("img-from", "1");
					addRequestCredentialHeaders(url, request);
					request.setEntity(se);
					Log.i("urlsssss=", url);
					HttpResponse response = httpClient.execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						in = new BufferedReader(new InputStreamReader(response
								.getEntity().getContent()));
						StringBuffer sb = new StringBuffer("");
						String line = "";
						while ((line = in.readLine()) != null) {
							sb.append(line);
						}
						result = sb.toString();
					} else if (response.getEntity() != null) {
						response.getEntity().consumeContent();
					}
				} catch (Exception e) {
					// After executeFailure, the code still reaches executeSuccess and execute
					// below, so a failed request produces all three callbacks.
					callback.executeFailure(e.getMessage());
					e.printStackTrace();
				} finally {
					
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							callback.executeFailure(e.getMessage());
						}
					}
				}

				try {
					// executeSuccess is signalled before decoding and on every path, including
					// after a network failure.
					callback.executeSuccess();
					String decResult = EncryptUtil.decodeAES(
							"YOUR_AES_KEY_16B", result);
					if (!TextUtils.isEmpty(decResult)) {
						JSONObject object = new JSONObject(decResult);
						// An appCode of 401 posts an EventBusSkip carrying 124 on the default
						// EventBus instead of calling dialogUnlogin; the decoded reply is still
						// passed to execute.
						if (object.has("appCode")) {
							if ("401".equals("" + object.get("appCode"))) {
								EventBusSkip<Integer> busSkip = new EventBusSkip<Integer>(
										124);
								EventBus.getDefault().post(busSkip);
							}
						}
					}
					Log.e("decResult", decResult);
					callback.execute(decResult);
				} catch (Exception e) {
					// Any decoding or parsing error is reported as an empty result rather than a
					// failure.
					callback.execute("");
				}
			}
		});

	}

	/**
	 * Identical to postJson except that it sends img-from "2" and does not check appCode 401.
	 */
	public synchronized static void postJson2(final String url,
			final String json, final HttpResultCallback callback) {
		CommonUtils.runInThread(new Runnable() {
			public void run() {
				HttpClient httpClient = getHttpClient();
				String result = "";
				BufferedReader in = null;
				try {
					HttpPost request = new HttpPost(url);
					String postData = applyRequestCredentials(url, json);
					String encryptData = EncryptUtil.encodeAES(postData);
					JSONObject jsonObjectRes = new JSONObject();
					jsonObjectRes.put("encryptData", encryptData);
					StringEntity se = new StringEntity(
							jsonObjectRes.toString(), "utf-8");
					se.setContentEncoding("UTF-8");
					request.setHeader("Content-type", "application/json");
					request.setHeader("origin", "android");
					request.setHeader("version", BradaDexApplication.versionCode);
					request.addHeader("secret",
							EncryptUtil.encryptRSA("YOUR_AES_KEY_16B"));
					request.addHeader("img-from", "2");
					addRequestCredentialHeaders(url, request);
					request.setEntity(se);
					Log.e("url=", url);
					HttpResponse response = httpClient.execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						in = new BufferedReader(new InputStreamReader(response
								.getEntity().getContent()));
						StringBuffer sb = new StringBuffer("");
						String line = "";
						while ((line = in.readLine()) != null) {
							sb.append(line);
						}
						result = sb.toString();
					} else if (response.getEntity() != null) {
						response.getEntity().consumeContent();
					}
				} catch (Exception e) {
					callback.executeFailure(e.getMessage());
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							callback.executeFailure(e.getMessage());
						}
					}
				}

				try {
					callback.executeSuccess();
					String decResult = EncryptUtil.decodeAES(
							"YOUR_AES_KEY_16B", result);
					callback.execute(decResult);
				} catch (Exception e) {
					callback.execute("");
				}

			}
		});

	}

	/**
	 * Runs on a background thread. It sends only the non-empty map entries plus credentials as
	 * {"secretData": AES(...)}, without a device token, and unwraps secretData in the reply when
	 * one is present.
	 */
	public synchronized static void postJsonSecret(final String url,
			final Map<String, String> map, final HttpResultCallback callback) {
		CommonUtils.runInThread(new Runnable() {
			public void run() {
				HttpClient httpClient = getHttpClient();
				String result = "";
				BufferedReader in = null;
				try {
					JSONObject json = new JSONObject();

					// Entries with empty values are dropped here, unlike syncConnect, which sends
					// them as "".
					for (String postParamKey : map.keySet()) {
						if (!TextUtils.isEmpty(map.get(postParamKey))) {
							json.put(postParamKey, map.get(postParamKey));
						}
					}

					String appmobile = BradaDexApplication
							.getRequestAppmobile(url);
					String apptoken = BradaDexApplication.getRequestApptoken(url);

					if (!TextUtils.isEmpty(appmobile)) {
						json.put("appmobile", appmobile);
						json.put("apptoken", apptoken);
					}
                   HttpPost request = new HttpPost(url);
					String jsonDataStr = "";
					try {
						String encodeStr = EncryptUtil.encodeAES(json
								.toString());
						JSONObject j = new JSONObject();
						j.put("secretData", encodeStr);

						jsonDataStr = j.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}

					StringEntity se = new StringEntity(jsonDataStr, "utf-8");
					se.setContentEncoding("UTF-8");
					request.setHeader("Content-type", "application/json");
					request.addHeader("secret",
							EncryptUtil.encryptRSA("YOUR_AES_KEY_16B"));
					request.setHeader("origin", "android");
					request.setHeader("version", BradaDexApplication.versionCode);
					request.setEntity(se);
					Log.e("urlurlurlurlurl", url);
					HttpResponse response = httpClient.execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						in = new BufferedReader(new InputStreamReader(response
								.getEntity().getContent()));
						StringBuffer sb = new StringBuffer("");
						String line = "";
						while ((line = in.readLine()) != null) {
							sb.append(line);
						}
						result = sb.toString();
					} else if (response.getEntity() != null) {
						response.getEntity().consumeContent();
					}
				} catch (Exception e) {
					callback.executeFailure(e.getMessage());
					e.printStackTrace();
				} finally {

					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							callback.executeFailure(e.getMessage());
						}
					}
				}
				// Signalled on every path, including after executeFailure above.
				callback.executeSuccess();
				try {

					// An empty or non-JSON reply throws here and reaches the callback as
					// execute("").
					JSONObject jsonObject = new JSONObject(result);

					if (jsonObject.has("secretData")) {
						callback.execute(EncryptUtil.decodeAES(
								"YOUR_AES_KEY_16B",
								jsonObject.getString("secretData")));
					} else {
						// A JSON reply without secretData is passed through unchanged.
						callback.execute(result);
					}

				} catch (JSONException e) {
					callback.execute("");
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * In syncConnect and getRequest, GET and DELETE carry their data in the query string and POST
	 * carries it in the body.
	 */
	public enum HttpMethod {
		GET, POST, DELETE
	}

	/**
	 * Used by the blocking instance methods; the return value of fail is never read in this class.
	 */
	public interface HttpConnectionCallback {
		public void execute(String result);

		public String fail(String result);

	}

	/**
	 * In the postJson family, executeSuccess runs on every attempt and execute delivers the
	 * decoded text; the execute overloads forward LoadingDialog's outcome to executeSuccess and
	 * executeFailure.
	 */
	public interface HttpResultCallback {
		public void execute(String result);

		public void executeSuccess();

		public void executeFailure(String result);
	}

	// Fire-and-forget request; the reply is ignored
	public static void request(String url,Map<String, String> postParameters,HttpMethod method) {
		// Blocks the calling thread in syncConnect; both callbacks discard their input, so errors,
		// including a main-thread call, pass silently.
		CustomerHttpClient http = new CustomerHttpClient();
		http.syncConnect(url, postParameters, method,
				new HttpConnectionCallback() {

					public void execute(String result) {

					}

					public String fail(String result) {
						
						return null;
					}
				});
	}
}
