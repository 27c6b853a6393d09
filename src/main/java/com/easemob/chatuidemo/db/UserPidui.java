/*
 * Keeps a contact table with a fixed name, reached through DbOpenHelper, holding number, username,
 * name, nick, photo, id and huanxinid per user. saveContactList clears and rewrites the table,
 * saveContact adds or replaces one row, deleteContact removes by usermobile, and two readers
 * rebuild User objects with an index header each: getContactList keys them by mobile,
 * getContactListhx by huanxinid. Each method fetches its database from the helper rather than
 * relying on the one opened in the constructor, and each calls dbHelper.closeDB() before it
 * returns.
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

public class UserPidui {
	public static final String TABLE_NAME = "uers_pidui";
	public static final String COLUMN_NAME_ID = "usermobile";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_NAME = "username";
	public static final String COLUMN_NAME_NAME1 = "name";
	public static final String COLUMN_NAME_MOBILE = "usermobile1";
	public static final String COLUMN_NAME_IS_STRANGER = "is_stranger";
	public static final String COLUMN_NAME_PHOTO = "photo";
	public static final String COLUMN_NAME_USERID = "id";
	public static final String COLUMN_NAME_HXID = "huanxinid";

	SQLiteDatabase db = null;

	private DbOpenHelper dbHelper;

	public UserPidui(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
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
			// All rows go before the loop, so the table ends up holding only the listed users, or
			// only those written before an exception, which is swallowed.
			db.delete(TABLE_NAME, null, null);
			try {
				for (User user : contactList) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_NAME_ID, user.getNumber());
					values.put(COLUMN_NAME_NAME, user.getUsername());
					values.put(COLUMN_NAME_MOBILE, user.getNumber());
					values.put(COLUMN_NAME_PHOTO, user.getPhoto());
					values.put(COLUMN_NAME_USERID, user.getId());
					values.put(COLUMN_NAME_HXID, user.getHuanxinid());
					// The literal "name" is the same column as COLUMN_NAME_NAME1, which both
					// readers use to fill setName.
					values.put("name", user.getName());
					if (user.getNick() != null) {
					values.put(COLUMN_NAME_NICK, user.getNick());
					}
					db.replace(TABLE_NAME, null, values);
				}

			} catch (Exception e) {

			}
		}
		// Reached whether or not the database was open and whether or not the loop failed.
		dbHelper.closeDB();
	}

	/**
	 * 获取好友list
	 * 
	 * @return
	 */
	public Map<String, User> getContactList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		// If the database is not open, an empty map comes back, not null.
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				// A failing query is caught, leaves users null, and still reaches the finally
				// block.
				cursor = db.rawQuery("select * from " + TABLE_NAME,
						null);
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
						String touxiang = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_PHOTO));
						String id = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_USERID));
						String hxid = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_HXID));
						String name = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_NAME1));
						User user = new User();
						user.setUsername(username);
						user.setNumber(mobile);
						user.setId(id);
						user.setName(name);
						user.setPhoto(touxiang);
						user.setNick(nick);
						user.setHuanxinid(hxid);
						String headerName = null;
						// The header comes from nick when it is set, otherwise from username; an
						// empty one gets "#".
						if (!TextUtils.isEmpty(user.getNick())) {
							headerName = user.getNick();
						} else {
							headerName = user.getUsername();
						}
						// Example: with nick empty and username "9ine" the header is "#"; username
						// "item_new_friends" gets "", a check made before the nick or username
						// rules.
						if ("item_new_friends".equals(username)|| "item_groups".equals(username)) {
							user.setHeader("");
						}else if(TextUtils.isEmpty(headerName) || Character.isDigit(headerName.charAt(0))){	
							user.setHeader("#");
						} else {
							// The header takes the first letter of the first HanziToPinyin token
							// target for the first character, upper-cased; a letter outside a to z
							// after lower-casing becomes "#".
							user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
					          char header = user.getHeader().toLowerCase().charAt(0);
					          if (header < 'a' || header > 'z') {
					        	  user.setHeader("#");
					          }
						}
						// Keyed by usermobile; a null mobile becomes the key "null" and a repeated
						// one keeps the last row read.
						users.put(mobile+"", user);
					}
					cursor.close();
					dbHelper.closeDB();
				}
			} catch (Exception e) {
				// Any failure while reading discards the rows already collected and returns null
				// instead of a partial map.
				users = null;
				if (cursor != null) {
					cursor.close();
				}
			} finally {
				dbHelper.closeDB();
			}
		} else {
			dbHelper.closeDB();
		}
		return users;
	}
	// getContactListhx
	public Map<String, User> getContactListhx() {
		// Reads the same rows and builds the same User objects and headers as getContactList,
		// differing only in the map key, which is huanxinid.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				cursor = db.rawQuery("select * from " + TABLE_NAME,
						null);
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
						String touxiang = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_PHOTO));
						String id = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_USERID));
						String hxid = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_HXID));
						String name = cursor.getString(cursor
								.getColumnIndex(COLUMN_NAME_NAME1));
						User user = new User();
						user.setUsername(username);
						user.setNumber(mobile);
						user.setName(name);
						user.setId(id);
						user.setPhoto(touxiang);
						user.setNick(nick);
						user.setHuanxinid(hxid);
						String headerName = null;
						if (!TextUtils.isEmpty(user.getNick())) {
							headerName = user.getNick();
						} else {
							headerName = user.getUsername();
						}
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
						// A null huanxinid becomes the key "null", and users sharing one huanxinid
						// collapse to the last row read.
						users.put(hxid+"", user);
					}
					cursor.close();
					dbHelper.closeDB();
				}
			} catch (Exception e) {
				users = null;
				if (cursor != null) {
					cursor.close();
				}
				dbHelper.closeDB();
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
			// Matches on usermobile, the key used by getContactList, not the huanxinid used by
			// getContactListhx.
			db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[] { mobile });
		}
		dbHelper.closeDB();
	}

	// 插入或更新好友
	public void saveContact(User user) {
		// The row holds the same fields saveContactList writes, so single saves and bulk saves
		// read back alike.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_ID, user.getNumber());
		values.put(COLUMN_NAME_NAME, user.getUsername());
		values.put(COLUMN_NAME_MOBILE, user.getNumber());
		values.put(COLUMN_NAME_PHOTO, user.getPhoto());
		values.put(COLUMN_NAME_USERID, user.getId());
		values.put("name", user.getName());
		values.put(COLUMN_NAME_HXID, user.getHuanxinid());
		if (user.getNick() != null) {
			values.put(COLUMN_NAME_NICK, user.getNick());
			}

		if (db.isOpen()) {
			db.replace(TABLE_NAME, null, values);
		}
		dbHelper.closeDB();
	}
}
