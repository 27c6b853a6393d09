/*
 * Two callbacks keyed by a groupid string; checkmembers also receives membercount.
 */
package com.bradadex.listener;

public interface GroupListener {
    void joingroup(String groupid);
    void checkmembers(String groupid, String membercount);
}
