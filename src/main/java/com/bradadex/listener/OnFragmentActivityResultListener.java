/*
 * Forwards requestCode, resultCode and an Intent, with the same shape as Android's
 * onActivityResult.
 */
package com.bradadex.listener;

import android.content.Intent;

public interface OnFragmentActivityResultListener {
    void OnFragmentResult(int requestCode, int resultCode, Intent data);
}
