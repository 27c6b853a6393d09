/*
 * Supplies a guide-overlay component that inflates the viptips layout and reports fixed placement
 * values to the guideview framework: anchor 4, fit position 16, x offset 0 and y offset 10.
 */
package com.bradadex.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.hx.ui.R;

public class PiFazhengheComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // A null parent means viptips' root layout params are not applied; the cast requires that
        // root to be a LinearLayout.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.viptips, null);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 16;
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
