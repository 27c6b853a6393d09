/*
 * Stores a contact list in a SQLite table whose name ends with BradaDexApplication.appmobile,
 * reached through DbOpenHelper2, keeping only mobile, username and nick per user. saveContactList
 * and saveContact add or replace rows, deleteContact removes them by usermobile, and
 * getContactList rebuilds User objects keyed by mobile with a one-character index header each.
 * saveContactList uses the database opened in the constructor; the other methods ask the helper
 * for one on each call.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;
import com.bradadex.ui.BradaDexApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHaoYou {
	/**
	 * The name reads BradaDexApplication.appmobile once, at class load, so it stays fixed for the
	 * life of the process.
	 */
	public static final String TABLE_NAME = "uers_haoyou" + BradaDexApplication.appmobile;
	public static final String COLUMN_NAME_ID = "usermobile";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_NAME = "username";
	public static final String COLUMN_NAME_MOBILE = "usermobile1";
	public static final String COLUMN_NAME_IS_STRANGER = "is_stranger";

	SQLiteDatabase db = null;

	private DbOpenHelper2 dbHelper;

	public UserHaoYou(Context context) {
		dbHelper = DbOpenHelper2.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 保存好友list
	 * 
	 * @param contactList
	 */
	public void saveContactList(List<User> contactList) {
		// The table is not cleared first, so saving merges with existing rows instead of replacing
		// the whole list; an exception stops the loop silently and keeps the rows already written.
		if (db.isOpen()) {

			try {
				for (User user : contactList) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_NAME_ID, user.getNumber());
					values.put(COLUMN_NAME_NAME, user.getUsername());
					values.put(COLUMN_NAME_MOBILE, user.getNumber());
					if (user.getNick() != null) {
					values.put(COLUMN_NAME_NICK, user.getNick());
					}
					db.replace(TABLE_NAME, null, values);
				}

			} catch (Exception e) {

			}
		}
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
			Cursor cursor = null;
			try {
				// The query sits inside the try, so a failing rawQuery also yields null; a null
				// cursor returns null, and a table with no rows returns an empty map.
				cursor = db.rawQuery("select * from " + TABLE_NAME, null);
				if (cursor == null) {
					users = null;
				} else {
					while (cursor.moveToNext()) {

						String mobile = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_ID));
						String username = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_NAME));
						String nick = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_NICK));
						User user = new User();
						user.setUsername(username);
						user.setNumber(mobile);
						user.setNick(nick);
						String headerName = null;
						// The header comes from nick when it is set, otherwise from username; an
						// empty one gets "#".
						if (!TextUtils.isEmpty(user.getNick())) {
							headerName = user.getNick();
						} else {
							headerName = user.getUsername();
						}
						// Example: username "item_groups" gets header "", nick "7up" gets "#", and
						// a nick whose first character maps to a target starting with a letter
						// gets that letter upper-cased.
						if ("item_new_friends".equals(username)|| "item_groups".equals(username)) {
							user.setHeader("");
						}else if(TextUtils.isEmpty(headerName) || Character.isDigit(headerName.charAt(0))){	
							user.setHeader("#");
						} else {
							user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
					          char header = user.getHeader().toLowerCase().charAt(0);
					          if (header < 'a' || header > 'z') {
					        	  user.setHeader("#");
					          }
						}
						// Keyed by usermobile; a repeated mobile keeps the last row read, and a
						// null mobile becomes the key "null".
						users.put(mobile+"", user);
					}
					cursor.close();
				}
			} catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
				users = null;
			}
		}

		return users;
	}

	// 删除好友
	public void deleteContact(String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Matches on usermobile, the same column getContactList uses as the map key.
			db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[] { mobile });
		}

	}

	// 插入或更新好友
	public void saveContact(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_ID, user.getNumber());
		values.put(COLUMN_NAME_NAME, user.getUsername());
		values.put(COLUMN_NAME_MOBILE, user.getNumber());
		if (user.getNick() != null) {
			values.put(COLUMN_NAME_NICK, user.getNick());
			}
		if (db.isOpen()) {
			db.replace(TABLE_NAME, null, values);
		}
	}
}
