/*
 * Serves local base data through a lazily created singleton, each query building a new DAO. Only
 * prosMap holds state: it starts empty and is filled when init runs, which builds a new map and
 * swaps it in whole, so a caller holding the previous map keeps an unchanged snapshot.
 * getProvinces goes to the database again rather than reading prosMap. The list methods that copy
 * through toArrayList or a null check turn a null DAO result into an empty list, while the
 * single-object lookups and the AreaChooseModel methods return whatever the DAO gives.
 */
package com.bradadex.system;

import android.content.Context;

import com.bradadex.dao.AreaDao;
import com.bradadex.dao.CityDao;
import com.bradadex.dao.FirstSerialDao;
import com.bradadex.dao.ProvinceDao;
import com.bradadex.dao.SystemParamDao;
import com.bradadex.model.Area;
import com.bradadex.model.AreaChooseModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.City;
import com.bradadex.model.Province;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库里的基础数据: 省市区、车系、系统参数。
 */
public class SystemManager {

	private static SystemManager instance;

	/** 省编号 -> 省 */
	public Map<String, Province> prosMap = new HashMap<String, Province>();

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized SystemManager getInstance() {
		if (instance == null) {
			instance = new SystemManager();
		}
		return instance;
	}

	/** 读入省份 */
	public void init(Context context) {
		List<Province> provinces = new ProvinceDao().find();
		Map<String, Province> map = new HashMap<String, Province>();
		if (provinces != null) {
			for (Province p : provinces) {
				// When two provinces share a code, the one read last stays in the map.
				map.put(p.getCode(), p);
			}
		}
		prosMap = map;
	}

	public ArrayList<SystemParam> getProvinces() {
		ArrayList<SystemParam> list = new ArrayList<SystemParam>();
		List<Province> provinces = new ProvinceDao().find();
		if (provinces != null) {
			for (Province p : provinces) {
				list.add(new SystemParam(p.getCode(), p.getName()));
			}
		}
		return list;
	}

	/** 某省的城市 */
	public ArrayList<SystemParam> getCitys(String provinceCode, boolean all) {
		ArrayList<SystemParam> list = new ArrayList<SystemParam>();
		List<City> citys = new CityDao().findByProid(provinceCode);
		if (citys != null) {
			for (City c : citys) {
				list.add(new SystemParam(c.getCode(), c.getName()));
			}
		}
		return list;
	}

	/** 名称里含关键字的城市 */
	public ArrayList<SystemParam> getcitys(String keyword) {
		ArrayList<SystemParam> list = new ArrayList<SystemParam>();
		List<Province> found = new ProvinceDao().findcitys(keyword);
		if (found != null) {
			for (Province p : found) {
				list.add(new SystemParam(p.getCode(), p.getName()));
			}
		}
		return list;
	}

	/** 按名称查省 */
	public Province getcitycode(String name) {
		return new ProvinceDao().findcode(name);
	}

	public AreaChooseModel getcitycodebyname(String name) {
		return new AreaDao().findcitycode(name);
	}

	public List<AreaChooseModel> getArea_Provinces() {
		return new AreaDao().findArea_Provinces();
	}

	public List<AreaChooseModel> getArea_Citys(String code) {
		return new AreaDao().findArea_Citys(code);
	}

	public List<AreaChooseModel> getArea_Areas(String code) {
		return new AreaDao().findArea_Areas(code);
	}

	/** 城市的区县和市场 */
	public ArrayList<Area> get_motoCitys(String cityId) {
		// Returned as the DAO gives it, without the null-to-empty copy that get_onlymotoCitys
		// applies.
		return new AreaDao().findmotersByCityId(cityId);
	}

	/** 城市的市场 */
	public ArrayList<Area> get_onlymotoCitys(String cityId) {
		List<Area> areas = new AreaDao().findByCityId(cityId);
		return areas == null ? new ArrayList<Area>() : new ArrayList<Area>(areas);
	}

	/** 按类型和编号查系统参数 */
	public SystemParam getSystemCode(String type, String code) {
		// Reads the whole parameter table on every call and scans it in order, returning the first
		// entry whose type and code both match.
		List<SystemParam> params = new SystemParamDao().find();
		// A null code returns null before any scan; a null type never matches, so it also ends in
		// null, after the scan.
		if (params == null || code == null) {
			return null;
		}
		for (SystemParam p : params) {
			if (type != null && type.equals(p.getType()) && code.equals(p.getCode())) {
				return p;
			}
		}
		return null;
	}

	/** 品牌 */
	public ArrayList<CarSerial> getFirstSerial() {
		return toArrayList(new FirstSerialDao().find());
	}

	/** 品牌下的车系 */
	public ArrayList<CarSerial> getSecondSerial(String pid) {
		return toArrayList(new FirstSerialDao().findSecondSerials(pid));
	}

	/** 品牌下的车系, 各带其厂商名 (pTitle, pidtitle) */
	public ArrayList<CarSerial> getSecondSerialnew(String pid) {
		// Loads the series and a second list of makers for the same pid, then sets both title
		// fields on every series whose pid equals a maker's id as text, e.g. maker id 12 matches
		// pid "12". Series with no matching maker keep their titles, and if several makers match,
		// the last one wins.
		ArrayList<CarSerial> series = toArrayList(new FirstSerialDao().findSecondSerials(pid));
		for (CarSerial maker : toArrayList(new FirstSerialDao().findSecondSerialsId(pid))) {
			for (CarSerial s : series) {
				if (String.valueOf(maker.getId()).equals(s.getPid())) {
					s.setpTitle(maker.getTitle());
					s.setPidtitle(maker.getTitle());
				}
			}
		}
		return series;
	}

	public ArrayList<CarSerial> getSecondCarSerialListById(String pid) {
		return getSecondSerialnew(pid);
	}

	/** 车系下的车型 */
	public ArrayList<CarSerial> getLastSerial(String serialId) {
		return toArrayList(new FirstSerialDao().findLastSerials(serialId));
	}

	public ArrayList<CarSerial> getLastSerialTitle(String serialId, String title) {
		return toArrayList(new FirstSerialDao().findLastSerialsTitle(serialId, title));
	}

	public ArrayList<CarSerial> getALLLastSerialTitle(String serialId) {
		return toArrayList(new FirstSerialDao().findLastAllSerialsTitle(serialId));
	}

	/**
	 * Always returns a new mutable list, empty for a null input, so callers may add or remove
	 * entries without altering the list the DAO returned.
	 */
	private static <T> ArrayList<T> toArrayList(List<T> list) {
		return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
	}
}
