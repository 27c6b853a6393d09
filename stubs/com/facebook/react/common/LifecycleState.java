// Stand-in for React Native's com.facebook.react.common.LifecycleState (no JS runtime in this build).
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
