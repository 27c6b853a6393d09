/*
 * Keeps a contact list of User records in one SQLite table reached through DbOpenHelper1 and
 * rebuilds User objects from it. Each public method gets a database from the helper, does its work
 * and ends with dbHelper.closeDB(), so no handle is carried between calls except the db field.
 * saveContactList rewrites the whole table, while saveContact and deleteContact touch a single row
 * matched on the number column. getContactList returns users keyed by number and assigns each an
 * index header letter derived from the nick or the username.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.chatuidemo.domain.User;
import com.easemob.util.HanziToPinyin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserWeiPidui {

	public static final String TABLE_NAME = "uers_weipidui";
	public static final String COLUMN_NAME_NAME = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_IS_STRANGER = "is_stranger";

	/**
	 * This column and COLUMN_NAME_MOBILE are both filled from user.getNumber().
	 */
	public static final String COLUMN_NAME_ID = "usermobile";
	public static final String COLUMN_NAME_MOBILE = "usermobile1";
	public static final String COLUMN_NAME_PHOTO = "photo";
	public static final String COLUMN_NAME_USERID = "id";
	public static final String COLUMN_NAME_ISYAOQING = "isyaoqing";
	public static final String COLUMN_NAME_HXID = "huanxinid";

	private DbOpenHelper1 dbHelper;
	SQLiteDatabase db = null;

	public UserWeiPidui(Context context) {

		dbHelper = DbOpenHelper1.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 保存好友list
	 * 
	 * @param contactList
	 */
	public void saveContactList(List<User> contactList) {

		// Re-fetched on each call instead of reusing the handle opened in the constructor.
		UserWeiPidui.this.db = dbHelper.getWritableDatabase();
		if (UserWeiPidui.this.db.isOpen()) {

			// Clears every row first so the table ends up holding exactly the given list; an empty
			// list leaves it empty.
			UserWeiPidui.this.db.delete(TABLE_NAME, null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put(COLUMN_NAME_ID, user.getNumber());
				values.put(COLUMN_NAME_NAME, user.getUsername());
				values.put(COLUMN_NAME_MOBILE, user.getNumber());
				values.put(COLUMN_NAME_ISYAOQING, user.getIsyaoqing());
				values.put(COLUMN_NAME_PHOTO, user.getPhoto());
				values.put(COLUMN_NAME_USERID, user.getId());
				values.put(COLUMN_NAME_HXID, user.getHuanxinid());

				// A null nick omits the column from the written row instead of storing an explicit
				// value.
				if (user.getNick() != null)
					values.put(COLUMN_NAME_NICK, user.getNick());

				// SQLite REPLACE deletes any row conflicting on a unique constraint before
				// inserting.
				UserWeiPidui.this.db.replace(TABLE_NAME, null, values);
			}

		}
		dbHelper.closeDB();
	}

	/**
	 * 获取好友list
	 * 
	 * @return
	 */
	public Map<String, User> getContactList() {
		// Any failing row makes the whole result null rather than a partial map.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Rows sharing a number collapse into one entry, with the later row kept.
		Map<String, User> users = new HashMap<String, User>();
		if (db.isOpen()) {

			Cursor cursor = null;
			try {
				cursor = db.rawQuery("select * from " + TABLE_NAME, null);
				while (cursor.moveToNext()) {
					String mobile = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
					String nick = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NICK));
					String username = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NAME));
					String isyaoqing = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ISYAOQING));

					String touxiang = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_PHOTO));
					String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_USERID));
					String hxid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_HXID));

					User user = new User();
					user.setUsername(username);
					user.setNick(nick);
					user.setNumber(mobile);
					user.setIsyaoqing(isyaoqing);
					user.setId(id);
					user.setPhoto(touxiang);
					user.setHuanxinid(hxid);
					String headerName = null;
					// An empty nick falls back to the username.
					if (!TextUtils.isEmpty(user.getNick())) {
						headerName = user.getNick();
					} else {

						headerName = user.getUsername();
					}
					// These two usernames get an empty header so they sort apart from lettered
					// contacts.
					if ("item_new_friends".equals(username) || "item_groups".equals(username)) {
						user.setHeader("");
					} else if (TextUtils.isEmpty(headerName) || Character.isDigit(headerName.charAt(0))) {
						user.setHeader("#");
					} else {
						// Converts the first character to pinyin and keeps its first letter in
						// upper case; if that letter lowercased is outside 'a' to 'z', such as a
						// symbol, the header becomes "#".
						user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
								.toUpperCase());
						char header = user.getHeader().toLowerCase().charAt(0);
						if (header < 'a' || header > 'z') {
							user.setHeader("#");
						}
					}

					// Concatenation turns a null number into the key "null".
					users.put(mobile + "", user);

				}
				cursor.close();
				// The success path closes the cursor and database here; the catch block repeats
				// both so an exception also releases them.
				dbHelper.closeDB();

			} catch (Exception e) {
				users = null;
				if (cursor != null)
					cursor.close();
				dbHelper.closeDB();
			}
		} else {
			dbHelper.closeDB();
		}
		return users;
	}

	/**
	 * 删除一个联系人
	 * 
	 * @param mobile
	 */
	public void deleteContact(String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {

			// Matches on the number column; when no row matches, nothing is deleted.
			db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[] { mobile });
		}
		dbHelper.closeDB();
	}

	/**
	 * 保存一个联系人
	 * 
	 * @param user
	 */
	public void saveContact(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_ID, user.getNumber());
		values.put(COLUMN_NAME_NAME, user.getUsername());
		values.put(COLUMN_NAME_MOBILE, user.getNumber());
		values.put(COLUMN_NAME_ISYAOQING, user.getIsyaoqing());
		values.put(COLUMN_NAME_PHOTO, user.getPhoto());
		values.put(COLUMN_NAME_USERID, user.getId());
		values.put(COLUMN_NAME_HXID, user.getHuanxinid());

		if (user.getNick() != null)
			values.put(COLUMN_NAME_NICK, user.getNick());
		// Values are built before the open check; when the database is not open nothing is
		// written, yet closeDB is still called.
		if (db.isOpen()) {
			db.replace(TABLE_NAME, null, values);
		}
		dbHelper.closeDB();
	}

}
