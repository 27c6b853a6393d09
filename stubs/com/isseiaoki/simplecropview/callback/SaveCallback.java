// Stand-in for SimpleCropView (com.isseiaoki.simplecropview.callback.SaveCallback; not served).
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
