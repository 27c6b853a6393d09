package com.bradadex.jsbridge;

import android.net.Uri;

/**
 * 桥接协议的常量和网页端脚本。
 * 网页 -> Java：网页把消息放进队列并打开 yy://__QUEUE_MESSAGE__/，Java 调 _fetchQueue()，
 * 网页把队列以 yy://return/_fetchQueue/<json> 交回。Java -> 网页：_handleMessageFromNative(json)。
 */
class BridgeUtil {

    static final String YY_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = YY_SCHEMA + "return/";
    static final String JS_FETCH_QUEUE = "_fetchQueue";
    /**
     * Running this makes the page empty its queue and send it back as a return URL for
     * _fetchQueue.
     */
    static final String JS_FETCH_QUEUE_CALL = "WebViewJavascriptBridge." + JS_FETCH_QUEUE + "();";
    /**
     * The %s is filled with the message JSON already quoted as a JavaScript string literal, which
     * the page script turns back into an object with JSON.parse.
     */
    static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** 页面加载完成后注入，定义 window.WebViewJavascriptBridge */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=1;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "function doSend(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "queue.push(m);frame.src='" + YY_SCHEMA + "__QUEUE_MESSAGE__/';}"
            + "var bridge={"
            + "init:function(h){bridge._defaultHandler=h;},"
            + "send:function(data,cb){doSend({data:data},cb);},"
            + "callHandler:function(name,data,cb){doSend({handlerName:name,data:data},cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + YY_RETURN_DATA + JS_FETCH_QUEUE + "/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var reply=m.callbackId?function(d){doSend({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._defaultHandler;if(h){h(m.data,reply);}}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');ev.bridge=bridge;"
            + "document.dispatchEvent(ev);"
            + "})();";

    /** yy://return/_fetchQueue/xxx -> _fetchQueue */
    static String getFunctionFromReturnUrl(String url) {
        String temp = url.substring(YY_RETURN_DATA.length());
        int slash = temp.indexOf('/');
        return slash < 0 ? temp : temp.substring(0, slash);
    }

    /** yy://return/_fetchQueue/xxx -> xxx（已解码） */
    static String getDataFromReturnUrl(String url) {
        String temp = url.substring(YY_RETURN_DATA.length());
        int slash = temp.indexOf('/');
        // Same split, but takes what follows the slash and URL-decodes it, so the example gives
        // "[]"; without a slash there is no data and null is returned.
        return slash < 0 ? null : Uri.decode(temp.substring(slash + 1));
    }
}
