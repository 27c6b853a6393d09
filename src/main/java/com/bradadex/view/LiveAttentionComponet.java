/*
 * Guide-view component that supplies the componet_live_attention layout with fixed constants:
 * anchor 4, fit position 32, x offset 0 and y offset 10.
 */
package com.bradadex.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.hx.ui.R;

public class LiveAttentionComponet implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.componet_live_attention, null);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

}
