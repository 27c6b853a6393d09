/*
 * Stores and reads system parameter rows in T_SYSTEM_PARAM and inserts province, city and area
 * rows into the address tables, using the db handle inherited from DBInfoHelper. setContent and
 * setValue map a SystemParam to and from a row by the FIELD_ column names. The writing methods
 * open the handle and work inside a transaction. That transaction commits only if
 * setTransactionSuccessful is reached; the finally block then ends the transaction and closes the
 * handle.
 */
package com.bradadex.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradadex.db.DBInfoHelper;
import com.bradadex.model.Area;
import com.bradadex.model.City;
import com.bradadex.model.Province;
import com.bradadex.system.CodeParam;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.List;

public class SystemParamDao extends DBInfoHelper {
	private static final String TABLE_NAME = "T_SYSTEM_PARAM";
	public static final String FIELD_ID = "id";
	public static final String FIELD_CODE = "code";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_VALUE = "value";

	// 提取出内容
	private ContentValues setContent(SystemParam systemParam) {
		ContentValues values = new ContentValues();
		// An id of null or 0 is left out of the values, so an insert carries no id and an update
		// leaves the id column as it is.
		if (systemParam.getId() != null && systemParam.getId() != 0) {
			values.put(FIELD_ID, systemParam.getId());
		}
		values.put(FIELD_TYPE, systemParam.getType());
		values.put(FIELD_CODE, systemParam.getCode());
		values.put(FIELD_NAME, systemParam.getName());
		values.put(FIELD_VALUE, systemParam.getValue());
		return values;
	}

	// 提取出内容
	private SystemParam setValue(Cursor c) {
		SystemParam systemParam = new SystemParam();
		systemParam.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
		systemParam.setCode(c.getString(c.getColumnIndex(FIELD_CODE)));
		systemParam.setName(c.getString(c.getColumnIndex(FIELD_NAME)));
		systemParam.setType(c.getString(c.getColumnIndex(FIELD_TYPE)));
		systemParam.setValue(c.getString(c.getColumnIndex(FIELD_VALUE)));
		return systemParam;
	}

	/**
	 * Reads every row of the table into a new list, in the order the query returns them; an empty
	 * table gives an empty list, not null.
	 */
	public List<SystemParam> find() {
		Cursor c = null;
		List<SystemParam> leaveMessageBriefInfos = null;
		open();
		c = db.rawQuery("select * from " + TABLE_NAME, null);
		if (c == null) {
			return new ArrayList<SystemParam>();
		}
		if (c != null) {
			SystemParam leaveMessageBriefInfo;
			leaveMessageBriefInfos = new ArrayList<SystemParam>();
			while (c.moveToNext()) {
				leaveMessageBriefInfo = setValue(c);
				leaveMessageBriefInfos.add(leaveMessageBriefInfo);
			}
		}
		if (c != null) {
			c.close();
			c = null;
			close();
		}
		return leaveMessageBriefInfos;
	}

	/**
	 * 添加一条记录
	 * 
	 * @param systemParam
	 */
	public boolean add(SystemParam systemParam) {
		// Returns false only when an SQLException reaches the catch; setTransactionSuccessful is
		// then skipped, so the endTransaction in finally commits nothing before the handle is
		// closed.
		open();
		try {
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values = setContent(systemParam);
			db.insert(TABLE_NAME, null, values);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			return false;
		} finally {
			db.endTransaction();
			close();
		}

		return true;
	}

	/**
	 * 添加多条记录
	 * 
	 * @param systemParams
	 */
	public boolean add(ArrayList<SystemParam> systemParams) {
		// All inserts share one transaction, so one thrown SQLException discards the whole batch;
		// a null or empty list commits nothing and still returns true.
		open();
		try {
			db.beginTransaction();
			if (systemParams != null && systemParams.size() > 0) {
				for (SystemParam systemParam : systemParams) {
					ContentValues values = new ContentValues();
					values = setContent(systemParam);
					db.insert(TABLE_NAME, null, values);
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			return false;
		} finally {
			db.endTransaction();
			close();
		}

		return true;
	}

	/**
	 * 修改一条记录
	 * 
	 * @param systemParam
	 */
	public boolean update(SystemParam systemParam) {
		// There is no catch, so an SQLException goes to the caller once the finally has ended the
		// transaction and closed the handle; otherwise true is returned even when no row has the
		// id.
		try {
			open();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values = setContent(systemParam);
			db.update(TABLE_NAME, values, FIELD_ID + "=?",
					new String[] { String.valueOf(systemParam.getId()) });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			close();
		}
		return true;
	}

	/**
	 * 删除记录
	 * 
	 * @param systemParam
	 */
	public boolean del(SystemParam systemParam) {
		try {
			open();
			db.beginTransaction();
			db.delete(TABLE_NAME, FIELD_ID + "=?",
					new String[] { String.valueOf(systemParam.getId()) });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			close();
		}
		return true;
	}

	/**
	 * 清空记录
	 */
	public boolean delAll() {
		try {
			open();
			db.beginTransaction();
			// A null where clause deletes every row of the table.
			db.delete(TABLE_NAME, null, null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			close();
		}
		return true;
	}

	/**
	 * Chooses the table by level: 1 inserts a province, 2 a city under parentId, and any other
	 * value, such as 3 or 0, an area under parentId. The result is the row id from that insert.
	 */
	public int add(CodeParam para, int level, String parentId) {
		int id = 0;
		if (level == 1) {
			// 省级别
			Province province = new Province(para.getCode(), para.getName());
			id = add(province);
		} else if (level == 2) {
			// 市级别
			City city = new City(para.getCode(), para.getName(), parentId);
			id = add(city);
		} else {
			Area area = new Area(para.getCode(), para.getName(), parentId);
			id = add(area);
		}
		return id;
	}

	public int add(Province province) {
		int id = 0;
		open();
		try {
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("code", province.getCode());
			values.put("name", province.getName());
			// The long row id is cast to int; 0 is returned if an SQLException was caught before
			// this assignment, and SQLiteDatabase.insert itself returns -1 when it cannot insert.
			id = (int) db.insert("T_ADDRESS_PROVINCE", null, values);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			return id;
		} finally {
			db.endTransaction();
			close();
		}
		return id;
	}

	public int add(City city) {
		int id = 0;
		open();
		try {
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("code", city.getCode());
			values.put("name", city.getName());
			values.put("PROID", city.getProid());
			id = (int) db.insert("T_ADDRESS_CITY", null, values);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			return id;
		} finally {
			db.endTransaction();
			close();
		}
		return id;
	}

	public int add(Area area) {
		int id = 0;
		open();
		try {
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("code", area.getCode());
			values.put("name", area.getName());
			values.put("CITYID", area.getCityid());
			id = (int) db.insert("T_ADDRESS_AREA", null, values);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			return id;
		} finally {
			db.endTransaction();
			close();
		}
		return id;
	}

}
