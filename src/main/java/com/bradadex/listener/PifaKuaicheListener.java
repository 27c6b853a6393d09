package com.bradadex.listener;

/**
 * isonechoose is passed as a String, not a boolean.
 */
public interface PifaKuaicheListener {
    /**
     * 选择车系
     *  @param carseriesid 选择的车系id
     * @param isonechoose 是否是快车
     */
    void onChooseBrand(String carseriesid, String isonechoose);
}
