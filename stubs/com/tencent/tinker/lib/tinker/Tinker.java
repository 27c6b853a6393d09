// Stand-in for the Tencent Tinker hot-patch class com.tencent.tinker.lib.tinker.Tinker.
// Plain stand-in: hot patching needs Tinker's own application loader, which this build does not
// have, so no patch is ever loaded.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class Tinker {
    private static final Tinker NOT_LOADED = new Tinker();

    private Tinker() {
    }

    public static Tinker with(Context context) {
        return NOT_LOADED;
    }

    public boolean isTinkerLoaded() {
        return false;
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return new TinkerLoadResult();
    }
}
