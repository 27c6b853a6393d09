// Stand-in for the Kwai OpenSDK class com.kwai.opensdk.sdk.model.base.OpenSdkConfig: how the SDK
// starts the Kwai app. The Kwai app is never installed in this build, so nothing is started.
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {

    public static class Builder {

        public Builder setGoToMargetAppNotInstall(boolean value) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            return this;
        }

        public Builder setShowDefaultLoading(boolean value) {
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig();
        }
    }
}
