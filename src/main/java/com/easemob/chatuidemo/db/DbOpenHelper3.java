/*
 * Opens the friends database, named from BradaDexApplication.appmobile plus "_demo3.db", with one
 * UserFrienddb table keyed by usermobile. The helper is cached in a static field on the first
 * getInstance, so its file name stays fixed until closeDB closes the database and clears the
 * cache. The table is created when the file is made and ensured again on each writable open.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradadex.ui.BradaDexApplication;

/**
 * 好友
 */
public class DbOpenHelper3 extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	private static DbOpenHelper3 instance;

	private DbOpenHelper3(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static DbOpenHelper3 getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper3(context.getApplicationContext());
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		return BradaDexApplication.appmobile + "_demo3.db";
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
		db.execSQL("CREATE TABLE IF NOT EXISTS " + UserFrienddb.TABLE_NAME + " (usermobile TEXT PRIMARY KEY, username TEXT, nick TEXT, beizhu TEXT, usermobile1 TEXT, photo TEXT, friendid TEXT, huanxinid TEXT, signature TEXT, is_stranger TEXT, companyAddress TEXT, companyName TEXT);");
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
				// getWritableDatabase opens the file if it is not open yet; any failure is only
				// printed, and the cache is cleared either way.
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			instance = null;
		}
	}

}
