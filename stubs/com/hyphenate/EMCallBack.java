// Stand-in for the Hyphenate IM SDK 3.x callback com.hyphenate.EMCallBack (local IM replacement, no server).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
