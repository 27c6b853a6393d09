/*
 * Reads the car_serial and car_type tables through the database handle inherited from DBInfoHelper
 * and maps rows onto CarSerial objects. Every query method calls open() first, checks the
 * inherited db, and runs a parameterised rawQuery. It then copies rows with whichever private
 * mapper fits the columns the query returns, and closes the cursor and the helper. Some methods
 * record -1 under the "verCode" preference when db is null (and find also does so on failure); the
 * car_type lookups just return null.
 */
package com.bradadex.dao;

import android.database.Cursor;

import com.bradadex.db.DBInfoHelper;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.model.CarSerial;
import com.bradadex.ui.BradaDexApplication;

import java.util.ArrayList;
import java.util.List;

public class FirstSerialDao extends DBInfoHelper {
	/**
	 * 车系表名称
	 */
	private static final String TABLE_NAME = "car_serial";

	private static final String TABLE_NAME_TYPE = "car_type";
	/**
	 * 编号
	 */
	public static final String FIELD_ID = "id";
	/**
	 * 父ID
	 */
	public static final String FIELD_PID = "pid";
	/**
	 * 名称
	 */
	public static final String FIELD_TITLE = "title";
	/**
	 * 品牌logo
	 */
	public static final String FIELD_LOGO = "logo";
	/**
	 * 首个字母
	 */
	public static final String FIELD_LETTER = "letter";

	public static final String FIELD_YEARS = "years";
	public static final String FIELD_SUBJECT = "subject";
	public static final String FIELD_PRICE = "prices";

	public FirstSerialDao() {
		super();
	}

	/**
	 * 
	 * 描述：从游标里取出对象
	 * 
	 * @param cursor
	 * @return
	 */
	private CarSerial setValue(Cursor cursor) {
		// Maps id, pid, title and letter, and builds mobileLogo by appending the stored logo value
		// to a fixed image base address; a null logo leaves the text "null" at the end.
		CarSerial serial = new CarSerial();
		serial.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
		serial.setPid(cursor.getInt(cursor.getColumnIndex(FIELD_PID)));
		serial.setTitle(cursor.getString(cursor.getColumnIndex(FIELD_TITLE)));
		serial.setLetter(cursor.getString(cursor.getColumnIndex(FIELD_LETTER)));
		serial.setMobileLogo("http://img.autotrade.example/upload/brandlogo/"
				+ cursor.getString(cursor.getColumnIndex(FIELD_LOGO)));
		return serial;
	}

	/**
	 * 
	 * 描述：查找所有数据
	 * 
	 * @return
	 */
	public List<CarSerial> find() {

		Cursor cursor = null;
		try {
			// open() sits inside the try, so a failure while opening also reaches the catch that
			// sets verCode to -1.
			open();
			if (db == null) {
				PreferencesUtils.putInt(
						BradaDexApplication.applicationContext, "verCode", -1);
				db = null;
				return null;
			}
			// Keeps only rows with level '0' and flag '0', sorted by letter and then title, so
			// entries sharing a letter sit together, ordered by title.
			String sql = "select * from " + TABLE_NAME
					+ "  where level='0'and flag='0'ORDER BY letter ,title asc";
			cursor = db.rawQuery(sql, null);
			if (cursor == null) {
				return new ArrayList<CarSerial>();
			}
			List<CarSerial> serials = null;
			if (cursor != null) {
				serials = new ArrayList<CarSerial>();
				while (cursor.moveToNext()) {
					serials.add(this.setValue(cursor));
				}
			}
			if (cursor != null) {
				cursor.close();
				this.close();
			}
			return serials;
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				this.close();
			}
			// A failed query is recorded the same way as a missing database: verCode becomes -1
			// and the caller gets null, which lets callers tell a failure apart from an empty
			// list.
			PreferencesUtils.putInt(BradaDexApplication.applicationContext,
					"verCode", -1);
			db = null;
			return null;
		}

	}

	/**
	 * 
	 * 描述：通过id查询对应的二级数据
	 * 
	 * @return
	 */
	public List<CarSerial> findSecondSerialsId(String pid) {
		// Returns direct children: rows whose pid equals the argument, with no flag or level
		// filter, in table order. A query error is swallowed and reported as null.
		open();
		String sql = "select * from " + TABLE_NAME + " where " + FIELD_PID
				+ " =?";
		List<CarSerial> serials = null;

		if (db == null) {
			PreferencesUtils.putInt(BradaDexApplication.applicationContext,
					"verCode", -1);
			db = null;
			return null;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pid) });
			if (cursor == null) {
				return new ArrayList<CarSerial>();
			}
			if (cursor != null) {
				serials = new ArrayList<CarSerial>();
				while (cursor.moveToNext()) {
					serials.add(this.setValue(cursor));
				}
			}
			if (cursor != null) {
				cursor.close();
				this.close();
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			this.close();
			serials = null;
		}
		return serials;
	}

	/**
	 * 
	 * 描述：通过pid查询对应的二级数据
	 * 
	 * @return
	 */
	public List<CarSerial> findSecondSerials(String pid) {
		// Returns grandchildren of pid. The inner SELECT finds the ids of rows whose pid is the
		// argument, and the outer one returns the rows under any of those ids. Example: pid "1"
		// has children 10 and 11, so the result is every flag '0' row with pid 10 or 11, sorted by
		// letter, pid and title.
		open();
		String sql = "select * from " + TABLE_NAME + "  where " + FIELD_PID
				+ " in  (SELECT " + FIELD_ID + " FROM " + TABLE_NAME + " WHERE "
				+ FIELD_PID + "=?)and flag='0'ORDER BY "
				+ FIELD_LETTER + " ," + FIELD_PID + "," + FIELD_TITLE + " asc";
		if (db == null) {
			PreferencesUtils.putInt(BradaDexApplication.applicationContext,
					"verCode", -1);
			db = null;
			return null;
		}
		Cursor cursor;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pid) });
		} catch (RuntimeException e) {
			this.close();
			throw e;
		}
		if (cursor == null) {
			return new ArrayList<CarSerial>();
		}
		List<CarSerial> serials = null;
		if (cursor != null) {
			serials = new ArrayList<CarSerial>();
			try {
				while (cursor.moveToNext()) {
					serials.add(this.setValue(cursor));
				}
			} catch (RuntimeException e) {
				cursor.close();
				this.close();
				throw e;
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();
		}
		return serials;
	}

	/**
	 * 
	 * 描述：通过车系id查询车型名称
	 * 
	 * @return
	 */
	public List<CarSerial> findLastSerials(String serialId) {
		// DISTINCT(title) yields a single column, which is why rows go through setValuetitle, as
		// it reads only title. No verCode is recorded when db is null.
		open();
		String sql = "select DISTINCT(title) from " + TABLE_NAME_TYPE
				+ "  where " + "serial_id=?"
				+ "and flag='0'ORDER BY title ";
		if (db == null) {
			return null;
		}
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(serialId) });
		if (cursor == null) {
			return new ArrayList<CarSerial>();
		}
		List<CarSerial> serials = null;
		if (cursor != null) {
			serials = new ArrayList<CarSerial>();
			while (cursor.moveToNext()) {
				serials.add(this.setValuetitle(cursor));
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();
		}
		return serials;
	}

	/**
	 * 
	 * 描述：通过车系id查询年份
	 * 
	 * @return
	 */
	public List<CarSerial> findLastAllSerialsTitle(String serialId) {
		// Returns all flag '0' car_type rows of the serial, newest years first; each becomes a
		// CarSerial with id, title, years, subject and prices.
		open();
		String sql = "select * from " + TABLE_NAME_TYPE + "  where "
				+ "serial_id=?" + "and flag='0'ORDER BY years desc";
		if (db == null) {
			return null;
		}
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(serialId) });
		if (cursor == null) {
			return new ArrayList<CarSerial>();
		}
		List<CarSerial> serials = null;
		if (cursor != null) {
			serials = new ArrayList<CarSerial>();
			while (cursor.moveToNext()) {
				serials.add(this.setValue1(cursor));
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();
		}
		return serials;
	}

	/**
	 * 
	 * 描述：通过title查询年份
	 * 
	 * @return
	 */
	public List<CarSerial> findLastSerialsTitle(String serialId, String title) {
		// Same as findLastAllSerialsTitle but narrowed to one exact title, for example a title
		// returned by findLastSerials.
		open();
		String sql = "select * from " + TABLE_NAME_TYPE + "  where "
				+ "serial_id=?" + "  and title=?"
				+ "and flag='0'ORDER BY years desc";
		if (db == null) {
			return null;
		}
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(serialId), String.valueOf(title) });
		if (cursor == null) {
			return new ArrayList<CarSerial>();
		}
		List<CarSerial> serials = null;
		if (cursor != null) {
			serials = new ArrayList<CarSerial>();
			while (cursor.moveToNext()) {
				serials.add(this.setValue1(cursor));
			}
		}
		if (cursor != null) {
			cursor.close();
			this.close();
		}
		return serials;
	}

	private CarSerial setValuetitle(Cursor cursor) {
		CarSerial type = new CarSerial();
		type.setTitle(cursor.getString(cursor.getColumnIndex(FIELD_TITLE)));
		return type;
	}

	private CarSerial setValue1(Cursor cursor) {
		CarSerial type = new CarSerial();
		// A missing column or read error is printed and swallowed, so the caller gets an object
		// filled only up to the failing field.
		try {
			type.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
			type.setTitle(cursor.getString(cursor.getColumnIndex(FIELD_TITLE)));
			type.setYears(cursor.getString(cursor.getColumnIndex(FIELD_YEARS)));
			type.setSubject(cursor.getString(cursor
					.getColumnIndex(FIELD_SUBJECT)));
			type.setPrices(cursor.getString(cursor.getColumnIndex(FIELD_PRICE)));
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return type;
	}
}
