/*
 * String constants for ad IDs: one app ID and slot IDs for the banner, detail, feed, insert,
 * moments, splash and video placements, plus a separate content app ID. They are compile-time
 * constants, so Java inlines them into the classes that use them. After a value changes, those
 * classes must be recompiled.
 */
package com.bradadex.system;

public class AdConstant {


    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_ASSESS_VIDEO_AD_ID = "YOUR_CSJ_ASSESS_VIDEO_AD_ID";
    public static final String CSJ_BANNER_AD_ID = "YOUR_CSJ_BANNER_AD_ID";
    public static final String CSJ_DETAIL_BANNER_AD_ID = "YOUR_CSJ_DETAIL_BANNER_AD_ID";
    public static final String CSJ_DETAIL_FLOW_AD_ID = "YOUR_CSJ_DETAIL_FLOW_AD_ID";
    public static final String CSJ_DETAIL_FLOW_H_AD_ID = "YOUR_CSJ_DETAIL_FLOW_H_AD_ID";
    public static final String CSJ_INSERT_DETAIL_AD_ID = "YOUR_CSJ_INSERT_DETAIL_AD_ID";
    public static final String CSJ_PYQ_BANNER_AD_ID = "YOUR_CSJ_PYQ_BANNER_AD_ID";
    public static final String CSJ_PYQ_FLOW_AD_ID = "YOUR_CSJ_PYQ_FLOW_AD_ID";
    public static final String CSJ_SPLASH_AD_ID = "YOUR_CSJ_SPLASH_AD_ID";

    //穿山甲内容联盟appid id
    public static final String CSJ_CONTENT_APP_ID = "YOUR_CSJ_CONTENT_APP_ID";
}
