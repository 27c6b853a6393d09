/*
 * Creates four tables when its database is first made: cheyou, bendi and quanguo with the same
 * twelve text columns keyed by id, and tuisong with eight columns and no primary key. onUpgrade is
 * empty, so raising the version changes no table.
 */
package com.bradadex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	DatabaseHelper dbHelper;
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
				// SQLiteOpenHelper calls onCreate only when the database has no schema yet, so
				// these statements do not run again for an existing file. SQLite does not enforce
				// the varchar(20) length, so longer text is stored whole.
				db.execSQL("create table cheyou(id varchar(20) PRIMARY KEY, "
						+ "pic varchar(20)," + "content varchar(20), "
						+ "mobile varchar(20)," + "createtime varchar(20),"
						+ "likenum varchar(20)," + "username varchar(20),"
						+ "photo varchar(20)," + "nikename varchar(20),"
						+ "islike varchar(20)," + "describe varchar(20),"
						+ "comment varchar(20))");
				db.execSQL("create table bendi(id varchar(20) PRIMARY KEY, "
						+ "pic varchar(20)," + "content varchar(20), "
						+ "mobile varchar(20)," + "createtime varchar(20),"
						+ "likenum varchar(20)," + "username varchar(20),"
						+ "photo varchar(20)," + "nikename varchar(20),"
						+ "islike varchar(20)," + "describe varchar(20),"
						+ "comment varchar(20))");
				db.execSQL("create table quanguo(id varchar(20) PRIMARY KEY, "
						+ "pic varchar(20)," + "content varchar(20), "
						+ "mobile varchar(20)," + "createtime varchar(20),"
						+ "likenum varchar(20)," + "username varchar(20),"
						+ "photo varchar(20)," + "nikename varchar(20),"
						+ "islike varchar(20)," + "describe varchar(20),"
						+ "comment varchar(20))");
				db.execSQL("create table tuisong(id varchar(20), "
						+ "messageType varchar(20)," + "name varchar(20), "
						+ "photo varchar(20)," + "comment varchar(20)," + "createtime varchar(20),"
						+ "content varchar(20)," + "pic varchar(20))");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
 
}
