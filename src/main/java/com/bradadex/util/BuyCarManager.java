/*
 * Holds the buy-car area selection in two forms kept in step by hand: a list of SystemParam and
 * comma-joined code and name strings. buildAreasMap rebuilds the list from the strings and
 * getAreasFromMap rebuilds the strings from the list, so after changing the list through
 * getAreasMap, getAreasFromMap must run before the strings reflect it.
 */
package com.bradadex.util;

import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 买车的地区选择: 选中的地区，以及拼成的编号和名称 (逗号分隔)。
 */
public class BuyCarManager {

	public static BuyCarManager gRm = new BuyCarManager();

	private final List<SystemParam> areasMap = new ArrayList<SystemParam>();
	private String areaCodes = "";
	private String areaNames = "";

	public static void checkAndCreate() {
		if (gRm == null) {
			gRm = new BuyCarManager();
		}
	}

	public List<SystemParam> getAreasMap() {
		return areasMap;
	}

	/** 从编号和名称重建选中的地区 */
	public void buildAreasMap() {
		areasMap.clear();
		// Returns an empty list here because "".split(",") would yield one empty code.
		if (areaCodes.length() == 0) {
			return;
		}
		String[] codes = areaCodes.split(",");
		String[] names = areaNames.split(",");
		for (int i = 0; i < codes.length; i++) {
			// Missing names become "", e.g. codes "1,2" with names "A" give (1, A) and (2, "").
			areasMap.add(new SystemParam(codes[i], i < names.length ? names[i] : ""));
		}
	}

	/** 把选中的地区拼成编号和名称 */
	public void getAreasFromMap() {
		StringBuilder codes = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (SystemParam p : areasMap) {
			if (codes.length() > 0) {
				codes.append(',');
				names.append(',');
			}
			codes.append(p.getCode());
			names.append(p.getName());
		}
		areaCodes = codes.toString();
		areaNames = names.toString();
	}

	public String getAreaCodes() {
		return areaCodes;
	}

	public String getAreaNames() {
		return areaNames;
	}
}
