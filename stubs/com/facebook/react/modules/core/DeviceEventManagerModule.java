// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule (no JS
// runtime in this build): only its RCTDeviceEventEmitter, the JS module that native code sends
// events through (see ReactContext.getJSModule).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, Object data);
    }
}
