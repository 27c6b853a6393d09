/*
 * Supplies a guide-overlay component that inflates the car-detail layout and positions it with
 * anchor 4, fit position 32, x offset 0 and y offset 10.
 */
package com.bradadex.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.hx.ui.R;

public class CarDetailComponet implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.componet_car_detail, null);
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
