package com.beldetor.business.aution.utils.randnumber;

/**
 * RandomNumberUtils 的另一个名字，a() 即 buildCharacterList()
 */
public class e {
    public static char[] a() {
        return RandomNumberUtils.buildCharacterList();
    }
}
