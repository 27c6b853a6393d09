/*
 * Posts a request object as JSON to a path under the configured server address on a new background
 * thread, then hands the outcome to the main thread. Each post overload wraps its callback in a
 * Delivery. send does the HTTP work, then calls success or error and afterwards finish. On success
 * the body is parsed into a response, and a negative result code is routed to onFailure. The two
 * overloads differ in response type and in where transport errors go.
 */
package com.beldetor.business.aution.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.aution.config.NetErrorCode;
import com.beldetor.business.aution.http.ApiCallback;
import com.beldetor.business.aution.http.ApiResponse;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.utils.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 拍卖接口的公共部分：把请求对象以 JSON POST 到服务器地址(AppInfo.getServerUrl)下的 path，
 * 在后台线程收发，回到主线程分发给回调。
 */
public abstract class BaseApi {
    /**
     * One main-looper handler shared by all instances, so every callback runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;

    protected BaseApi(Context context) {
        this.context = context;
    }

    /**
     * Overload for the http ApiCallback: transport and parse errors go to onError, negative result
     * codes go to onFailure.
     */
    protected void post(String path, Object request, final ApiCallback callback) {
        send(path, request, new Delivery() {
            @Override
            public void success(String body) {
                ApiResponse response = ApiResponse.parse(body, new ApiResponse());
                // A null result code counts as success. For example, -1 goes to onFailure with the
                // response message, while 0 or 1 goes to onSuccess.
                if (response.getResultCode() != null && response.getResultCode() < 0) {
                    callback.onFailure(response.getResultCode(), response.getMessage());
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void error(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void finish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Overload for the net ApiCallback, which has no separate error path, so transport and parse
     * errors also go to onFailure.
     */
    protected void post(String path, Object request, final com.beldetor.business.aution.net.ApiCallback<?> callback) {
        send(path, request, new Delivery() {
            @Override
            public void success(String body) {
                com.beldetor.business.aution.net.ApiResponse response = (com.beldetor.business.aution.net.ApiResponse)
                        ApiResponse.parse(body, new com.beldetor.business.aution.net.ApiResponse());
                if (response.getResultCode() != null && response.getResultCode() < 0) {
                    callback.onFailure(response.getResultCode(), response.getMessage());
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void error(int code, String message) {
                callback.onFailure(code, message);
            }

            @Override
            public void finish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Bridge between send and the two callback styles, so the HTTP code is written once.
     */
    private interface Delivery {
        void success(String body);

        void error(int code, String message);

        void finish();
    }

    private void send(final String path, final Object request, final Delivery delivery) {
        // The URL, JSON body and institution id are all worked out on the calling thread before
        // the worker starts.
        final String url = AppInfo.getServerUrl(context) + path;
        final String body = JSON.toJSONString(request);
        final int institutionId = AccountHolder.getInstitutionId(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // Starts as UNKNOWN, so an exception such as a timeout is reported with that code.
                // A non-200 reply overrides it with the server-exception code.
                int code = NetErrorCode.UNKNOWN.getCode();
                String error = NetErrorCode.UNKNOWN.getMessage();
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each fail after 15 seconds, which lands in the catch
                    // and reports UNKNOWN.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    // Every request carries the institution id as a header, beside the JSON body.
                    conn.setRequestProperty("institutionId", String.valueOf(institutionId));
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // Only status 200 has its body read. Any other status, including other 2xx
                    // codes, leaves text null and reports a server exception.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        int n;
                        while ((n = in.read(chunk)) > 0) {
                            buffer.write(chunk, 0, n);
                        }
                        in.close();
                        text = buffer.toString("UTF-8");
                    } else {
                        error = NetErrorCode.CWNetErrorCodeServerException.getMessage();
                        code = NetErrorCode.CWNetErrorCodeServerException.getCode();
                    }
                } catch (Exception e) {
                    // An exception leaves text null, so the main thread reports the code and
                    // message already set, normally UNKNOWN.
                    text = null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Copied into final locals so the main-thread Runnable can capture them.
                final String result = text;
                final int errorCode = code;
                final String errorMessage = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (result != null) {
                                try {
                                    // A body that fastjson cannot parse as a JSON object is
                                    // reported as a data-check error and never reaches success.
                                    JSON.parseObject(result);
                                } catch (RuntimeException e) {
                                    delivery.error(NetErrorCode.CWNetErrorCodeDataCheckException.getCode(),
                                            NetErrorCode.CWNetErrorCodeDataCheckException.getMessage());
                                    return;
                                }
                                delivery.success(result);
                            } else {
                                delivery.error(errorCode, errorMessage);
                            }
                        } finally {
                            // finish runs after success or error, including after the early
                            // return, so onFinish fires once per request.
                            delivery.finish();
                        }
                    }
                });
            }
        }).start();
    }
}
