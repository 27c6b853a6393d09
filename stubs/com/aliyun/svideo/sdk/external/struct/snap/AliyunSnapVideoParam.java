// Stand-in for the Aliyun short-video SDK class
// com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam: the settings of a record/crop
// session, made with its Builder. Plain stand-in: the recorder and cropper are native and not in
// this build, so no setting is kept; the param only travels to the cropper's screen.
package com.aliyun.svideo.sdk.external.struct.snap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;

import java.io.Serializable;

public class AliyunSnapVideoParam implements Serializable {

    public static class Builder {
        public Builder setResolutionMode(int resolutionMode) {
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            return this;
        }

        public Builder setRecordMode(int recordMode) {
            return this;
        }

        public Builder setBeautyLevel(int beautyLevel) {
            return this;
        }

        public Builder setBeautyStatus(boolean beautyStatus) {
            return this;
        }

        public Builder setNeedRecord(boolean needRecord) {
            return this;
        }

        public Builder setCropUseGPU(boolean cropUseGPU) {
            return this;
        }

        public Builder setCameraType(CameraType cameraType) {
            return this;
        }

        public Builder setFlashType(FlashType flashType) {
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            return this;
        }

        public Builder setMinCropDuration(int minCropDuration) {
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            return this;
        }

        public Builder setCropMode(VideoDisplayMode cropMode) {
            return this;
        }

        public Builder setVideoBitrate(int videoBitrate) {
            return this;
        }

        public Builder setSortMode(int sortMode) {
            return this;
        }

        /**
         * Returns a fresh param holding none of the values passed to the setters, where the SDK's
         * build() carries the Builder's settings into the param.
         */
        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam();
        }
    }
}
