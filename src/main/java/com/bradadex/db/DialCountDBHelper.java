/*
 * Keeps a per-login record of how many calls were started and which cars or phone numbers they
 * went to, in a SQLite file on external storage, and uses that record to decide whether the phone
 * dialer may open. The static block creates the folder and an empty database file before any
 * helper exists, and the constructor points SQLiteOpenHelper at that absolute path. dialByCarId
 * and dialByPhone read the row through getDialInfoByLoginName. They then either open the dialer
 * and write the raised count and longer list back through updateData, or, once the quota is spent,
 * show a payment or VIP dialog or send the user to login. A row for the login must already exist,
 * inserted through addData, or neither dial method does anything.
 */
package com.bradadex.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bradadex.model.DialCountBean;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewCashPayActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipIntroduceActivity;

import java.io.File;
import java.io.IOException;

public class DialCountDBHelper extends SQLiteOpenHelper {
    /**
     * The single table holding one quota record per login name.
     */
    public static final String TABLE_NAME = "Dial";

    /**
     * Assigned once in the static block; it ends with a separator so DB_NAME can be appended
     * directly.
     */
    public static final String DB_PATH;
    public static final String DB_NAME = "Dial.db";


    /**
     * carId and alreadyDialPhoneNumber hold comma-joined lists, not single values. Nothing in the
     * schema makes loginName unique, so several rows can share one; getDialInfoByLoginName keeps
     * the last of them and updateData changes all of them.
     */
    public static final String CREATE_DIALCOUNT = "create table " + TABLE_NAME
            + "(id integer primary key autoincrement,"
            + "loginName text,totalDialCount integer,alreadyDialCount integer," +
            "year integer,month integer,day integer,carId text,alreadyDialPhoneNumber text)";

    public static final String UN_LOGIN = "admin";

    static {
        // Root of primary shared storage, so the database lives outside the app's private folder
        // and survives outside it.
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        DB_PATH = sdPath + File.separator + "hxcar" + File.separator;
        // mkdirs also creates any missing parent folders, so the file creation below has a folder
        // to go into.
        File file = new File(DB_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is left empty on purpose. SQLite opens a zero-length file as a new database
        // with version 0, so SQLiteOpenHelper still calls onCreate the first time it opens it.
        File fileTemp = new File(DB_PATH + DB_NAME);
        if (!fileTemp.exists()) {
            try {
                fileTemp.createNewFile();
            } catch (IOException e) {
                // A failure is only printed and class loading carries on; any later problem shows
                // up when the database is first opened.
                e.printStackTrace();
            }
        }
    }


    public DialCountDBHelper(Context context) {
        // Because the name is an absolute path, SQLiteOpenHelper opens that file instead of one in
        // the app's private databases folder. Version 1 matches the empty onUpgrade.
        super(context, DB_PATH + DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Exceptions are swallowed. If the create fails, the table is missing and later reads
            // fail inside their own catch blocks, which makes them return null or do nothing.
            db.execSQL(CREATE_DIALCOUNT);
        } catch (Exception e) {
        }
    }

    /**
     * Empty, so raising the version passed to the constructor would leave the existing schema as
     * it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the quota row for one login, or null when there is no row or the read throws; the
     * dial methods treat both cases the same way and stop.
     */
    public DialCountBean getDialInfoByLoginName(String loginname) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME, null,
                    "loginName = ?", new String[]{loginname}, null, null, null, null);
            // The bean is built before the loop, and each matching row overwrites all of its
            // fields, so with duplicate rows the last one returned wins.
            DialCountBean searchDBInfo = new DialCountBean();
            if (cursor.moveToFirst()) {
                do {
                    String loginName = cursor.getString(cursor.getColumnIndex("loginName"));
                    String alreadyDialPhoneNumber = cursor.getString(cursor.getColumnIndex("alreadyDialPhoneNumber"));
                    String carId = cursor.getString(cursor.getColumnIndex("carId"));
                    int totalDialCount = cursor.getInt(cursor.getColumnIndex("totalDialCount"));
                    int alreadyDialCount = cursor.getInt(cursor.getColumnIndex("alreadyDialCount"));
                    int year = cursor.getInt(cursor.getColumnIndex("year"));
                    int month = cursor.getInt(cursor.getColumnIndex("month"));
                    int day = cursor.getInt(cursor.getColumnIndex("day"));


                    searchDBInfo.setLoginName(loginName);
                    searchDBInfo.setCarId(carId);
                    searchDBInfo.setAlreadyDialPhoneNumber(alreadyDialPhoneNumber);
                    searchDBInfo.setTotalDialCount(totalDialCount);
                    searchDBInfo.setAlreadyDialCount(alreadyDialCount);
                    searchDBInfo.setYear(year);
                    searchDBInfo.setMonth(month);
                    searchDBInfo.setDay(day);

                } while (cursor.moveToNext());
            } else {
                // No row for this login gives null, not an empty bean, so callers can use a null
                // check.
                searchDBInfo = null;
            }
            cursor.close();
            return searchDBInfo;
        } catch (Exception e) {
        }
        // Reached only when the query or a column read throws, for example when the table is
        // missing. The cursor is not closed on this path.
        return null;
    }

    /**
     * Inserts the values as given; their keys must match column names. It does not check whether
     * the login already has a row (isExitThisLoginName is the check this class offers), and insert
     * errors are swallowed.
     */
    public void addData(ContentValues contentValues) {
        try {
            SQLiteDatabase h2cWriter = this.getWritableDatabase();
            h2cWriter.insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Changes only the columns present in contentValues, on every row whose loginName matches;
     * with no match nothing happens and no error is raised.
     */
    public void updateData(ContentValues contentValues, String loginName) {
        try {
            SQLiteDatabase h2cWriter = this.getWritableDatabase();
            h2cWriter.update(TABLE_NAME, contentValues, "loginName = ?", new String[]{loginName});
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other write methods, this one has no try, so a SQLiteException reaches the
     * caller.
     */
    public void deleteData(String loginName) {
        SQLiteDatabase h2cWriter = this.getWritableDatabase();
        h2cWriter.delete(TABLE_NAME, "loginName" + " = ?", new String[]{loginName});
    }

    public void deleteAllData() {
        try {
            SQLiteDatabase h2cWriter = this.getWritableDatabase();
            // A null where clause deletes every row in the table.
            h2cWriter.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one stored row has exactly this login name. It has no try, so
     * database errors reach the caller.
     */
    public boolean isExitThisLoginName(String loginName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null,
                "loginName = ?", new String[]{loginName}, null, null, null, null);
        // A null cursor is treated as "not present", not as an error.
        if (cursor == null)
            return false;
        boolean isExit = false;
        if (cursor.moveToFirst()) {
            do {
                String loginNameTemp = cursor.getString(cursor.getColumnIndex("loginName"));
                // Rows with a null or empty loginName are skipped, so they never count as a match.
                if (!TextUtils.isEmpty(loginNameTemp)) {
                    if (loginName.equals(loginNameTemp)) {
                        isExit = true;
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return isExit;
    }

    /**
     * 通过carId拨打车辆电话
     *
     * @param context
     * @param loginName
     * @param carId
     */
    public boolean dialByCarId(final Context context, final String phone, String loginName, final String carId, boolean isLogined, boolean isVipYes) {
        // Null here, meaning no row or a failed read, skips every branch and ends at the final
        // return false without showing anything.
        final DialCountBean searchDBInfo = getDialInfoByLoginName(loginName);
        if (searchDBInfo != null) {
            String carIdTemp = searchDBInfo.getCarId();

            // No car recorded yet: the first dial is counted and its id becomes the whole list.
            if (TextUtils.isEmpty(carIdTemp)) {
                int totalDialCount = searchDBInfo.getTotalDialCount();
                int alreadyDialCount = searchDBInfo.getAlreadyDialCount();
                // The check lets a dial through while the stored count is at or below the total.
                // For example, with total 3 and already 3, the dial proceeds and 4 is stored; at 4
                // the user is blocked.
                if (alreadyDialCount <= totalDialCount) {
                    // BaseActivity.census receives code 73 before the database update.
                    BaseActivity.census(73);
                    ContentValues values = new ContentValues();
                    values.put("carId", carId);
                    alreadyDialCount++;
                    values.put("alreadyDialCount", alreadyDialCount);
                    // The new count and car id are written before the dialer starts, so they are
                    // saved even if startActivity then throws. Nothing in this method catches that
                    // exception.
                    updateData(values, loginName);

                    // Dashes are removed only for the tel: URI. The phone value itself is not
                    // stored by this method.
                    String telephone = phone.replace("-", "");
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in and lets the user
                    // place the call, so no CALL_PHONE permission is needed.
                    intent.setAction(Intent.ACTION_DIAL);
                    // Uri.fromParts encodes the number as the scheme-specific part of the tel:
                    // URI.
                    intent.setData(Uri.fromParts("tel", telephone, null));
                    context.startActivity(intent);
                    // True means the dialer was opened and, apart from the already-dialed case,
                    // the quota was used.
                    return true;
                } else {
                    // The quota is spent. Nothing is written to the database on any of the paths
                    // below.
                    if (isLogined) {
                        if (isVipYes) {
                            // Offers a paid call priced at BradaDexApplication.callPayMoney. The
                            // positive button opens NewCashPayActivity for this car.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("温馨提示");
                            builder.setMessage("今日联系次数已达上限，继续联系请支付"
                                    + BradaDexApplication.callPayMoney + "元/辆车！");
                            builder.setPositiveButton("立即支付",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            Intent intent = new Intent(context,
                                                    NewCashPayActivity.class);
                                            // The cost is passed as a string extra, produced by
                                            // concatenating with an empty string.
                                            intent.putExtra("cost", BradaDexApplication.callPayMoney + "");
                                            intent.putExtra("childType", "dialing");
                                            intent.putExtra("type", "15");
                                            // The car id is sent with the payment request; the
                                            // matching dialog in dialByPhone sends a "phone" extra
                                            // instead.
                                            intent.putExtra("carId", carId);
                                            intent.putExtra("losttargetname", "");
                                            intent.putExtra("targetname", "");
                                            context.startActivity(intent);
                                        }
                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Cancelling only closes the dialog; the stored count
                                            // and list stay as they are.
                                            dialog.dismiss();

                                        }
                                    });
                            builder.create().show();
                        } else {
                            // Code 456 is reported each time the VIP prompt is shown, before the
                            // user chooses anything.
                            BaseActivity.census(456);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("温馨提示");
                            // notVipCallNum appears only in the message text. The check above uses
                            // totalDialCount from the row, so the two numbers are not linked here.
                            builder.setMessage("每天可免费联系"
                                    + BradaDexApplication.notVipCallNum
                                    + "次，继续联系请开通买车VIP！");
                            builder.setPositiveButton("立即开通",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            Intent intent = new Intent();
                                            // In this branch the VIP button opens
                                            // MyVipReactActivity with from/typepage extras,
                                            // whereas the other three quota-blocked VIP buttons
                                            // open VipIntroduceActivity.
                                            intent.setClass(context, MyVipReactActivity.class);
                                            intent.putExtra("from", "456");
                                            intent.putExtra("typepage", "1021");
                                            context.startActivity(intent);
                                        }

                                    });
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();

                        }
                    } else {
                        // A user who is not logged in gets no dialog: code 513 is reported and the
                        // login screen opens.
                        BaseActivity.census(513);
                        Intent intent = new Intent();
                        intent.setClass(context,
                                ToolLogin.class);
                        context.startActivity(intent);
                    }
                    // False for every blocked case, whichever prompt was shown.
                    return false;
                }
            } else {
                int totalDialCount = searchDBInfo.getTotalDialCount();
                // A car already in the list redials without using quota. The test is
                // String.contains on the joined string, so it matches any substring; for example,
                // "34" matches inside "12,345".
                if (searchDBInfo.getCarId().contains(carId)) {
                    String telephone = phone.replace("-", "");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.fromParts("tel", telephone, null));
                    context.startActivity(intent);
                    return true;
                } else {
                    int alreadyDialCount = searchDBInfo.getAlreadyDialCount();
                    // Same limit as the first-car branch: allowed while already is at or below
                    // total.
                    if (alreadyDialCount <= totalDialCount) {
                        BaseActivity.census(73);
                        // dialed car ids are kept as a comma-separated list
                        String newCarId = searchDBInfo.getCarId() + "," + carId;
                        ContentValues values = new ContentValues();
                        // The list only grows; for example, stored "A1" plus carId "B2" is saved
                        // as "A1,B2" together with the incremented count.
                        values.put("carId", newCarId);
                        alreadyDialCount++;
                        values.put("alreadyDialCount", alreadyDialCount);
                        // The write happens before the dialer starts, as in the first-car branch.
                        updateData(values, loginName);

                        String telephone = phone.replace("-", "");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.fromParts("tel", telephone, null));
                        context.startActivity(intent);
                        return true;
                    } else {
                        // Same blocked handling as the empty-list branch, except that the VIP
                        // button below opens VipIntroduceActivity.
                        if (isLogined) {
                            if (isVipYes) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付"
                                        + BradaDexApplication.callPayMoney + "元/辆车！");
                                builder.setPositiveButton("立即支付",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                Intent intent = new Intent(context,
                                                        NewCashPayActivity.class);
                                                intent.putExtra("cost", BradaDexApplication.callPayMoney + "");
                                                intent.putExtra("childType", "dialing");
                                                intent.putExtra("type", "15");
                                                // The payment screen receives the car id that was
                                                // blocked, not the whole stored list.
                                                intent.putExtra("carId", carId);
                                                intent.putExtra("losttargetname", "");
                                                intent.putExtra("targetname", "");
                                                context.startActivity(intent);
                                            }
                                        });
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            } else {
                                BaseActivity.census(456);
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("温馨提示");
                                builder.setMessage("每天可免费联系"
                                        + BradaDexApplication.notVipCallNum
                                        + "次，继续联系请开通买车VIP！");
                                builder.setPositiveButton("立即开通",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                Intent intent = new Intent();
                                                intent.setClass(context,
                                                        VipIntroduceActivity.class);
                                                // The type extra here is the int 456, not a string.
                                                intent.putExtra("type", 456);
                                                context.startActivity(intent);
                                            }

                                        });
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        } else {
                            BaseActivity.census(513);
                            Intent intent = new Intent();
                            intent.setClass(context,
                                    ToolLogin.class);
                            context.startActivity(intent);
                        }
                        // Blocked after the list already had cars; no list or count change is
                        // written.
                        return false;
                    }
                }
            }
        }
        // Reached only when no quota row was found for loginName.
        return false;
    }

    /**
     * 通过phone拨打车辆电话
     *
     * @param context
     * @param finalPhone
     * @param loginName
     */
    public void dialByPhone(final Context context, final String finalPhone, String loginName, boolean isLogined, boolean isVipYes) {
        // Same quota flow as dialByCarId, but keyed on the phone number and the
        // alreadyDialPhoneNumber column, and with no result. The whole body sits in a try, so any
        // exception, including a failed startActivity, is dropped silently.
        try {
            final DialCountBean searchDBInfo = getDialInfoByLoginName(loginName);
            if (searchDBInfo != null) {
                String phoneTemp = searchDBInfo.getAlreadyDialPhoneNumber();
                // No number recorded yet: this dial is counted and the number starts the list.
                if (TextUtils.isEmpty(phoneTemp)) {
                    int totalDialCount = searchDBInfo.getTotalDialCount();
                    int alreadyDialCount = searchDBInfo.getAlreadyDialCount();
                    // Allowed while already is at or below total, so total 2 permits dials at
                    // counts 0, 1 and 2.
                    if (alreadyDialCount <= totalDialCount) {
                        BaseActivity.census(73);
                        ContentValues values = new ContentValues();
                        // The number is stored as given, dashes included; only the dial URI strips
                        // them, so later contains checks compare the raw form.
                        values.put("alreadyDialPhoneNumber", finalPhone);
                        alreadyDialCount++;
                        values.put("alreadyDialCount", alreadyDialCount);
                        // The count and list are saved before the dialer opens.
                        updateData(values, loginName);

                        String telephone = finalPhone.replace("-", "");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.fromParts("tel", telephone, null));
                        context.startActivity(intent);
                    } else {
                        // The quota is spent: depending on login and VIP state, a payment dialog,
                        // a VIP dialog or the login screen is shown, and nothing is written.
                        if (isLogined) {
                            if (isVipYes) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付"
                                        + BradaDexApplication.callPayMoney + "元/辆车！");
                                builder.setPositiveButton("立即支付",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                Intent intent = new Intent(context,
                                                        NewCashPayActivity.class);
                                                intent.putExtra("cost", BradaDexApplication.callPayMoney + "");
                                                intent.putExtra("childType", "dialing");
                                                intent.putExtra("type", "15");
                                                // The payment request carries the phone number where
                                                // dialByCarId sends the car id.
                                                intent.putExtra("phone", finalPhone);
                                                intent.putExtra("losttargetname", "");
                                                intent.putExtra("targetname", "");
                                                context.startActivity(intent);
                                            }
                                        });
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            } else {
                                BaseActivity.census(456);
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("温馨提示");
                                builder.setMessage("每天可免费联系"
                                        + BradaDexApplication.notVipCallNum
                                        + "次，继续联系请开通买车VIP！");
                                builder.setPositiveButton("立即开通",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                                Intent intent = new Intent();
                                                intent.setClass(context,
                                                        VipIntroduceActivity.class);
                                                // The type extra is the int 456 for
                                                // VipIntroduceActivity.
                                                intent.putExtra("type", 456);
                                                context.startActivity(intent);
                                            }

                                        });
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }

                        } else {
                            // Not logged in: code 513 and the login screen, with no dialog.
                            BaseActivity.census(513);
                            Intent intent = new Intent();
                            intent.setClass(context,
                                    ToolLogin.class);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    int totalDialCount = searchDBInfo.getTotalDialCount();
                    // A number already in the list redials without using quota. This is a
                    // substring test on the raw, dash-containing string, so "123" also matches
                    // inside "0123,456".
                    if (searchDBInfo.getAlreadyDialPhoneNumber().contains(finalPhone)) {
                        String telephone = finalPhone.replace("-", "");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.fromParts("tel", telephone, null));
                        context.startActivity(intent);
                    } else {
                        int alreadyDialCount = searchDBInfo.getAlreadyDialCount();
                        // Same limit rule as the empty-list branch.
                        if (alreadyDialCount <= totalDialCount) {
                            BaseActivity.census(73);
                            // dialed numbers are kept as a comma-separated list
                            String newPhone = searchDBInfo.getAlreadyDialPhoneNumber() + "," + finalPhone;
                            ContentValues values = new ContentValues();
                            // For example, stored "111-2" plus "333" becomes "111-2,333", and the
                            // count rises by one in the same update.
                            values.put("alreadyDialPhoneNumber", newPhone);
                            alreadyDialCount++;
                            values.put("alreadyDialCount", alreadyDialCount);
                            updateData(values, loginName);

                            // Only the dialed URI drops the dashes; the stored list keeps them.
                            String telephone = finalPhone.replace("-", "");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.fromParts("tel", telephone, null));
                            context.startActivity(intent);
                        } else {
                            // Blocked after numbers were already recorded; the prompts match the
                            // empty-list branch.
                            if (isLogined) {
                                if (isVipYes) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("今日联系次数已达上限，继续联系请支付"
                                            + BradaDexApplication.callPayMoney + "元/辆车！");
                                    builder.setPositiveButton("立即支付",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    Intent intent = new Intent(context,
                                                            NewCashPayActivity.class);
                                                    intent.putExtra("cost", BradaDexApplication.callPayMoney + "");
                                                    intent.putExtra("childType", "dialing");
                                                    intent.putExtra("type", "15");
                                                    // The blocked number is passed to the payment screen
                                                    // as the "phone" extra.
                                                    intent.putExtra("phone", finalPhone);
                                                    intent.putExtra("losttargetname", "");
                                                    intent.putExtra("targetname", "");
                                                    context.startActivity(intent);
                                                }
                                            });
                                    builder.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                } else {
                                    BaseActivity.census(456);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("每天可免费联系"
                                            + BradaDexApplication.notVipCallNum
                                            + "次，继续联系请开通买车VIP！");
                                    builder.setPositiveButton("立即开通",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(context,
                                                            VipIntroduceActivity.class);
                                                    intent.putExtra("type", 456);
                                                    context.startActivity(intent);
                                                }

                                            });
                                    builder.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.create().show();
                                }

                            } else {
                                // Not logged in: code 513 is reported and the login screen opens.
                                BaseActivity.census(513);
                                Intent intent = new Intent();
                                intent.setClass(context,
                                        ToolLogin.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


}
