/*
 * Translates between Chinese display labels (emission standard, exterior and interior colour,
 * fuel, gearbox, vehicle type and level, country, price and age ranges) and the numeric codes that
 * stand for them, and maps a VIP level to a drawable resource id. Every method is static and
 * stateless. Most come in pairs, one from code to name and one from name to code, each built on a
 * string switch with a fallback default. A switch on a null String throws NullPointerException, so
 * among the String-taking methods only those that first call TextUtils.isEmpty accept null.
 */
package com.bradadex.util;

import android.text.TextUtils;

import com.hx.ui.R;

public class ParamsUtil {

	/**
	 * Parallel to colorname: entry i of one pairs with entry i of the other, e.g. "5" at index 8
	 * with 绿色, the same pairing getOutColorName uses. These are instance fields, so the static
	 * methods below cannot reach them without an instance.
	 */
	String[] colorvalue = new String[] { "1", "4", "7", "8", "2", "6", "9", "3", "5", "10" };
	String[] colorname = new String[] { "黑色", "白色", "银灰", "深灰", "红色", "黄色", "橙色", "蓝色", "绿色", "其他" };
	/**
	 * Parallel to carautoname by index; "1", "2" and "3" match the labels getCarAuto returns.
	 */
	String[] carautovalue = new String[] { "1", "2", "3" };
	String[] carautoname = new String[] { "自动", "手动", "手自一体" };

	/**
	 * Key "0" gives an empty label, while any key outside "0" to "6" gives 未知 rather than an empty
	 * string.
	 */
	public static String getDischargeStandardName(String key) {
		String name;
		switch (key) {
		case "0":
			name = "";
			break;
		case "1":
			name = "国一";
			break;
		case "2":
			name = "国二";
			break;
		case "3":
			name = "国三";
			break;
		case "4":
			name = "国三ODB";
			break;
		case "5":
			name = "国四";
			break;
		case "6":
			name = "国五";
			break;
		default:
			name = "未知";
		}
		return name;
	}

	/**
	 * Accepts 国六 ("7"), which getDischargeStandardName has no case for, so "7" turned back into a
	 * name yields 未知. Unknown names give "".
	 */
	public static String getDischargeStandardValue(String value) {
		String key;
		switch (value) {
		case "国一":
			key = "1";
			break;
		case "国二":
			key = "2";
			break;
		case "国三":
			key = "3";
			break;
		case "国三ODB":
			key = "4";
			break;
		case "国四":
			key = "5";
			break;
		case "国五":
			key = "6";
			break;
		case "国六":
			key = "7";
			break;
		default:
			key = "";
			break;
		}
		return key;
	}

	/**
	 * Null or empty keys return "" before the switch, which would otherwise throw. Key "10" has no
	 * case and falls to 其他, which getOutColorValue maps back to "10". Any other unknown key, e.g.
	 * "12", also becomes 其他 and so returns as "10", not as itself.
	 */
	public static String getOutColorName(String key) {
		String name;
		if (TextUtils.isEmpty(key))
			return "";
		switch (key) {
		case "1":
			name = "黑色";
			break;
		case "2":
			name = "红色";
			break;
		case "3":
			name = "蓝色";
			break;
		case "4":
			name = "白色";
			break;
		case "5":
			name = "绿色";
			break;
		case "6":
			name = "黄色";
			break;
		case "7":
			name = "银灰";
			break;
		case "8":
			name = "深灰";
			break;
		case "9":
			name = "橙色";
			break;
		case "11":
			name = "香槟";
			break;
		default:
			name = "其他";
			break;
		}
		return name;
	}

	/**
	 * Not guarded against null. Uses the labels 深灰 and 香槟, which differ from getColorValue's 灰色
	 * and 香槟色, so labels from one pair are not accepted by the other.
	 */
	public static String getOutColorValue(String name) {
		String val;
		switch (name) {
		case "黑色":
			val = "1";
			break;
		case "红色":
			val = "2";
			break;
		case "蓝色":
			val = "3";
			break;
		case "白色":
			val = "4";
			break;
		case "绿色":
			val = "5";
			break;
		case "黄色":
			val = "6";
			break;
		case "银灰":
			val = "7";
			break;
		case "深灰":
			val = "8";
			break;
		case "橙色":
			val = "9";
			break;
		case "香槟":
			val = "11";
			break;
		case "其他":
			val = "10";
			break;
		default:
			val = "";
			break;
		}
		return val;
	}

	/**
	 * Same codes as getOutColorName except "8" gives 灰色 and "11" gives 香槟色; pair it only with
	 * getColorValue.
	 */
	public static String getColorName(String key) {
		String name;
		if (TextUtils.isEmpty(key))
			return "";
		switch (key) {
		case "1":
			name = "黑色";
			break;
		case "2":
			name = "红色";
			break;
		case "3":
			name = "蓝色";
			break;
		case "4":
			name = "白色";
			break;
		case "5":
			name = "绿色";
			break;
		case "6":
			name = "黄色";
			break;
		case "7":
			name = "银灰";
			break;
		case "8":
			name = "灰色";
			break;
		case "9":
			name = "橙色";
			break;
		case "11":
			name = "香槟色";
			break;
		default:
			name = "其他";
			break;
		}
		return name;
	}

	/**
	 * Unknown names return "", while 其他 returns "10".
	 */
	public static String getColorValue(String name) {
		String val;
		switch (name) {
		case "黑色":
			val = "1";
			break;
		case "红色":
			val = "2";
			break;
		case "蓝色":
			val = "3";
			break;
		case "白色":
			val = "4";
			break;
		case "绿色":
			val = "5";
			break;
		case "黄色":
			val = "6";
			break;
		case "银灰":
			val = "7";
			break;
		case "灰色":
			val = "8";
			break;
		case "橙色":
			val = "9";
			break;
		case "香槟色":
			val = "11";
			break;
		case "其他":
			val = "10";
			break;
		default:
			val = "";
			break;
		}
		return val;
	}

	/**
	 * Uses its own code set, unrelated to the exterior colours: "6" is black here but yellow in
	 * getOutColorName. Unknown keys give 其他, and a null key throws.
	 */
	public static String getInnerColorName(String key) {
		String name;
		switch (key) {
		case "6":
			name = "黑色";
			break;
		case "4":
			name = "米黄";
			break;
		case "1":
			name = "双色";
			break;
		case "7":
			name = "米灰";
			break;
		case "8":
			name = "红色";
			break;
		case "9":
			name = "棕色";
			break;
		default:
			name = "其他";
			break;
		}
		return name;
	}

	/**
	 * Unlike the other name-to-code methods, the default is null rather than "", and 其他 has no
	 * case, so it also returns null. Callers must null-check.
	 */
	public static String getInnerColorVal(String key) {
		String name;
		switch (key) {
		case "米黄":
			name = "4";
			break;
		case "双色":
			name = "1";
			break;
		case "黑色":
			name = "6";
			break;
		case "米灰":
			name = "7";
			break;
		case "红色":
			name = "8";
			break;
		case "棕色":
			name = "9";
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

	/**
	 * Unknown keys give an empty label.
	 */
	public static String getFuelName(String key) {
		String name;
		switch (key) {
		case "1":
			name = "汽油";
			break;
		case "2":
			name = "柴油";
			break;
		case "3":
			name = "电力";
			break;
		case "4":
			name = "混合动力";
			break;
		case "5":
			name = "燃气";
			break;
		default:
			name = "";
			break;
		}
		return name;
	}

	/**
	 * Both 电力 and 电动 map to "3", and "3" maps back to 电力, so 电动 does not survive a round trip.
	 */
	public static String getFuleVal(String key) {
		String val;
		switch (key) {
		case "汽油":
			val = "1";
			break;
		case "柴油":
			val = "2";
			break;
		case "电力":
			val = "3";
			break;
		case "电动":
			val = "3";
			break;
		case "混合动力":
			val = "4";
			break;
		case "燃气":
			val = "5";
			break;
		default:
			val = "";
			break;
		}
		return val;
	}

	/**
	 * Only "1" and "2" are tested explicitly; every other non-empty key, such as "3" or "9",
	 * yields 手自一体.
	 */
	public static String getCarAuto(String key) {
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		if ("1".equals(key)) {
			return "自动";
		} else if ("2".equals(key)) {
			return "手动";
		}
		return "手自一体";
	}

	/**
	 * Reverse of getCarAuto for its three labels; anything else gives "". A null key throws.
	 */
	public static String getCarAutoId(String key) {
		String autoId;
		switch (key) {
		case "自动":
			autoId = "1";
			break;
		case "手动":
			autoId = "2";
			break;
		case "手自一体":
			autoId = "3";
			break;
		default:
			autoId = "";
			break;
		}
		return autoId;
	}

	/**
	 * Mixes level codes (365 to 370) with body and usage codes; getCarTypeName(int) reverses it.
	 * 不限 and any unknown name both give 0, so 0 cannot tell them apart.
	 */
	public static int getCarTypeValue(String key) {
		int type;
		switch (key) {
		case "不限":
			type = 0;
			break;
		case "微型":
			type = 365;
			break;
		case "小型":
			type = 366;
			break;
		case "紧凑型":
			type = 367;
			break;
		case "中型":
			type = 368;
			break;
		case "中大型":
			type = 369;
			break;
		case "豪华":
			type = 370;
			break;
		case "MPV":
			type = 371;
			break;
		case "SUV":
			type = 372;
			break;
		case "跑车":
			type = 373;
			break;
		case "面包车":
			type = 374;
			break;
		case "皮卡":
			type = 1377;
			break;
		case "货车":
			type = 3;
			break;
		case "工程车":
			type = 6;
			break;
		default:
			type = 0;
			break;
		}
		return type;
	}

	/**
	 * A different code set from the int overload: this one matches getTypeValue. The overload
	 * chosen matters, e.g. the String "365" gives "" here, while the int 365 gives 微型.
	 */
	public static String getCarTypeName(String value) {
		String name;
		switch (value) {
		case "0":
			name = "不限";
			break;
		case "1":
			name = "轿车";
			break;
		case "2":
			name = "客车";
			break;
		case "3":
			name = "货车";
			break;
		case "4":
			name = "皮卡";
			break;
		case "5":
			name = "摩托车";
			break;
		case "6":
			name = "工程车";
			break;
		case "7":
			name = "SUV";
			break;
		case "8":
			name = "跑车";
			break;
		case "9":
			name = "MPV";
			break;
		case "10":
			name = "面包车";
			break;
		case "11":
			name = "房车";
			break;
		default:
			name = "";
			break;
		}
		return name;
	}

	/**
	 * 商务车 and MPV both map to 9, and 9 maps back to MPV. Unknown names give 0, which
	 * getCarTypeName(String) reads as 不限.
	 */
	public static int getTypeValue(String key) {
		int val;
		switch (key) {
		case "不限":
			val = 0;
			break;
		case "轿车":
			val = 1;
			break;
		case "客车":
			val = 2;
			break;
		case "货车":
			val = 3;
			break;
		case "皮卡":
			val = 4;
			break;
		case "摩托车":
			val = 5;
			break;
		case "工程车":
			val = 6;
			break;
		case "SUV":
			val = 7;
			break;
		case "跑车":
			val = 8;
			break;
		case "商务车":
		case "MPV":
			val = 9;
			break;
		case "面包车":
			val = 10;
			break;
		case "房车":
			val = 11;
			break;
		default:
			val = 0;
			break;
		}
		return val;
	}

	/**
	 * Same numbers as getCarTypeValue for the level names, but the top level is spelled 豪华型 here
	 * and 豪华 there.
	 */
	public static int getCarLevelType(String key) {
		int type;
		switch (key) {
		case "不限":
			type = 0;
			break;
		case "微型":
			type = 365;
			break;
		case "小型":
			type = 366;
			break;
		case "紧凑型":
			type = 367;
			break;
		case "中型":
			type = 368;
			break;
		case "中大型":
			type = 369;
			break;
		case "豪华型":
			type = 370;
			break;
		default:
			type = 0;
			break;
		}
		return type;
	}

	/**
	 * Takes the level code as a String. Unknown codes, like "0", give 不限, so a round trip through
	 * getCarLevelType always lands on a known label.
	 */
	public static String getCarLevelTypeString(String key) {
		String name;
		switch (key) {
		case "0":
			name = "不限";
			break;
		case "365":
			name = "微型";
			break;
		case "366":
			name = "小型";
			break;
		case "367":
			name = "紧凑型";
			break;
		case "368":
			name = "中型";
			break;
		case "369":
			name = "中大型";
			break;
		case "370":
			name = "豪华型";
			break;
		default:
			name = "不限";
			break;
		}
		return name;
	}

	/**
	 * 不限 and any unknown country both give 0.
	 */
	public static int getCountryId(String key) {
		int id;
		switch (key) {
		case "不限":
			id = 0;
			break;
		case "德国":
			id = 349;
			break;
		case "日本":
			id = 350;
			break;
		case "美国":
			id = 351;
			break;
		case "韩国":
			id = 352;
			break;
		case "法国":
			id = 353;
			break;
		case "英国":
			id = 354;
			break;
		case "意大利":
			id = 355;
			break;
		case "中国":
			id = 348;
			break;
		case "其他":
			id = 356;
			break;
		case "瑞典":
			id = 357;
			break;
		default:
			id = 0;
			break;
		}
		return id;
	}

	/**
	 * Fixed labels are matched first. Anything else is parsed: "8万以上" becomes "8-1000", "12万以下"
	 * becomes "0-12", and "6-9万" is kept and then loses 万 to become "6-9". Free text without these
	 * forms passes through minus any 万. A null value throws at the first equals.
	 */
	public static String getPriceValue(String value) {
		String sendPrice;
		if (value.equals("不限价格")) {
			sendPrice = "";
		} else if (value.equals("3万以下")) {
			sendPrice = "0-3";
		} else if (value.equals("3-5万")) {
			sendPrice = "3-5";
		} else if (value.equals("5-10万")) {
			sendPrice = "5-10";
		} else if (value.equals("10-15万")) {
			sendPrice = "10-15";
		} else if (value.equals("15-20万")) {
			sendPrice = "15-20";
		} else if (value.equals("20-50万")) {
			sendPrice = "20-50";
		} else if (value.equals("50-100万")) {
			sendPrice = "50-100";
		} else if (value.equals("100万以上")) {
			sendPrice = "100-1000";
		} else if (value.equals("")) {
			sendPrice = "";
		} else {
			// Checking 万以上 before 万以下 means a value holding both is treated as a lower bound.
			if (value.contains("万以上")) {
				sendPrice = value.replace("万以上", "") + "-" + "1000";
			} else if (value.contains("万以下")) {
				sendPrice = "0" + "-" + value.replace("万以下", "");
			} else {
				sendPrice = value;
			}
			sendPrice = sendPrice.replace("万", "");
		}
		return sendPrice;
	}

	/**
	 * Unmatched values give "", the same as 不限车龄.
	 */
	public static String getCarAgeValue(String value) {
		String sendCarAge;
		if (value.equals("不限车龄")) {
			sendCarAge = "";
		} else if (value.equals("1年内")) {
			sendCarAge = "0-1";
		} else if (value.equals("2年内")) {
			sendCarAge = "0-2";
		} else if (value.equals("3年内")) {
			sendCarAge = "0-3";
		} else if (value.equals("4年内")) {
			sendCarAge = "0-4";
		} else if (value.equals("5年内")) {
			sendCarAge = "0-5";
		} else if (value.equals("1-3年")) {
			sendCarAge = "1-3";
		} else if (value.equals("3-5年")) {
			sendCarAge = "3-5";
		} else if (value.equals("5-8年")) {
			sendCarAge = "5-8";
		} else if (value.equals("8-10年")) {
			sendCarAge = "8-10";
		} else if (value.equals("10年以上")) {
			sendCarAge = "10-100";
		} else if (value.endsWith("年年")) {
			sendCarAge = value.substring(0, value.length() - 2);
		} else {
			sendCarAge = "";
		}
		return sendCarAge;
	}

	/**
	 * R.drawable ids are generated int constants. Null, empty, "0" and any unlisted level,
	 * including "10", all fall back to my_merchant_icon_v.
	 */
	public static int getCompanyVipLevelIcon(String vipLevel) {
		int imgId;
		if (TextUtils.isEmpty(vipLevel)) {
			return R.drawable.my_merchant_icon_v;
		}
		switch (vipLevel) {
		case "0":
			imgId = R.drawable.my_merchant_icon_v;
			break;
		case "1":
			imgId = R.drawable.my_merchant_icon_v1;
			break;
		case "2":
			imgId = R.drawable.my_merchant_icon_v2;
			break;
		case "3":
			imgId = R.drawable.my_merchant_icon_v3;
			break;
		case "4":
			imgId = R.drawable.my_merchant_icon_v4;
			break;
		case "5":
			imgId = R.drawable.my_merchant_icon_v5;
			break;
		case "6":
			imgId = R.drawable.my_merchant_icon_v6;
			break;
		case "7":
			imgId = R.drawable.my_merchant_icon_v7;
			break;
		case "8":
			imgId = R.drawable.my_merchant_icon_v8;
			break;
		case "9":
			imgId = R.drawable.my_merchant_icon_v9;
			break;
		case "11":
			imgId = R.drawable.my_merchant_icon_v11;
			break;
		case "12":
			imgId = R.drawable.my_merchant_icon_v12;
			break;
		case "13":
			imgId = R.drawable.my_merchant_icon_v13;
			break;
		default:
			imgId = R.drawable.my_merchant_icon_v;
			break;
		}
		return imgId;
	}

	/**
	 * Body-style labels map to "1" to "6"; anything else, including 不限, gives "".
	 */
	public static String getBodTypeValue(String value) {
		String type;
		switch (value) {
		case "两厢":
			type = "1";
			break;
		case "三厢":
			type = "2";
			break;
		case "掀背":
			type = "3";
			break;
		case "旅行版":
			type = "4";
			break;
		case "硬顶敞篷":
			type = "5";
			break;
		case "软顶敞篷":
			type = "6";
			break;
		default:
			type = "";
			break;
		}
		return type;
	}

	/**
	 * Reverse of getCarTypeValue. An unmatched type, including 0, keeps the initial empty string
	 * rather than 不限.
	 */
	public static String getCarTypeName(int type){
		String carTypeString = "";
		switch (type) {
		case 365:
			carTypeString = "微型";
			break;
		case 366:
			carTypeString = "小型";
			break;
		case 367:
			carTypeString = "紧凑型";
			break;
		case 368:
			carTypeString = "中型";
			break;
		case 369:
			carTypeString = "中大型";
			break;
		case 370:
			carTypeString = "豪华";
			break;
		case 371:
			carTypeString = "MPV";
			break;
		case 372:
			carTypeString = "SUV";
			break;
		case 373:
			carTypeString = "跑车";
			break;
		case 374:
			carTypeString = "面包车";
			break;
		case 3:
			carTypeString = "货车";
			break;
		case 1377:
			carTypeString = "皮卡";
			break;
		case 6:
			carTypeString = "工程车";
			break;
		default:
			break;
		}
		return carTypeString;
	}
}
