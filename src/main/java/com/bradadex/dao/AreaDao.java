/*
 * Reads address-area rows from T_ADDRESS_AREA through the inherited open/close methods and db
 * handle, and maps each row to an Area or an AreaChooseModel. Each lookup follows the same order:
 * open, rawQuery, map rows, close the cursor, then close the connection. Some lookups call
 * themselves again when db is still null after open, and findcitycode also does so when no row
 * matches. Before each retry they write verCode -1 to preferences and raise openCount, which caps
 * the retries.
 */
package com.bradadex.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.bradadex.db.DBInfoHelper;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.model.Area;
import com.bradadex.model.AreaChooseModel;
import com.bradadex.ui.BradaDexApplication;

import java.util.ArrayList;
import java.util.List;

public class AreaDao extends DBInfoHelper {
    /**
     * Retry counter shared by every retrying lookup on this instance. It is reset only when it
     * reaches 3, not after a successful call, so earlier failures count against later lookups.
     */
    private int openCount = 0;

    private static final String TABLE_NAME = "T_ADDRESS_AREA";
    public static final String FIELD_ID = "id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_CODE = "code";
    public static final String FIELD_CITYID = "cityid";
    public static final String PARENT_ID = "parent_id";
    public static final String PINYIN = "pinyin";
    public static final String AREA_TYPE = "area_type";

    /**
     * Builds an Area from a row. For rows whose parent_id is "-2", code becomes the constant "1"
     * and cityid is taken from the row's own code column. For every other row, code comes from the
     * row and cityid is the caller's argument.
     */
    private Area setValue(Cursor cursor, String cityid) {
        Area area = new Area();
        area.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
        area.setName(cursor.getString(cursor.getColumnIndex(FIELD_NAME)));

        String parent_id = cursor.getString(cursor.getColumnIndex(PARENT_ID));
        if (parent_id.equals("-2")) {// 如果是摩托车 区县cityid 存储为城市 的 code
            area.setCode("1");
            area.setCityid(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
        } else {
            area.setCode(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
            area.setCityid(cityid);
        }

        return area;
    }

    /**
     * Builds an AreaChooseModel from a row. Rows with area_type "5" get a synthetic code of "q"
     * plus the row id, so id 12 gives "q12". Every other row keeps its code column.
     */
    private AreaChooseModel setValue(Cursor cursor) {
        AreaChooseModel area = new AreaChooseModel();
        area.setName(cursor.getString(cursor.getColumnIndex(FIELD_NAME)));
        area.setArea_type(cursor
                .getString(cursor.getColumnIndex(AREA_TYPE)));
        if ("5".equals(cursor.getString(cursor.getColumnIndex(AREA_TYPE)))) {
            area.setCode("q"
                    + cursor.getString(cursor.getColumnIndex(FIELD_ID)));
        } else {
            area.setCode(cursor.getString(cursor.getColumnIndex(FIELD_CODE)));
        }

        area.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
        area.setPinyin(cursor.getString(cursor.getColumnIndex(PINYIN)));
        return area;
    }

    /**
     * Returns area_type 0 rows ordered by pinyin, leaving out the two names in the filter. It
     * returns null if the connection could not be opened. Any exception is swallowed and whatever
     * list was built so far is returned.
     */
    public List<AreaChooseModel> findArea_Provinces() {
        List<AreaChooseModel> list = new ArrayList<AreaChooseModel>();
        open();
        if (db == null) {
            return null;
        }
        try {
            String sql = "select * from " + TABLE_NAME
                    + "  where area_type=0  and name !='台湾省' and name != '香港特别行政区' order by pinyin asc";
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                list = new ArrayList<AreaChooseModel>();
                while (cursor.moveToNext()) {
                    list.add(setValue(cursor));
                }
                cursor.close();
                close();
            }
        } catch (Exception e) {
        }
        return list;
    }

    public List<AreaChooseModel> findArea_Citys(String code) {
        List<AreaChooseModel> list = new ArrayList<AreaChooseModel>();
        // With openCount at 0, three failed attempts raise it to 3. The fourth call then resets
        // the counter and returns null.
        if (openCount >= 3) {
            openCount = 0;
            return null;
        }
        // Selects area_type 1 rows whose parent_id equals the given code.
        open();
        String sql = "select * from " + TABLE_NAME
                + "  where area_type=1  and parent_id = " + code;
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                list = new ArrayList<AreaChooseModel>();
                while (cursor.moveToNext()) {
                    list.add(setValue(cursor));
                }
                cursor.close();
                close();
            }
            if (list.size() < 0) {
                openCount++;
                PreferencesUtils.putInt(BradaDexApplication.applicationContext,
                        "verCode",-1);
                db = null;
                return findArea_Citys(code);
            }
            return list;
        } else {
            // Forgets the cached version and tries again; the guard above stops the recursion.
            openCount++;
            PreferencesUtils.putInt(BradaDexApplication.applicationContext,
                    "verCode",-1);
            return findArea_Citys(code);
        }
    }

    /**
     * Returns the first row whose name exactly matches citystr. Unlike the other lookups, an empty
     * result also triggers the verCode reset and a retry, so an unknown name yields null after the
     * retries run out.
     */
    public AreaChooseModel findcitycode(String citystr) {
        if (openCount >= 3) {
            openCount = 0;
            return null;
        }
        AreaChooseModel area = null;
        try {
            open();
            String sql = "select * from " + TABLE_NAME
                    + "  where name= ?";
            if (db != null) {
                Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(citystr)});
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        area = setValue(cursor);
                    }
                    cursor.close();
                    close();
                }
                if (area == null) {
                    openCount++;
                    PreferencesUtils.putInt(BradaDexApplication.applicationContext,
                            "verCode",-1);
                    return findcitycode(citystr);
                }
                return area;
            } else {
                openCount++;
                PreferencesUtils.putInt(BradaDexApplication.applicationContext,
                        "verCode",-1);
                return findcitycode(citystr);
            }
        } catch (Exception e) {

        }
        return area;
    }

    public List<AreaChooseModel> findArea_Areas(String code) {
        // Keeps only the first four characters of the code, so "370200" becomes "3702" and the
        // LIKE pattern "3702%" matches every code with that prefix. Shorter or empty codes are
        // used unchanged.
        if (!TextUtils.isEmpty(code)) {
            if (code.length() >= 4) {
                code = code.substring(0, 4);
            }
        }
        List<AreaChooseModel> list = new ArrayList<AreaChooseModel>();
        if (openCount >= 3) {
            openCount = 0;
            return null;
        }
        open();
        // 按 code 前缀查询区县
        String sql = "select * from " + TABLE_NAME
                + " where code like ? and area_type !=1 and name !=''";
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, new String[]{code + "%"});
            if (cursor != null) {
                list = new ArrayList<AreaChooseModel>();
                while (cursor.moveToNext()) {
                    list.add(setValue(cursor));
                }
                cursor.close();
                close();
            }
            return list;
        } else {
            openCount++;
            PreferencesUtils.putInt(BradaDexApplication.applicationContext,
                    "verCode",-1);
            // Recurses with the already truncated code, which truncates to the same value again.
            return findArea_Areas(code);
        }

    }

    /**
     * Runs the same prefix query as findArea_Areas but maps the rows to Area. It returns an empty
     * list instead of retrying when db is null. The untruncated cityid is passed to setValue, so
     * the full value ends up in each Area.
     */
    public List<Area> findareasByCityId(String cityid) {
        String prefix = cityid;
        if (!TextUtils.isEmpty(prefix)) {
            if (prefix.length() >= 4) {
                prefix = prefix.substring(0, 4);
            }
        }
        List<Area> list = new ArrayList<Area>();
        open();
        if (db == null) {
            return list;
        }
        String sql = "select * from " + TABLE_NAME
                + " where code like ? and area_type !=1 and name !=''";
        Cursor cursor = db.rawQuery(sql, new String[]{prefix + "%"});
        if (cursor != null) {
            list = new ArrayList<Area>();
            while (cursor.moveToNext()) {
                Area area = setValue(cursor, cityid);
                list.add(area);
            }
            cursor.close();
            close();
        }
        return list;
    }

    /**
     * Returns rows whose code equals cityid exactly and whose parent_id is -2. For these rows
     * setValue takes cityid from the row's code column and fixes code at "1".
     */
    public ArrayList<Area> findmotersByCityId(String cityid) {
        ArrayList<Area> list = new ArrayList<Area>();
        open();
        if (db == null) {
            return list;
        }
        String sql = "select * from " + TABLE_NAME
                + " where code = ? and parent_id=-2";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cityid)});
        if (cursor != null) {
            list = new ArrayList<Area>();
            while (cursor.moveToNext()) {
                Area area = setValue(cursor, cityid);
                list.add(area);
            }
            cursor.close();
            close();
        }
        return list;
    }

    /**
     * Selects only area_type 2 rows with the given four-character prefix, excluding parent_id -2
     * rows. Because cityid is truncated before mapping, each Area here carries the 4-character
     * prefix as its cityid, unlike findareasByCityId.
     */
    public List<Area> findByCityId(String cityid) {
        open();
        if (db == null) {
            return new ArrayList<Area>();
        }
        if (!TextUtils.isEmpty(cityid)) {
            if (cityid.length() >= 4) {
                cityid = cityid.substring(0, 4);
            }
        }
        String sql = "select * from " + TABLE_NAME
                + " where code like ? and parent_id != -2 and area_type=2 and name !=''";
        List<Area> list = null;
        Cursor cursor = db.rawQuery(sql, new String[]{cityid + "%"});

        if (cursor != null) {
            list = new ArrayList<Area>();

            while (cursor.moveToNext()) {
                Area area = setValue(cursor, cityid);
                list.add(area);
            }
        }
        if (cursor == null) {
            return new ArrayList<Area>();
        }
        if (cursor != null) {
            cursor.close();
            close();
        }
        return list;
    }
}
