// Stand-in for SmartRefreshLayout 1.1's constant.SpinnerStyle (library not served).
// Ordinals match the srlClassicsSpinnerStyle enum values in res/values/smartrefresh.xml.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
