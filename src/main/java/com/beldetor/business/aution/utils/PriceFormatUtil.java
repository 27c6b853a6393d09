/*
 * Converts prices into units of ten thousand as display text.
 */
package com.beldetor.business.aution.utils;

import java.text.DecimalFormat;

public class PriceFormatUtil {

	/**
	 * 换算为以万为单位
	 * 
	 * @param price
	 * @return String，如：'35.00'
	 */
	public static String formatWanAmount(Float price) {
		if (price != null) {
			DecimalFormat df = new DecimalFormat("##0.00");
			// Always two decimals, so 350000 gives "35.00".
			return df.format(price / 10000);
		}
		return "0.00";
	}
	public static String formatWanAmount(String price) {
		if (price != null && !"".equals(price)) {
			Float value = Float.parseFloat(price);
			// Up to four decimals with trailing zeros dropped, so "350000" gives "35" and "12345"
			// gives "1.2345".
			DecimalFormat df = new DecimalFormat("#0.####");
			return df.format(value / 10000);
		}
		return "0";
	}
}
