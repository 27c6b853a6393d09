// Stand-in for React Native's com.facebook.react.bridge.LifecycleEventListener (no JS runtime in this build):
// told when the host activity resumes, pauses and is destroyed.
package com.facebook.react.bridge;

public interface LifecycleEventListener {

    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
