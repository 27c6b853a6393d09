// Stand-in for PhotoDraweeView (me.relex.photodraweeview.OnPhotoTapListener; not served).
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    /** x and y are the tap's place within the photo, from 0 to 1. */
    void onPhotoTap(View view, float x, float y);
}
