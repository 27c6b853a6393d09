/*
 * Stores the user's friend list in the uers_friend table through the helper from DbOpenHelper3,
 * with the mobile number in the key column. saveContactList replaces the whole table with a new
 * list, while saveContact and deleteContact change one row. getContactList and getContactListhx
 * read every row into User objects, give each a one-letter index header, and differ only in the
 * map key: the mobile number or the huanxinid column. Most methods end with dbHelper.closeDB()
 * after a write or a successful read.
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

/**
 * 
 * 好友车商
 */
public class UserFrienddb {
	private DbOpenHelper3 dbHelper;

	public static final String TABLE_NAME = "uers_friend";
	public static final String COLUMN_NAME_ID = "usermobile";
	public static final String COLUMN_NAME_NAME = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_BEIZHU = "beizhu";
	public static final String COLUMN_NAME_MOBILE = "usermobile1";
	public static final String COLUMN_NAME_PHOTO = "photo";
	public static final String COLUMN_NAME_FRIENDID = "friendid";
	public static final String COLUMN_NAME_HXID = "huanxinid"; //环信id
	public static final String COLUMN_NAME_SIGNATURE = "signature";
	public static final String COLUMN_NAME_IS_STRANGER = "is_stranger";
	public static final String COLUMN_NAME_COMPANYDRESS = "companyAddress"; //公司地址
	public static final String COLUMN_NAME_COMPANYNAME = "companyName";//公司名字

	/**
	 * Reassigned by saveContactList; the other methods use a local database taken from dbHelper.
	 */
	SQLiteDatabase db = null;

	// 这里可以看做是开启数据库连接
	public UserFrienddb(Context context) {
		dbHelper = DbOpenHelper3.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 保存好友list
	 * 
	 * @param contactList
	 */
	public void saveContactList(List<User> contactList) {
		// Fetched again because an earlier closeDB may have closed the database opened in the
		// constructor.
		db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Clearing all rows first leaves the table holding exactly the given list; friends
			// missing from it are dropped.
			if (tabbleIsExist(TABLE_NAME)) {
				db.delete(TABLE_NAME, null, null);
			}
			// An exception on one user silently stops the loop and keeps the rows saved so far; a
			// null list throws here after the delete, leaving the table empty.
			try {
				for (User user : contactList) {
					ContentValues values = new ContentValues();
					// The mobile number fills both the key column and usermobile1.
					values.put(COLUMN_NAME_ID, user.getMobile());
					values.put(COLUMN_NAME_NAME, user.getUsername());
					values.put(COLUMN_NAME_MOBILE, user.getMobile());
					values.put(COLUMN_NAME_FRIENDID, user.getId());
					values.put(COLUMN_NAME_BEIZHU, user.getBeizhu());
					values.put(COLUMN_NAME_PHOTO, user.getPhoto());
					values.put(COLUMN_NAME_HXID, user.getHuanxinid());
					// A null nickname is left out of the values, so the row is written with no
					// nick value.
					if (user.getNickname() != null)
						values.put(COLUMN_NAME_NICK, user.getNickname());
					db.replace(TABLE_NAME, null, values);

				}
			} catch (Exception e) {
			}
		}
		dbHelper.closeDB();
	}

	/**
	 * 表是否存在
	 */
	public boolean tabbleIsExist(String tableName) {
		// Same sqlite_master lookup as in Browsing: false for a null name or on any exception.
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * 查询好友表，以手机号为key
	 */
	public Map<String, User> getContactList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			if (cursor == null) {
				return null;
			}
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_ID));
					String username = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NAME));
					String nick = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NICK));
					String friendid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_FRIENDID));
					String beizhu = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BEIZHU));
					String photo = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PHOTO));
					String huanxinid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_HXID));
					User userfriend = new User();
					userfriend.setName(username);
					userfriend.setMobile(id);
					userfriend.setNickname(nick);
					userfriend.setId(friendid);
					userfriend.setBeizhu(beizhu);
					userfriend.setPhoto(photo);
					userfriend.setUsername(username);
					userfriend.setNumber(id);
					userfriend.setHuanxinid(huanxinid);
					String headerName;
					// The remark (beizhu) takes precedence over the name as the source of the
					// header, so a friend with a remark is indexed by the remark.
					if (!TextUtils.isEmpty(userfriend.getBeizhu()))
						headerName = userfriend.getBeizhu();
					else {
						headerName = userfriend.getName();
					}
					// An empty header name gets the "#" header.
					if ("item_new_friends".equals(username)
							|| "item_groups".equals(username)) {
						userfriend.setHeader("");
					} else if (TextUtils.isEmpty(headerName) || Character.isDigit(headerName.charAt(0))) {
						userfriend.setHeader("#");
					} else {
						// Takes the first pinyin target of the first character, keeps its first
						// letter and upper-cases it; the check below turns anything outside a to z
						// into "#". If the conversion yields no token or an empty target, the
						// exception reaches the catch and the whole method returns null.
						userfriend.setHeader(HanziToPinyin.getInstance()
								.get(headerName.substring(0, 1)).get(0).target
								.substring(0, 1).toUpperCase());
						char header = userfriend.getHeader().toLowerCase()
								.charAt(0);
						if (header < 'a' || header > 'z') {
							userfriend.setHeader("#");
						}
					}
					// Keyed by mobile number: a null number becomes the key "null", and when two
					// rows share a number only the later one is kept.
					users.put(id + "", userfriend);
				}

				cursor.close();
				 dbHelper.closeDB();
			} catch (Exception e) {
				cursor.close();
				return null;
			}

		} else {
			// When the database is not open, an empty map is returned.
			dbHelper.closeDB();
		}
		return users;
	}

	/**
	 * 查询好友表，以环信id为key
	 */
	public Map<String, User> getContactListhx() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			if (cursor == null) {
				return null;
			}
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_ID));
					String username = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NAME));
					String nick = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NICK));
					String friendid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_FRIENDID));
					String beizhu = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BEIZHU));
					String photo = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PHOTO));
					String huanxinid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_HXID));
					User userfriend = new User();
					userfriend.setName(username);
					userfriend.setMobile(id);
					userfriend.setNickname(nick);
					userfriend.setId(friendid);
					userfriend.setBeizhu(beizhu);
					userfriend.setPhoto(photo);
					userfriend.setUsername(username);
					userfriend.setNumber(id);
					userfriend.setHuanxinid(huanxinid);
					String headerName;
					if (!TextUtils.isEmpty(userfriend.getBeizhu()))
						headerName = userfriend.getBeizhu();
					else {
						headerName = userfriend.getName();
					}
					if ("item_new_friends".equals(username)
							|| "item_groups".equals(username)) {
						userfriend.setHeader("");
					} else if (TextUtils.isEmpty(headerName) || Character.isDigit(headerName.charAt(0))) {
						userfriend.setHeader("#");
					} else {
						userfriend.setHeader(HanziToPinyin.getInstance()
								.get(headerName.substring(0, 1)).get(0).target
								.substring(0, 1).toUpperCase());
						char header = userfriend.getHeader().toLowerCase()
								.charAt(0);
						if (header < 'a' || header > 'z') {
							userfriend.setHeader("#");
						}
					}
					// Keyed by huanxinid instead: rows without one share the key "null", so only
					// the last of them survives.
					users.put(huanxinid + "", userfriend);
				}

				cursor.close();
				 dbHelper.closeDB();
			} catch (Exception e) {
				cursor.close();
				return null;
			}

		} else {
			dbHelper.closeDB();
		}
		return users;
	}

	/**
	 * 删除指定手机号的好友
	 */
	public void deleteContact(String id) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Deletes by the usermobile key column; an id that matches no row leaves the table
			// unchanged.
			db.delete(TABLE_NAME, COLUMN_NAME_ID + " = ?", new String[] { id });
		}
		dbHelper.closeDB();
	}

	/**
	 * 保存
	 */
	public void saveContact(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Unlike saveContactList, getNumber fills the key, username and usermobile1 columns, and
		// getUsername goes into beizhu.
		values.put(COLUMN_NAME_ID, user.getNumber());
		values.put(COLUMN_NAME_NAME, user.getNumber());
		values.put(COLUMN_NAME_MOBILE, user.getNumber());
		values.put(COLUMN_NAME_FRIENDID, user.getId());
		values.put(COLUMN_NAME_BEIZHU, user.getUsername());
		values.put(COLUMN_NAME_PHOTO, user.getPhoto());
		values.put(COLUMN_NAME_HXID, user.getHuanxinid());
		if (user.getNickname() != null)
			values.put(COLUMN_NAME_NICK, user.getNickname());

		if (db.isOpen()) {
			// replace first removes any row that clashes on a unique constraint of the table, then
			// inserts the new values.
			db.replace(TABLE_NAME, null, values);
		}
		dbHelper.closeDB();
	}

}
