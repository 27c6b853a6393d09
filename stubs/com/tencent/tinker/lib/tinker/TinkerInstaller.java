// Stand-in for the Tencent Tinker class com.tencent.tinker.lib.tinker.TinkerInstaller.
// Plain stand-in: patches are not applied in this build (see Tinker), so a received patch is ignored.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
