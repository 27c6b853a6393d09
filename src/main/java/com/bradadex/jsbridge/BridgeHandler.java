/*
 * Single-method contract receiving a data string plus a CallBackFunction.
 */
package com.bradadex.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
