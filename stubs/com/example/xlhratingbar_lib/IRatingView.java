// Stand-in for XLHRatingBar's IRatingView (com.example.xlhratingbar_lib; a local library, not published):
// makes each star view and says which picture it shows for a rating.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.widget.ImageView;

public interface IRatingView {
    /** The view of the star at position; ratingStyle is the bar's style value. */
    ImageView getRatingView(Context context, int ratingStyle, int position);

    /** The state (e.g. 0 empty, 1 half, 2 full) of the star at position for the given rating. */
    int getCurrentState(float rating, int ratingStyle, int position);

    /** The drawable for a state. */
    int getStateRes(int ratingStyle, int state);
}
