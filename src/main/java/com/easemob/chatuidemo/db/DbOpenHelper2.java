/*
 * Opens the SQLite file named from BradaDexApplication.appmobile plus "_demo2.db", which holds the
 * UserHaoYou table keyed by usermobile. getInstance compares the current name with the cached
 * helper's. When the mobile has changed, it closes the old helper and opens a new one, so each
 * account gets its own file. Tables are ensured on create and on each writable open.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradadex.ui.BradaDexApplication;

/**
 * 通讯录好友
 */
public class DbOpenHelper2 extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	private static DbOpenHelper2 instance;

	private DbOpenHelper2(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static DbOpenHelper2 getInstance(Context context) {
		if (instance == null || !getUserDatabaseName().equals(instance.getDatabaseName())) {
			if (instance != null) {
				instance.close();
			}
			instance = new DbOpenHelper2(context.getApplicationContext());
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		return BradaDexApplication.appmobile + "_demo2.db";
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
		db.execSQL("CREATE TABLE IF NOT EXISTS " + UserHaoYou.TABLE_NAME + " (usermobile TEXT PRIMARY KEY, nick TEXT, username TEXT, usermobile1 TEXT, is_stranger TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
