/*
 * Declares send for a string, alone or with a CallBackFunction.
 */
package com.bradadex.jsbridge;

public interface WebViewJavascriptBridge {
    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
