/*
 * Opens a per-account SQLite file named from BradaDexApplication.apphxid plus "_demo.db" and keeps
 * one helper in a static field. The table is created when the file is made and again on every
 * writable open with IF NOT EXISTS, so an existing file without it gains it. closeDB closes the
 * database and drops the helper, so the next getInstance opens the file for the id current at that
 * time.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradadex.ui.BradaDexApplication;

/**
 * 批发好友
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	private static DbOpenHelper instance;

	private DbOpenHelper(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			// The name is read only when the helper is built, so a changed apphxid takes effect
			// only after closeDB clears it; the application context keeps the helper from holding
			// on to an activity.
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		return BradaDexApplication.apphxid + "_demo.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	/**
	 * 表名可能随账号变化，打开时补建
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			createTables(db);
		}
	}

	private void createTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "uers_pidui" + " (usermobile TEXT PRIMARY KEY, nick TEXT, username TEXT, name TEXT, usermobile1 TEXT, is_stranger TEXT, photo TEXT, id TEXT, huanxinid TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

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
			instance = null;
		}
	}

}
