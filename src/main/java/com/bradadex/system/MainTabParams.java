/*
 * Two shared static lists of parameter maps. They stay null until other code assigns them.
 */
package com.bradadex.system;

import java.util.ArrayList;
import java.util.Map;

public class MainTabParams {


    //看车tab参数
    public static ArrayList<Map<String, Object>> vipCarListParamsList;

    //找车tab参数
    public static ArrayList<Map<String, Object>> findCarParamsList;

}
