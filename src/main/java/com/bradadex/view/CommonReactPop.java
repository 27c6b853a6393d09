/*
 * Shows a full-screen popup whose content is a React Native root view. The constructor inflates a
 * layout holding a ReactRootView and passes it, the activity and the caller's string map to
 * MyReactView.init. It then sets the popup's size, animation and outside-touch behaviour.
 */
package com.bradadex.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.facebook.react.ReactRootView;
import com.hx.ui.R;
import com.bradadex.ui.MyReactView;

import java.util.Map;

public class CommonReactPop extends PopupWindow {
    private View view;
    public Activity activity;

    /**
     * activity must be stored before initrn runs, because initrn reads the field. Any exception is
     * only printed, which can leave the popup without a content view or size.
     */
    public CommonReactPop(Context context, Activity activity, Map<String,String> map) {
        try {
            this.activity = activity;
            view = LayoutInflater.from(context).inflate(R.layout.common_rn_layout,
                null);
            initrn(map);
            setOutsideTouchable(true);
            setContentView(view);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimationStyle(R.style.take_photo_anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * maps is handed unchanged to MyReactView.init along with the root view found in the inflated
     * layout.
     */
    private void initrn(Map<String,String> maps){
        ReactRootView mReactRootView = view.findViewById(R.id.root_react);
        MyReactView myReactView = new MyReactView();
        myReactView.init(mReactRootView, activity,maps);

    }

}
