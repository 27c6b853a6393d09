/*
 * Carries messages both ways. Java calls become Message objects that wait in startupMessage until
 * the page has loaded and then go to the page's _handleMessageFromNative. Page calls arrive as a
 * queue that flushMessageQueue fetches and handleMessages routes to handlers. Replies are matched
 * by id: responseCallbacks maps the ids of Java messages awaiting a page reply, plus the
 * _fetchQueue key, to the callbacks to run. dispatchMessage reposts its script to the main thread
 * when called elsewhere, and flushMessageQueue returns early off it.
 */
package com.bradadex.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView：网页通过 WebViewJavascriptBridge.callHandler(name, data, cb) 调用
 * registerHandler 注册的 Java 处理器，处理器用 CallBackFunction 把结果回给网页；
 * Java 通过 send() 发给网页的默认处理器。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /** 页面就绪（注入脚本）前要发给网页的消息，页面加载完后由 WebViewClient 发出并置空 */
    public List<Message> startupMessage = new ArrayList<>();

    /**
     * Entries are removed when they fire, so each callback runs at most once.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Combined with the clock to build unique callback ids such as JAVA_CB_1_<millis>.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The injected bridge script and every runJs call need JavaScript switched on.
        getSettings().setJavaScriptEnabled(true);
        MyWebViewClient client = new MyWebViewClient(null);
        client.setweb(this);
        setWebViewClient(client);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        // startupMessage stays non-null until onPageFinished, so early messages wait there instead
        // of reaching a page with no bridge yet; handler replies also pass through here.
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /** 把消息交给网页的 _handleMessageFromNative */
    public void dispatchMessage(Message m) {
        // JSONObject.quote wraps the message JSON in a string literal so it can be embedded in the
        // script text.
        final String js = String.format(BridgeUtil.JS_HANDLE_MESSAGE, JSONObject.quote(m.toJson()));
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runJs(js);
        } else {
            // 处理器可能在后台线程回复，WebView 只能在主线程调用
            post(new Runnable() {
                @Override
                public void run() {
                    runJs(js);
                }
            });
        }
    }

    private void runJs(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            loadUrl("javascript:" + js);
        }
    }

    /** 处理 yy://return/函数名/数据：交给等待该函数返回值的回调 */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        // Removed before the call, so a second return for the same name finds nothing.
        CallBackFunction f = responseCallbacks.remove(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
        }
    }

    /** 网页有新消息（yy://__QUEUE_MESSAGE__/）：取回队列并逐条处理 */
    public void flushMessageQueue() {
        // Off the main thread the request is dropped without fetching the queue.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        // Registering under the fixed name _fetchQueue routes the page's return URL for that
        // function to handleMessages; a later flush replaces this entry.
        responseCallbacks.put(BridgeUtil.JS_FETCH_QUEUE, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                handleMessages(data);
            }
        });
        runJs(BridgeUtil.JS_FETCH_QUEUE_CALL);
    }

    /** 处理网页交回的消息队列（JSON 数组） */
    void handleMessages(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        for (Message m : Message.toArrayList(data)) {
            String responseId = m.getResponseId();
            // A message with a responseId answers an earlier Java send and is never passed to a
            // handler.
            if (!TextUtils.isEmpty(responseId)) {
                // 网页对 Java 消息的回复
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(m.getResponseData());
                }
                continue;
            }
            CallBackFunction responseFunction;
            final String callbackId = m.getCallbackId();
            // When the page waits for an answer, the handler's reply is wrapped as a response
            // message carrying the page's callbackId; otherwise replies are discarded.
            if (!TextUtils.isEmpty(callbackId)) {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Message response = new Message();
                        response.setResponseId(callbackId);
                        response.setResponseData(data);
                        queueMessage(response);
                    }
                };
            } else {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                };
            }
            // A message with no handler name goes to defaultHandler; a name with no registered
            // handler is skipped and gets no reply.
            BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName())
                    ? defaultHandler : messageHandlers.get(m.getHandlerName());
            if (handler != null) {
                handler.handler(m.getData(), responseFunction);
            }
        }
    }

    /** 页面加载完：注入网页端脚本，发出启动前排队的消息 */
    void onPageFinished() {
        runJs(BridgeUtil.BRIDGE_JS);
        if (startupMessage != null) {
            // The field is cleared before dispatching, so any message sent from here on goes
            // straight to the page.
            List<Message> pending = startupMessage;
            startupMessage = null;
            for (Message m : pending) {
                dispatchMessage(m);
            }
        }
    }
}
