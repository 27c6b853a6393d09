/*
 * Keeps a two-column table of username and huanxinid, reached through DbOpenHelper4 like the
 * friend table. saveContactList and saveContact add or replace rows without clearing the table,
 * deleteContact removes rows by huanxinid, and getContactList returns User objects holding only
 * those two fields, keyed by huanxinid. tabbleIsExist asks sqlite_master whether a table with a
 * given name exists. Most methods fetch their database from the helper and call dbHelper.closeDB()
 * before returning.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTalkdb {
	public static final String TABLE_NAME = "uers_talk";
	public static final String COLUMN_NAME_NAME = "username";
	public static final String COLUMN_NAME_HXID = "huanxinid";

	SQLiteDatabase db = null;

	private DbOpenHelper4 dbHelper;

	public UserTalkdb(Context context) {
		dbHelper = DbOpenHelper4.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}
	

	/**
	 * 保存好友list
	 * 
	 * @param contactList
	 */
	public void saveContactList(List<User> contactList) {
		db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			try {
				for (User user : contactList) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_NAME_NAME, user.getUsername());
					values.put(COLUMN_NAME_HXID, user.getHuanxinid());
					// With no delete beforehand, existing rows stay; an exception stops the loop
					// silently and keeps the rows already written.
					db.replace(TABLE_NAME, null, values);
				}

			} catch (Exception e) {

			}
		}
		dbHelper.closeDB();
	}
	
	
	
	/**
	 * Returns true only when sqlite_master counts at least one table with the trimmed name; a null
	 * name or any exception gives false. Example: " uers_talk " is looked up as "uers_talk".
	 */
	public boolean tabbleIsExist(String tableName){   
	        boolean result = false;   
	        if(tableName == null){   
	            return false;   
	        }   
	        try { 
	    		SQLiteDatabase db = dbHelper.getReadableDatabase();
	            String sql = "select count(*) as c from sqlite_master " +
	            		"where type ='table' and name = ? ";   
	            Cursor cursor = db.rawQuery(sql , new String[] { tableName.trim() });   
	            if(cursor.moveToNext()){   
	                int count = cursor.getInt(0);   
	                if(count>0){   
	                    result = true;   
	                }   
	            }        
	            cursor.close();
	        } catch (Exception e) {   
	             
	        }         
	        return result;   
	    }   
	

	/**
	 * 获取好友list
	 * 
	 * @return
	 */
	public Map<String, User> getContactList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			if (cursor == null) {
				// A null cursor returns null; a table with no rows gives an empty map.
				users = null;
			} else
				try {
				while (cursor.moveToNext()) {

					String username = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NAME));
					String hxid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_HXID));
					User userfriend = new User();
					userfriend.setUsername(username);
					userfriend.setHuanxinid(hxid);
					// The concatenation turns a null huanxinid into the key "null"; rows with the
					// same huanxinid keep only the last one read.
					users.put(""+hxid, userfriend);
				}
				cursor.close();
				dbHelper.closeDB();
			} catch (Exception e) {
				cursor.close();
				users = null;
			}
		} else {
			dbHelper.closeDB();
		}

		return users;
	}
	// 删除好友
	public void deleteContact(String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// The argument is compared against huanxinid, matching the map key getContactList
			// uses.
			db.delete(TABLE_NAME, COLUMN_NAME_HXID + " = ?", new String[] { mobile });
		}
		dbHelper.closeDB();
	}
	// 插入或更新好友
	public void saveContact(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_NAME, user.getUsername());
		values.put(COLUMN_NAME_HXID, user.getHuanxinid());
		if (db.isOpen()) {
			db.replace(TABLE_NAME, null, values);
		}
		dbHelper.closeDB();
	}
}
