/*
 * Keeps a browsing history of car listings in the browsing_history table managed by
 * DbOpenHelperHistory, with one row per carid. saveContact writes or overwrites a record, and
 * getcarlist reads all records in reverse query order. deleteContact, deletecars and deleteall
 * remove records by age, by id or all at once. Each method fetches its own handle from the shared
 * helper, and several end by calling closeDB. closeDB also clears the helper's static instance,
 * but the helper held in dbHelper reopens its database on the next getWritableDatabase or
 * getReadableDatabase call.
 */
package com.bradadex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradadex.model.BrowsingHistoryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Browsing {

	private DbOpenHelperHistory dbHelper;
	SQLiteDatabase db = null;
	private Context con;
	public Browsing(Context context) {
		this.con = context;
		dbHelper = DbOpenHelperHistory.getInstance(con);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 判断某张表是否存在
	 * 
	 * @param tableName
	 *            表名
	 * @return
	 */
	public boolean tabbleIsExist(String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		 
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Counts sqlite_master entries of type table with the trimmed name; a null name, no
			// match or any exception gives false.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			Cursor cursor = db.rawQuery(sql, new String[]{tableName.trim()});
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
	 * 保存浏览记录
	 * 
	 * @param model
	 */
	public void saveContact(BrowsingHistoryModel model) {
		 SQLiteDatabase db = dbHelper.getWritableDatabase();
		 
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_ID, model.getCarId());
		values.put(COLUMN_NAME_PRICE, model.getPrice());
		values.put(COLUMN_NAME_BRANDNAME, model.getBrandName());
		values.put(COLUMN_NAME_YEAR, model.getYear());
		values.put(COLUMN_NAME_CREDITVALUE, model.getCreditValue());
		values.put(COLUMN_NAME_JOURNEY, model.getJourney());
		values.put(COLUMN_NAME_AREANAME, model.getAreaName());
		values.put(COLUMN_NAME_PUBLISHDATE, model.getPublishDate());
		values.put(COLUMN_NAME_FIRSTSMALLPIC, model.getFirstSmallPic());
		values.put(COLUMN_NAME_COMPANYNAME, model.getCompanyName());
		values.put(COLUMN_NAME_MOBILEPHONE, model.getMobliePhone());
		values.put(COLUMN_NAME_BROWSINGTIME, model.getBrowsingtime());
		values.put(COLUMN_NAME_HUANXINID, model.getHuanxinid());
		values.put(COLUMN_NAME_VIDEOURL, model.getVideoUrl());
		if (db.isOpen()){
			// carid is the table's primary key, so replace removes any earlier row for the same
			// car before inserting this one, leaving a single record per car with the newest
			// values.
			db.replace(TABLE_NAME, null, values);
		}

		dbHelper.closeDB();
	}
	
	
	
	
	/**
	 * Removes every record; unlike saveContact and getcarlist it does not call closeDB afterwards.
	 */
	public void deleteall() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()){
			db.delete(TABLE_NAME, null, null);
		}
		
	}
	
	
	

	
	/**
	 * Removes records whose browsing time is more than 60 days before today. Both dates go through
	 * the same yyyy年MM月dd日 pattern, so browsingtime must begin in that form. One that does not
	 * throws inside the loop, the catch swallows it, and the records after it are left unchecked.
	 */
	public void deleteContact() throws ParseException {
		 try {
			// 获取当前日期
				Date now = new Date(System.currentTimeMillis());
				SimpleDateFormat s1 = new SimpleDateFormat(
						"yyyy年MM月dd日");// 这种转换只能截取yyyy-MM-dd的日期，剩下的HHmmss都为0
				String newDate = s1.format(now);
			 
		ArrayList<BrowsingHistoryModel> list=	getcarlist();
		if (list!=null) {
			for (int i = 0; i < list.size(); i++) {
				
				BrowsingHistoryModel model=list.get(i);
			String time=	model.getBrowsingtime();
			
			int day=stringDaysBetween(time,newDate);
			
			// The bound is strict: a record 61 days old gives day 61 and is deleted, while one
			// exactly 60 days old is kept.
			if (day>60) {
				
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				if (db.isOpen()){
					db.delete(TABLE_NAME,  COLUMN_NAME_ID+" = ?", new String[]{model.getCarId()});
				}
				
			}
			
			
			}
			
		}
		dbHelper.closeDB();
		 } catch (Exception e) {
			 
		}
		 
	}
	
	public void deletecars(String carId) throws ParseException {
		 try {
			 // Takes a comma-separated list of carids and runs one delete per piece, so "a,b"
			 // deletes rows a and b; ids that match no row change nothing. A null argument throws
			 // inside the try and is swallowed.
			 String []carids=carId.split(",");
			
				if (carids!=null) {
					for (int i = 0; i < carids.length; i++) {
						
					
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						if (db.isOpen()){
							db.delete(TABLE_NAME,  COLUMN_NAME_ID+" = ?", new String[]{carids[i]});
						}
						
					}
					
				}
				dbHelper.closeDB();
		 } catch (Exception e) {
			 
		}
		 
	}
	
	/**
	 * Returns d2 minus d1 in whole days, positive when d2 is later. For example, d1 61 days before
	 * d2 gives 61. The span is rounded to whole days, so a daylight-saving change does not shift it.
	 */
	public static int stringDaysBetween(String d1, String d2) throws ParseException, ParseException {
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
	    Calendar cd = Calendar.getInstance();
	    // SimpleDateFormat.parse reads from the start of the text and ignores anything after the
	    // matched date, so trailing text such as a time of day does not stop the parse.
	    cd.setTime(sdf.parse(d1));
	    long time1 = cd.getTimeInMillis();
	    cd.setTime(sdf.parse(d2));
	    long time2 = cd.getTimeInMillis();
	    // One day is 86,400,000 ms, so a 23-hour span gives 0.96 and rounds to 1.
	    long between_days = Math.round((time2 - time1) / (double) (1000 * 3600 * 24));
	    return Integer.parseInt(String.valueOf(between_days));
	}


	/**
	 * Builds one model per row from each column by name. An unopened database gives an empty list,
	 * while a null cursor or any exception while reading gives null, so callers must check for
	 * null. Only the success and unopened paths call closeDB.
	 */
	public ArrayList<BrowsingHistoryModel> getcarlist() {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<BrowsingHistoryModel> contactList = new ArrayList<BrowsingHistoryModel>();
		if (db.isOpen()){
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			if (cursor == null) {
				return null;
			}
			try {
				while (cursor.moveToNext()) {
					String carId = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_ID));
					String price = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PRICE));
					String brandName = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BRANDNAME));
					
					
					String year = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_YEAR));
					String creditValue = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_CREDITVALUE));
					String journey = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_JOURNEY));
					
					
					String areaName = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_AREANAME));
					String publishDate = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_PUBLISHDATE));
					String firstSmallPic = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_FIRSTSMALLPIC));
					String companyName = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_COMPANYNAME));
					
					String mobliePhone = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_MOBILEPHONE));
					
					String browsingtime = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_BROWSINGTIME));
					
					String huanxinid = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_HUANXINID));
					
					String videoUrl = cursor.getString(cursor
							.getColumnIndex(COLUMN_NAME_VIDEOURL));
					

					BrowsingHistoryModel model=new BrowsingHistoryModel();
					model.setCarId(carId);
					model.setPrice(price);
					model.setBrandName(brandName);
					model.setYear(year);
					model.setCreditValue(creditValue);
					model.setJourney(journey);
					
					model.setAreaName(areaName);
					model.setPublishDate(publishDate);
					model.setFirstSmallPic(firstSmallPic);
					model.setCompanyName(companyName);
					model.setMobliePhone(mobliePhone);
					model.setBrowsingtime(browsingtime);
					model.setHuanxinid(huanxinid);
					model.setVideoUrl(videoUrl);
					contactList.add(model);
				}
				
				// 倒序，最近的记录在前
				ArrayList<BrowsingHistoryModel> tempList=new ArrayList<BrowsingHistoryModel>();
				for (int i = contactList.size()-1; i >= 0; i--) {
					tempList.add(contactList.get(i));
				}
				cursor.close();
				  dbHelper.closeDB();
				  return tempList;
			} catch (Exception e) {	 
				cursor.close();
				return null;
			} 
		}else{
			dbHelper.closeDB();
			return contactList;
		} 
	}

	/**
	 * These names serve both the reads and writes here and the CREATE TABLE in
	 * DbOpenHelperHistory, so changing one alters the schema of new databases but not tables
	 * already on a device.
	 */
	public static final String TABLE_NAME = "browsing_history";
	public static final String COLUMN_NAME_ID = "carid";
	public static final String COLUMN_NAME_PRICE = "price";
	public static final String COLUMN_NAME_BRANDNAME = "brandname";
	public static final String COLUMN_NAME_YEAR = "year";
	
	
	public static final String COLUMN_NAME_CREDITVALUE = "creditvalue";
	public static final String COLUMN_NAME_JOURNEY = "journey";
	public static final String COLUMN_NAME_AREANAME = "areavame";
	
	public static final String COLUMN_NAME_PUBLISHDATE = "publishdate";
	public static final String COLUMN_NAME_FIRSTSMALLPIC = "firstsmallpic";
	public static final String COLUMN_NAME_COMPANYNAME = "companyname";
	public static final String COLUMN_NAME_MOBILEPHONE = "mobliephone";
	public static final String COLUMN_NAME_BROWSINGTIME = "browsingtime";
	public static final String COLUMN_NAME_HUANXINID = "huanxinid";
	
	public static final String COLUMN_NAME_VIDEOURL = "videourl";
	
	

}
