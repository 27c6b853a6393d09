/*
 * Gathers the names of the app's custom permissions as constants in a nested permission class, so
 * code can use Manifest.permission names instead of repeating literal strings.
 */
package com.hx.ui;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.hx.ui.permission.MIPUSH_RECEIVE";
        public static final String PUSH_PROVIDER="com.hx.ui.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER="com.hx.ui.permission.PUSH_WRITE_PROVIDER";

        public static final String PROCESS_PUSH_MSG
                = "com.hx.ui.permission.PROCESS_PUSH_MSG";
    }
}
