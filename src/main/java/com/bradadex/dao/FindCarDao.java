/*
 * Persists one saved car-search filter (a CarFilter) in the local findcar_history table and reads
 * it back. The constants name the table's columns. saveContact writes a filter with SQLite
 * REPLACE. delete writes a marker row whose id is "-1". getCar walks every row, copies the
 * non-empty values onto one CarFilter, and starts over when it meets the marker. Each method
 * fetches its own handle from the helper returned by FindCarHelper.getInstance; the two writers
 * call closeDB when done, while getCar does not.
 */
package com.bradadex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bradadex.db.FindCarHelper;
import com.bradadex.model.CarFilter;
import com.bradadex.util.ParamsUtil;

/**
 * 找车筛选条件数据库访问类
 */
public class FindCarDao {
	/**
	 * 数据表名称
	 */
	public static final String TABLE_NAME = "findcar_history";
	/**
	 * id字段名称
	 */
	public static final String ID = "id";
	/**
	 * 用户名
	 */
	public static final String USERNAME = "username";
	/**
	 * 订制车源输入的关键字
	 */
	public static final String KEYWORD = "keyword";
	/**
	 * 车源类型
	 */
	public static final String BIGTYPE = "bigType";
	/**
	 * 车型
	 */
	public static final String SERIAL = "serial";
	/**
	 * Id that goes with SERIAL; saveContact stores it and getCar restores it as a plain string,
	 * without parsing.
	 */
	public static final String SERIALID = "serialId";
	/**
	 * 产地
	 */
	public static final String COUNTRY = "country";
	/**
	 * 车身
	 */
	public static final String CARKIND = "carKind";
	/**
	 * 变速箱
	 */
	public static final String GEAR = "gear";
	/**
	 * 区域
	 */
	public static final String AREA = "area";
	/**
	 * Code that goes with AREA; getCar parses it with Integer.parseInt, so a non-numeric stored
	 * value makes getCar return null.
	 */
	public static final String AREACODE = "areaCode";
	/**
	 * 里程
	 */
	public static final String MILEAGE = "mileage";
	/**
	 * 颜色
	 */
	public static final String COLOR = "color";
	/**
	 * 车龄
	 */
	public static final String YEAR = "year";
	/**
	 * 品牌
	 */
	public static final String BRAND = "brand";
	/**
	 * 车源类型
	 */
	public static final String CARTYPE = "cartype";
	/**
	 * 多选城市
	 */
	public static final String DUOXUANCITYNAME = "duoxuancityname";
	/**
	 * Stored beside DUOXUANCITYNAME; getCar restores it as a string, without parsing.
	 */
	public static final String DUOXUANCITY = "duoxuancity";
	/**
	 * 价格
	 */
	public static final String PRICE = "price";
	/**
	 * 省份
	 */
	public static final String PROVINCE = "province";
	/**
	 * 自定义
	 */
	public static final String ZIDINGYI = "zidingyi";
	 /**
	  * SHAIXUAN and SHAIXUANTYPE are both written by saveContact and restored by getCar as
	  * strings.
	  */
	 public static final String SHAIXUAN = "shaixuan";
	public static final String SHAIXUANTYPE = "shaixuantype";
	/**
	 * 价格区间
	 */
	public static final String PRICEINTERVAL = "priceInterval";
	public static final String STANDARD = "standard";
	/**
	 * 上牌时间
	 */
	public static final String USEDATE = "usedate";
	/**
	 * 手机号
	 */
	public static final String PHONE = "phone";
	/**
	 * 车源参数
	 */
	public static final String PARAMETERS = "parameters";
	/**
	 * 其他参数
	 */
	public static final String EXTRAS = "extras";
	/**
	 * 时间区间
	 */
	public static final String DAYINTERVAL = "dayInterval";
	/**
	 * 4s车源
	 */
	public static final String IS4S = "is4s";
	/**
	 * 自定义定阅多选级别
	 */
	public static final String CHOOSEDUOXUANJIBIE = "chooseduoxuanjibie";
	public static final String ORDER = "order";
	public static final String ISPIFA = "ispifa";
	public static final String SENDSWITCH = "sendswitch";
	/**
	 * 已记录一级分类的id
	 */
	public static final String YIJISERIALID = "yijiserialid";
	/**
	 * 已记录一级分类的title
	 */
	public static final String YIJISERIALTITLE = "yijiserialtitle";
	/**
	 * 记录数据库更新后返回次数
	 */
	public static final String UPDATACOUNT = "updataCount";

	/**
	 * Opened writable in the constructor; saveContact, delete and getCar each declare a local db
	 * from dbHelper instead of using this field.
	 */
	SQLiteDatabase db = null;
	private FindCarHelper dbHelper;

	/**
	 * Opens a writable database as soon as the DAO is built, so constructing it already touches
	 * the database file.
	 */
	public FindCarDao( Context context) {
		this.con = context;
		dbHelper = FindCarHelper.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}

	private Context con;

	/**
	 * 保存筛选条件
	 */

		 public void saveContact(CarFilter car) {
		        // Fetched on every call rather than reusing the field set in the constructor; the
		        // call ends with dbHelper.closeDB().
		        SQLiteDatabase db = dbHelper.getWritableDatabase();
		        ContentValues values = new ContentValues();
		    	// The id is written too. If id carries a unique key in the table, a filter with an
		    	// existing id takes that row's place under REPLACE, and any column not put below
		    	// (USERNAME, PHONE, PARAMETERS and others) takes its table default in the new row.
		    	values.put(ID, car.getId());
		    	values.put(KEYWORD, car.getKeyword());
		    	values.put(BIGTYPE, car.getBigType());
		    	values.put(SERIAL, car.getSerial());
		    	values.put(SERIALID, car.getSerialId());
		    	values.put(PRICEINTERVAL, car.getPriceInterval());
		    	values.put(COUNTRY, car.getCountry());
		    	values.put(CARKIND, car.getCarKind());
		    	values.put(GEAR, car.getGear());
		    	values.put(PROVINCE, car.getProvince());
		    	values.put(AREACODE, car.getAreaCode());
		        values.put(MILEAGE, car.getMileage());
		        values.put(COLOR, car.getColor());
		        values.put(YEAR, car.getYear());
		    	values.put(AREA, car.getArea());
		    	values.put(BRAND, car.getBrand());
		    	values.put(CARTYPE, car.getCartype());
		    	values.put(PRICE, car.getPrice());
		    	values.put(DUOXUANCITY, car.getDuoxuancity());
		    	values.put(DUOXUANCITYNAME, car.getDuoxuancityname());
		    	values.put(SHAIXUAN, car.getShaixuan());
		    	values.put(SHAIXUANTYPE, car.getShaixuantype());
		    	values.put(DAYINTERVAL, car.getDayInterval());
		    	values.put(IS4S, car.getIs4s());
		    	values.put(EXTRAS, car.getExtras());
		    	values.put(CHOOSEDUOXUANJIBIE, car.getChooseduoxuanjibie());
		    	values.put(YIJISERIALID, car.getYijiserialid());
		    	values.put(YIJISERIALTITLE, car.getYijiserialtitle());
		    	values.put(UPDATACOUNT, car.getupdataCount());
		        // Writes only on an open handle; on a closed one the values are dropped with no
		        // signal, and closeDB still runs.
		        if (db.isOpen()) {
		            db.replace(TABLE_NAME, null, values);
		        }
		        dbHelper.closeDB();
		    }
		
	 /**
	  * Clears the saved filter without deleting any rows. It replaces, or adds, a row whose only
	  * set column is ID = "-1", which getCar treats as a reset marker. For example, rows with id 5
	  * and then "-1" read back as an empty CarFilter.
	  */
	 public void delete() {
	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(ID, -1+"");
	        if (db.isOpen()) {
	            db.replace(TABLE_NAME, null,values);
	        }
	        dbHelper.closeDB();
	    }
	/**
	 * Returns the stored filter. The result is null when the query gives no cursor or any read or
	 * parse step throws. It is a fresh, empty CarFilter when the handle is not open or the table
	 * has no rows.
	 */
	public CarFilter getCar() {
		CarFilter car = new CarFilter();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		String sql="";
		if (db.isOpen()) {
			try {
				// There is no ORDER BY, so rows come back in the table's default order, and that
				// order decides which row's values end up on top.
				sql = "select * from " + TABLE_NAME;
				cursor = db.rawQuery(sql, null);
			
				if (cursor == null) {
					return null;
				}

				// Each row overwrites only the fields whose column text is non-empty, so an
				// earlier row's value survives where a later row has null or "". Example: row A
				// has keyword "x" and color "red"; row B has keyword "y" and an empty color; the
				// result has keyword "y" and color "red".
				while (cursor.moveToNext()) {
					String carid =  cursor.getString(cursor
									.getColumnIndex(ID));
					if(!TextUtils.isEmpty(carid)){
						// Integer.parseInt throws NumberFormatException on text such as "abc"; the
						// catch below turns that into a null result for the whole filter.
						car.setId(Integer.parseInt( carid));
					}
					String carkeyword =  cursor.getString(cursor
							.getColumnIndex(KEYWORD));
					if(!TextUtils.isEmpty(carkeyword)){
						car.setKeyword( carkeyword);
					}
					String carbigType =  cursor.getString(cursor
							.getColumnIndex(BIGTYPE));
					if(!TextUtils.isEmpty(carbigType)){
						car.setBigType(Integer.parseInt( carbigType));
						// The display name is derived from the stored type code through
						// ParamsUtil; it is not saved as a column of its own.
						car.setBigTypeName(ParamsUtil.getCarTypeName(carbigType));
					}
					String carserial =  cursor.getString(cursor
							.getColumnIndex(SERIAL));
					if(!TextUtils.isEmpty(carserial)){
						car.setSerial( carserial);
					}
					String carserialId =  cursor.getString(cursor
							.getColumnIndex(SERIALID));
					if(!TextUtils.isEmpty(carserialId)){
						car.setSerialId( carserialId);
					}
					String carpriceInterval =  cursor.getString(cursor
							.getColumnIndex(PRICEINTERVAL));
					if(!TextUtils.isEmpty(carpriceInterval)){
						car.setPriceInterval( carpriceInterval);
					}
					String carcountry =  cursor.getString(cursor
							.getColumnIndex(COUNTRY));
					if(!TextUtils.isEmpty(carcountry)){
						car.setCountry(Integer.parseInt( carcountry));
					}
					String carcarKind =  cursor.getString(cursor
							.getColumnIndex(CARKIND));
					if(!TextUtils.isEmpty(carcarKind)){
						car.setCarKind(Integer.parseInt( carcarKind));
					}
					String cargear=  cursor.getString(cursor
							.getColumnIndex(GEAR));
					if(!TextUtils.isEmpty(cargear)){
						car.setGear( cargear);
					}
					String carprovince =  cursor.getString(cursor
							.getColumnIndex(PROVINCE));
					if(!TextUtils.isEmpty(carprovince)){
						car.setProvince(Integer.parseInt( carprovince));
					}
					
					String carareaCode =  cursor.getString(cursor
							.getColumnIndex(AREACODE));
					if(!TextUtils.isEmpty(carareaCode)){
						car.setAreaCode(Integer.parseInt( carareaCode));
					}
					String carmileage =  cursor.getString(cursor
							.getColumnIndex(MILEAGE));
					if(!TextUtils.isEmpty(carmileage)){
						car.setMileage( carmileage);
					}
					String caryear =  cursor.getString(cursor
							.getColumnIndex(YEAR));
					if(!TextUtils.isEmpty(caryear)){
						car.setYear( caryear);
					}
					String carcolor =  cursor.getString(cursor
							.getColumnIndex(COLOR));
					if(!TextUtils.isEmpty(carcolor)){
						car.setColor( carcolor);
					}
					String carararea =  cursor.getString(cursor
							.getColumnIndex(AREA));
					if(!TextUtils.isEmpty(carararea)){
						car.setArea(Integer.parseInt( carararea));
					}
					String carbrand =  cursor.getString(cursor
							.getColumnIndex(BRAND));
					if(!TextUtils.isEmpty(carbrand)){
						car.setBrand( carbrand);
					}
					String carcartype =  cursor.getString(cursor
							.getColumnIndex(CARTYPE));
					if(!TextUtils.isEmpty(carcartype)){
						car.setCartype(Integer.parseInt( carcartype));
					}
					String carprice =  cursor.getString(cursor
							.getColumnIndex(PRICE));
					if(!TextUtils.isEmpty(carprice)){
						car.setPrice( carprice);
					}
					String carduoxuancity =  cursor.getString(cursor
							.getColumnIndex(DUOXUANCITY));
					if(!TextUtils.isEmpty(carduoxuancity)){
						car.setDuoxuancity( carduoxuancity);
					}
					String carduoxuancityname =  cursor.getString(cursor
							.getColumnIndex(DUOXUANCITYNAME));
					if(!TextUtils.isEmpty(carduoxuancityname)){
						car.setDuoxuancityname( carduoxuancityname);
					}
					String carshaixuan =  cursor.getString(cursor
							.getColumnIndex(SHAIXUAN));
					if(!TextUtils.isEmpty(carshaixuan)){
						car.setShaixuan( carshaixuan);
					}
					String carshaixuantype =  cursor.getString(cursor
							.getColumnIndex(SHAIXUANTYPE));
					if(!TextUtils.isEmpty(carshaixuantype)){
						car.setShaixuantype(carshaixuantype);
					}
					String cardayInterval =  cursor.getString(cursor
							.getColumnIndex(DAYINTERVAL));
					if(!TextUtils.isEmpty(cardayInterval)){
						car.setDayInterval(cardayInterval);
					}
					String caris4s =  cursor.getString(cursor
							.getColumnIndex(IS4S));
					if(!TextUtils.isEmpty(caris4s)){
						car.setIs4s(caris4s);
					}
					String carextras =  cursor.getString(cursor
							.getColumnIndex(EXTRAS));
					if(!TextUtils.isEmpty(carextras)){
						car.setExtras(carextras);
					}
					String carchooseduoxuanjibie =  cursor.getString(cursor
							.getColumnIndex(CHOOSEDUOXUANJIBIE));
					if(!TextUtils.isEmpty(carchooseduoxuanjibie)){
						car.setChooseduoxuanjibie(Integer.parseInt(carchooseduoxuanjibie));
					}
					String caryijiserialid =  cursor.getString(cursor
							.getColumnIndex(YIJISERIALID));
					if(!TextUtils.isEmpty(caryijiserialid)){
						car.setYijiserialid(Integer.parseInt(caryijiserialid));
					}
					String caryijiserialtitle =  cursor.getString(cursor
							.getColumnIndex(YIJISERIALTITLE));
					if(!TextUtils.isEmpty(caryijiserialtitle)){
						car.setYijiserialtitle(caryijiserialtitle);
					}
					String cardupdataCount =  cursor.getString(cursor
							.getColumnIndex(UPDATACOUNT));
					if(!TextUtils.isEmpty(cardupdataCount)){
						car.setupdataCount(cardupdataCount);
					}
					// 已被清除的记录，返回空的筛选条件
					if(!TextUtils.isEmpty(carid) && carid.equals("-1")){
					   // Throws away everything gathered so far, including the marker row's own
					   // id; rows read after the marker fill the new object.
					   car = new CarFilter();
					}
				}
				// Only the cursor is closed here on success; the database handle stays open,
				// unlike in saveContact and delete.
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
				// Any exception, such as a bad number, gives the caller null rather than a partly
				// filled filter.
				return null;
			}
		}

		// Reached with an empty CarFilter when db.isOpen() is false.
		return car;
	}

}
