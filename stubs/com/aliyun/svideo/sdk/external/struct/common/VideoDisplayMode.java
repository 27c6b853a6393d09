// Stand-in for the Aliyun short-video SDK enum com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode (how a video fills its frame).
// Plain stand-in: the recorder and cropper are native and not in this build; only the values are.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    FILL
}
