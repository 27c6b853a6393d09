/*
 * Wide callback contract whose twenty methods take SystemParam, CarSerial, User, Weizhang models,
 * SellCarModel or plain strings; an implementing class must supply every one, including both
 * overloads of dpItembrand and doItembrand_first.
 */
package com.bradadex.listener;

import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.system.SystemParam;

import java.util.List;

public interface ChooseListener {
	public void doItemcity(SystemParam systemParam);

	/**
	 * Receives two SystemParam values at once, unlike doItemcity, which takes one.
	 */
	public void doItemcity2(SystemParam systemParam, SystemParam systemParam2);

	public void doItembrand_first(CarSerial carSerial);

	public void doItembrand_Second(String string);

	public void doItembrand_finish(String brand, String carseries,
                                   String citys);

	public void doItemcarage(String string);

	public void doItemprice(String string);

	public void doItempaixu(String string);

	public void adduser(String catchphones, User user);

	public void deleteuser(String catchphones, User user);

	/**
	 * Overloaded by the two-string form below; a call with a single string resolves here.
	 */
	public void dpItembrand(String caseries);

	public void dpItembrand(String caseries, String model_code);

	/**
	 * Overload of the single-argument doItembrand_first that also receives an int position and a
	 * List of CarSerial.
	 */
	public void doItembrand_first(CarSerial carSerial, int position, List<CarSerial> serials);

	public void doItembrand_last(String caseries, String model_code,
                                 String city, int reqIndex);

	public void doItemallbrand();

	public void doItemcityWeizhang(WeizhangProvince weizhangProvince, WeizhangCity item);

	public void deletesellcar(SellCarModel sellcarmodel);

	public void addone(String number);

	public void deleteone(String number);

	public void canceldelete(String number);
}
