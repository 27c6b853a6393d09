/*
 * Recognises the app's system sender accounts by comparing a username, ignoring case, against one
 * fixed admin name per account, and maps a username to the display title of the matching account.
 * Each isX method upper-cases both sides, so a null username throws NullPointerException rather
 * than returning false.
 */
package com.bradadex.message;

public class MessageUitl {
    /**
     * 当前对象是否是小七告知
     *
     * @param username
     * @return
     */
    public static boolean isXiaoQiNotice(String username) {
        // Upper-casing both strings makes the match case-insensitive, e.g. XiaoQiGaoZhiAdmin
        // matches; the other checks below follow the same pattern.
        if ("xiaoqigaozhiadmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 当前对象是否是华夏小七
     *
     * @param username
     * @return
     */
    public static boolean isHuaXiaXiaoQi(String username) {
        // Matches only the exact name admin, in any case; longer names such as dingyueadmin do not
        // match because equals compares whole strings.
        if ("admin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 当前对象是否是订阅助手
     *
     * @param username
     * @return
     */
    public static boolean isSubscribe(String username) {
        if ("dingyueadmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 当前对象是否是经营中心
     *
     * @param username
     * @return
     */
    public static boolean isBusinessCenter(String username) {
        if ("businesscenteradmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 当前对象是否是猜你喜欢
     *
     * @param username
     * @return
     */
    public static boolean isGuessLike(String username) {
        if ("guessyoulikeadmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }


    /**
     * 当前对象是否是二手车头条
     *
     * @param username
     * @return
     */
    public static boolean isHeadlines(String username) {
        if ("ershoucheadmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 当前对象是否是汽车人的故事
     *
     * @param username
     * @return
     */
    public static boolean isCarStory(String username) {
        if ("qicherenadmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 当前对象是否是收车助手
     *
     * @param username
     * @return
     */
    public static boolean isCollectCar(String username) {
        if ("collectcaradmin".toUpperCase().equals(username.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 根据用户名获取消息的title
     *
     * @param username
     * @return
     */
    public static String getMessageFromTitle(String username) {
        // The checks run in this order and the first match wins; since every admin name is
        // distinct, at most one can match, and any other username, including ordinary users, gets
        // the generic fallback title.
        if (isXiaoQiNotice(username)) {
            return "小七告知";
        } else if (isBusinessCenter(username)) {
            return "经营中心";
        } else if (isCarStory(username)) {
            return "汽车人的故事";
        }else if (isCollectCar(username)) {
            return "收车助手";
        }else if (isGuessLike(username)) {
            return "猜你喜欢";
        }else if (isHuaXiaXiaoQi(username)) {
            return "华夏小七";
        }else if (isHeadlines(username)) {
            return "二手车头条";
        }else if (isSubscribe(username)) {
            return "订阅助手";
        }else {
            return "华夏消息";
        }
    }
}
