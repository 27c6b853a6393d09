/*
 * Shows a feed of posts under three switchable tabs, each with its own remote endpoint and its own
 * local SQLite cache table, plus a banner that counts the rows stored in the tuisong table.
 * Online, qingqiu requests a page using the last seen post id as a cursor, and the parsed list
 * flows through loadDate into HaoyouQuanAdapter; hideRefresh then re-sorts and reveals the list.
 * When external storage is mounted, getView writes each bound post into the current cache table.
 * Offline, qingqiu reads those rows back in growing pages, and getView decodes images from the
 * file paths they store. The fields dbtable, QUANZIURL, minnewsId, matchuserList and the paging
 * counters are shared state that a tab click resets together before requesting again.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.PengyouSyncImageLoader;
import com.bradadex.adapter.PengyouTouXiangSyncImageLoader;
import com.bradadex.db.DatabaseHelper;
import com.bradadex.model.CarModel;
import com.bradadex.model.CheYouModel;
import com.bradadex.model.Paging;
import com.bradadex.model.Pinglunzhemodel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XListView;
import com.bradadex.view.XListView.IXListViewListener;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements the list's pull-to-refresh and load-more callbacks itself (onRefresh, onLoadMore) and
 * handles header clicks in onClick. The adapter is an inner class, so its rows read and write the
 * activity's cache database, paging cursor and image maps directly.
 */
public class CheyouActivity extends BaseActivity implements OnClickListener, IXListViewListener {

	/**
	 * Set true by onRefresh and false by onLoadMore; no method in this class reads it back.
	 */
	private boolean isRefresh = false;
	private XListView car_list = null;
	int currPage = 1;
	private Paging page = null;
	/**
	 * Message code sent through pichandler after each reload; handleOtherMessage receives it.
	 */
	private final static int REFRESH_LIST = 0x10001;
	ImageView haoyouchengxian, quanguochengxian, fabuzhuangtai;
	TextView haoyouquan, quanguoquan, bendiquan,wangluo;
	HaoyouQuanAdapter adapter;
	private GifView gf1;
	RelativeLayout quan;
	RelativeLayout yidenglu_huaxia;
	private RelativeLayout fanhui;
	SimpleDraweeView touxiang ,pinglunzhetupian;
	ArrayList<Bitmap> gridviewitem;
	/**
	 * Bitmaps delivered by the async image loader, keyed by row position. getView puts a fresh
	 * empty list for a position each time it binds that row, and the loader listener appends to
	 * that list and redraws the row's slots from all of it.
	 */
	HashMap<Object, ArrayList<Bitmap>> itemhash = new HashMap<Object, ArrayList<Bitmap>>();
	/**
	 * True for a row position whose post has exactly one picture, false when it has several; the
	 * image loader uses it to choose the large single-picture scaling over the square thumbnail
	 * scaling.
	 */
	HashMap<Object, Boolean> itemhashflag = new HashMap<Object, Boolean>();
	/**
	 * Offline paging window for the local cache query, used as LIMIT offset,count. Both values
	 * grow by 30 after each offline page and are reset to 0 and 30 whenever a tab or the reload
	 * text is clicked.
	 */
	int queryOffset = 0, queryPageSize = 30;
	ArrayList<String> urllist;
	ArrayList<String> bigurllist;
	/**
	 * Endpoint for the current tab; onClick swaps it together with dbtable, so requests and cache
	 * writes refer to the same tab.
	 */
	String QUANZIURL = "http://203.0.113.10/mobile/getallnews.json";
	private DatabaseHelper dbHelper;
	SQLiteDatabase db;
	/**
	 * Cache table for the current tab (quanguo, cheyou or bendi); it is also part of the cache
	 * file paths and loader arguments built in getView.
	 */
	String dbtable = "quanguo";
	/**
	 * Paging cursor: the id of the last model in the most recent page, set by loadDate and sent as
	 * the minnewsId parameter. Null asks for the first page.
	 */
	String minnewsId;
	boolean charuflag;
	int charuint;
	/**
	 * Numeric form of the largest id found in the current cache table when it was last checked; 0
	 * when the table is empty.
	 */
	int dbmaxid;
	String dbmaxstring;
	public final static int SHOW_STR_TOAST = 0;
	public final static int SHOW_RES_TOAST = 1;
	/**
	 * The page most recently parsed from the server or read from the cache. loadDate merges it
	 * into the adapter, and the offline gate in qingqiu looks at its size.
	 */
	List<CheYouModel> matchuserList;
	/**
	 * user holds the profile parsed by the avatar lookup in getView; user1 and beizhu are written
	 * by judge and read right after it returns.
	 */
	User user = null;
	User user1 = null;
	String beizhu = "";
	RelativeLayout pingluntishilayout;
	TextView pinglunchangdu;
	ImageView bendichengxian;
	List<EMMessage> EMMessagelist;
	int pinglunposition = 0;
	/**
	 * Rows of the tuisong table, rebuilt by the receiver and by onResume, and cleared when the
	 * banner is opened.
	 */
	ArrayList<Pinglunzhemodel> pinglunzhemodellist = new ArrayList<Pinglunzhemodel>();
	String appPhoto = "";
	/**
	 * Set by the network callback's execute to report whether the response carried a news field;
	 * executeSuccess branches on it.
	 */
	boolean hasnews = true;
	/**
	 * Like count after the most recent like toggle; written by zanyigesubmit and read by its
	 * UI-thread runnables.
	 */
	String likenum = "0";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.cheyou);
		// Opens the database named hx2carcheyou at version 1. The tuisong table is created here by
		// hand when sqlite_master has no entry for it, so that the receiver and onResume can query
		// it.
		dbHelper = new DatabaseHelper(CheyouActivity.this, "hx2carcheyou", null, 1);
		if (!exits()) {
			SQLiteDatabase dbt = dbHelper.getWritableDatabase();
			dbt.execSQL("create table tuisong(id varchar(20), messageType varchar(20),"
					+ "name varchar(20), photo varchar(20),comment varchar(20),createtime varchar(20),"
					+ "content varchar(20),pic varchar(20))");
		}
		// db must be set before exits(String) and getTableMaxID run, because both query through
		// it.
		db = dbHelper.getWritableDatabase();
		// Reads the starting tab's highest cached id so the first network page can decide whether
		// to clear the cache. If the table does not exist yet, dbmaxid stays 0.
		if (exits(dbtable)) {
			dbmaxstring = getTableMaxID();
			dbmaxid = Integer.parseInt(dbmaxstring);
		}
		// Order matters: views must be found before listeners are attached. init must also create
		// the list and adapter before qingqiu runs, because its offline path calls loadDate and
		// hideRefresh on them.
		findallviews();
		setlisteners();
		init();
		qingqiu(minnewsId);
		// Created after the first request; it is only needed later, by getFilterData, onRefresh
		// and onLoadMore, which post delayed work on it.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
			};
		};
		// Listens for the cheyoureceiver broadcast action; each broadcast re-reads the tuisong
		// table and updates the banner.
		CheYouReceiver cheyoureceiver = new CheYouReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cheyoureceiver");
		registerReceiver(cheyoureceiver, filter);
	}

	CheYouReceiver cheyoureceiver;

	/**
	 * Rebuilds pinglunzhemodellist from every tuisong row when the broadcast arrives, so the
	 * banner count equals the number of stored rows.
	 */
	public class CheYouReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Cleared first so that rows from an earlier broadcast are not counted twice.
			pinglunzhemodellist.clear();
			String sql = "select * from tuisong";
			Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				Pinglunzhemodel pinglunmodel = new Pinglunzhemodel();
				String id = cursor.getString(cursor.getColumnIndex("id"));
				String messageType = cursor.getString(cursor.getColumnIndex("messageType"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String photo = cursor.getString(cursor.getColumnIndex("photo"));
				String comment = cursor.getString(cursor.getColumnIndex("comment"));
				String createtime = cursor.getString(cursor.getColumnIndex("createtime"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String pic = cursor.getString(cursor.getColumnIndex("pic"));
				pinglunmodel.setId(id);
				pinglunmodel.setMessageType(messageType);
				pinglunmodel.setName(name);
				pinglunmodel.setPhoto(photo);
				pinglunmodel.setComment(comment);
				pinglunmodel.setCreatetime(createtime);
				pinglunmodel.setContent(content);
				pinglunmodel.setPic(pic);
				pinglunzhemodellist.add(pinglunmodel);
			}
			cursor.close();
			pingluntishilayout.setVisibility(View.VISIBLE);
			pinglunchangdu.setText(pinglunzhemodellist.size() + "条新消息");
			// Downloads the avatar of the last stored row inline with getHttpBitmap before
			// returning. It reads index size-1, so it expects the table to hold at least one row.
			Bitmap bm = getHttpBitmap(pinglunzhemodellist.get(pinglunzhemodellist.size() - 1).getPhoto());
			pinglunzhetupian.setImageBitmap(bm);
		}

	}

	/**
	 * Checks sqlite_master for a table named tuisong through dbHelper rather than db, so it works
	 * in onCreate before the db field is assigned.
	 */
	public boolean exits() {
		boolean exits = false;
		String sql = "select * from sqlite_master where name='tuisong'";
		Cursor cursor = dbHelper.getWritableDatabase().rawQuery(sql, null);
		if (cursor.getCount() != 0) {
			exits = true;
		}
		cursor.close();
		return exits;
	}

	/**
	 * Fetches the signed-in user's photo URL with the application's mobile number and token, and
	 * shows it in the header avatar.
	 */
	private void touxiangqingqiu() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		String url = "http://203.0.113.10/mobile/getappphoto.json";
		HttpResultCallback callback = new HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				Log.e("jsonobject", "" + jsonobject);
				if (jsonobject != null && jsonobject.has("appPhoto")) {
					// toString on a JSON string element returns the value with its surrounding
					// quotes, so the next step drops the first and last characters; a value
					// serialized as "abc" becomes abc.
					appPhoto = jsonobject.get("appPhoto").toString();
					if (appPhoto != null) {
						appPhoto = appPhoto.substring(1, appPhoto.length() - 1);
						// Any parsing or display failure is swallowed, and the avatar keeps its
						// previous image.
						try {
							Uri uri = Uri.parse(appPhoto);
							touxiang.setImageURI(uri);
						} catch (Exception e) {
						}

					}

				}
			}

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String message) {

			}

		};
		CustomerHttpClient.execute(context, url, params, HttpMethod.GET, callback, false);
	}

	/**
	 * Same sqlite_master check for any table name, but run through db, so it must be called after
	 * onCreate assigns db.
	 */
	public boolean exits(String table) {
		boolean exits = false;
		String sql = "select * from sqlite_master where name='" + table + "'";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.getCount() != 0) {
			exits = true;
		}
		cursor.close();
		return exits;
	}

	/**
	 * Returns the id of the last row when the current table is sorted by id. It returns "0" when
	 * the table is empty or the query throws; callers pass the result to Integer.parseInt.
	 */
	public String getTableMaxID() {
		String MaxID = "0";
		try {
			boolean flag = false;
			String sql = "select id from " + "'" + dbtable + "'" + "order by id";
			Cursor cursortupian = db.rawQuery(sql, null);
			// Walks the whole cursor only to learn whether any row exists; moveToLast then jumps
			// to the final row in id order.
			while (cursortupian.moveToNext()) {
				flag = true;
			}
			if (flag) {
				cursortupian.moveToLast();
				MaxID = cursortupian.getString(cursortupian.getColumnIndex("id"));
			}
			cursortupian.close();
		} catch (Exception e) {
			Log.e("cuowu", "" + e);
		}
		return MaxID;
	}

	/**
	 * The list starts hidden behind the loading GIF; hideRefresh reveals it once the adapter has
	 * rows.
	 */
	private void init() {
		car_list = (XListView) findViewById(R.id.car_list);
		car_list.setVisibility(View.GONE);
		adapter = new HaoyouQuanAdapter(this, car_list);
		car_list.setAdapter(adapter);
		car_list.setXListViewListener(this);
	}

	private void initcheyouquan() {
		reload();
	}

	/**
	 * Merges matchuserList into the adapter, then posts REFRESH_LIST. handleOtherMessage is empty
	 * in this class, so the message has no effect unless a subclass overrides it.
	 */
	private void reload() {
		loadDate();
		sendMessage(REFRESH_LIST);
	}

	/**
	 * For each new model, any adapter entry with the same id is removed before the new one is
	 * added. A refreshed first page therefore replaces rows already shown instead of duplicating
	 * them. A null matchuserList leaves the adapter unchanged.
	 */
	public void loadDate() {
		if (matchuserList != null) {
			for (int i = 0; i < matchuserList.size(); i++) {
				for (int j = 0; j < adapter.mModels.size(); j++) {
					if (adapter.mModels.get(j).getId().equals(matchuserList.get(i).getId())) {

						adapter.mModels.remove(j);
					}
				}
				adapter.addCheYou(matchuserList.get(i));
				// Always takes the id of the list's last element, whatever the loop position. For
				// example, a page whose last model has id 91 leaves minnewsId at "91" for the next
				// request.
				minnewsId = matchuserList.get(matchuserList.size() - 1).getId();
			}
		}
	}

	/**
	 * 采用Handler操作
	 * 
	 * @param flag
	 */
	public void sendMessage(int flag) {
		// Goes through pichandler, which is created with the activity on the main thread, so
		// handleOtherMessage runs on that thread.
		pichandler.sendEmptyMessage(flag);
	}

	/**
	 * 处理消息
	 * 
	 * @param what
	 */
	protected void handleOtherMessage(int what) {
	}

	/** 处理消息 */
	private Handler pichandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Skips dispatch if the handling thread has been interrupted.
			if (!Thread.currentThread().isInterrupted()) {
				handleOtherMessage(msg.what);
			}
		}
	};

	/**
	 * Loads one page for the current tab: from the local cache table when there is no network,
	 * otherwise from QUANZIURL with minnewsId as the cursor. Both paths end in initcheyouquan and
	 * hideRefresh; the network path reaches them from executeSuccess on the UI thread.
	 */
	private void qingqiu(String minnewsId) {
		if (!isNetworkAvailable()) {
			wangluo.setVisibility(View.GONE);
			// Offline gate: reading stops once the previous page was not exactly 30 rows.
			// matchuserList is null after a tab switch, so the first offline page is always read.
			// A page of 30 rows permits another read; a page of 12 ends paging with a toast.
			if (matchuserList != null && !(matchuserList.size() == 30)) {
				Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
				hideRefresh();
				return;
			} else {
				// Example: the first offline call reads LIMIT 0,30. After the increments below,
				// the next call reads LIMIT 30,60 and the one after that LIMIT 60,90, because both
				// values grow by 30 each time.
				String sql = "select * from" + "'" + dbtable + "'" + "order by 'id' desc" + " limit " + queryOffset
						+ "," + queryPageSize;

				Cursor cursor = db.rawQuery(sql, null);
				matchuserList = new ArrayList<CheYouModel>();

				while (cursor.moveToNext()) {
					CheYouModel cmodel = new CheYouModel();

					String id = cursor.getString(cursor.getColumnIndex("id"));

					String content = cursor.getString(cursor.getColumnIndex("content"));
					String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
					String createtime = cursor.getString(cursor.getColumnIndex("createtime"));
					String likenum = cursor.getString(cursor.getColumnIndex("likenum"));
					String username = cursor.getString(cursor.getColumnIndex("username"));
					String photo = cursor.getString(cursor.getColumnIndex("photo"));
					String pic = cursor.getString(cursor.getColumnIndex("pic"));
					String nikename = cursor.getString(cursor.getColumnIndex("nikename"));
					String islike = cursor.getString(cursor.getColumnIndex("islike"));
					String comment = cursor.getString(cursor.getColumnIndex("comment"));
					String describe = cursor.getString(cursor.getColumnIndex("describe"));
					cmodel.setId(id);
					cmodel.setContent(content);
					cmodel.setCreatetime(createtime);
					cmodel.setLikenum(likenum);
					cmodel.setMobile(mobile);
					cmodel.setPhoto(photo);
					cmodel.setPic(pic);
					cmodel.setDescribe(describe);
					// Cached rows prefer the nickname over the username for display.
					if (nikename != null) {
						cmodel.setUsername(nikename);
					} else {
						cmodel.setUsername(username);
					}
					cmodel.setIslike(islike);
					cmodel.setComment(comment);

					matchuserList.add(cmodel);
				}
				// Advanced only after the rows are collected; a tab or reload click sets them back
				// to 0 and 30.
				queryOffset = queryOffset + 30;
				queryPageSize = queryPageSize + 30;
				initcheyouquan();
				hideRefresh();
				cursor.close();
			}
			return;
		} else {
			Map<String, String> params = new HashMap<String, String>();
			// Omitted on the first page, where minnewsId is null.
			if (minnewsId != null) {
				params.put("minnewsId", minnewsId);
			}
			params.put("mobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			// Only the bendi tab sends an area code, read from the dingwei preferences, with a
			// fixed fallback when none is stored.
			if (dbtable.equals("bendi")) {
				SharedPreferences sp = context.getSharedPreferences("dingwei", Context.MODE_PRIVATE);
				String areacode = sp.getString("areacode", "310100");
				params.put("areacode", areacode);
			}

			params.put("isurl", "Y");
			HttpResultCallback callback = new HttpResultCallback() {

				@Override
				public void execute(String response) {
					// execute touches views only through runOnUiThread and only records hasnews
					// and matchuserList. executeSuccess then acts on those fields, so it relies on
					// execute having run first.
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					Log.e("jsonobject", "jsonobject" + jsonobject);
					if (jsonobject != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								wangluo.setVisibility(View.GONE);
							}
						});

						// The check is on the serialized text, so an empty array "[]" (length 2)
						// still sets hasnews to true. executeSuccess then finds an empty list,
						// clears nothing and just refreshes.
						if (jsonobject.has("news") && jsonobject.get("news").toString().length() > 0) {
							hasnews = true;
							String resList = jsonobject.get("news").toString();
							matchuserList = (List<CheYouModel>) JsonUtil.jsonToList(resList,
									new TypeToken<List<CheYouModel>>() {
									}.getType());
						} else {
							hasnews = false;
						}

					} else {
						// A response that does not parse as JSON shows the text on wangluo;
						// clicking it in onClick reloads the current tab.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								wangluo.setText("网络状态不佳点击重新加载");
								wangluo.setVisibility(View.VISIBLE);
							}
						});

					}
				}

				@Override
				public void executeSuccess() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (hasnews) {
								if (matchuserList != null && matchuserList.size() > 0) {
									// The last model's id is compared with the largest cached id.
									// For example, with dbmaxid 500 and a last id of 520, every
									// row of the current cache table is deleted, and getView
									// re-inserts rows as they are bound. Parse and database errors
									// are logged and skipped.
									String minidstring = matchuserList.get(matchuserList.size() - 1).getId();
									int minid = Integer.parseInt(minidstring);
									try {
										if (minid > dbmaxid) {
											SQLiteDatabase sdb = dbHelper.getReadableDatabase();
											sdb.delete(dbtable, null, null);
										}
									} catch (Exception e) {
										Log.e("cuowu", "" + e);
									}
								}

								// Runs whether or not the cache was cleared.
								initcheyouquan();
								hideRefresh();
							} else {
								// Messages appear only when a mobile number is set. A toast is
								// shown if an earlier page is still held in matchuserList;
								// otherwise the no-data text appears on wangluo.
								if (!BradaDexApplication.appmobile.equals("")
										&& !BradaDexApplication.appmobile.equals("")) {
									if (matchuserList != null && matchuserList.size() > 0) {
										Toast.makeText(CheyouActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
									} else {
										wangluo.setText("无数据");
										wangluo.setVisibility(View.VISIBLE);
									}
								}
								hideRefresh();
							}

						}
					});
				}

				@Override
				public void executeFailure(String message) {
				}
			};
			CustomerHttpClient.execute(this, QUANZIURL, params, HttpMethod.GET, callback, false);

		}

	}

	Handler handler;

	/**
	 * Posts qingqiu with the current cursor after 500 ms on the activity handler; onRefresh and
	 * onLoadMore add their own delay before this one.
	 */
	private void getFilterData() {

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				qingqiu(minnewsId);
			}
		}, 500);
	}

	private void setlisteners() {
		haoyouquan.setOnClickListener(this);
		quanguoquan.setOnClickListener(this);
		bendiquan.setOnClickListener(this);
		touxiang.setOnClickListener(this);
		fabuzhuangtai.setOnClickListener(this);
		wangluo.setOnClickListener(this);
	}

	private void findallviews() {
		haoyouquan = (TextView) findViewById(R.id.haoyouquan);
		quanguoquan = (TextView) findViewById(R.id.quanguoquan);
		bendiquan = (TextView) findViewById(R.id.bendiquan);
		haoyouchengxian = (ImageView) findViewById(R.id.haoyouchengxian);
		quanguochengxian = (ImageView) findViewById(R.id.quanguochengxian);
		bendichengxian = (ImageView) findViewById(R.id.bendichengxian);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		fabuzhuangtai = (ImageView) findViewById(R.id.fabuzhuangtai);
		fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		yidenglu_huaxia = (RelativeLayout) findViewById(R.id.yidenglu_huaxia);
		quan = (RelativeLayout) findViewById(R.id.quan);
		gf1 = (GifView) findViewById(R.id.gif1);
		gf1.setGifImage(R.drawable.myself);
		gf1.setGifImageType(GifView.GifImageType.COVER);
		// Opening the banner passes the collected rows to ChakanPinglun, then clears both the
		// in-memory list and the tuisong table, so the same rows do not reappear.
		pingluntishilayout = (RelativeLayout) findViewById(R.id.pingluntishilayout);
		pingluntishilayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pingluntishilayout.setVisibility(View.GONE);
				Intent intent = new Intent();
				intent.putParcelableArrayListExtra("pinglunzhemodellist", pinglunzhemodellist);
				intent.setClass(CheyouActivity.this, ChakanPinglun.class);
				startActivity(intent);
				pinglunzhemodellist.clear();
				dbHelper.getReadableDatabase().delete("tuisong", null, null);
			}
		});
		pinglunzhetupian = (SimpleDraweeView) findViewById(R.id.pinglunzhetupian);
		pinglunchangdu = (TextView) findViewById(R.id.pinglunchangdu);
		wangluo = (TextView) findViewById(R.id.wangluo);
	}

	/**
	 * Each tab branch sets the highlight, endpoint and cache table, refreshes dbmaxid, and clears
	 * matchuserList, the adapter and the offline paging window. It then shows the loading GIF and
	 * requests the first page. These resets must stay together, or the new tab would page from the
	 * old tab's cursor.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.haoyouquan) {
			wangluo.setVisibility(View.GONE);
			haoyouquan.setTextColor(getResources().getColor(R.color.hx_yellow));
			bendiquan.setTextColor(getResources().getColor(R.color.black));
			quanguoquan.setTextColor(getResources().getColor(R.color.black));
			haoyouchengxian.setVisibility(View.VISIBLE);
			quanguochengxian.setVisibility(View.GONE);
			bendichengxian.setVisibility(View.GONE);
			QUANZIURL = "http://203.0.113.10/mobile/getnews.json";
			minnewsId = null;
			dbtable = "cheyou";
			// If this tab's cache table does not exist yet, dbmaxid keeps the value read for the
			// previously selected tab.
			if (exits(dbtable)) {
				dbmaxstring = getTableMaxID();
				dbmaxid = Integer.parseInt(dbmaxstring);
			}

			gf1.setVisibility(View.VISIBLE);
			car_list.setVisibility(View.GONE);
			// Nulling matchuserList is what lets the offline gate in qingqiu read the first cached
			// page again.
			matchuserList = null;
			adapter.clean();
			queryOffset = 0;
			queryPageSize = 30;
			qingqiu(minnewsId);
		} else if (v.getId() == R.id.quanguoquan) {
			wangluo.setVisibility(View.GONE);
			quanguoquan.setTextColor(getResources().getColor(R.color.hx_yellow));
			bendiquan.setTextColor(getResources().getColor(R.color.black));
			haoyouquan.setTextColor(getResources().getColor(R.color.black));
			quanguochengxian.setVisibility(View.VISIBLE);
			haoyouchengxian.setVisibility(View.GONE);
			bendichengxian.setVisibility(View.GONE);
			QUANZIURL = "http://203.0.113.10/mobile/getallnews.json";
			minnewsId = null;
			dbtable = "quanguo";
			if (exits(dbtable)) {
				dbmaxstring = getTableMaxID();
				dbmaxid = Integer.parseInt(dbmaxstring);
			}
			gf1.setVisibility(View.VISIBLE);
			car_list.setVisibility(View.GONE);
			matchuserList = null;
			adapter.clean();
			queryOffset = 0;
			queryPageSize = 30;
			qingqiu(minnewsId);

		} else if (v.getId() == R.id.bendiquan) {
			wangluo.setVisibility(View.GONE);
			bendiquan.setTextColor(getResources().getColor(R.color.hx_yellow));
			quanguoquan.setTextColor(getResources().getColor(R.color.black));
			haoyouquan.setTextColor(getResources().getColor(R.color.black));
			bendichengxian.setVisibility(View.VISIBLE);
			quanguochengxian.setVisibility(View.GONE);
			haoyouchengxian.setVisibility(View.GONE);
			QUANZIURL = "http://203.0.113.10/mobile/getareanews.json";
			minnewsId = null;
			dbtable = "bendi";
			if (exits(dbtable)) {
				dbmaxstring = getTableMaxID();
				dbmaxid = Integer.parseInt(dbmaxstring);
			}
			gf1.setVisibility(View.VISIBLE);
			car_list.setVisibility(View.GONE);
			matchuserList = null;
			adapter.clean();
			queryOffset = 0;
			queryPageSize = 30;
			qingqiu(minnewsId);

		} else if (v.getId() == R.id.touxiang) {
			// 点击头像不做处理
		} else if (v.getId() == R.id.fabuzhuangtai) {
			Intent intent = new Intent();
			intent.setClass(this, FaSongZhuangtai.class);
			// Uses request code 2; onActivityResult treats any code except 100 as a reason to
			// scroll to the top and refresh.
			startActivityForResult(intent, 2);
		} else if (v.getId() == R.id.wangluo) {
			// Reloads the current tab: the same resets as a tab switch, without changing QUANZIURL
			// or dbtable.
			wangluo.setVisibility(View.GONE);
			minnewsId = null;
			gf1.setVisibility(View.VISIBLE);
			car_list.setVisibility(View.GONE);
			matchuserList = null;
			adapter.clean();
			queryOffset = 0;
			queryPageSize = 30;
			qingqiu(minnewsId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked. Returning from the comment screen (request 100) does
		// nothing, while any other request, such as 2 from the post screen, scrolls to the first
		// row and runs onRefresh.
		switch (requestCode) {
		case 100:
			break;
		default:
			car_list.setSelection(0);
			onRefresh();
			break;
		}
	}

	/**
	 * Holds the feed models in mModels and binds them into rows; its notifyDataSetChanged also
	 * re-sorts them by id. Image loaders report back by row position, which getView stores as each
	 * row's tag.
	 */
	public class HaoyouQuanAdapter extends BaseAdapter {

		/**
		 * A Vector, whose individual calls are synchronized.
		 */
		private Vector<CheYouModel> mModels = new Vector<CheYouModel>();
		private LayoutInflater mInflater;
		private ListView mListView;
		PengyouSyncImageLoader syncImageLoader;
		PengyouTouXiangSyncImageLoader synctouxiangImageLoader;

		/**
		 * Receives each downloaded picture for a row. It finds the row by its position tag, scales
		 * the bitmap, appends it to that position's list in itemhash and redraws the six slots
		 * from the list. Rows scrolled out of view are not found, and their bitmap is dropped.
		 */
		PengyouSyncImageLoader.OnImageLoadListener imageLoadListener = new PengyouSyncImageLoader.OnImageLoadListener() {
			@Override
			public void onImageLoad(Integer t, Drawable drawable) {
				// 得到本条的View
				View view = mListView.findViewWithTag(t);
				if (view != null) {
					final ImageView img1 = (ImageView) view.findViewById(R.id.img1);
					final ImageView img2 = (ImageView) view.findViewById(R.id.img2);
					final ImageView img3 = (ImageView) view.findViewById(R.id.img3);
					final ImageView img4 = (ImageView) view.findViewById(R.id.img4);
					final ImageView img5 = (ImageView) view.findViewById(R.id.img5);
					final ImageView img6 = (ImageView) view.findViewById(R.id.img6);
					BitmapDrawable bd = (BitmapDrawable) drawable;
					if (bd != null) {
						Bitmap bm = bd.getBitmap();
						// itemhashflag must already hold an entry for t, because its Boolean is
						// unboxed here; getView puts one while binding the row.
						if (itemhashflag.get(t)) {
							int src_w = bm.getWidth();
							int src_h = bm.getHeight();
							Log.e("chicun", "" + src_w + src_h);
							if (src_w >= src_h) {
								// Landscape or square pictures scale to the large width and height
								// resources; portrait ones use the portrait pair. Each factor is
								// target over source, so a 300 target for a 600-pixel side gives
								// 0.5. Width and height are scaled separately, so the result's
								// aspect ratio follows the targets, not the source.
								float scale_w = (float) Integer.parseInt(getResources()
										.getString(R.string.pengyouquandatuwidth))
										/ src_w;
								float scale_h = (float) Integer.parseInt(getResources()
										.getString(R.string.pengyouquandatuheight))
										/ src_h;
								Matrix matrix = new Matrix();
								matrix.postScale(scale_w, scale_h);
								bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
							} else {
								float scale_w = (float) Integer.parseInt(getResources()
										.getString(R.string.pengyouquandatuwidthshupai))
										/ src_w;
								float scale_h = (float) Integer.parseInt(getResources()
										.getString(R.string.pengyouquandatuheightshupai))
										/ src_h;
								Matrix matrix = new Matrix();
								matrix.postScale(scale_w, scale_h);
								bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
							}

						} else {
							// Multi-picture rows scale both sides to the same thumbnail size
							// resource, which makes every thumbnail square.
							int src_w = bm.getWidth();
							int src_h = bm.getHeight();
							float scale_w = (float) Integer.parseInt(getResources().getString(R.string.pengyouquanxiaotu))
									/ src_w;
							float scale_h = (float) Integer.parseInt(getResources().getString(R.string.pengyouquanxiaotu))
									/ src_h;
							Matrix matrix = new Matrix();
							matrix.postScale(scale_w, scale_h);
							bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
						}

						itemhash.get(t).add(bm);
						Log.e("size", "" + itemhash.get(t).size());
						// Each index shows its own slot and hides the later ones, so after k
						// bitmaps exactly the first k slots are visible. For example, when the
						// third bitmap arrives, img1 to img3 show and img4 to img6 are hidden.
						// Bitmaps past the sixth have no slot.
						for (int i = 0; i < itemhash.get(t).size(); i++) {
							if (i == 0) {
								img1.setImageBitmap(itemhash.get(t).get(i));
								img1.setVisibility(View.VISIBLE);
								img2.setVisibility(View.GONE);
								img3.setVisibility(View.GONE);
								img4.setVisibility(View.GONE);
								img5.setVisibility(View.GONE);
								img6.setVisibility(View.GONE);
							}
							if (i == 1) {
								img2.setImageBitmap(itemhash.get(t).get(i));
								img2.setVisibility(View.VISIBLE);
								img3.setVisibility(View.GONE);
								img4.setVisibility(View.GONE);
								img5.setVisibility(View.GONE);
								img6.setVisibility(View.GONE);
							}
							if (i == 2) {
								img3.setImageBitmap(itemhash.get(t).get(i));
								img3.setVisibility(View.VISIBLE);
								img4.setVisibility(View.GONE);
								img5.setVisibility(View.GONE);
								img6.setVisibility(View.GONE);
							}
							if (i == 3) {
								img4.setImageBitmap(itemhash.get(t).get(i));
								img4.setVisibility(View.VISIBLE);
								img5.setVisibility(View.GONE);
								img6.setVisibility(View.GONE);
							}
							if (i == 4) {
								img5.setImageBitmap(itemhash.get(t).get(i));
								img5.setVisibility(View.VISIBLE);
								img6.setVisibility(View.GONE);
							}
							if (i == 5) {
								img6.setImageBitmap(itemhash.get(t).get(i));
								img6.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}

			@Override
			public void onError(Integer t) {
				// 得到本条的View
				CheYouModel model = (CheYouModel) getItem(t);
				// Looks the row up using the model as the tag and, if found, gives img1 the
				// placeholder background.
				View view = mListView.findViewWithTag(model);
				if (view != null) {
					ImageView img1 = (ImageView) view.findViewById(R.id.img1);
					// 如果该项不在显示范围内,不必刷新图标
					img1.setBackgroundResource(R.drawable.rc_item_bg);
				}
			}
		};

		/**
		 * Avatar results: the drawable becomes the background of the row's avatar, which is found
		 * by the same position tag.
		 */
		PengyouTouXiangSyncImageLoader.OnImageLoadListener imagetouixiangLoadListener = new PengyouTouXiangSyncImageLoader.OnImageLoadListener() {
			@Override
			public void onImageLoad(Integer t, Drawable drawable) {
				// 得到本条的View
				View view = mListView.findViewWithTag(t);

				if (view != null) {
					ImageView iv = (ImageView) view.findViewById(R.id.touxiang);
					iv.setBackgroundDrawable(drawable);
				}
			}

			@Override
			public void onError(Integer t) {
				// 得到本条的View
				CheYouModel model = (CheYouModel) getItem(t);
				View view = mListView.findViewWithTag(model);
				if (view != null) {
					ImageView iv = (ImageView) view.findViewById(R.id.touxiang);
					// 如果该项不在显示范围内,不必刷新图标
					iv.setBackgroundResource(R.drawable.rc_item_bg);
				}
			}
		};

		/**
		 * Sorts after notifying, comparing ids as strings in descending order. For example, ids
		 * "9", "10" and "100" come out as "9", "100", "10". Every hideRefresh passes through here,
		 * so each load re-sorts the whole list.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			Collections.sort(mModels, new Comparator() {
				public int compare(Object left, Object right) {
					CheYouModel l = (CheYouModel) left;
					CheYouModel r = (CheYouModel) right;
					return r.getId().compareTo(l.getId());
				}
			});
		}

		public HaoyouQuanAdapter(Context c, ListView listview) {
			mInflater = LayoutInflater.from(c);
			mListView = listview;
			syncImageLoader = new PengyouSyncImageLoader();
			synctouxiangImageLoader = new PengyouTouXiangSyncImageLoader(CheyouActivity.this);
		}

		public void addCheYou(CheYouModel model) {
			mModels.add(model);
		}

		public void clean() {
			mModels.clear();
		}

		@Override
		public int getCount() {
			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end return null instead of throwing.
			return position >= getCount() ? null : mModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds one row in one of three modes. Offline, it reads cached files. Online with
		 * external storage mounted, it computes the picture layout and writes the post to the
		 * cache table. Online without storage, it hands the URLs to the async loaders.
		 */
		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {

			View convertView = arg1;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.quanzilistitem, null);
			}

			final CheYouModel model = mModels.get(position);
			// The loader listeners find this row later through this position tag. Recycled views
			// are re-tagged here, so the tag names the position currently bound.
			convertView.setTag(position);
			ImageView touxiang = (ImageView) convertView.findViewById(R.id.touxiang);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView shijian = (TextView) convertView.findViewById(R.id.shijian);
			TextView neirong = (TextView) convertView.findViewById(R.id.neirong);
			final TextView xianshiquanbu = (TextView) convertView.findViewById(R.id.xianshiquanbu);
			TextView call = (TextView) convertView.findViewById(R.id.call);
			TextView faduanxin = (TextView) convertView.findViewById(R.id.faduanxin);

			TextView shanchu = (TextView) convertView.findViewById(R.id.quxiao);
			// Posts by the signed-in number get the delete action instead of call and message.
			if (model.getMobile().equals(BradaDexApplication.appmobile)) {
				shanchu.setVisibility(View.VISIBLE);
				call.setVisibility(View.GONE);
				faduanxin.setVisibility(View.GONE);
			} else {
				shanchu.setVisibility(View.GONE);
				call.setVisibility(View.VISIBLE);
				faduanxin.setVisibility(View.VISIBLE);
			}
			shanchu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Dialog alertDialog = new AlertDialog.Builder(CheyouActivity.this).setTitle("确定删除？")
							.setMessage("您确定删除该条信息吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Deletion is only attempted when a network is available;
									// offline, confirming does nothing.
									if (isNetworkAvailable()) {
										Map<String, String> params = new HashMap<String, String>();
										params.put("mobile", BradaDexApplication.appmobile);
										params.put("apptoken", BradaDexApplication.apptoken);
										params.put("id", model.getId().toString().trim());
										HttpResultCallback callback = new HttpResultCallback() {
											@Override
											public void execute(String response) {
												JsonObject jsonobject = JsonUtil
														.jsonToGoogleJsonObject(response);
												if (jsonobject != null && jsonobject.has("message")) {
													String message = jsonobject.get("message").toString();
													// The message element is compared in its serialized
													// form, quotes included. On success the model is
													// removed, and notifyDataSetChanged re-sorts and
													// redraws on the UI thread.
													if (message.equals("\"success\"")) {
														runOnUiThread(new Runnable() {

															@Override
															public void run() {
																mModels.remove(model);
																notifyDataSetChanged();
															}
														});
													}
												}
											}

											@Override
											public void executeSuccess() {

											}

											@Override
											public void executeFailure(String message) {

											}

										};
										String url = "http://203.0.113.10/mobile/newsdel.json";
										CustomerHttpClient.execute(CheyouActivity.this, url, params, HttpMethod.GET,
												callback, false);
									}
								}

							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).create();// 创建
					// 显示对话框
					alertDialog.show();

				}
			});

			final TextView pinglun = (TextView) convertView.findViewById(R.id.pinglun);
			final TextView describe = (TextView) convertView.findViewById(R.id.describe);

			final RelativeLayout neironglin = (RelativeLayout) convertView.findViewById(R.id.neironglin);
			final TextView zanyige = (TextView) convertView.findViewById(R.id.zanyige);

			final ImageView carpic = (ImageView) convertView.findViewById(R.id.carpic);

			final ImageView zanyigetubiao = (ImageView) convertView.findViewById(R.id.zanyigetubiao);
			final LinearLayout tupianlin = (LinearLayout) convertView.findViewById(R.id.tupianlin);
			final LinearLayout tupianlin1 = (LinearLayout) convertView.findViewById(R.id.tupianlin1);
			final LinearLayout tupianlin2 = (LinearLayout) convertView.findViewById(R.id.tupianlin2);
			final ImageView imgdanzhang = (ImageView) convertView.findViewById(R.id.imgdanzhang);
			final ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
			final ImageView img2 = (ImageView) convertView.findViewById(R.id.img2);
			final ImageView img3 = (ImageView) convertView.findViewById(R.id.img3);
			final ImageView img4 = (ImageView) convertView.findViewById(R.id.img4);
			final ImageView img5 = (ImageView) convertView.findViewById(R.id.img5);
			final ImageView img6 = (ImageView) convertView.findViewById(R.id.img6);
			// Every slot and the avatar are reset to placeholders first, because convertView may
			// be a recycled row still showing another post's pictures.
			img1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
			img2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
			img3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
			img4.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
			img5.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
			img6.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
			touxiang.setBackgroundResource(R.drawable.morentouxiang);

			// Shows the full content and hides the expand control; the mounted branch below
			// truncates content at 100 characters.
			xianshiquanbu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String value = model.getContent();

					neirong.setText(value);
					xianshiquanbu.setVisibility(View.GONE);
				}
			});
			// Both the comment control and the whole row open the comment screen with request code
			// 100, which onActivityResult ignores; pinglunposition records which row was opened.
			pinglun.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CheyouActivity.this, PingLunActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cheyoumodel", model);
					intent.putExtras(bundle);
					startActivityForResult(intent, 100);
					pinglunposition = position;
				}
			});
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(CheyouActivity.this, PingLunActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cheyoumodel", model);
					intent.putExtras(bundle);
					startActivityForResult(intent, 100);
					pinglunposition = position;
				}
			});

			// The like count is read from the model at click time, so it reflects the count stored
			// by a previous toggle.
			zanyige.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					zanyigesubmit(model, model.getId(), model.getLikenum(), arg0, zanyigetubiao);
				}
			});
			// Messaging one's own post does nothing. Otherwise the contact lookup supplies the
			// chat id and name used to open ChatActivity.
			faduanxin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> params = new HashMap<String, String>();
					if (BradaDexApplication.appmobile.trim().equals(model.getMobile().trim())) {

					} else {
						params.put("appmobile", BradaDexApplication.appmobile);
						params.put("apptoken", BradaDexApplication.apptoken);
						params.put("userB", model.getMobile().trim());
							HttpResultCallback callback = new HttpResultCallback() {
								@Override
								public void execute(String response) {
									JsonObject jsonobject = JsonUtil
											.jsonToGoogleJsonObject(response);
									if (jsonobject != null) {
										// appUser is serialized and then parsed again as an
										// object. Its string fields come back quoted, so huanxinid
										// and name have their first and last characters removed.
										String appUser = jsonobject.get("appUser").toString();
										JsonObject jsonobjectuser = JsonUtil
												.jsonToGoogleJsonObject(appUser);
										String huanxinid = jsonobjectuser.get("huanxinid").toString();
										huanxinid = huanxinid.substring(1, huanxinid.length()
												- 1);
										String username = jsonobjectuser.get("name").toString();
										username = username
												.substring(1, username.length() - 1);
										String photo = jsonobjectuser.get("photo").toString();

										Intent intent = new Intent(
												CheyouActivity.this,
												ChatActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("userId", huanxinid);
										// A non-empty nickname on the post takes precedence over
										// the server-side name.
										if (model.getNikename() != null
												&& model.getNikename().length() > 0) {
											bundle.putString("username", model.getNikename());
										} else{
										bundle.putString("username", username);
										}
										bundle.putString("photo", photo);
										bundle.putString("other", "other");
										intent.putExtras(bundle);
										startActivity(intent);

									}

								}

								@Override
								public void executeSuccess() {
								}

								@Override
								public void executeFailure(String message) {
								}
							};
							String url = "http://203.0.113.10/mobile/getcontacts.json";
							CustomerHttpClient.execute(CheyouActivity.this, url, params, HttpMethod.GET, callback, false);

					}
				}
			});
			call.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					callPhone(model.getMobile());
				}

			});
			// Opens a profile screen chosen by relationship. One's own number goes to the self
			// screen. Otherwise judge sets code: 0 for unknown, 1 for a friend (with beizhu), and
			// 2 for a number in the other contact map (with user1). The lookup must report success
			// and yield a parsable user before any screen opens.
			touxiang.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("appmobile", BradaDexApplication.appmobile);
					params.put("apptoken", BradaDexApplication.apptoken);
					params.put("userB", model.getMobile());
					HttpResultCallback callback = new HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonobject != null && jsonobject.has("message")
									&& jsonobject.get("message").toString().equals("\"success\"")) {
								String data = jsonobject.get("appUser").toString().trim();
								user = JsonUtil.jsonToBean(data, User.class);
								if (user != null) {
									if (model.getMobile().equals(BradaDexApplication.appmobile)) {
										Intent intent = new Intent(CheyouActivity.this, GeRenziliaoself.class);
										Bundle bundle = new Bundle();
										bundle.putString("user", model.getMobile());
										bundle.putString("beizhu", "");
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										// judge writes code, beizhu and user1 as fields, and the
										// branches below read them immediately after it returns.
										judge(model.getMobile());
										if (code == 0) {
											// 陌生人
											Intent intent = new Intent(CheyouActivity.this, GeRenziliao2.class);
											Bundle bundle = new Bundle();
											bundle.putString("user", model.getMobile());
											intent.putExtras(bundle);
											startActivity(intent);
										} else if (code == 1) {
											// 好友，备注名
											Intent intent = new Intent(CheyouActivity.this, GeRenziliao.class);
											Bundle bundle = new Bundle();
											bundle.putString("user", model.getMobile());
											bundle.putString("beizhu", beizhu);
											intent.putExtras(bundle);
											startActivity(intent);
										} else if (code == 2) {
											// 用户名
											if (user1 != null) {
												Intent intent = new Intent(CheyouActivity.this, GeRenziliao1.class);
												Bundle bundle = new Bundle();
												bundle.putString("user", user1.getNumber());
												bundle.putString("username", user1.getUsername());
												intent.putExtras(bundle);
												startActivity(intent);
											}
										}
									}
								}
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String message) {

						}
					};
					String url = "http://203.0.113.10/mobile/getcontacts.json";
					CustomerHttpClient.execute(context, url, params, HttpMethod.GET, callback, false);
				}
			});

			// Every picture slot opens the same full-size pager with all of the post's large
			// pictures. bigPicList is only set by the mounted branch of getView; in other cases
			// the tap does nothing.
			img1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(CheyouActivity.this, "请链接网络", Toast.LENGTH_LONG).show();
					} else {
						if (model.getBigPicList() != null) {

							// 查看大图
							Intent intent = new Intent(CheyouActivity.this, ViewPagerActivityFor4SDian.class);

							ArrayList<String> bigpic = model.getBigPicList();
							// Copies the list into an array for the intent extra named reg.
							String[] reg = new String[bigpic.size()];

							for (int i = 0; i < bigpic.size(); i++) {
								reg[i] = bigpic.get(i);
							}
							intent.putExtra("reg", reg);
							startActivity(intent);

						}
					}
				}

			});
			img2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(CheyouActivity.this, "请链接网络", Toast.LENGTH_LONG).show();
					} else {
						if (model.getBigPicList() != null) {

							// 查看大图
							Intent intent = new Intent(CheyouActivity.this, ViewPagerActivityFor4SDian.class);

							ArrayList<String> bigpic = model.getBigPicList();
							String[] reg = new String[bigpic.size()];

							for (int i = 0; i < bigpic.size(); i++) {
								reg[i] = bigpic.get(i);
							}
							intent.putExtra("reg", reg);
							startActivity(intent);

						}
					}
				}

			});
			img3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(CheyouActivity.this, "请链接网络", Toast.LENGTH_LONG).show();
					} else {
						if (model.getBigPicList() != null) {

							// 查看大图
							Intent intent = new Intent(CheyouActivity.this, ViewPagerActivityFor4SDian.class);

							ArrayList<String> bigpic = model.getBigPicList();
							String[] reg = new String[bigpic.size()];

							for (int i = 0; i < bigpic.size(); i++) {
								reg[i] = bigpic.get(i);
							}
							intent.putExtra("reg", reg);
							startActivity(intent);

						}
					}
				}
			});
			img4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(CheyouActivity.this, "请链接网络", Toast.LENGTH_LONG).show();
					} else {
						if (model.getBigPicList() != null) {

							// 查看大图
							Intent intent = new Intent(CheyouActivity.this, ViewPagerActivityFor4SDian.class);

							ArrayList<String> bigpic = model.getBigPicList();
							String[] reg = new String[bigpic.size()];

							for (int i = 0; i < bigpic.size(); i++) {
								reg[i] = bigpic.get(i);
							}
							intent.putExtra("reg", reg);
							startActivity(intent);

						}
					}
				}
			});
			img5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(CheyouActivity.this, "请链接网络", Toast.LENGTH_LONG).show();
					} else {
						if (model.getBigPicList() != null) {

							// 查看大图
							Intent intent = new Intent(CheyouActivity.this, ViewPagerActivityFor4SDian.class);

							ArrayList<String> bigpic = model.getBigPicList();
							String[] reg = new String[bigpic.size()];

							for (int i = 0; i < bigpic.size(); i++) {
								reg[i] = bigpic.get(i);
							}
							intent.putExtra("reg", reg);
							startActivity(intent);

						}
					}
				}

			});
			img6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!isNetworkAvailable()) {
						Toast.makeText(CheyouActivity.this, "请链接网络", Toast.LENGTH_LONG).show();
					} else {
						if (model.getBigPicList() != null) {

							// 查看大图
							Intent intent = new Intent(CheyouActivity.this, ViewPagerActivityFor4SDian.class);

							ArrayList<String> bigpic = model.getBigPicList();
							String[] reg = new String[bigpic.size()];

							for (int i = 0; i < bigpic.size(); i++) {
								reg[i] = bigpic.get(i);
							}
							intent.putExtra("reg", reg);
							startActivity(intent);

						}
					}
				}
			});
			// Content taps work only online. Type "2" posts open a web page with the post's url,
			// car picture and content as the title. Otherwise, a post with a carid asks the server
			// for that car and opens its detail screen.
			neirong.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (isNetworkAvailable()) {
						if (model.getType() != null && model.getType().equals("2")) {
							String describe = model.getUrl();
							String picUrl = model.getCarpic();
							String title = model.getContent();
							Intent yewu = new Intent(context, WebViewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", title);
							bundle.putString("url", describe);
							bundle.putString("picUrl", picUrl);
							yewu.putExtras(bundle);
							context.startActivity(yewu);
						} else if (model.getCarid() != null && model.getCarid().length() > 0) {
							Log.e("dianjitiaozhuan", "" + model.getCarid());
							Map<String, String> params = new HashMap<String, String>();
							params.put("carid", model.getCarid().trim());
							params.put("actMobile", model.getMobile());
							HttpResultCallback callback = new HttpResultCallback() {
								@Override
								public void execute(String result) {
									JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
									if (jsonobject != null && jsonobject.has("message")
											&& jsonobject.get("message").toString().equals("\"success\"")) {
										String data = jsonobject.get("carSearchInfo").toString().trim();
										
										// Every occurrence of that literal text in the car JSON is
										// replaced with "0" before JsonUtil maps it to CarModel.
										if(data!=null&&data.contains("面议")){
											data = data.replace("面议", "0");
										}
										CarModel user = JsonUtil.jsonToBean(data, CarModel.class);

										if (user != null && user != null
												&& !TextUtils.isEmpty(String.valueOf(user.getId()))) {
											// The detail screen receives the car id, a title made
											// of the buy date and series text joined by a space,
											// and the photo address.
											Intent intent = new Intent(CheyouActivity.this, NewCarDetailActivity.class);
											intent.putExtra("carid", String.valueOf(user.getId()));
											String brandFullName = String.valueOf(user.getBuyDate()) + " "
													+ String.valueOf(user.getSeriesBrandCarStyle());
											intent.putExtra("brandFullName", String.valueOf(brandFullName));
											intent.putExtra("imageUrl", String.valueOf(user.getPhotoAddress()));
											startActivity(intent);
										}
									}
								}

								@Override
								public void executeSuccess() {

								}

								@Override
								public void executeFailure(String message) {

								}

							};
							String url = "http://203.0.113.10/mobile/getcompanycar.json";
							CustomerHttpClient.execute(CheyouActivity.this, url, params, HttpMethod.GET, callback,
									true);
						}
					}
				}
			});
			// Offline binding: text, counts, like state and time come from the cached row, and the
			// avatar and pictures are decoded from the file paths stored in its photo and pic
			// columns.
			if (!isNetworkAvailable()) {
				name.setText(model.getUsername());
				carpic.setVisibility(View.GONE);
				neirong.setText(model.getContent());
				String pic = model.getPic();
				String likenum = model.getLikenum();
				// A count of "0" shows a label instead of the number; the comment count below
				// follows the same rule.
				if (likenum.equals("0")) {
					zanyige.setText("赞一个");
				} else {
					zanyige.setText(likenum);
				}
				if (model.getComment().trim().equals("0")) {
					pinglun.setText("评论");
				} else {
					pinglun.setText(model.getComment().trim());
				}
				if (model.getDescribe() != null && model.getDescribe().length() > 0) {
					describe.setText(model.getDescribe());
					describe.setVisibility(View.VISIBLE);

				} else {
					describe.setVisibility(View.GONE);
				}

				if (model.getIslike().equals("yes")) {
					zanyigetubiao.setBackgroundResource(R.drawable.zanyigeon);
				} else {
					zanyigetubiao.setBackgroundResource(R.drawable.zanyige);
				}

				String createtime = "";

				try {
					String currentTime = null; // 当前时间
					Date date = new Date();
					currentTime = date.getTime() + "";
					// Relative time from millisecond timestamps. With l = 90,061,000 (one day, one
					// hour, one minute and one second), day is 1 and the label uses days. With l =
					// 150,000, day and hour are 0 and min is 2. In this branch, anything under a
					// minute leaves the label empty.
					long l = Long.parseLong(currentTime) - Long.parseLong(model.getCreatetime());
					long day = l / (24 * 60 * 60 * 1000);
					long hour = (l / (60 * 60 * 1000) - day * 24);
					long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
					long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
					if (day > 0) {
						createtime = day + "天前";
					} else if (hour > 0) {
						createtime = hour + "小时前";
					} else if (min > 0) {
						createtime = min + "分钟前";
					}
					shijian.setText(createtime);
					shijian.setText(createtime.toString());
				} catch (Exception e) {
					// If the timestamp arithmetic throws, the label falls back to an absolute date
					// in yyyy-MM-dd HH:mm:ss built from the same createtime.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date date = new Date(Long.parseLong(model.getCreatetime()));
					createtime = sdf.format(date);
					shijian.setText(createtime);
				}
				// Any failure in this block, such as a cached file that does not decode
				// (decodeFile then returns null), ends the avatar and picture binding for the row
				// without a message.
				try {
					Bitmap bitmapphoto = BitmapFactory.decodeFile(model.getPhoto());
					int src_wphoto = bitmapphoto.getWidth();
					int src_hphoto = bitmapphoto.getHeight();
					float scale_wphoto = (float) Integer.parseInt(getResources()
							.getString(R.string.pengyouquanxiaotu))
							/ src_wphoto;
					float scale_hphoto = (float) Integer.parseInt(getResources()
							.getString(R.string.pengyouquanxiaotu))
							/ src_hphoto;
					Matrix matrixphoto = new Matrix();
					matrixphoto.postScale(scale_wphoto, scale_hphoto);
					bitmapphoto = Bitmap.createBitmap(bitmapphoto, 0, 0, src_wphoto, src_hphoto, matrixphoto, true);
					// The avatar is scaled to the square thumbnail size, then given rounded
					// corners by GetRoundedCornerBitmap.
					bitmapphoto = GetRoundedCornerBitmap(bitmapphoto);
					touxiang.setImageBitmap(bitmapphoto);

					if (pic != null) {
						if (pic.length() > 0) {
							tupianlin.setVisibility(View.VISIBLE);
							// The pic column holds comma-separated file paths written by the
							// mounted branch. A single path uses the large single-picture scaling;
							// several use thumbnails. Slots are filled with the same show-this,
							// hide-later pattern as the loader listener.
							String[] picarray = pic.split(",");
							for (int i = 0; i < picarray.length; i++) {
								Bitmap bm = BitmapFactory.decodeFile(picarray[i]);
								if (picarray.length == 1) {
									int src_w = bm.getWidth();
									int src_h = bm.getHeight();
									if (src_w >= src_h) {
										float scale_w = (float) Integer.parseInt(getResources()
												.getString(R.string.pengyouquandatuwidth))
												/ src_w;
										float scale_h = (float) Integer.parseInt(getResources()
												.getString(R.string.pengyouquandatuheight))
												/ src_h;
										Matrix matrix = new Matrix();
										matrix.postScale(scale_w, scale_h);
										bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
									} else {
										float scale_w = (float) Integer.parseInt(getResources()
												.getString(R.string.pengyouquandatuwidthshupai))
												/ src_w;
										float scale_h = (float) Integer.parseInt(getResources()
												.getString(R.string.pengyouquandatuheightshupai))
												/ src_h;
										Matrix matrix = new Matrix();
										matrix.postScale(scale_w, scale_h);
										bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
									}

								} else {
									int src_w = bm.getWidth();
									int src_h = bm.getHeight();
									float scale_w = (float) Integer.parseInt(getResources()
											.getString(R.string.pengyouquanxiaotu))
											/ src_w;
									float scale_h = (float) Integer.parseInt(getResources()
											.getString(R.string.pengyouquanxiaotu))
											/ src_h;
									Matrix matrix = new Matrix();
									matrix.postScale(scale_w, scale_h);
									bm = Bitmap.createBitmap(bm, 0, 0, src_w, src_h, matrix, true);
								}

								if (i == 0) {
									img1.setImageBitmap(bm);
									img1.setVisibility(View.VISIBLE);
									img2.setVisibility(View.GONE);
									img3.setVisibility(View.GONE);
									img4.setVisibility(View.GONE);
									img5.setVisibility(View.GONE);
									img6.setVisibility(View.GONE);
								}
								if (i == 1) {
									img2.setImageBitmap(bm);
									img2.setVisibility(View.VISIBLE);
									img3.setVisibility(View.GONE);
									img4.setVisibility(View.GONE);
									img5.setVisibility(View.GONE);
									img6.setVisibility(View.GONE);
								}
								if (i == 2) {
									img3.setImageBitmap(bm);
									img3.setVisibility(View.VISIBLE);
									img4.setVisibility(View.GONE);
									img5.setVisibility(View.GONE);
									img6.setVisibility(View.GONE);
								}
								if (i == 3) {
									img4.setImageBitmap(bm);
									img4.setVisibility(View.VISIBLE);
									img5.setVisibility(View.GONE);
									img6.setVisibility(View.GONE);
								}
								if (i == 4) {
									img5.setImageBitmap(bm);
									img5.setVisibility(View.VISIBLE);
									img6.setVisibility(View.GONE);
								}
								if (i == 5) {
									img6.setImageBitmap(bm);
									img6.setVisibility(View.VISIBLE);
								}
							}
						} else {
							tupianlin.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
				}
			} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Online with external storage mounted: this branch sets the row's text and
				// picture layout but loads no picture bitmaps, then writes the post to the current
				// cache table.
				if (model.getNikename() != null) {
					name.setText(model.getNikename());
				} else {
					name.setText(model.getUsername());
				}
				if (model.getContent().length() > 0) {
					neirong.setVisibility(View.VISIBLE);
					String value = model.getContent();

					// Content longer than 100 characters is cut to its first 100 and the expand
					// control is shown; 150 characters, for example, show 100 plus the control.
					if (model.getContent().length() > 100) {
						value = value.substring(0, 100);
						xianshiquanbu.setVisibility(View.VISIBLE);
					} else {
						xianshiquanbu.setVisibility(View.GONE);
					}

					neirong.setText(value);
				} else {
					neirong.setVisibility(View.GONE);
				}
				if (model.getDescribe() != null && model.getDescribe().length() > 0) {
					describe.setText(model.getDescribe());
					describe.setVisibility(View.VISIBLE);

				} else {
					describe.setVisibility(View.GONE);
				}
				if (model.getComment().trim().equals("0")) {
					pinglun.setText("评论");
				} else {
					pinglun.setText(model.getComment().trim());
				}

				String createtime = "";
				try {
					String currentTime = null; // 当前时间
					Date date = new Date();
					currentTime = date.getTime() + "";
					long l = Long.parseLong(currentTime) - Long.parseLong(model.getCreatetime());
					long day = l / (24 * 60 * 60 * 1000);
					long hour = (l / (60 * 60 * 1000) - day * 24);
					long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
					long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
					if (day > 0) {
						createtime = day + "天前";
					} else if (hour > 0) {
						createtime = hour + "小时前";
					} else if (min > 0) {
						createtime = min + "分钟前";
					} else {
						// Unlike the offline branch, anything under a minute shows the one-minute
						// label.
						createtime = "1分钟前";
					}
					shijian.setText(createtime);
				} catch (Exception e) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date date = new Date(Long.parseLong(model.getCreatetime()));
					createtime = sdf.format(date);
					shijian.setText(createtime);
				}
				String pic = model.getPic();

				if (pic != null && pic.length() > 0) {
					tupianlin.setVisibility(View.VISIBLE);

					if (pic.length() > 0) {
						// The last character is dropped unconditionally before splitting; for
						// example, "a.jpg,b.jpg," becomes two entries.
						pic = pic.substring(0, pic.length() - 1);
					}
					if (pic.length() > 0) {

						String picarray[] = pic.split(",");

						urllist = new ArrayList<String>();
						for (int i = 0; i < picarray.length; i++) {
							urllist.add(picarray[i]);
						}
						gridviewitem = new ArrayList<Bitmap>();
						// A fresh bitmap list and single-picture flag are stored for this position
						// each time it is bound, replacing whatever an earlier bind left there.
						itemhash.put(position, gridviewitem);
						Log.e("xianhou", "getView" + position);
						if (urllist.size() == 1) {
							itemhashflag.put(position, true);
						} else {
							itemhashflag.put(position, false);
						}
						// Layout by count: one picture uses the single large view; two or three
						// use the first row of slots; four to six use both rows. Slot i is made
						// visible for each picture index i.
						for (int i = 0; i < urllist.size(); i++) {
							if (urllist.size() == 1) {
								imgdanzhang.setVisibility(View.VISIBLE);
								tupianlin1.setVisibility(View.GONE);
								tupianlin2.setVisibility(View.GONE);

							} else {
								if (urllist.size() > 3) {
									tupianlin1.setVisibility(View.VISIBLE);
									tupianlin2.setVisibility(View.VISIBLE);

								} else {
									tupianlin1.setVisibility(View.VISIBLE);
									tupianlin2.setVisibility(View.GONE);

								}
								imgdanzhang.setVisibility(View.GONE);
								if (i == 0) {
									img1.setVisibility(View.VISIBLE);
								} else if (i == 1) {
									img2.setVisibility(View.VISIBLE);
								} else if (i == 2) {
									img3.setVisibility(View.VISIBLE);
								} else if (i == 3) {
									img4.setVisibility(View.VISIBLE);
								} else if (i == 4) {
									img5.setVisibility(View.VISIBLE);
								} else if (i == 5) {
									img6.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				} else {
					tupianlin.setVisibility(View.GONE);
				}
				// Type "0" posts hide the car picture on a white background. Types "1" and "2" use
				// the grey background, and those without a car picture URL get the bundled car
				// drawable.
				if (model.getType() != null && model.getType().equals("0")) {
					carpic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.baise2));
					carpic.setVisibility(View.GONE);
					neironglin.setBackgroundColor(getResources().getColor(R.color.whitebg));

				}
				if (model.getType() != null && (model.getType().equals("1") || model.getType().equals("2"))) {
					if (model.getCarpic() != null && model.getCarpic().length() > 0) {
						carpic.setVisibility(View.VISIBLE);
						neironglin.setBackgroundColor(getResources().getColor(R.color.qianhui));
					} else {
						neironglin.setBackgroundColor(getResources().getColor(R.color.qianhui));
						carpic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car));
					}
				}

				// The large-picture list gets the same trailing-character trim and comma split,
				// and is stored on the model for the picture tap handlers.
				String bigpic = model.getBigpic();
				if (bigpic != null && bigpic.length() > 0) {
					bigpic = bigpic.substring(0, bigpic.length() - 1);
				}

				if (bigpic != null && bigpic.length() > 0) {

					String bigpicarray[] = bigpic.split(",");

					bigurllist = new ArrayList<String>();
					for (int i = 0; i < bigpicarray.length; i++) {
						bigurllist.add(bigpicarray[i]);
					}
					model.setBigPicList(bigurllist);
				}
				Log.e("photo", model.getPhoto().substring(0, model.getPhoto().length() - 4));
				try {
					String id = model.getId();
					// Cache path for the avatar: the photo value minus its last four characters,
					// with slashes, dots and colons removed, placed under hx2carphoto with an .abc
					// suffix. For example, "img/u1.png" becomes "img/u1", then "imgu1", giving
					// hx2carphoto/imgu1.abc under the external storage directory.
					String touxiangurl = Environment.getExternalStorageDirectory() + "/hx2carphoto/" + model
							.getPhoto().substring(0, model.getPhoto().length() - 4).replace("/", "").replace(".", "")
							.replace(":", "") + ".abc";
					String mobile = model.getMobile();
					String neirongzhi = model.getContent();
					String createtime1 = model.getCreatetime();
					String likenum = model.getLikenum();
					if (likenum.equals("0")) {
						zanyige.setText("赞一个");
					} else {
						zanyige.setText(likenum);
					}
					if (model.getIslike().equals("yes")) {
						zanyigetubiao.setBackgroundResource(R.drawable.zanyigeon);
					} else {
						zanyigetubiao.setBackgroundResource(R.drawable.zanyige);
					}
					String username = model.getUsername();
					String userphoto = model.getPhoto();
					// The cached row is updated when a row with this id already exists and
					// inserted otherwise, so binding the same post again keeps one row per id. Any
					// exception is logged as a failure, and binding continues.
					Cursor cursor = db.query(dbtable, new String[] { "id" }, "id=?",
							new String[] { model.getId() }, null, null, null);
					if (cursor.getCount() != 0) {
						if (!cursor.isClosed()) {
							cursor.close();
						}
						cursor.close();

						ContentValues values = new ContentValues();
						String tupianurl = null;
						if (urllist.size() > 0) {
							// Each picture index gets a path under hx2carpic built from the id,
							// table name and index. For example, id "42" in quanguo with two
							// pictures stores
							// "…/hx2carpic/42quanguo0.abc,…/hx2carpic/42quanguo1.abc". urllist is
							// the field last filled in this branch.
							for (int i = 0; i < urllist.size(); i++) {
								String tupianruldb = Environment.getExternalStorageDirectory() + "/hx2carpic/" + model
										.getId() + dbtable + i + ".abc";

								if (tupianurl == null) {
									tupianurl = tupianruldb;
								} else {
									tupianurl = tupianurl + "," + tupianruldb;
								}
								values.put("pic", tupianurl);
							}
						}
						values.put("content", neirongzhi);
						values.put("mobile", mobile);
						values.put("createtime", createtime1);
						values.put("likenum", likenum);
						values.put("username", username);
						values.put("photo", touxiangurl);
						values.put("nikename", model.getNikename());
						values.put("islike", model.getIslike());
						values.put("comment", model.getComment());
						values.put("describe", model.getDescribe());
						db.update(dbtable, values, "id=?", new String[] { id });
					} else {
						if (!cursor.isClosed()) {
							cursor.close();
						}
						ContentValues values = new ContentValues();
						values.put("id", id);
						String tupianurl = null;
						if (urllist.size() > 0) {
							for (int i = 0; i < urllist.size(); i++) {
								// On insert, the same per-index paths are built but end in .jpg.
								String tupianruldb = Environment.getExternalStorageDirectory() + "/hx2carpic/" + model
										.getId() + dbtable + i + ".jpg";
								if (tupianurl == null) {
									tupianurl = tupianruldb;
								} else {
									tupianurl = tupianurl + "," + tupianruldb;
								}
								values.put("pic", tupianurl);
							}
						}
						values.put("content", neirongzhi);
						values.put("mobile", mobile);
						values.put("createtime", createtime1);
						values.put("likenum", likenum);
						values.put("username", username);
						values.put("photo", touxiangurl);
						values.put("nikename", model.getNikename());
						values.put("islike", model.getIslike());
						values.put("comment", model.getComment());
						values.put("describe", model.getDescribe());
						db.insert(dbtable, null, values);
					}
					Log.e("ffff", "db+sucess");
				} catch (Exception e) {
					Log.e("ffff", "db+fail");
				}
			} else {
				// Online without mounted storage: pictures and avatar go to the async loaders,
				// with id plus table name as the last argument, and arrive through the listeners
				// above by position tag.
				name.setText(model.getUsername());
				neirong.setText(model.getContent());
				if (model.getPic() != null) {
					syncImageLoader.loadImage(position, model.getPic(), imageLoadListener,
							model.getId() + dbtable);
				}
				synctouxiangImageLoader.loadImage(position, model.getPhoto(), imagetouixiangLoadListener,
						model.getId() + dbtable);
			}
			return convertView;
		}
	}

	/**
	 * Toggles a like on the server for the given post id; num is the count before the toggle. The
	 * response's islike decides the direction: "yes" stores num + 1 and anything else num - 1, so
	 * "4" becomes "5" or "3". The model, the likenum field and both views are updated, the views
	 * on the UI thread.
	 */
	void zanyigesubmit(final CheYouModel model, String id, final String num, final View view, final View convertView) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);

		HttpResultCallback callback = new HttpResultCallback() {

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						String ifsuccess = jsonobject.get("message").toString();
						// Strips the quotes from the serialized message before comparing it with
						// success.
						ifsuccess = ifsuccess.substring(1,
								ifsuccess.length() - 1);
						Log.e("ifsuccess", "" + ifsuccess);
						if (ifsuccess.equals("success")) {
							String appNewsVo = jsonobject.get("appNewsVo").toString();
							JsonObject jo = JsonUtil.jsonToGoogleJsonObject(appNewsVo);
							// islike sits inside appNewsVo, which is serialized, parsed again and
							// then unquoted.
							String islike = jo.get("islike").toString();
							islike = islike.substring(1, islike.length() - 1);
							if (islike.equals("yes")) {
								int number = Integer.parseInt(num);
								number = number + 1;
								likenum = String.valueOf(number);
								model.setLikenum(likenum);
								model.setIslike("yes");
								final TextView zanyige = (TextView) view;
								final ImageView zanyitubiao = (ImageView) convertView;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										zanyige.setText(likenum);
										zanyitubiao.setBackgroundResource(R.drawable.zanyigeon);
									}
								});
							} else {
								int number = Integer.parseInt(num);
								number = number - 1;
								likenum = String.valueOf(number);
								model.setLikenum(likenum);
								model.setIslike("no");

								final TextView zanyige = (TextView) view;
								final ImageView zanyitubiao = (ImageView) convertView;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										zanyige.setText(likenum);
										zanyitubiao.setBackgroundResource(R.drawable.zanyige);
									}
								});
							}
						}
					}
				}
			}

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String message) {

			}
		};
		String url = "http://203.0.113.10/mobile/mylike.json";
		CustomerHttpClient.execute(this, url, params, HttpMethod.GET, callback, false);
	}

	/**
	 * Pull-to-refresh. Offline, it only stops the indicators. Online, it waits 1000 ms, clears
	 * minnewsId so the first page is requested, stops the indicators, and then getFilterData adds
	 * another 500 ms. The adapter is not cleared; loadDate replaces entries with matching ids.
	 */
	@Override
	public void onRefresh() {
		if (!isNetworkAvailable()) {
			Toast.makeText(this, "请链接网络", Toast.LENGTH_LONG).show();
			car_list.stopRefresh();
			car_list.stopLoadMore();
		} else {
			isRefresh = true;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					minnewsId = null;
					car_list.stopRefresh();
					car_list.stopLoadMore();
					getFilterData();
				}
			}, 1000);
		}

	}

	/**
	 * Each resume drops the cached friend map so judge reloads it from the application, and
	 * rebuilds the tuisong list so the banner count matches the table.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		friend_list = null;
		// Reports the activity to the push and statistics libraries.
		XGPushManager.onActivityStarted(this);

		StatService.onResume(this);

		pinglunzhemodellist.clear();
		String sql = "select * from tuisong";
		Cursor cursor = db.rawQuery(sql, null);
		Log.e("shuliang", "" + cursor.getCount());
		while (cursor.moveToNext()) {
			Pinglunzhemodel pinglunmodel = new Pinglunzhemodel();
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String messageType = cursor.getString(cursor.getColumnIndex("messageType"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String photo = cursor.getString(cursor.getColumnIndex("photo"));
			String comment = cursor.getString(cursor.getColumnIndex("comment"));
			String createtime = cursor.getString(cursor.getColumnIndex("createtime"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String pic = cursor.getString(cursor.getColumnIndex("pic"));
			pinglunmodel.setId(id);
			pinglunmodel.setMessageType(messageType);
			pinglunmodel.setName(name);
			pinglunmodel.setPhoto(photo);
			pinglunmodel.setComment(comment);
			pinglunmodel.setCreatetime(createtime);
			pinglunmodel.setContent(content);
			pinglunmodel.setPic(pic);
			pinglunzhemodellist.add(pinglunmodel);

		}
		cursor.close();
		// The banner is only shown when rows exist; with none, it keeps its current visibility.
		// The last row's photo is set on the header avatar view.
		if (pinglunzhemodellist.size() > 0) {
			pingluntishilayout.setVisibility(View.VISIBLE);
			pinglunchangdu.setText(pinglunzhemodellist.size() + "条新消息");
			Uri uri = Uri.parse(pinglunzhemodellist.get(pinglunzhemodellist.size() - 1).getPhoto());
			touxiang.setImageURI(uri);
		}

	}

	/**
	 * Load more: after 2000 ms, plus getFilterData's 500 ms, requests the next page using the
	 * minnewsId left by the last loadDate.
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getFilterData();
			}
		}, 2000);
	}

	/**
	 * Common end of every load: re-sort and redraw via notifyDataSetChanged, stop both list
	 * indicators, stamp the refresh time, reveal the list if it is hidden and has rows, and hide
	 * the loading GIF.
	 */
	private void hideRefresh() {
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:MM");
		String str = format.format(new Date());
		car_list.setRefreshTime(str);
		if (adapter.getCount() > 0 && car_list.getVisibility() == View.GONE) {
			car_list.setVisibility(View.VISIBLE);
		}
		gf1.setVisibility(View.GONE);
	}

	/**
	 * Static, so shared across instances and kept between visits; friend_list is reset in
	 * onResume, while users is not reset anywhere in this class.
	 */
	static Map<String, User> friend_list = null;
	static Map<String, User> users = null;
	private int code = 0;

	/**
	 * Classifies a phone number into code: 0 by default, 1 when the friend map holds it (beizhu
	 * taken from that entry), and 2 when the other map holds it (user1 taken). The second check
	 * runs after the first, so a number in both maps ends as 2. Each map is filled from the
	 * application on first use, but only if the application's map is non-empty.
	 */
	private void judge(String phoneNum) {
		code = 0;
		// 首先获取通讯录列表
		if (friend_list != null) {
			if (friend_list.containsKey(phoneNum)) {
				// 查看好友中是否包含此联系人
				code = 1;
				beizhu = friend_list.get(phoneNum).getBeizhu();
			}
		} else {
			if ((BradaDexApplication.getInstance().getContactList_friend()) != null
					&& BradaDexApplication.getInstance().getContactList_friend().size() > 0) {
				friend_list = new HashMap<String, User>();
				friend_list = BradaDexApplication.getInstance().getContactList_friend();
				if (friend_list.containsKey(phoneNum)) {
					// 查看好友中是否包含此联系人
					code = 1;
					beizhu = friend_list.get(phoneNum).getBeizhu();
				}
			}
		}
		if (users != null) {
			if (users.containsKey(phoneNum)) {
				// 查看陌生人中是否包含此用户（是否是用户）
				code = 2;
				user1 = users.get(phoneNum);
			}
		} else {
			if ((BradaDexApplication.getInstance().getContactList_pidui()) != null
					&& BradaDexApplication.getInstance().getContactList_pidui().size() > 0) {
				users = BradaDexApplication.getInstance().getContactList_pidui();
				if (users.containsKey(phoneNum)) {
					// 查看陌生人中是否包含此用户（是否是用户）
					code = 2;
					user1 = users.get(phoneNum);
				}
			}
		}
	}

	/**
	 * 网址转换为bitmap
	 * 
	 * @param url
	 * @return
	 */
	public static Bitmap getHttpBitmap(String url) {
		// Downloads and decodes an image on the calling thread, blocking until the stream is read.
		// The connect timeout is 6000 ms, and any exception, including a malformed URL, returns
		// null.
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
			// 设置超时时间为6000毫秒
			conn.setConnectTimeout(6000);
			// 连接设置获得数据流
			conn.setDoInput(true);
			// 不使用缓存
			conn.setUseCaches(false);
			// 得到数据流
			InputStream is = conn.getInputStream();

			// 实例化Options对象
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inJustDecodeBounds = false;

			// 设置缩放比例
			options.inSampleSize = 2;

			// inSampleSize 2 halves each dimension, so an 800x600 image decodes as 400x300.
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Decodes a file at reduced size. A bounds-only pass reads the dimensions, then the sample
	 * size doubles while both halved sides stay at least 400. For example, 1600x1200 gives scale 2
	 * and an 800x600 bitmap, while 700x700 keeps scale 1. A missing file returns null.
	 */
	private static Bitmap decodeFile(File f) {

		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			BitmapFactory.decodeStream(new FileInputStream(f), null, o);

			int scale = 1;
			while (true) {
				if (o.outWidth / scale / 2 >= 400 && o.outHeight / scale / 2 >= 400) {
					scale *= 2;

				} else {
					break;
				}
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			b = BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
		} catch (FileNotFoundException e) {
		}
		return b;
	}

	/**
	 * Returns a copy with 10-pixel rounded corners. A black rounded rectangle is drawn on a
	 * transparent ARGB_8888 canvas, then the source is drawn with SRC_IN, so only pixels inside
	 * the rectangle keep the image and the corners stay transparent. If anything throws, the
	 * original bitmap is returned.
	 */
	public static Bitmap GetRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff000000;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
			final float roundPx = 10;

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			canvas.drawBitmap(bitmap, src, rect, paint);
		} catch (Exception e) {
			output = bitmap;
		}
		return output;
	}

	/**
	 * Holds references to a row's text views, avatar and like label; getView instead looks its
	 * views up with findViewById on each bind.
	 */
	public final class ViewHolder {
		public TextView call;
		public TextView faduanxin;
		public TextView name;
		public TextView neirong;
		public TextView shijian;
		public ImageView touxiang;
		public TextView zanyige;
	}
}
