// Stand-in for the Aliyun short-video SDK enum com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs (video encoder).
// Plain stand-in: the recorder and cropper are native and not in this build; only the values are.
package com.aliyun.svideo.sdk.external.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE, H264_SOFT_OPENH264, H264_SOFT_FFMPEG
}
