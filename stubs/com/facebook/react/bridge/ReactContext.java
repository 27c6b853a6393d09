// Stand-in for React Native's com.facebook.react.bridge.ReactContext. This build has no JS
// runtime: the context holds the native modules and the host activity, tells lifecycle and
// activity-result listeners, and keeps the events sent to JS through RCTDeviceEventEmitter
// (nothing receives them).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArrayList<LifecycleEventListener>();
    private final List<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<ActivityEventListener>();
    private final Map<Class<?>, NativeModule> mNativeModules = new HashMap<Class<?>, NativeModule>();
    private final List<Pair<String, Object>> mEmittedEvents = new CopyOnWriteArrayList<Pair<String, Object>>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter mEventEmitter = new DeviceEventManagerModule.RCTDeviceEventEmitter() {
        @Override
        public void emit(String eventName, Object data) {
            // Events are only recorded in mEmittedEvents, whereas in React Native emit sends them
            // across the bridge to JS listeners.
            mEmittedEvents.add(new Pair<String, Object>(eventName, data));
        }
    };
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(Collection<? extends NativeModule> modules) {
        if (modules == null) {
            return;
        }
        for (NativeModule module : modules) {
            mNativeModules.put(module.getClass(), module);
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return nativeModuleInterface.cast(mNativeModules.get(nativeModuleInterface));
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface.isInstance(mEventEmitter)) {
            return jsInterface.cast(mEventEmitter);
        }
        // Any JS interface other than RCTDeviceEventEmitter throws here, whereas React Native
        // returns a proxy for any JavaScript module interface from its catalyst instance.
        throw new IllegalArgumentException("No JS module " + jsInterface.getName() + " in this build");
    }

    /** The events sent towards JS, oldest first (event name, data). */
    public List<Pair<String, Object>> getEmittedEvents() {
        return new ArrayList<Pair<String, Object>>(mEmittedEvents);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        // A listener added while the host is already resumed is not told of that resume here,
        // whereas React Native's ReactContext calls its onHostResume at once.
        mLifecycleEventListeners.add(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<Activity>(activity);
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }
}
