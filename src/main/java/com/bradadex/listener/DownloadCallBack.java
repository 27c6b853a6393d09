/*
 * Three callbacks: int progress updates, plus success and failure with no arguments.
 */
package com.bradadex.listener;

public interface DownloadCallBack {
    void downloadUpdate(int progress);
    void downloadSuccess();
    void downloadFail();
}
