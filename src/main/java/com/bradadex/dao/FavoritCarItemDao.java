/*
 * Keeps favourite cars in a local favoritcar table, reached through its own DBHelper rather than
 * DBInfoHelper, and sends add-favourite requests to a remote service. The constructor builds the
 * helper and passes it the CREATE TABLE IF NOT EXISTS statement, so the calls that follow can rely
 * on the table. Reads map rows to CarModel objects. save picks between update and add by the model
 * id, where -1 means new. The context is kept for the HTTP call in addService.
 */
package com.bradadex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavoritCarItemDao {
    private Context context;
    public static final String TABLE_NAME = "favoritcar";
    /**
     * In SQLite an "integer primary key" column is the rowid, so inserted rows are keyed by the id
     * that add supplies.
     */
    public static final String TABLE_DDL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "(id integer primary key ,photoaddress text,buydate text,seriesbrandcarstyle text,price double,mileage double,credit double,location text,publishdate text);";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_PHOTOADDRESS = "photoaddress";
    private static final String COLUMN_BUYDATE = "buydate";
    private static final String COLUMN_SERIESBRANDCARSTYLE = "seriesbrandcarstyle";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_MILEAGE = "mileage";
    private static final String COLUMN_CREDIT = "credit";
    private static final String COLUMN_LOCATION = "location";
    private static final String COLUMN_PUBLISHDATE = "publishdate";

    private DBHelper dbhelper;

    public FavoritCarItemDao(Context context) {
        super();
        this.context = context;
        this.dbhelper = new DBHelper(context);
        this.dbhelper.execSQL(TABLE_DDL);
    }

    /**
     * 准确拿到一条记录
     *
     * @return 符合条件的一条记录的值
     */
    public CarModel getById(int id) {
        // Reuses the filtered query and returns its first result, or null when no row has that id.
        String selection = COLUMN_ID + "=?";
        String[] selectionArgs = new String[]{String.valueOf(id)};
        ArrayList<CarModel> list = query(selection, selectionArgs, null, null);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 拿出符合条件的记录集合
     */
    @SuppressWarnings("finally")
    public ArrayList<CarModel> query(String selection, String[] selectionArgs,
                                     String orderBy, String limit) {
        // Returns an empty list when the database is not open or any step throws. The return
        // inside finally discards any exception still in flight, which is why the "finally"
        // warning is suppressed.
        ArrayList<CarModel> list = new ArrayList<CarModel>();
        Cursor mCursor = null;
        try {
            SQLiteDatabase db = this.dbhelper.getReadableDatabase();
            if (!db.isOpen()) {
                return list;
            }
            // Passing null as the column list selects every column, so each getColumnIndex lookup
            // below finds its column.
            mCursor = db.query(TABLE_NAME, null, selection, selectionArgs,
                    null, null, orderBy, limit);
            while (mCursor != null && mCursor.moveToNext()) {
                CarModel carModel = new CarModel();
                carModel.setId(mCursor.getInt(mCursor.getColumnIndex(COLUMN_ID)));
                carModel.setBuyDate(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_BUYDATE)));
                carModel.setCredit(mCursor.getInt(mCursor
                        .getColumnIndex(COLUMN_CREDIT)));
                carModel.setLocation(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_LOCATION)));
                carModel.setMileAge(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_MILEAGE)));
                carModel.setPhotoAddress(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_PHOTOADDRESS)));
                carModel.setPrice(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_PRICE)));
                carModel.setPublishDate(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_PUBLISHDATE)));
                carModel.setSeriesBrandCarStyle(mCursor.getString(mCursor
                        .getColumnIndex(COLUMN_SERIESBRANDCARSTYLE)));
                list.add(carModel);
            }
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            return list;
        }
    }

    /**
     * 拿到全部数据
     */
    public ArrayList<CarModel> query() {
        // Reads every row without a filter. On an empty table moveToFirst fails and isAfterLast is
        // already true, so the loop is skipped and an empty list is returned. This variant closes
        // the database when it finishes.
        ArrayList<CarModel> arrayList = new ArrayList<CarModel>();

        SQLiteDatabase db = dbhelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CarModel carModel = new CarModel();
            carModel.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
            carModel.setBuyDate(cursor.getString(cursor
                    .getColumnIndex(COLUMN_BUYDATE)));
            carModel.setCredit(cursor
                    .getInt(cursor.getColumnIndex(COLUMN_CREDIT)));
            carModel.setLocation(cursor.getString(cursor
                    .getColumnIndex(COLUMN_LOCATION)));
            carModel.setMileAge(cursor.getString(cursor
                    .getColumnIndex(COLUMN_MILEAGE)));
            carModel.setPhotoAddress(cursor.getString(cursor
                    .getColumnIndex(COLUMN_PHOTOADDRESS)));
            carModel.setPrice(cursor.getString(cursor
                    .getColumnIndex(COLUMN_PRICE)));
            carModel.setPublishDate(cursor.getString(cursor
                    .getColumnIndex(COLUMN_PUBLISHDATE)));
            carModel.setSeriesBrandCarStyle(cursor.getString(cursor
                    .getColumnIndex(COLUMN_SERIESBRANDCARSTYLE)));
            arrayList.add(carModel);

            cursor.moveToNext();
        }

        cursor.close();
        db.close();
        return arrayList;
    }

    /**
     * 存储记录
     */
    public void save(CarModel model) {
        // Any id other than -1 is treated as an existing row. An id that is not yet in the table
        // updates zero rows, and nothing is inserted.
        if (model.getId() != -1) {
            update(model);
        } else {
            add(model);
        }
    }

    /**
     * 新增一条数据库记录
     */
    public int add(CarModel model) {
        // Writes the model's id along with the other fields and returns the new row id narrowed to
        // int. SQLiteDatabase.insert returns -1 when the insert fails.
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, model.getId());
        values.put(COLUMN_PHOTOADDRESS, model.getPhotoAddress());
        values.put(COLUMN_BUYDATE, model.getBuyDate());
        values.put(COLUMN_SERIESBRANDCARSTYLE, model.getSeriesBrandCarStyle());
        values.put(COLUMN_PRICE, model.getPrice());
        values.put(COLUMN_MILEAGE, model.getMileAge());
        values.put(COLUMN_CREDIT, model.getCredit());
        values.put(COLUMN_LOCATION, model.getLocation());
        values.put(COLUMN_PUBLISHDATE, model.getPublishDate());
        SQLiteDatabase db = this.dbhelper.getReadableDatabase();
        return (int) db.insert(TABLE_NAME, null, values);
    }

    /**
     * 更新数据库记录
     */
    public int update(CarModel model) {
        // Changes every field except id and returns the number of rows updated, matching on the
        // model's id.
        ContentValues values = new ContentValues();
        values.put(COLUMN_PHOTOADDRESS, model.getPhotoAddress());
        values.put(COLUMN_BUYDATE, model.getBuyDate());
        values.put(COLUMN_SERIESBRANDCARSTYLE, model.getSeriesBrandCarStyle());
        values.put(COLUMN_PRICE, model.getPrice());
        values.put(COLUMN_MILEAGE, model.getMileAge());
        values.put(COLUMN_CREDIT, model.getCredit());
        values.put(COLUMN_LOCATION, model.getLocation());
        values.put(COLUMN_PUBLISHDATE, model.getPublishDate());

        SQLiteDatabase db = this.dbhelper.getReadableDatabase();
        return db.update(TABLE_NAME, values, COLUMN_ID + "=" + model.getId(),
                null);
    }

    // 删除本地库中的车辆信息
    public void del(int id) {
        SQLiteDatabase db = this.dbhelper.getReadableDatabase();
        // Deletes by id. An id with no matching row deletes nothing.
        db.delete(TABLE_NAME, COLUMN_ID + "=" + id, null);
    }

    public void del(CarModel model) {
        del(model.getId());
    }

    /**
     * Sends the car id in a GET request to the add-favourite endpoint, with loginName and token
     * set to empty strings. The outcome is reported to resultCallBack rather than returned. The
     * local table is not changed here.
     */
    public void addService(CarModel carModel, CustomerHttpClient.HttpResultCallback resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", "");
        params.put("token", "");
        params.put("id", String.valueOf(carModel.getId()));
        CustomerHttpClient.execute(context,
                HxServiceUrl.ADD_FAVORITE_CAR_SERVICE, params,
                CustomerHttpClient.HttpMethod.GET,
                resultCallBack);
    }
}
