/*
 * Singleton SQLiteOpenHelper for hx2carhistory.db, whose browsing_history table is built from the
 * column constants in Browsing with carid as primary key. A fresh install gets every column from
 * onCreate; a database at version 1 gets the videourl column through onUpgrade.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 库
 */
public class DbOpenHelperHistory extends SQLiteOpenHelper {

	/**
	 * onUpgrade runs for any older version and always adds videourl, so this number and that
	 * method have to change together.
	 */
	private static final int DATABASE_VERSION = 2;

	private static DbOpenHelperHistory instance;

	/* 浏览记录 */
	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
			+ Browsing.TABLE_NAME
			+ " ("
			+  ""
			+ Browsing.COLUMN_NAME_PRICE + " TEXT, "
			+ Browsing.COLUMN_NAME_BRANDNAME + " TEXT, "
			+ Browsing.COLUMN_NAME_YEAR + " TEXT, "
			+ Browsing.COLUMN_NAME_CREDITVALUE + " TEXT, "
			+ Browsing.COLUMN_NAME_JOURNEY + " TEXT, "
			+ Browsing.COLUMN_NAME_AREANAME + " TEXT, "
			+ Browsing.COLUMN_NAME_PUBLISHDATE + " TEXT, "
			+ Browsing.COLUMN_NAME_FIRSTSMALLPIC + " TEXT, "
			+ Browsing.COLUMN_NAME_COMPANYNAME + " TEXT, "
			+ Browsing.COLUMN_NAME_MOBILEPHONE + " TEXT, "
			+ Browsing.COLUMN_NAME_BROWSINGTIME + " TEXT, "
			+ Browsing.COLUMN_NAME_HUANXINID + " TEXT, "
			+ Browsing.COLUMN_NAME_VIDEOURL + " TEXT, "
			+ Browsing.COLUMN_NAME_ID + " TEXT PRIMARY KEY);";

	// 构造方法
	private DbOpenHelperHistory(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static DbOpenHelperHistory getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelperHistory(context.getApplicationContext());
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		return "hx2carhistory.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(USERNAME_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Matches an upgrade from version 1, where the table has no videourl column yet.
		String sql = "Alter table " + Browsing.TABLE_NAME + " add column " + Browsing.COLUMN_NAME_VIDEOURL
				+ " TEXT ";

		db.execSQL(sql);

	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (instance != null) {
			try {
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The next getInstance creates a new helper; Browsing objects keep their old
			// reference, and SQLiteOpenHelper reopens the file when they next ask for a database.
			instance = null;
		}
	}

}
