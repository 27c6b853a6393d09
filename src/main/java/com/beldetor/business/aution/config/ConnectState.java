/*
 * Lists connection states: authenticated, connected, failed and connecting.
 */
package com.beldetor.business.aution.config;

public enum ConnectState {
	AUTH_SUCCESS,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING;

}
