/*
 * Extends the support library FileProvider without adding or overriding anything, so it behaves as
 * FileProvider.
 */
package com.bradadex.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider  extends FileProvider{


}
