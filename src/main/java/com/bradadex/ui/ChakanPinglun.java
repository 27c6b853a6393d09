/*
 * Declares an activity that adds nothing to the platform Activity.
 */
package com.bradadex.ui;

import android.app.Activity;

public class ChakanPinglun extends Activity {
}
