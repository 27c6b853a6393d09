/*
 * Static helpers that look up system parameters by code and convert between lists of code items
 * and maps keyed by item key.
 */
package com.bradadex.util;

import com.bradadex.system.CodeItem;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListUtil {
	
	/**
	 * Scans the list in order, ignoring case, and returns the first matching parameter, or null
	 * when none matches.
	 */
	public static SystemParam getByCode(String code,List<SystemParam> list) {
		SystemParam systemParam = null;
		for(int i = 0;i < list.size();i ++){
			if(list.get(i).getCode().compareToIgnoreCase(code)==0){
				systemParam = list.get(i);
				break;
			}
		}
		return systemParam;
	}	
	
	public static HashMap listToHashMap(ArrayList<CodeItem> list){
		HashMap<String,CodeItem> data=new HashMap<String, CodeItem>();
		if(list!=null){
	        for (CodeItem codeitem : list) {
	        	// Only the first item seen for each key is kept, so later duplicates are dropped;
	        	// a null list yields an empty map.
	        	if(!data.containsKey(codeitem.getKey())){
	        		data.put(codeitem.getKey(), codeitem);
	        	}
	        }
		}
		return data;
	}
	
	public static ArrayList hashMaptoList(HashMap data){
        ArrayList list=new ArrayList();
        if(data!=null){
	        Iterator iter = data.entrySet().iterator();
	        // Collects only the values, in the map's iteration order; a null map yields an empty
	        // list.
	        while (iter.hasNext()) {
	            Map.Entry entry = (Map.Entry) iter.next();
	            String key = (String)entry.getKey();
	            Object val = entry.getValue();
	            list.add(val);
	        }
       }
        return list;
	}

	/**
	 * Returns a new array of five null slots.
	 */
	public static String[] toArrary() {
		String[] data = new String[5];
		return data;
	}  

}
