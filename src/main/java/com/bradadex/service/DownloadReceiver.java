/*
 * Takes result codes sent by DownloadService through a ResultReceiver and turns them into
 * progress, success and failure calls on a DownloadCallBack. The callback is set after
 * construction with setDownloadCallBack. Results that arrive while it is null are dropped for
 * good.
 */
package com.bradadex.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.bradadex.listener.DownloadCallBack;

public class DownloadReceiver extends ResultReceiver {
    private DownloadCallBack downloadCallBack;
    /**
     * ResultReceiver posts each result to this handler, so its looper decides which thread runs
     * onReceiveResult and the callback.
     */
    public DownloadReceiver(Handler handler) {
        super(handler);
    }
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // UPDATE_PROGRESS carries "progress". When it reaches 100, downloadSuccess follows the final
        // update. A null bundle here throws. Other codes are ignored.
        if (resultCode == DownloadService.UPDATE_PROGRESS) {
            int progress = resultData.getInt("progress");
            if (downloadCallBack != null) {
                downloadCallBack.downloadUpdate(progress);
                // Only an exact 100 counts as success. A progress that jumps past 100 or stops
                // short never calls downloadSuccess.
                if (progress == 100){
                    downloadCallBack.downloadSuccess();
                }
            }
        }else if (resultCode == DownloadService.DOWNLOAD_FAIL) {
            if (downloadCallBack != null) {
                downloadCallBack.downloadFail();
            }
        }
    }
    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
    }
}
