/*
 * One callback, choosetaocan, that receives typecode, typeprice and typename strings.
 */
package com.bradadex.listener;

public interface TaocanListener {
    void choosetaocan(String typecode, String typeprice, String typename);

}
