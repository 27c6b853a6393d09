/*
 * Mutable pair of public fields with no behaviour; callers set and read both directly.
 */
package com.beldetor.business.aution.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 保存吐司及其Context
 */
public class ToastHolder {
    public Context context;
    public Toast toast;
}
