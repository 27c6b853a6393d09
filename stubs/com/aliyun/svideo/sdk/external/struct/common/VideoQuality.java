// Stand-in for the Aliyun short-video SDK enum com.aliyun.svideo.sdk.external.struct.common.VideoQuality (output video quality).
// Plain stand-in: the recorder and cropper are native and not in this build; only the values are.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
