// Stand-in for the Weibo SDK helper com.sina.weibo.sdk.utils.Utility: a new unique id.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
