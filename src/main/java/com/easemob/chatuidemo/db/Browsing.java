/*
 * Keeps a local SQLite record of car listings the user has viewed, in the browsing_history table
 * that DbOpenHelperHistory creates with carid as primary key. Writers copy a BrowsingHistoryModel
 * field by field onto the column constants, and getcarlist maps rows back in the reverse of query
 * order. deleteContact reads the whole list through getcarlist and removes entries whose browsing
 * time is more than 60 days before today, measuring the gap with stringDaysBetween. Most methods
 * end with dbHelper.closeDB(), which closes the shared helper's database and clears its singleton;
 * the next getWritableDatabase or getReadableDatabase call on the kept helper opens the file
 * again.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bradadex.model.BrowsingHistoryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 存入浏览过的车源
 */
public class Browsing {
	private Context con;

	public static final String TABLE_NAME = "browsing_history";
	/**
	 * DbOpenHelperHistory builds the table from these same constants, so renaming one here also
	 * changes the schema it creates.
	 */
	public static final String COLUMN_NAME_ID = "carid";
	public static final String COLUMN_NAME_PRICE = "price";
	public static final String COLUMN_NAME_BRANDNAME = "brandname";
	public static final String COLUMN_NAME_YEAR = "year";
	public static final String COLUMN_NAME_CREDITVALUE = "creditvalue";
	public static final String COLUMN_NAME_JOURNEY = "journey";
	public static final String COLUMN_NAME_AREANAME = "areavame";
	public static final String COLUMN_NAME_PUBLISHDATE = "publishdate";
	public static final String COLUMN_NAME_FIRSTSMALLPIC = "firstsmallpic";
	public static final String COLUMN_NAME_COMPANYNAME = "companyname";
	public static final String COLUMN_NAME_MOBILEPHONE = "mobliephone";
	public static final String COLUMN_NAME_BROWSINGTIME = "browsingtime";
	public static final String COLUMN_NAME_HUANXINID = "huanxinid";
	public static final String COLUMN_NAME_VIDEOURL = "videourl";

	/**
	 * Set in the constructor; the methods below each fetch their own database from dbHelper rather
	 * than reading this field.
	 */
	SQLiteDatabase db = null;

	private DbOpenHelperHistory dbHelper;

	// 这里可以看做是开启数据库连接
	public Browsing(Context context) {
		this.con = context;
		dbHelper = DbOpenHelperHistory.getInstance(con);
		// Opening the database here lets DbOpenHelperHistory run onCreate or onUpgrade on first
		// use, so the table exists before any method runs.
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 表是否存在
	 */
	public boolean tabbleIsExist(String tableName) {
		// Counts sqlite_master rows of type table with the trimmed name; a null name or any
		// exception yields false, and the finally block closes the cursor even when reading it
		// throws.
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			Log.i("SQLiteDatabasesss", sql);
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			try {
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * 保存一条浏览记录
	 * 
	 * @param browsingModel
	 */
	public void saveContact(BrowsingHistoryModel browsingModel) {
		// Because carid is the primary key, replace overwrites the existing row for the same car,
		// so viewing a car again updates its row instead of adding a second one.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_ID, browsingModel.getCarId());
		values.put(COLUMN_NAME_PRICE, browsingModel.getPrice());
		values.put(COLUMN_NAME_BRANDNAME, browsingModel.getBrandName());
		values.put(COLUMN_NAME_YEAR, browsingModel.getYear());
		values.put(COLUMN_NAME_CREDITVALUE, browsingModel.getCreditValue());
		values.put(COLUMN_NAME_JOURNEY, browsingModel.getJourney());
		values.put(COLUMN_NAME_AREANAME, browsingModel.getAreaName());
		values.put(COLUMN_NAME_PUBLISHDATE, browsingModel.getPublishDate());
		values.put(COLUMN_NAME_FIRSTSMALLPIC, browsingModel.getFirstSmallPic());
		values.put(COLUMN_NAME_COMPANYNAME, browsingModel.getCompanyName());
		values.put(COLUMN_NAME_MOBILEPHONE, browsingModel.getMobliePhone());
		values.put(COLUMN_NAME_BROWSINGTIME, browsingModel.getBrowsingtime());
		values.put(COLUMN_NAME_HUANXINID, browsingModel.getHuanxinid());
		values.put(COLUMN_NAME_VIDEOURL, browsingModel.getVideoUrl());

		if (db.isOpen()) {
			db.replace(TABLE_NAME, null, values);
		}
		// Runs even when the database was not open and nothing was written.
		dbHelper.closeDB();
	}

	/**
	 * 删除表的数据
	 */
	public void deleteall() {
		// Removes every row and, unlike the other writers, does not call closeDB, so the database
		// stays open afterwards.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete(TABLE_NAME, null, null);
		}
	}

	/**
	 * 删除浏览时间超过60天的数据
	 */
	public void deleteContact() throws ParseException {
		// Any exception, including a browsing time that does not parse, is swallowed; it ends the
		// loop at that row, leaves later rows unchecked and skips closeDB.
		try {
			// Must match the pattern stringDaysBetween parses, since today's date is passed to it
			// as the second argument.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String str = formatter.format(curDate);
			ArrayList<BrowsingHistoryModel> list = getcarlist();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					BrowsingHistoryModel model = list.get(i);
					// The browsing time goes first so that a past visit gives a positive day
					// count.
					int days = stringDaysBetween(model.getBrowsingtime(), str);
					// Strictly greater: an entry exactly 60 days old is kept, one 61 days old is
					// deleted.
					if (days > 60) {
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						if (db.isOpen()) {
							db.delete(
									TABLE_NAME,
									COLUMN_NAME_ID + " = ?",
									new String[] { model.getCarId() });
						}
					}
				}
			}
			dbHelper.closeDB();
		} catch (Exception e) {
		}

	}

	/**
	 * Takes comma-separated car ids; for example "12,34" deletes the rows with carid 12 and 34,
	 * and an id that matches no row deletes nothing. A null argument throws inside the try and is
	 * swallowed, so nothing is deleted.
	 */
	public void deletecars(String carid) throws ParseException {
		try {
			String[] carreg = carid.split(",");
			if (carreg != null) {
				for (int i = 0; i < carreg.length; i++) {
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					if (db.isOpen()) {
						db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?",
								new String[] { carreg[i] });
					}

				}
			}
			dbHelper.closeDB();
		} catch (Exception e) {
		}

	}

	/*
	 * 传入两个时间段 得到其相距的天数
	 */
	public static int stringDaysBetween(String smdate, String bdate)
			throws ParseException {
		// Both arguments must follow this pattern, or parse throws a ParseException that the
		// method passes to its caller.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(sdf.parse(bdate));
		long time2 = cal.getTimeInMillis();
		// 86,400,000 ms per day; rounded to the nearest whole day.
		long between_days = Math.round((time2 - time1) / (double) (1000 * 3600 * 24));

		// Positive when bdate is later than smdate. Rounding absorbs a day that is not 24 hours
		// long: a 23-hour gap is 0.958 days and rounds to 1. A gap beyond the int range makes
		// parseInt throw NumberFormatException.
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 查询浏览记录，按存入的倒序返回
	 */
	public ArrayList<BrowsingHistoryModel> getcarlist() {
		ArrayList<BrowsingHistoryModel> carlist = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<BrowsingHistoryModel> users = new ArrayList<BrowsingHistoryModel>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			// A null cursor returns null without calling closeDB.
			if (cursor == null) {
				return null;
			}
			try {
				while (cursor.moveToNext()) {
					String carid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_ID));
					String price = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PRICE));
					String brandname = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BRANDNAME));
					String year = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_YEAR));
					String creditValue = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_CREDITVALUE));
					String Journey = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_JOURNEY));
					String AreaName = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_AREANAME));
					String PublishDate = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PUBLISHDATE));
					String FirstSmallPic = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_FIRSTSMALLPIC));
					String CompanyName = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_COMPANYNAME));
					String MobliePhone = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_MOBILEPHONE));
					String browsingtime = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BROWSINGTIME));
					String huanxinid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_HUANXINID));
					String videourl = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_VIDEOURL));
					BrowsingHistoryModel u = new BrowsingHistoryModel();
					u.setCarId(carid);
					u.setPrice(price);
					u.setBrandName(brandname);
					u.setYear(year);
					u.setCreditValue(creditValue);
					u.setJourney(Journey);
					u.setAreaName(AreaName);
					u.setPublishDate(PublishDate);
					u.setFirstSmallPic(FirstSmallPic);
					u.setCompanyName(CompanyName);
					u.setMobliePhone(MobliePhone);
					u.setBrowsingtime(browsingtime);
					u.setHuanxinid(huanxinid);
					u.setVideoUrl(videourl);
					users.add(u);
				}
				carlist = new ArrayList<BrowsingHistoryModel>();
				// Walks users from the end, so the last row the query returns comes first: rows a,
				// b, c give c, b, a.
				for (int i = users.size() - 1; i >= 0; i--) {
					carlist.add(users.get(i));
				}
				cursor.close();
				 dbHelper.closeDB();
			} catch (Exception e) {
				cursor.close();
				return null;
			}

		} else {
			dbHelper.closeDB();
			// When the database is not open, the result is the empty list, not null.
			carlist = users;
		}
		return carlist;
	}
}
