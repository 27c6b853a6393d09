// Stand-in for the old Easemob IM SDK 2.x callback com.easemob.EMCallBack (local IM replacement, no server).
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
