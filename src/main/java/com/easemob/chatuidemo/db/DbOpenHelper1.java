/*
 * Singleton SQLiteOpenHelper for a per-account database whose file name is built from
 * BradaDexApplication.apphxid. On first creation it makes the uers_weipidui table, keyed by
 * usermobile, and the new_friends_msgs table with an autoincrement id.
 */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradadex.ui.BradaDexApplication;

/**
 * 用户
 */
public class DbOpenHelper1 extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	private static DbOpenHelper1 instance;

	private static final String USERNAME_TABLE_CREATE = "CREATE TABLE uers_weipidui ("
			+ "nick TEXT, "
			+ "username TEXT, "
			+ "usermobile1 TEXT, "
			+ "isyaoqing TEXT, "
			+ "photo TEXT, "
			+ "id TEXT, "
			+ "huanxinid TEXT, "
			+ "usermobile TEXT PRIMARY KEY);";

	/* 邀请消息 */
	private static final String INIVTE_MESSAGE_TABLE_CREATE = "CREATE TABLE new_friends_msgs ("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "username TEXT, "
			+ "groupid TEXT, "
			+ "groupname TEXT, "
			+ "reason TEXT, "
			+ "status INTEGER, "
			+ "isInviteFromMe INTEGER, "
			+ "time TEXT); ";

	// 构造方法
	private DbOpenHelper1(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
	}

	public static DbOpenHelper1 getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the long-lived singleton from holding on to an
			// activity.
			instance = new DbOpenHelper1(context.getApplicationContext());
		}
		return instance;
	}

	private static String getUserDatabaseName() {
		// The file name embeds BradaDexApplication.apphxid as read when the helper is built, so each
		// id value gets its own database file.
		return BradaDexApplication.apphxid + "_demo1.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(USERNAME_TABLE_CREATE);
		db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);
	}

	/**
	 * With version 1 and an empty body, an existing database keeps the schema it was created with.
	 */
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
			// Clearing instance makes the next getInstance build a fresh helper, which reads
			// apphxid again and so may open a different file.
			instance = null;
		}
	}

}
