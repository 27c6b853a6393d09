// Stand-in for the Aliyun short-video SDK enum com.aliyun.svideo.sdk.external.struct.recorder.CameraType (camera to record with).
// Plain stand-in: the recorder and cropper are native and not in this build; only the values are.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType {
    BACK, FRONT
}
