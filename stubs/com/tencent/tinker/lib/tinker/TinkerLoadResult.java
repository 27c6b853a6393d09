// Stand-in for the Tencent Tinker class com.tencent.tinker.lib.tinker.TinkerLoadResult: what the
// loader found. No patch is loaded in this build, so no patch setting has a value.
package com.tencent.tinker.lib.tinker;

public class TinkerLoadResult {

    public String getPackageConfigByName(String name) {
        return null;
    }
}
