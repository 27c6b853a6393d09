/*
 * Holds a label, a bitmap and a click listener for one entry.
 */
package com.bradadex.share;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
    public String label;
    public Bitmap logo;
    public View.OnClickListener listener;
}
