/*
 * Queries the province table T_ADDRESS_PROVINCE and the city table T_ADDRESS_CITY through the
 * handle inherited from DBInfoHelper, mapping rows from both tables onto Province objects. Each
 * method opens the handle, runs a query and copies rows with setValue (id, code, name, pinyin) or
 * setValue1 (id and code only), then closes the cursor and the helper. find and findcitys log
 * errors and return null, while findcode and findname have no try, so their exceptions reach the
 * caller.
 */
package com.bradadex.dao;

import android.database.Cursor;
import android.util.Log;

import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.Province;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDao extends DBInfoHelper {
	/**
	 * 省份表名称
	 */
	private static final String TABLE_NAME = "T_ADDRESS_PROVINCE";
	/**
	 * 编号
	 */
	public static final String FIELD_ID = "id";
	/**
	 * 名称
	 */
	public static final String FIELD_NAME = "name";
	/**
	 * 地区编号
	 */
	public static final String FIELD_CODE = "code";
	/**
	 * 拼音
	 */
	public static final String FIELD_PINYIN = "pinyin";

	public ProvinceDao() {
		super();
	}

	/**
	 * 
	 * 描述：从游标里取出对象
	 * 
	 * @param cursor
	 * @return
	 */
	private Province setValue(Cursor cursor) {
		Province province = new Province();
		province.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
		province.setCode(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
		province.setName(cursor.getString(cursor.getColumnIndex(FIELD_NAME)));
		province.setPinyin(cursor.getString(cursor.getColumnIndex(FIELD_PINYIN)));
		return province;
	}

	/**
	 * 
	 * 描述：从游标里取出编号和地区编号
	 * 
	 * @param cursor
	 * @return
	 */
	private Province setValue1(Cursor cursor) {
		// Leaves name and pinyin unset; used by the single-row lookups findcode and findname.
		Province province = new Province();
		province.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
		province.setCode(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
		return province;
	}

	/**
	 * 
	 * 描述：查找所有数据
	 * 
	 * @return
	 */
	public List<Province> find() {
		// Returns all provinces ordered by pinyin. A failure inside the query is logged and the
		// result is null.
		open();
		List<Province> localSelects = null;
		if (db == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			String sql = "select * from " + TABLE_NAME + "  order by "
					+ "pinyin asc";
			cursor = db.rawQuery(sql, null);
			if (cursor == null) {
				return new ArrayList<Province>();
			}
			if (cursor != null) {
				localSelects = new ArrayList<Province>();
				while (cursor.moveToNext()) {
					localSelects.add(this.setValue(cursor));
				}
			}
			if (cursor != null) {
				cursor.close();
				this.close();
			}
		} catch (Exception ex) {
			Log.e("ProvinceDao", "find failed", ex);
			if (cursor != null) {
				cursor.close();
			}
			this.close();
			localSelects = null;
		}
		return localSelects;
	}

	/**
	 * 
	 * 描述：按关键字查找城市
	 * 
	 * @return
	 */
	public List<Province> findcitys(String keyword) {
		// The name may match anywhere, while pinyin and suoxie must start with the keyword. For
		// example, keyword "an" matches any name containing "an", but only pinyin or suoxie values
		// that begin with "an". SQLite LIKE ignores ASCII case, and an empty keyword matches every
		// row with a non-null name.
		List<Province> localSelects = null;
		Cursor cursor = null;
		try {
			open();
			String sql = "select * from T_ADDRESS_CITY  where " + "name"
					+ " like ? or " + FIELD_PINYIN
					+ " like ? or suoxie like ?";
			if (db == null) {
				return null;
			}
			cursor = db.rawQuery(sql, new String[] { "%" + keyword + "%",
					keyword + "%", keyword + "%" });
			if (cursor == null) {
				return new ArrayList<Province>();
			}
			if (cursor != null) {
				localSelects = new ArrayList<Province>();
				while (cursor.moveToNext()) {
					// City rows go through the province mapper, so T_ADDRESS_CITY must have id,
					// code, name and pinyin columns.
					localSelects.add(this.setValue(cursor));
				}
			}
			if (cursor != null) {
				cursor.close();
				this.close();
			}
		} catch (Exception ex) {
			Log.e("ProvinceDao", "findcitys failed", ex);
			if (cursor != null) {
				cursor.close();
			}
			this.close();
			localSelects = null;
		}
		return localSelects;
	}

	/**
	 * 
	 * 描述：按城市名称查找编号
	 * 
	 * @return
	 */
	public Province findcode(String name) {
		open();
		String sql = "select * from T_ADDRESS_CITY  where name =?";
		if (db == null) {
			return null;
		}
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(name) });
		if (cursor == null) {
			return null;
		}
		Province localSelect = null;
		if (cursor != null) {

			// If several cities share the name, the loop keeps the last one read; no match leaves
			// the result null.
			while (cursor.moveToNext()) {
				localSelect = this.setValue1(cursor);
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();
		}
		return localSelect;
	}

	/**
	 * 
	 * 描述：按地区编号查找城市
	 * 
	 * @return
	 */
	public Province findname(String code) {
		// Returns only id and code, through setValue1, from the last city whose code matches
		// exactly; the name field of the result is not filled.
		open();
		String sql = "select * from T_ADDRESS_CITY  where code =?";
		if (db == null) {
			return null;
		}
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(code) });
		if (cursor == null) {
			return null;
		}
		Province localSelect = null;
		if (cursor != null) {

			while (cursor.moveToNext()) {
				localSelect = this.setValue1(cursor);
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();

		}
		return localSelect;
	}
}
