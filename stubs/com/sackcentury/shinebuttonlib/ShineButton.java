// Stand-in for ShineButton (com.sackcentury.shinebuttonlib.ShineButton; 1.0.0 needs androidx): an
// ImageView that toggles its checked state on each click and plays a short "shine" (a scale bounce)
// when it becomes checked; the app's own click listener still runs.
package com.sackcentury.shinebuttonlib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ShineButton extends ImageView {
    private boolean mChecked;
    private OnClickListener mListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    /** The shine is drawn on the button itself, so nothing is needed from the activity. */
    public void init(Activity activity) {
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        if (checked) {
            setScaleX(1.3f);
            setScaleY(1.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
