/*
 * Opens a SQLite database in the app's private databases folder with one table, findcar_history,
 * whose columns are all TEXT and whose primary key is areaCode. Callers share one helper through
 * getInstance, which is built on the application context. closeDB closes that helper's database
 * and clears the shared reference, so the next getInstance call builds a fresh helper.
 */
package com.bradadex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FindCarHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    /**
     * A bare file name, so SQLiteOpenHelper places it in the app's private databases folder.
     */
    private static final String FINDCARNAME = "hx2carfindcar.db";
    /**
     * With areaCode as primary key, at most one row exists per areaCode, and a plain insert that
     * repeats an areaCode fails.
     */
    private static final String USERNAME_TABLE_CREATE = "CREATE TABLE findcar_history ("
            + "keyword TEXT,"
            + " bigType TEXT,"
            + " serial TEXT,"
            + " serialId TEXT,"
            + " priceInterval TEXT,"
            + " country TEXT,"
            + " carKind TEXT,"
            + " gear TEXT,"
            + " province TEXT,"
            + " id TEXT,"
            + " mileage TEXT,"
            + " year TEXT,"
            + " color TEXT,"
            + " area TEXT,"
            + " brand TEXT,"
            + " cartype TEXT,"
            + " price TEXT,"
            + " duoxuancity TEXT,"
            + " duoxuancityname TEXT,"
            + " shaixuan TEXT,"
            + " shaixuantype TEXT,"
            + " dayInterval TEXT,"
            + " is4s TEXT,"
            + " extras TEXT,"
            + " chooseduoxuanjibie TEXT,"
            + " yijiserialid TEXT,"
            + " yijiserialtitle TEXT,"
            + " updataCount TEXT,"
            + " areaCode TEXT PRIMARY KEY" + " );";
    /**
     * The shared helper; it is null until the first getInstance call and again after closeDB.
     */
    private static FindCarHelper instance;

    public static FindCarHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the cached helper does not keep an Activity
            // alive after it finishes.
            instance = new FindCarHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Public, so helpers can also be built directly; those are separate from the shared instance
     * that closeDB clears.
     */
    public FindCarHelper(Context context) {
        super(context, FINDCARNAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file has no schema yet, the first time a database is opened.
        db.execSQL(USERNAME_TABLE_CREATE);
    }

    /**
     * Empty, so changing DATABASE_VERSION would not alter an existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Acts on the shared instance whichever helper it is called on; it does nothing when no shared
     * instance exists.
     */
    public void closeDB() {
        if (instance != null) {
            try {
                // getWritableDatabase opens or creates the database if it is not already open, and
                // the result is then closed.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reference is cleared even when closing failed, so the next getInstance always
            // builds a new helper.
            instance = null;
        }
    }

}
