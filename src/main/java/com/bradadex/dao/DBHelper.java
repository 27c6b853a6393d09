/*
 * Opens the app's SQLite database at version 1 with empty create and upgrade hooks, so tables come
 * only from statements run through execSQL.
 */
package com.bradadex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库 (收藏车辆等)。表由各 Dao 在构造时用 execSQL 建立 (CREATE TABLE IF NOT EXISTS)。
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "bradadex.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 执行一条不带参数的语句 (建表) */
    public void execSQL(String sql) {
        // Opens or creates the writable database on each call; a failing statement throws
        // SQLException.
        getWritableDatabase().execSQL(sql);
    }
}
