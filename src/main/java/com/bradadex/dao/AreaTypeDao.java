/*
 * Looks up an area_code in the areacode table through the inherited open/close methods and db
 * handle. findAreaType returns the first matching area_type, or an empty string when no row
 * matches.
 */
package com.bradadex.dao;

import android.database.Cursor;

import com.bradadex.db.DBInfoHelper;

public class AreaTypeDao extends DBInfoHelper {

    private static final String TABLE_NAME = "areacode";
    public static final String AREA_CODE = "area_code";
    public static final String AREA_NAME = "area_name";
    public static final String AREA_TYPE = "area_type";

    public String findAreaType(String code) {
        open();
        String sql = "select area_type" + " from " + TABLE_NAME
                + " where area_code=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        String areatype = "";
        if (cursor.moveToNext()) {

            areatype = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
            close();
        }
        return areatype;
    }

}
