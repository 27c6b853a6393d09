// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler (no JS
// runtime in this build): the screen's own back handling, run when JS does not take the back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
