package com.bradadex.audio.callback;

/**
 * Reports whether loading finished, or passes the exception when it failed.
 */
public interface ILoadCallback {
    //If loading succeeds
    void onSuccess();
    //If loading fails
    void onFailure(Exception error);
}
