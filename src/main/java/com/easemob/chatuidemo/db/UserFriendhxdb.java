/*
 * Keeps a local SQLite copy of a friend list in a table whose name ends with
 * BradaDexApplication.appmobile, reached through DbOpenHelper4. saveContactList wipes the table
 * and writes the given users, saveContact adds or replaces one row, deleteContact drops rows by
 * huanxinid, and getContactList reads every row back into User objects keyed by mobile, giving
 * each a one-character index header. The constructor opens a writable database into the field db,
 * which only saveContactList reuses; the other methods ask the helper for a database on each call.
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

public class UserFriendhxdb {
	/**
	 * The table name reads BradaDexApplication.appmobile once, when the class is loaded. A later
	 * change to that field does not make this class use another table.
	 */
	public static final String TABLE_NAME = "uers_friendhx" + BradaDexApplication.appmobile;
	public static final String COLUMN_NAME_ID = "usermobile";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_NAME = "username";
	public static final String COLUMN_NAME_HXID = "huanxinid";
	public static final String COLUMN_NAME_FRIENDID = "friendid";
	public static final String COLUMN_NAME_MOBILE = "usermobile1";
	public static final String COLUMN_NAME_BEIZHU = "beizhu";
	public static final String COLUMN_NAME_PHOTO = "photo";
	public static final String COLUMN_NAME_COMPANYDRESS = "companyAddress";
	public static final String COLUMN_NAME_COMPANYNAME = "companyName";
	public static final String COLUMN_NAME_SIGNATURE = "signature";
	public static final String COLUMN_NAME_IS_STRANGER = "is_stranger";

	SQLiteDatabase db = null;

	private DbOpenHelper4 dbHelper;

	public UserFriendhxdb(Context context) {
		dbHelper = DbOpenHelper4.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 保存好友list
	 * 
	 * @param contactList
	 */
	public void saveContactList(List<User> contactList) {
		if (db.isOpen()) {
			// All rows are removed before the loop and outside the try, so a failure partway
			// through leaves only the users written so far, and an empty list leaves the table
			// empty.
			db.delete(TABLE_NAME, null, null);
			try {
				for (User user : contactList) {
					ContentValues values = new ContentValues();
					// The mobile goes into both usermobile and usermobile1; getContactList later
					// keys its map by usermobile.
					values.put(COLUMN_NAME_ID, user.getMobile());
					values.put(COLUMN_NAME_NAME, user.getUsername());
					values.put(COLUMN_NAME_MOBILE, user.getMobile());
					values.put(COLUMN_NAME_FRIENDID, user.getId());
					values.put(COLUMN_NAME_BEIZHU, user.getBeizhu());
					values.put(COLUMN_NAME_PHOTO, user.getPhoto());
					values.put(COLUMN_NAME_HXID, user.getHuanxinid());
					if (user.getNickname() != null) {
					values.put(COLUMN_NAME_NICK, user.getNickname());
					}
					// replace inserts the row, or swaps out an existing row that clashes on a
					// unique constraint, instead of failing.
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
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			if (cursor == null) {
				// A null cursor makes the method return null rather than an empty map; a table
				// with no rows gives an empty map.
				users = null;
			} else
				try {

				while (cursor.moveToNext()) {

					String mobile = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_ID));
					String username = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NAME));
					String nickname = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_NICK));
					String friendid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_FRIENDID));
					String beizhu = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BEIZHU));
					String touxiang = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PHOTO));
					String hxid = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_HXID));
					User userfriend = new User();
					userfriend.setName(username);
					userfriend.setMobile(mobile);
					userfriend.setNickname(nickname);
					userfriend.setId(friendid);
					userfriend.setBeizhu(beizhu);
					userfriend.setPhoto(touxiang);
					userfriend.setUsername(username);
					userfriend.setNumber(mobile);
					userfriend.setHuanxinid(hxid);
					String headerName = null;
					// Example: with beizhu empty and username "8ball" the header is "#" from the
					// digit test; a row named item_new_friends or item_groups gets an empty header
					// before either rule is tried.
					if (!TextUtils.isEmpty(userfriend.getBeizhu())) {
						headerName = userfriend.getBeizhu();
					} else {
						headerName = userfriend.getName();
					}
					// A null username, or an empty header source, throws here or at charAt(0), and
					// the catch then makes the whole call return null.
					if (username.equals("item_new_friends")|| username.equals("item_groups")) {
						userfriend.setHeader("");
					}else if(Character.isDigit(headerName.charAt(0))){	
						userfriend.setHeader("#");
					} else {
						// The header is the upper-cased first letter of the first HanziToPinyin
						// token target for the first character; if that letter, lower-cased, falls
						// outside a to z it becomes "#".
						userfriend.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				          char header = userfriend.getHeader().toLowerCase().charAt(0);
				          if (header < 'a' || header > 'z') {
				        	  userfriend.setHeader("#");
				          }
					}
					// Concatenation turns a null mobile into the key "null"; rows sharing a mobile
					// overwrite each other, so the last one read wins.
					users.put(mobile+"", userfriend);
				}
				cursor.close();
			} catch (Exception e) {
				cursor.close();
				users = null;
			}
		}

		return users;
	}

	// 删除好友
	public void deleteContact(String mobile) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Rows are matched on the huanxinid column, so the argument must be a huanxinid value.
			db.delete(TABLE_NAME, "huanxinid" + " = ?", new String[] { mobile });
		}
	}

	// 插入或更新好友
	public void saveContact(User userfriend) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Unlike saveContactList, this stores getNumber in usermobile, username and usermobile1,
		// and getUsername in the beizhu column.
		values.put(COLUMN_NAME_ID, userfriend.getNumber());
		values.put(COLUMN_NAME_NAME, userfriend.getNumber());
		values.put(COLUMN_NAME_MOBILE, userfriend.getNumber());
		values.put(COLUMN_NAME_FRIENDID, userfriend.getId());
		values.put(COLUMN_NAME_BEIZHU, userfriend.getUsername());
		values.put(COLUMN_NAME_PHOTO, userfriend.getPhoto());
		values.put(COLUMN_NAME_HXID, userfriend.getHuanxinid());
		if (userfriend.getNickname() != null) {
			values.put(COLUMN_NAME_NICK, userfriend.getNickname());
			}
		if (db.isOpen()) {
			db.replace(TABLE_NAME, null, values);
		}
	}
}
