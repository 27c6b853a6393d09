// Stand-in for the Tencent LiteAV live pusher com.tencent.rtmp.TXLivePusher.
// Plain stand-in: the live SDK is native (camera, encoder) and its streaming service is not
// rebuilt, so nothing can be pushed. startPusher answers, later on the main thread, with the push
// error event -1307 (push disconnected), on which the caller stops pushing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private static final int PUSH_ERR_NET_DISCONNECT = -1307;

    private ITXLivePushListener mListener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public int startPusher(String rtmpUrl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "直播推流不可用：本应用不含直播 SDK");
                    mListener.onPushEvent(PUSH_ERR_NET_DISCONNECT, param);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void switchCamera() {
    }

    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }
}
