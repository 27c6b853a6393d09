/*
 * React Native module, registered as "KeyboardFunctionalities", that keeps the soft keyboard
 * hidden for a text field named by its React view tag. hideKeyboard finds the native view for the
 * tag by reading private fields of the UI manager's implementation and operation queue through
 * reflection. It then works on the UI thread: it sets the window's soft input mode to always
 * hidden, adds focus and click listeners that hide the keyboard again, and focuses the field. Most
 * failures are printed or swallowed, so the JS caller gets no error back.
 */
package com.bradadex.rn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;

import java.lang.reflect.Field;

public class KeyboardModule extends ReactContextBaseJavaModule {

    public KeyboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void hideKeyboard(int index, String reason) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The cast is made on the calling thread. A found view that is not an EditText throws
        // ClassCastException here. A null lookup passes through, and the listener setup later
        // throws, is caught and returns before focusing.
        EditText editText = (EditText) getViewByTag(this.getReactApplicationContext(), index);
        final EditText et = editText;
        initVinInput(activity, et,reason);
    }

    private void initVinInput(final Activity ctx, final EditText etVinCode,String reason) {
        // Views may only be changed on the UI thread, and React methods are not called there, so
        // the work is posted to the activity.
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Applies to the whole window, so the keyboard stays hidden when the window gains
                // focus, not only for this field.
                ctx.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    // Replaces any focus or click listener already on the field. Hiding runs on
                    // both gaining and losing focus, and again on each tap, because a tap can
                    // bring the keyboard back.
                    etVinCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            hideSoftKeyboard(ctx);
                        }
                    });
                    etVinCode.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            hideSoftKeyboard(ctx);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }
                // Focus is requested after the listeners are attached, so the focus change itself
                // fires a hide, and the explicit hide covers a field that already had focus.
                try {
                    etVinCode.setFocusable(true);
                    etVinCode.setFocusableInTouchMode(true);

                    etVinCode.requestFocus();
                    hideSoftKeyboard(ctx);
                }catch (Exception e){

                }

            }
        });
    }

    /**
     * Uses the window token of the activity's focused view. If nothing has focus, getCurrentFocus
     * is null, the exception is swallowed and the call does nothing.
     */
    public void hideSoftKeyboard(Activity ctx) {
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ctx.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){

        }

    }


    @Override
    public String getName() {
        return "KeyboardFunctionalities";
    }


    /**
     * 根据构造视图时的View的Tag属性来查找View
     *
     * @param reactContext 显然传入ReactContext即可
     * @param tag          View的Tag，显然得唯一
     * @return 找到的View
     */
    public static View getViewByTag(ReactContext reactContext, int tag) {
        NativeViewHierarchyManager nativeViewHierarchyManager = getNativeViewHierarchyManager(reactContext);
        if (null == nativeViewHierarchyManager) {
            return null;
        }
        return nativeViewHierarchyManager.resolveView(tag);
    }

    /**
     * 获取 NativeViewHierarchyManager 对象
     *
     * @param reactContext 显然传入ReactContext即可
     * @return 获取到的 NativeViewHierarchyManager
     */
    public static NativeViewHierarchyManager getNativeViewHierarchyManager(ReactContext reactContext) {
        try {
            UIImplementation uiImplementation =
                    reactContext.getNativeModule(UIManagerModule.class).getUIImplementation();
            // Reads the private field mOperationsQueue, then mNativeViewHierarchyManager on the
            // queue. If either name is missing, the error is printed and null is returned.
            Field field = uiImplementation.getClass().getDeclaredField("mOperationsQueue");
            field.setAccessible(true);

            UIViewOperationQueue operationsQueue =
                    (UIViewOperationQueue) field.get(uiImplementation);
            field = UIViewOperationQueue.class.getDeclaredField("mNativeViewHierarchyManager");
            field.setAccessible(true);

            return (NativeViewHierarchyManager) field.get(operationsQueue);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }
}
