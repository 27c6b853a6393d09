/*
 * View manager, registered with React Native as "RNCsjPyqAdView", that creates an empty
 * FrameLayout. Each time the adType prop is set, it removes any children and hides the layout,
 * whatever value it holds.
 */
package com.bradadex.rn;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNCsjPyqAdView extends SimpleViewManager<FrameLayout> {

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext themedReactContext) {
        FrameLayout layout = new FrameLayout(themedReactContext);
        return layout;
    }

    @ReactProp(name = "adType")
    public void loadAdView(FrameLayout pFrameLayout,String adType) {

        pFrameLayout.removeAllViews();
        // GONE rather than INVISIBLE, so the layout takes no space in its parent.
        pFrameLayout.setVisibility(View.GONE);

    }

    @Override
    public String getName() {
        return "RNCsjPyqAdView";
    }



}
