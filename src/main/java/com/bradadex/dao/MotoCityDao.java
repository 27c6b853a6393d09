/*
 * Looks up rows of the motor_city table by area code, using the handle that DBInfoHelper opens,
 * and maps each row onto a MotoCity with every field read as a string.
 */
package com.bradadex.dao;

import android.database.Cursor;

import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.MotoCity;

import java.util.ArrayList;
import java.util.List;

public class MotoCityDao extends DBInfoHelper {

	/**
	 * 汽车城表名称
	 */
	private static final String TABLE_NAME = "motor_city";

	public static final String FIELD_ID = "id";

	public static final String FIELD_CODE = "area_code";

	public static final String FIELD_NAME = "city_name";

	public static final String FIELD_FEATURE = "feature";

	public static final String FIELD_PHONE = "phone";

	public static final String FIELD_ADDRESS = "address";

	/**
	 * 
	 * 描述：从游标里取出对象
	 * 
	 * @param cursor
	 * @return
	 */
	private MotoCity setValue(Cursor cursor) {
		// Reads all six columns as strings, including id, so a numeric id reaches MotoCity as
		// text.
		MotoCity city = new MotoCity();
		city.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
		city.setArea_code(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
		city.setCity_name(cursor.getString(cursor.getColumnIndex(FIELD_NAME)));
		city.setFeature(cursor.getString(cursor.getColumnIndex(FIELD_FEATURE)));
		city.setPhone(cursor.getString(cursor.getColumnIndex(FIELD_PHONE)));
		city.setAddress(cursor.getString(cursor.getColumnIndex(FIELD_ADDRESS)));

		return city;
	}

	/**
	 * 
	 * 描述：通过地区编号查询汽车城
	 * 
	 * @param proId
	 * @return
	 */
	public List<MotoCity> findByProid(String proId) {
		open();
		String sql = "select * from " + TABLE_NAME + " where ";

		sql += "area_code=?";

		if (sql == null) {
			return null;
		}
		if (db == null) {
			return null;
		}
		// proId is bound as a parameter, so it must match area_code exactly. No match gives an
		// empty list, while a null db gives null. Both the cursor and the helper are closed after
		// reading.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(proId) });
		List<MotoCity> citys = null;
		if (cursor != null) {
			citys = new ArrayList<MotoCity>();
			while (cursor.moveToNext()) {
				citys.add(this.setValue(cursor));
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();
		}
		return citys;
	}

}
