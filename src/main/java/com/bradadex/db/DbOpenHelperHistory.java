/*
 * Provides one shared SQLiteOpenHelper for hx2carhistory.db at version 2. Its only table is
 * browsing_history, with the columns Browsing defines and carid as text primary key. getInstance
 * builds the helper from the application context on first use. closeDB closes its database and
 * clears the instance, so a later getInstance makes a new helper.
 */
package com.bradadex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelperHistory extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 2;

	private static DbOpenHelperHistory instance;

	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
			+ Browsing.TABLE_NAME + " ("

			+ Browsing.COLUMN_NAME_PRICE + " TEXT, " + Browsing.COLUMN_NAME_BRANDNAME + " TEXT, "

			+ Browsing.COLUMN_NAME_YEAR + " TEXT, " + Browsing.COLUMN_NAME_CREDITVALUE
			+ " TEXT, " + Browsing.COLUMN_NAME_JOURNEY + " TEXT, "

			+ Browsing.COLUMN_NAME_AREANAME + " TEXT, " + Browsing.COLUMN_NAME_PUBLISHDATE
			+ " TEXT, " + Browsing.COLUMN_NAME_FIRSTSMALLPIC + " TEXT, "

			+ Browsing.COLUMN_NAME_COMPANYNAME + " TEXT, " + Browsing.COLUMN_NAME_MOBILEPHONE
			+ " TEXT, " + Browsing.COLUMN_NAME_BROWSINGTIME + " TEXT, "
			+ Browsing.COLUMN_NAME_HUANXINID + " TEXT, "
			+ Browsing.COLUMN_NAME_VIDEOURL + " TEXT, "
			
			+ Browsing.COLUMN_NAME_ID + " TEXT PRIMARY KEY);";

	private DbOpenHelperHistory(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static DbOpenHelperHistory getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelperHistory(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		 
		db.execSQL(USERNAME_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every upgrade, from any older version, runs this one statement adding videourl, the
		// column onCreate already places in new tables.
		db.execSQL("Alter table " + Browsing.TABLE_NAME + " add column "
				+ Browsing.COLUMN_NAME_VIDEOURL + " TEXT ");

	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (instance != null) {

			try {
				// getWritableDatabase opens the database if it was closed, so this returns a
				// handle to close even after an earlier close.
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			instance = null;
		}
	}

	private static String getUserDatabaseName() {
		return "hx2carhistory" + ".db";

	}

}
