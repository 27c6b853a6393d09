/*
 * Character list for TickerView. Its order sets the rolling path, so 2 rolls to 5 through 3 and 4.
 */
package com.beldetor.business.aution.utils.randnumber;

/**
 * 数字滚动(TickerView)用的字符表
 */
public class RandomNumberUtils {
    /**
     * 价格里可能出现的字符：数字、小数点和千分位逗号
     */
    public static char[] buildCharacterList() {
        return "0123456789.,".toCharArray();
    }
}
