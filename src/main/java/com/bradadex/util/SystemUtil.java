/*
 * Android helpers that convert between dp and px using the display density, estimate a used car's
 * value and send SMS text. The estimate averages four depreciation results from price, mileage,
 * origin, ownership class and years, then rounds to the hundred.
 */
package com.bradadex.util;

import android.content.Context;
import android.telephony.SmsManager;

import java.util.HashMap;
import java.util.List;

public class SystemUtil {
	private HashMap<String,String> province=new HashMap<String, String>(); 
	private void init(){
	}
	
	
	  public static int dip2px(Context context, float dpValue) {

	        final float scale = context.getResources().getDisplayMetrics().density;

	        // Adding 0.5 before the int cast rounds non-negative values to nearest: 3 dp at
	        // density 1.5 gives 4.5 + 0.5 = 5 px.
	        return (int) (dpValue * scale + 0.5f);

	    }
	  
	    public static int px2dip(Context context, float pxValue) {

	        final float scale = context.getResources().getDisplayMetrics().density;

	        // The same rounding in reverse: 5 px at density 1.5 gives 3.33 + 0.5, cut to 3 dp.
	        return (int) (pxValue / scale + 0.5f);

	    }
	    
	    
	    /**
	     * 根据输入的数据，计算评估价
	     * @param nowPrice 当前市场价格
	     * @param nowMiles 行驶里程
	     * @param classHome  国别   0：国企  1：合資 
	     * @param classImport 商品归属  1：进口车  2：国产车
	     * @param usedYears 使用年限  
	     * @return
	     */
		public static Double computeAssessment(double nowPrice,double nowMiles, int classHome, int classImport, int usedYears) {
			double price3 = 0;

		double price4 = 0;
			
			double totalmiles = 0;
			if (StringUtil.isNull(nowPrice)) {
				System.out.println("请重新输入新车价格，样式如：100000.0 ");
			}
			// 进口车按30万公里，其余按28万公里计算总里程
			if (classImport == 1) {
				totalmiles = 300000;
			} else {
				totalmiles = 280000;
			}
			// 年折旧率1 ：按使用年限折旧
			double price1 = nowPrice * (1 - usedYears / 15.0);
			// 年折旧率2：按实际里程数折旧
			double price2 = nowPrice * (1 - nowMiles / totalmiles);

			// 年折旧率3
			for (int i = 1; i <= usedYears; i++) {
				// Year one removes 15/55 of the price and each later year i removes (11 - i)/55,
				// so three years leave 23/55; zero years leave price3 at 0.
				if (i == 1) {
					price3 = nowPrice - 15 * nowPrice / 55;
				} else {
					price3 = price3 - (11 - i) * nowPrice / 55;
				}
			}
			if (classHome == 1) { // 合资车折旧率如下
				// Mileage is split into five equal bands; zero mileage matches no band and leaves
				// price4 at 0, as does a classHome other than 0 or 1.
				double permiles = totalmiles / 5;
				if (nowMiles > 0 && nowMiles < permiles) {
					price4 = 9 * nowPrice / 15;
				} else if (nowMiles >= permiles && nowMiles <= 2 * permiles) {
					price4 = 10 * nowPrice / 15;
				} else if (nowMiles > 2 * permiles && nowMiles <= 3 * permiles) {
					price4 = 6 * nowPrice / 15;
				} else if (nowMiles > 3 * permiles && nowMiles <= 4 * permiles) {
					price4 = 3 * nowPrice / 15;
				} else if (nowMiles > 4 * permiles) {
					price4 = 1 * nowPrice / 15;
				}
				
			}
			if (classHome == 0) {
				// 按使用年限折旧
				switch (usedYears) {
				case 1:
					price4 = 6 * nowPrice / 15;
					break;
				case 2:
					price4 = 3 * nowPrice / 15;
					break;
				case 3:
					price4 = 1 * nowPrice / 15;
					break;
				case 4:
					price4 = 1 * nowPrice / 15;
					break;
				default:
					price4 = 1 * nowPrice / 15;
				}
			}
			// 四种折旧结果取平均，按百元取整
			double price = Math.round((price1 + price2 + price3 + price4) / 4 / 100) * 100;
			// Prices under 1000 are still returned; these branches only print to the console.
			if (price < 1000) {
				System.out.println("该车已经到报废时间或报废路程。");
			} else if (!StringUtil.isNull(price)) {
				System.out.println("评估价：<b class='orange12'>" + price + "</b>元");
			}
			return price;
		}


	
	private void sendMsg(String mobile, String message) { 
	    SmsManager.getDefault();  
	    if (message != null) {  
	        // 创建SmsManager  
	        SmsManager sms = SmsManager.getDefault();  
	        // 如果短信没有超过限制长度，则返回一个长度的List。  
	        List<String> texts = sms.divideMessage(message);  
	        // divideMessage splits the text into parts that each fit one SMS; each part is sent
	        // separately with no sent or delivery callbacks.
	        for (String text : texts) {  
	            sms.sendTextMessage(mobile, null, text, null, null);
	        }  
	    }  	  	    
	}

}
