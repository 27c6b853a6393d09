/*
 * Sorts a map's entries into a new list ordered by each value's code, leaving the map itself
 * unchanged.
 */
package com.bradadex.util;

import com.bradadex.system.CodeParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortUtil {
	public static  List<Map.Entry<String, CodeParam>> sortCitys(HashMap<String,CodeParam> childs){
        List<Map.Entry<String,CodeParam>> infoIds =  new ArrayList<Map.Entry<String,CodeParam>>(childs.entrySet());
		Collections.sort(infoIds, new Comparator<Map.Entry<String, CodeParam>>() { 
		    public int compare(Map.Entry<String, CodeParam> o1, Map.Entry<String, CodeParam> o2) { 
		        // String order is case-sensitive, so "B" comes before "a"; Collections.sort is
		        // stable, so entries with equal codes keep the map's iteration order.
		        int v= o1.getValue().getCode().compareTo(o2.getValue().getCode());
		        return v;
		    } 
		}); 		
		return infoIds;
	}
}
