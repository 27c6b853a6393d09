/*
 * Echoes the data straight back through the reply callback; a null callback makes it do nothing.
 */
package com.bradadex.jsbridge;

/**
 * 处理网页用 send() 发来、没有指定 handlerName 的消息：原样回给网页作为回执。
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(data);
        }
    }
}
