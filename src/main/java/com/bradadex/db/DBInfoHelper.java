/*
 * Opens the SQLite file under DATABASE_PATH into the protected db field that subclasses use. It
 * calls DbUtil.copyDataBase when the folder or file is missing and retries open() with a bounded
 * counter. close() releases the handle and clears the field, so the next open() opens the file
 * again.
 */
package com.bradadex.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.DbUtil;

import java.io.File;
import java.io.IOException;

public class DBInfoHelper  {

	public static String DATABASE_PATH = BradaDexApplication.bundlePath ;
	public static final String DATABASE_NAME = "hxcar1.db";

	protected SQLiteDatabase db = null;
	/**
	 * Each retry adds one, and after three open() returns null. A successful open resets it.
	 */
	private int openCount = 0;
	public SQLiteDatabase open() {
		try {
			
			
			if(openCount >=3){
				return null;
			}
			
			if (db != null) {
				openCount = 0;
				return db;
			} else {
				int ver = PreferencesUtils.getInt(BradaDexApplication.applicationContext, "verCode");
				File dir;
				// The file name follows the stored verCode: 5 gives hxcar5.db, while -1 keeps
				// hxcar1.db. DATABASE_PATH is joined with no separator, so it must end with one.
				String filePath =DATABASE_PATH +DATABASE_NAME; 
				if(ver != -1){
					filePath = DATABASE_PATH +"hxcar"+ver+".db"; 
				}
				dir = new File(DATABASE_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
					try {
						if(DbUtil.copyDataBase(BradaDexApplication.applicationContext)){
							openCount ++ ;
							// This nested result is not returned. Control falls through to the
							// end, which sets verCode to -1, counts another try and returns the db
							// the nested call already stored.
							open();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					
					File file = new File(filePath);
					if(file.exists()){
						try{
							db = SQLiteDatabase.openOrCreateDatabase(filePath, null);
							openCount = 0;
							return db;
						}catch(SQLException ex){
							PreferencesUtils.putInt(BradaDexApplication.applicationContext, "verCode", -1);
							openCount ++ ;
							return open();
						}
					}else{
						try {
							if(DbUtil.copyDataBase(BradaDexApplication.applicationContext)){
								openCount ++ ;
								open();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			openCount ++ ;
			PreferencesUtils.putInt(BradaDexApplication.applicationContext, "verCode", -1);
			return open();
		}
		
		PreferencesUtils.putInt(BradaDexApplication.applicationContext, "verCode", -1);
		openCount ++ ;
		return open();
	}

	public void close() {
		if (db != null) {
			if(db.isOpen()){
				db.close();
			}
			db = null;
		}
	} 
}
