/*
 * Shows a paged list of cars the user has marked with purchase intent, filtered by a horizontal
 * tab strip, and lets the user select and delete entries. getdata requests one page from the
 * buycorelist endpoint with the current offset, size and tab type. Its callback appends the cars
 * to the shared source list through the adapter, builds the tabs once from typesList, and calls
 * hideRefresh to switch between the list and the empty-state panel. Refresh, tab taps and
 * successful deletes all reset start to 0, clear the adapter and call getdata again, while
 * load-more advances start. Selection state lives in isCheckMap, keyed by each car's requireid
 * string; row taps and the bottom-bar buttons write it, and row binding and the delete button read
 * it.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BuyCenterFilterListAdapter;
import com.bradadex.db.DialCountDBHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.KeyValueBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//收购中心
@SuppressLint("ValidFragment")
public class ShouGouZhongxinFragment extends Fragment implements XRecyclerView.LoadingListener,View.OnClickListener {
	
	/**
	 * Supplies pull-to-refresh and load-more to this fragment through LoadingListener; its
	 * footerView is hidden by hideRefresh after every load.
	 */
	private XRecyclerView recycler_car_list;
	private RelativeLayout rl_no_data;
	private TextView tv_nodata_text;
	private TextView tv_button;
	private Activity activity;
    private ShangJiaAdapter adapter;
    /**
     * Offset sent as the start parameter, where 0 means the first page; refresh, tab change and
     * delete reset it to 0, and each load-more raises it by 25.
     */
    private int start = 0;
    /**
     * Sent as limit; it starts at 25 and grows by 25 on each load-more, so after two load-mores
     * the request carries start 50 and limit 75.
     */
    private int limit = 25;
    /**
     * True for a load from the first page and false after load-more; hideRefresh uses false to
     * call notifyDataSetChanged one more time.
     */
    private boolean refrensh = true;
    /**
     * Selection mode flag set through setchoose; when true, rows show their check area and a tap
     * on a row toggles its check instead of opening the detail screen.
     */
    public boolean ischoose = false;

    /**
     * Maps each loaded car's requireid, as a string, to whether it is checked; adapter.clear
     * replaces it with a new empty map, so checks do not survive a reload.
     */
    public Map<String,Boolean> isCheckMap = new HashMap<String,Boolean>();
    /**
     * No-argument constructor, which the Android framework needs to re-create the fragment on its
     * own.
     */
    public ShouGouZhongxinFragment(){

    }

	/**
	 * Ignores both arguments; activity is filled in by onAttach instead, and the ValidFragment
	 * lint suppression on the class covers this non-default constructor.
	 */
	public ShouGouZhongxinFragment(Context context, Activity activity) {

	}


    @Override
	public void onResume() {
		super.onResume();
		try {
			// Reports the page to Umeng analytics; any exception is swallowed so that analytics
			// cannot stop onResume, and the same applies in onPause.
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Every view is looked up before the first getdata, because the network callbacks touch
		// recycler_car_list, rl_no_data, bottomlayout and chekbox.
		View rootView = inflater.inflate(R.layout.fragment_shougou_center, container, false);
        recycler_tab = (RecyclerView)rootView.findViewById(R.id.recycler_tab);
        recycler_car_list = (XRecyclerView)rootView.findViewById(R.id.recycler_car_list);
		rl_no_data = (RelativeLayout)rootView.findViewById(R.id.rl_no_data);
		tv_nodata_text = (TextView)rootView.findViewById(R.id.tv_nodata_text);
		tv_button = (TextView)rootView.findViewById(R.id.tv_button);
        bottomlayout = (RelativeLayout)rootView.findViewById(R.id.bottomlayout);
        shanchulayout = (RelativeLayout)rootView.findViewById(R.id.shanchulayout);
        qingkonglayout = (RelativeLayout)rootView.findViewById(R.id.qingkonglayout);
        quanxuanlayout = (RelativeLayout)rootView.findViewById(R.id.quanxuanlayout);
        chekbox = (ImageView) rootView.findViewById(R.id.chekbox);
        shanchulayout.setOnClickListener(this);
        qingkonglayout.setOnClickListener(this);
        quanxuanlayout.setOnClickListener(this);
	    // Empty-state text and a button shown when no cars come back; the button is handled in
	    // onClick, where it posts an event.
	    tv_nodata_text.setText("您还没有提交有收购意向的车源,通过提交线索联系车主，即可添加到收购中心");
        tv_button.setText("立即找车");
        tv_button.setVisibility(View.VISIBLE);
        tv_button.setOnClickListener(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
		recycler_car_list.setLayoutManager(layoutManager1);
		recycler_car_list.setLoadingListener(this);
        adapter = new ShangJiaAdapter();
        recycler_car_list.setAdapter(adapter);
        // Tabs are set up before the first request so that filterListAdapter exists when the
        // response fills filterList; type is still empty here, so the first request sends an empty
        // types value.
        initRecyclerTabs();
        getdata(type);
		return rootView;
	}
    private RecyclerView recycler_tab;
    private BuyCenterFilterListAdapter filterListAdapter;
    private List<KeyValueBean> filterList = new ArrayList<>();
    /**
     * Value of the selected tab, sent as the types parameter; it stays empty until a tab is
     * tapped.
     */
    private String type = "";
    /**
     * Builds the horizontal tab strip over filterList, which starts empty and is filled from the
     * first response that carries typesList.
     */
    private void initRecyclerTabs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler_tab.setLayoutManager(layoutManager);

        filterListAdapter = new BuyCenterFilterListAdapter(getContext(), filterList);
        recycler_tab.setAdapter(filterListAdapter);
        filterListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Exactly one tab is selected at a time: all are cleared before the tapped one is
                // set. The list then restarts from the first page with that tab's value.
                for (int i =0;i<filterList.size();i++){
                    filterList.get(i).setSelect(false);
                }
                filterList.get(position).setSelect(true);
                filterListAdapter.notifyDataSetChanged();
                type = filterList.get(position).getValue();
                start = 0;
                limit = 25;
                refrensh = true;
                // The adapter is cleared before the request because setlist only appends, and
                // without this clear rows from the previous tab would stay above the new ones.
                adapter.clear();
                adapter.notifyDataSetChanged();
                getdata(type);
            }
        });
    }
    private ImageView chekbox;
    public RelativeLayout bottomlayout;
    public RelativeLayout shanchulayout;
    private RelativeLayout qingkonglayout;
    private RelativeLayout quanxuanlayout;

    /**
     * Enters or leaves selection mode: it shows or hides the bottom bar with its select-all, clear
     * and delete buttons, then rebinds every row so its check area appears or hides. It needs
     * onCreateView to have run first, since bottomlayout and adapter are set there.
     */
    public void setchoose(boolean ischoose){
        this.ischoose = ischoose;
        if(ischoose) {
            bottomlayout.setVisibility(View.VISIBLE);
        }else{
            bottomlayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
	@Override
	public void onAttach(Activity activity) {
		// Stored for the network callbacks, which post their UI work with activity.runOnUiThread
		// and show toasts and dialogs on it.
		this.activity = activity;
		super.onAttach(activity);
	}



	/*
	 * 获取收购列表
	 */
	private void getdata(String type) {
		// The request carries the paging window, the logged-in user's mobile and token, and the
		// selected tab value.
		Map<String, String> params = new HashMap<String, String>();
		params.put("start", start + "");
		params.put("limit", limit + "");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("types", type);
		// hideRefresh is reached from the success path of execute and from both executeSuccess and
		// executeFailure, each time on the UI thread, so the refresh spinner stops on every path
		// those reach.
		CustomerHttpClient.execute(activity,
				SystemConstant.HTTP_SERVICE_URL +"mobile/buycore/buycorelist.json", params,CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {


                    @Override
                    public void execute(String result) {
                        // An empty body is treated as an error: fail clears the rows and hides the
                        // list.
                        if (TextUtils.isEmpty(result)) {
                            fail();
                            return;
                        }
                        final JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        try {

                            // Gson's toString on a string element keeps the surrounding quotes, so
                            // the value is compared with "success" with its quotes included.
                            if (jsonobject.has("message")) {
                                if (jsonobject.get("message").toString()
                                        .equals("\"success\"")) {
                                    if (jsonobject.has("simplelist")) {
                                        String favoritesList = jsonobject
                                                .get("simplelist") + "";
                                        // simplelist is turned back into text and parsed into
                                        // CarModel objects through a TypeToken, because a generic
                                        // list type cannot be passed as a plain class.
                                        final ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
                                                .jsonToList(
                                                        favoritesList,
                                                        new TypeToken<List<CarModel>>() {
                                                        }.getType());
                                        // Adapter and tab changes run on the UI thread; jsonobject
                                        // is final so that the Runnable can still read typesList
                                        // from it.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Appends this page to the cars already shown; a
                                                // first-page load depends on the earlier clear for
                                                // the list to start empty.
                                                adapter.setlist(carList);
                                                hideRefresh();
                                                if (jsonobject.has("typesList")) {

                                                    JsonArray jsonArray = jsonobject.getAsJsonArray("typesList");
                                                    if (jsonArray != null){
                                                        // Tabs are built only while filterList is empty, so
                                                        // only the first response that carries typesList
                                                        // creates them, with the first tab preselected;
                                                        // later responses leave the strip and the user's
                                                        // choice alone.
                                                        if(filterList != null && filterList.size() == 0){
                                                            for (int i = 0;i<jsonArray.size();i++){
                                                                JsonObject obj = jsonArray.get(i).getAsJsonObject();
                                                                String title = obj.get("title").getAsString();
                                                                String type = obj.get("type").getAsString();
                                                                KeyValueBean keyValueBean = new KeyValueBean();
                                                                keyValueBean.setKey(title);
                                                                keyValueBean.setValue(type);
                                                                if (i == 0){
                                                                    keyValueBean.setSelect(true);
                                                                }
                                                                filterList.add(keyValueBean);
                                                            }
                                                            filterListAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        fail();
                                    }
                                } else {
                                    fail();
                                }
                            } else {
                                // A body without a message field only shows a toast; the rows and
                                // the refresh state stay as they were.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Stops the refresh indicators after the call ends; any
                                    // exception here, such as views not yet set, is ignored.
                                    hideRefresh();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String errMsg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    hideRefresh();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                });
	}

	/*
	 * 失败
	 */
	private void fail() {
		// Runs on the UI thread, because it can be called from the network callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adapter != null){
					adapter.clear();
					adapter.notifyDataSetChanged();
				}
				// 车源为空
				recycler_car_list.setVisibility(View.GONE);
				// The empty panel appears only when the failed request was for the first page;
				// after a failed load-more the rows are cleared and the list is hidden, and no
				// panel is shown.
				if (start == 0) {
					rl_no_data.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/*
	 * 停止刷新
	 */
	private void hideRefresh() {
		// Stops both the pull-to-refresh header and the load-more footer, then chooses a view from
		// the adapter's item count: zero cars after a first-page load shows rl_no_data, and one or
		// more shows the list.
		recycler_car_list.refreshComplete();
		recycler_car_list.footerView.hide();
		// After load-more the adapter is notified again, even though setlist has already done so.
		if (!refrensh){
			adapter.notifyDataSetChanged();
		}
		if (adapter != null && adapter.getItemCount() <= 0){
			rl_no_data.setVisibility(View.VISIBLE);
			recycler_car_list.setVisibility(View.GONE);
		}else{
			recycler_car_list.setVisibility(View.VISIBLE);
			rl_no_data.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecyclerRefresh() {
		// Pull-to-refresh goes back to the first page with the same tab: the window returns to
		// start 0 and limit 25 and the rows are cleared before the request.
		start = 0;
		limit = 25;
		refrensh = true;
		if (adapter != null){
			adapter.clear();
			// Select-all and its icon are reset as well, since rows loaded after clear start out
			// unchecked.
			checkall = false;
			chekbox.setImageResource(R.drawable.brand_choose);
			for (int i = 0;i<source.size();i++){
				isCheckMap.put(""+source.get(i).getRequireid(),false);
			}
		}
		getdata(type);
	}

	@Override
	public void onRecyclerLoadMore() {
		// Moves to the next page. Starting from start 0 and limit 25, one load-more requests start
		// 25 with limit 50, and refrensh false keeps the existing rows because setlist appends the
		// new ones.
		refrensh = false;
		start = start + 25;
		limit += 25;
		getdata(type);
	}

    // 查看手机号接口
	private void getPhone(final String carid,final String mobile) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carid);
		CustomerHttpClient.execute(getContext(),
				HxServiceUrl.GET_USER_PHONE, params,CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    if (!TextUtils.isEmpty(mobile)){
                                        DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
                                        dbHelper.dialByCarId(getContext(), mobile, "admin",carid,false,isVip());
                                    }
                                } else {
                                    try {
                                        // A body without a phone field, an empty phone or a JSON
                                        // parse error leads to no dial; a parse error is only
                                        // logged.
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.has("phone")) {
                                            String phone = jsonObject.getString("phone");
                                            if (!TextUtils.isEmpty(phone)){
                                                DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
                                                dbHelper.dialByCarId(getContext(), phone, "admin",carid,false,isVip());
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String fail) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mobile)){
                                    DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
                                    dbHelper.dialByCarId(getContext(), mobile, "admin",carid,false,isVip());
                                }
                            }
                        });
                    }
                }, false);
	}
    /**
     * Returns true only when vipstate is exactly "1"; null, empty or any other value gives false.
     */
    private boolean isVip() {
        if (TextUtils.isEmpty(BradaDexApplication.vipstate)) {
            return false;
        }else if (BradaDexApplication.vipstate.equals("1")){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Holds one row's views, looked up once for each inflated row; because the class is static, it
     * keeps no reference to the fragment.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_overdue;//（0 未过期 ；1 过期）
        private TextView tv_price_info;//价格数据
        private SimpleDraweeView carimg;//  车辆image数据
        private TextView title;//标题title  -- 品牌+车型
        private TextView price;
        private TextView leixing;// 意向类型
        private TextView tv_car_info;//车辆信息
        private RelativeLayout tuoyunlayout;
        private RelativeLayout rl_same_car;
        private FrameLayout zuiwaicenglayout;
        private RelativeLayout xuanzelayout;
        private ImageView checkbox;
        private RelativeLayout fengelayout;
        private ImageView iv_has_video;
        private ImageView iv_delete;
        public ViewHolder(View view) {
            super(view);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tv_overdue = (TextView)view.findViewById(R.id.tv_overdue);
	        tv_price_info = (TextView)view.findViewById(R.id.tv_price_info);
	        carimg = (SimpleDraweeView)view.findViewById(R.id.carimg);
	        title = (TextView)view.findViewById(R.id.title);
	        price = (TextView)view.findViewById(R.id.price);
	        leixing = (TextView)view.findViewById(R.id.leixing);
            tuoyunlayout = (RelativeLayout)view.findViewById(R.id.tuoyunlayout);
            rl_same_car = (RelativeLayout)view.findViewById(R.id.rl_same_car);
            zuiwaicenglayout = (FrameLayout)view.findViewById(R.id.zuiwaicenglayout);
            xuanzelayout = (RelativeLayout) view.findViewById(R.id.xuanzelayout);
            checkbox = (ImageView) view.findViewById(R.id.checkbox);
            iv_has_video = (ImageView) view.findViewById(R.id.iv_has_video);
            tv_car_info = (TextView) view.findViewById(R.id.tv_car_info);
            fengelayout = (RelativeLayout) view.findViewById(R.id.fengelayout);
        }
    }

    private List<CarModel> source = new ArrayList<CarModel>();//车源集合
    /**
     * Select-all state for the bottom bar; the select-all button toggles it, and clear-all and
     * refresh reset it to false.
     */
    private boolean checkall  = false;
    /**
     * Renders the source list, which setlist appends to and clear empties. The row count comes
     * from source.size(), while the carList field only keeps the most recent page.
     */
    class ShangJiaAdapter extends RecyclerView.Adapter<ViewHolder> {

        private ArrayList<CarModel> carList;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myshougouitem, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }
        /**
         * Appends each car to source and registers its requireid as unchecked unless the map
         * already has it, so an id already present keeps its check. For example, a first page of
         * 25 followed by a load-more of 25 gives 50 rows.
         */
        public void setlist(ArrayList<CarModel> carList) {
            for (int i = 0; i < carList.size(); i++) {
                addCar(carList.get(i));
                if (isCheckMap.get(""+carList.get(i).getRequireid()) == null){
                    isCheckMap.put(""+carList.get(i).getRequireid(),false);
                }
            }
            this.carList = carList;
            notifyDataSetChanged();
        }

        /**
         * Empties the rows and all check state and hides the bottom bar; callers must call
         * notifyDataSetChanged themselves. It does not change ischoose, so rows still bind with
         * check areas while selection mode is on.
         */
        public void clear() {
            source.clear();
            isCheckMap = new HashMap<>();
            bottomlayout.setVisibility(View.GONE);
        }

        public void addCar(CarModel car) {
            source.add(car);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            // Each click listener below captures this row's model and holder, so a tap always acts
            // on the car bound at that moment.
            final CarModel model = source.get(position);
            if (model != null) {
                try {
                    if (ischoose){
                        viewHolder.xuanzelayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.xuanzelayout.setVisibility(View.GONE);
                    }

                    try {
                        // A missing key makes get return null, and booleanValue then throws; the
                        // catch leaves the checkbox image unchanged in that case.
                        if (isCheckMap.get(""+model.getRequireid()).booleanValue()){
                            viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                        }else{
                            viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                        }
                    }catch (Exception e){

                    }
                    // Tapping the check area flips the car's entry, treating a missing entry as
                    // unchecked, and swaps the image directly instead of rebinding the row.
                    viewHolder.xuanzelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isCheckMap.get(""+model.getRequireid())!= null && isCheckMap.get(""+model.getRequireid()).booleanValue() ){
                                isCheckMap.put(""+model.getRequireid(),false);
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                            }else{
                                isCheckMap.put(""+model.getRequireid(),true);
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                            }
                        }
                    });
                }catch (Exception e){

                }
//(0 未过期 ；1 过期)
	            if ("1".equals(model.getOrderedr())){
                    // Only "1" counts as expired: the overdue label and this row's delete icon
                    // appear and the text turns grey. Any other value, null included, hides both
                    // and uses the normal colours.
                    viewHolder.tv_overdue.setVisibility(View.VISIBLE);
                    viewHolder.iv_delete.setVisibility(View.VISIBLE);
                    viewHolder.title.setTextColor(Color.parseColor("#999999"));
                    viewHolder.price.setTextColor(Color.parseColor("#999999"));
                    viewHolder.tv_car_info.setTextColor(Color.parseColor("#999999"));
                }else{
                    viewHolder.tv_overdue.setVisibility(View.GONE);
                    viewHolder.iv_delete.setVisibility(View.GONE);
                    viewHolder.title.setTextColor(Color.parseColor("#333333"));
                    viewHolder.tv_car_info.setTextColor(Color.parseColor("#666666"));
                    viewHolder.price.setTextColor(Color.parseColor("#ff6600"));
                }
                viewHolder.fengelayout.setVisibility(View.VISIBLE);
                String photo = model.getFirstSmallPic();// 得到第一张照片
                // An empty picture URL sets no new image, and a URI that fails to parse is ignored
                // by the catch.
                if (!TextUtils.isEmpty(photo)) {
                    try {
                        Uri uri =Uri.parse(photo.trim());
                        viewHolder.carimg.setImageURI(uri);
                    }catch (Exception e){
                    }
                }      
                String brand = model.getTitle();
	            //标题：   年份+品牌+型号
                viewHolder.title.setText(model.getUsedate()+" "+ brand);
                if(TextUtils.isEmpty(model.getVideoUrl())){
                    viewHolder.iv_has_video.setVisibility(View.GONE);
                }else{
                    viewHolder.iv_has_video.setVisibility(View.VISIBLE);
                }
                //车辆售价:
                //Money (值为0代表面议)
	            if (TextUtils.isEmpty(model.getMoney())){
		            // Empty money shows "--", "0" shows 面议, and any other value gets 万 appended,
		            // e.g. "12.5" becomes "12.5万".
		            viewHolder.price.setText("--");
	            }else if (model.getMoney().equals("0")) {
		            viewHolder.price.setText("面议");
	            }else {
		            viewHolder.price.setText(model.getMoney()+ "万");
	            }

		        //报价
		        viewHolder.tv_price_info.setText(model.getOfferprice());
	            viewHolder.leixing.setText("意向类型: "+ model.getRequiretype());

                // Each part is added only when non-empty: area A, journey 3 and huanbao B give
                // "A/3万公里/B", while an empty huanbao leaves a trailing slash, as in "A/3万公里/".
                StringBuffer buffer = new StringBuffer();
                //地区：
                if (TextUtils.isEmpty(model.getAreaName())) {
                    buffer.append("");
                } else {
                    buffer.append(model.getAreaName()).append("/");
                }

                if (TextUtils.isEmpty(model.getJourney())) {
                    buffer.append("");
                } else {
                    buffer.append(model.getJourney()).append("万公里").append("/");
                }

                if (TextUtils.isEmpty(model.getHuanbao())) {
                    buffer.append("");
                } else {
                    buffer.append(model.getHuanbao());
                }
                viewHolder.tv_car_info.setText(buffer.toString());
                // Without a logged-in mobile, the car's phone is fetched first through getPhone;
                // otherwise dialByCarId is called at once with the user's mobile as caller, and
                // true where getPhone passes false.
                viewHolder.tuoyunlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DialCountDBHelper dbHelper = new DialCountDBHelper(getContext());
                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)){
                                getPhone(""+model.getId(),model.getPhone());
                            }else{
                                dbHelper.dialByCarId(getContext(), model.getPhone(), BradaDexApplication.appmobile,""+model.getId(),true,isVip());
                            }
                        }catch (Exception e){

                        }
                    }
                });
                // Sends the title and info text already rendered in this row, so the similar-car
                // screen receives the same strings the user sees here.
                viewHolder.rl_same_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SimilarCarListActivity.class);
                        intent.putExtra("carPic", model.getFirstSmallPic());
                        intent.putExtra("carTitle", viewHolder.title.getText().toString());
                        intent.putExtra("carInfo", viewHolder.tv_car_info.getText().toString());
                        intent.putExtra("price", model.getMoney());
                        intent.putExtra("brandId", model.getCarSerial());
                        intent.putExtra("areaCode", model.getAreaCode());
                        intent.putExtra("areaName", model.getAreaName());
                        intent.putExtra("carId", model.getId() + "");
                        startActivity(intent);
                    }
                });
                // In selection mode a tap anywhere on the row toggles its check, the same way the
                // check area does; outside selection mode it opens the car's detail screen with
                // its id, title and first picture.
                viewHolder.zuiwaicenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ischoose){
                            if (isCheckMap.get(""+model.getRequireid())!= null && isCheckMap.get(""+model.getRequireid()).booleanValue()){
                                isCheckMap.put(""+model.getRequireid(),false);
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                            }else{
                                isCheckMap.put(""+model.getRequireid(),true);
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                            }
                        }else{
                            Intent intent = new Intent(activity,
                                    NewCarDetailActivity2.class);
                            intent.putExtra("carid", model.getId() + "");
                            String brandFullName = model.getUsedate()+" "+model.getTitle();
                            intent.putExtra("brandFullName", brandFullName+"");
                            intent.putExtra("imageUrl", model.getFirstSmallPic()+"");
                            activity.startActivity(intent);
                        }
                    }
                });
                // Deletes this single car, sending its getId() value as ids; this icon is only
                // visible on expired rows.
                viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(model.getId()+"");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts source, so a newly appended page only shows after notifyDataSetChanged.
            return source.size();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Toggles select-all and writes the new value for every loaded car, then rebinds all
            // rows so their check images match.
            case R.id.quanxuanlayout:
                if (checkall){
                    checkall = false;
                    chekbox.setImageResource(R.drawable.brand_choose);
                    for (int i = 0;i<source.size();i++){
                        isCheckMap.put(""+source.get(i).getRequireid(),false);
                    }
                }else{
                    checkall = true;
                    chekbox.setImageResource(R.drawable.brand_choose_pre);
                    for (int i = 0;i<source.size();i++){
                        isCheckMap.put(""+source.get(i).getRequireid(),true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // Posts an EventBusSkip carrying 16 on the default EventBus for whichever component
            // subscribes to it.
            case R.id.tv_button:
                EventBus.getDefault().post(new EventBusSkip(16));
                break;
            // Unchecks every loaded car and resets select-all without leaving selection mode.
            case R.id.qingkonglayout:
                checkall = false;
                chekbox.setImageResource(R.drawable.brand_choose);
                for (int i = 0;i<source.size();i++){
                    isCheckMap.put(""+source.get(i).getRequireid(),false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.shanchulayout:
                // Collects every key mapped to true; the keys are requireid strings, and those are
                // what the delete request receives as ids.
                final ArrayList<String> deletelist = new ArrayList<String>();
                Iterator<Map.Entry<String, Boolean>> it = isCheckMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Boolean> entry = it.next();
                    if (entry.getValue() != null){
                        if (entry.getValue().booleanValue()){
                            deletelist.add(""+entry.getKey());
                        }
                    }
                }
                // With nothing checked, only a toast is shown and no dialog opens; the request is
                // sent only after the user confirms.
                if (deletelist.size() > 0){
                    DialogHelper.Confirm(activity,R.string.dialog_tips, R.string.shouchangdelete,R.string.dialog_ok,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Joins the ids with commas and then drops the trailing one: ["7",
                            // "9"] becomes "7,9," and then "7,9".
                            deleteid = "";
                            for (int j = 0;j< deletelist.size();j++){
                                deleteid = deleteid + deletelist.get(j) + ",";
                            }
                            try {
                                if (!TextUtils.isEmpty(deleteid)){
                                    delete(deleteid.substring(0, deleteid.length() - 1));
                                }
                            }catch (Exception e){

                            }
                        }
                    },R.string.dialog_cancle,null);
                }else{
                    Toast.makeText(activity,"请先选择您需要删除的车辆",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Holds the comma-joined ids for the current confirmation; it is reset to empty each time the
     * dialog is confirmed.
     */
    String deleteid = "";
    /**
     * Sends one id or a comma-separated list as ids. Success is read from the state field, again
     * compared together with its quotes; on success the rows are cleared and reloaded from the
     * first page with the current tab, and any other response or a failure changes nothing.
     */
    private void delete(final String carid){
        Map<String,String> params = new HashMap<>();
        params.put("ids",carid);
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/deletedemands.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)){
                    JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                    if(jsonobject !=null && jsonobject.has("state")){
                        if (("" + jsonobject.get("state")).equals("\"success\"")){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast uses BaseActivity2.activity as its context, not
                                    // this fragment's activity.
                                    Toast.makeText(BaseActivity2.activity,"删除成功",Toast.LENGTH_SHORT).show();
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                    start = 0;
                                    limit = 25;
                                    refrensh = true;
                                    getdata(type);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String fail) {

            }
        });
    }
}
