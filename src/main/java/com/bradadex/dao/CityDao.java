/*
 * Reads city rows from T_ADDRESS_CITY through the inherited open/close methods and db handle, and
 * maps each row to a City with setValue. Lookups are by exact code, by province id, or over the
 * whole table. Each one opens the connection, runs the query, maps the rows, then closes the
 * cursor and the connection.
 */
package com.bradadex.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends DBInfoHelper {

    private static final String TABLE_NAME = "T_ADDRESS_CITY";
    public static final String FIELD_ID = "id";
    public static final String FIELD_CODE = "code";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_PROID = "proid";

    /**
     * Puts the id into the values only when it is neither null nor 0, so a City without an
     * assigned id leaves the id column out.
     */
    private ContentValues setContent(City city) {
        ContentValues params = new ContentValues();
        if (city.getId() != null && city.getId() != 0) {
            params.put(FIELD_ID, city.getId());
        }
        params.put(FIELD_CODE, city.getCode());
        params.put(FIELD_NAME, city.getName());
        params.put(FIELD_PROID, city.getProid());
        return params;
    }

    private City setValue(Cursor cursor) {
        City city = new City();
        city.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
        city.setCode(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
        city.setName(cursor.getString(cursor.getColumnIndex(FIELD_NAME)));
        city.setProid(cursor.getString(cursor.getColumnIndex(FIELD_PROID)));
        return city;
    }

    /**
     * When the cursor exists but no row matches, this returns an empty City rather than null. It
     * returns null only when rawQuery gives no cursor.
     */
    public City finbByCode(String code) {
        open();
        String sql = "select * from " + TABLE_NAME + " where code=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        City city = null;
        if (cursor != null) {
            city = new City();
            if (cursor.moveToNext()) {
                city = setValue(cursor);
            }
        }
        if (cursor != null) {
            cursor.close();
            close();
        }
        return city;
    }

    /**
     * Returns every city with the given proid. It returns null when db is still null after open,
     * and an empty list when nothing matches.
     */
    public List<City> findByProid(String proid) {
        open();
        String sql = "select * from " + TABLE_NAME + " where proid=?";
        List<City> list = null;
        if (sql != null) {
            if (db != null) {
                Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(proid)});
                if (cursor != null) {
                    list = new ArrayList<City>();
                    while (cursor.moveToNext()) {
                        City city = setValue(cursor);
                        list.add(city);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                    close();
                }
                return list;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Returns every row of the table in the order the database yields them, with no sorting.
     */
    public List<City> find() {
        open();
        String sql = "select * from " + TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, null);
        List<City> list = null;
        if (cursor != null) {
            list = new ArrayList<City>();
            while (cursor.moveToNext()) {
                City city = setValue(cursor);
                list.add(city);
            }
        }
        if (cursor != null) {
            cursor.close();
            close();
        }
        return list;

    }

}
