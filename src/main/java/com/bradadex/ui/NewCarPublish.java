/*
 * Shows a paged list of newly published cars, with a header before each run of cars that share the
 * same "distancetime" text. onCreate reads the title and an optional "id" from the intent, binds
 * the views, builds an empty adapter and calls getdata. getdata asks CarService for page
 * currentPage. Its callback reads "total" and "carlist", and setdata adds the cars to both the
 * adapter and newcarlist, which must stay in step because row headers are read from newcarlist.
 * Scrolling to the end calls onRecyclerLoadMore, which fetches the next page while fewer than
 * total cars are loaded. Header buttons close the screen, open the filter screen, or jump to the
 * subscription list.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.NewCarPublicModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;

//新发布车源
public class NewCarPublish extends BaseActivity implements XRecyclerView.LoadingListener {

    RelativeLayout fanhuilayout;
    TextView tvMydingyue;
    RelativeLayout rlDingyuelayout;
    RelativeLayout topLayout;
    XRecyclerView XrecyclerNewcarpublic;
    RelativeLayout activityNewCarPublish;
    RelativeLayout nodata;
    TextView add_dingyuetongkuan;
    private TextView tv_title;
    CommonAdapterRecyclerView adapter;
    /**
     * Empty unless the intent carries "id"; sent with every page request.
     */
    String id = "";
    /**
     * The page to request, starting at 1; it only goes up, in onRecyclerLoadMore.
     */
    int currentPage = 1;
    /**
     * Stays 0 until a response carries "total", so load-more does nothing before the first reply.
     */
    int total = 0;
    boolean isrefresh = true;
    /**
     * Holds the same cars in the same order as the adapter; convert uses it to compare each row's
     * time with the previous row's.
     */
    ArrayList<NewCarPublicModel> newcarlist = new ArrayList<>();
    String title = "新发布车源";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_publish);
        // A missing or empty "title" extra falls back to the default heading.
        title = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(title)){
            title = "新发布车源";
        }
        BradaDexApplication.add(this);
        // Has to come after setContentView so that the bound views exist.
        ButterKnife.bind(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        XrecyclerNewcarpublic.setrefresh(true);
        XrecyclerNewcarpublic.setLoadingListener(this);
        XrecyclerNewcarpublic.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        try {
            // The adapter starts empty; rows are only added through addData in setdata.
            adapter = new CommonAdapterRecyclerView<NewCarPublicModel>(this, R.layout.new_car_publish_item, new ArrayList<NewCarPublicModel>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final NewCarPublicModel item, int position) {
                    // position is treated as one more than the item's index in newcarlist.
                    // Example: position 1 reads newcarlist[0] and has no previous row (time1 =
                    // "-1"), so its header is shown; position 3 reads newcarlist[2] and compares
                    // it with newcarlist[1].
                    String time2 = newcarlist.get(position - 1).getDistancetime();
                    String time1 = "";
                    if (position - 2 > -1) {
                        time1 = newcarlist.get(position - 2).getDistancetime();
                    } else {
                        time1 = "-1";
                    }
                    NewCarPublicModel last = newcarlist.get(0);
                    // A header appears only where the time text differs from the previous row's.
                    // Rows with the same text are hidden under the first one's header.
                    if (!time1.equals(time2)) {
                        holder.getView(R.id.ddddd).setVisibility(View.VISIBLE);
                        holder.setText(R.id.ddddd, time2 + "更新的车");
                    } else {
                        holder.getView(R.id.ddddd).setVisibility(View.GONE);
                        holder.setText(R.id.ddddd, "");
                    }


                    holder.setImageURL(R.id.car_list_item_img, item.getPhotoAddress().trim());
                    String buytime = item.getBuyDate();
                    // An empty buy date, or the value "1990年12月", is shown as "未上牌" (not yet
                    // registered).
                    if (TextUtils.isEmpty(buytime)) {
                        buytime = "未上牌";
                    } else if (buytime.equals("1990年12月")) {
                        buytime = "未上牌";
                    }
                    holder.setText(R.id.car_list_item_title, buytime + " " + item.getSeriesBrandCarStyle());
                    holder.setText(R.id.car_list_item_publishaddress, item.getLocation() + "/" + item.getMileAge() + "万公里");
                    // A price of "12.5" shows as "¥12.5万". An empty price, "0", "0.0" or "面议" all
                    // show as "面议" (negotiable).
                    if (!TextUtils.isEmpty(item.getPrice()) && !item.getPrice().equals("0") && !item.getPrice().equals("面议") && !item.getPrice().equals("0.0")) {
                        holder.setText(R.id.car_list_item_price, "¥" + item.getPrice() + "万");
                    } else {
                        holder.setText(R.id.car_list_item_price, "面议");
                    }
                    // Tapping a row passes the car id, as a string under "carid", to
                    // ActivityJumpUtil.commonJump using entry 123 of jumpTypeArray.
                    holder.getView(R.id.zuiwaichenglayout).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("carid", item.getId() + "");
                            CommonJumpParams jumpParams = new CommonJumpParams(BaseActivity.context,
                                    ActivityJumpUtil.jumpTypeArray[123]);
                            jumpParams.setBundle(bundle);
                            ActivityJumpUtil.commonJump(jumpParams);
                        }
                    });
                }
            };

            XrecyclerNewcarpublic.setAdapter(adapter);
        } catch (Exception e) {

        }

        // Loads the first page once the adapter is in place.
        getdata();
    }


    /**
     * Adds each car to the adapter and to newcarlist in one loop, so their indices stay matched
     * for convert, then ends the loading state.
     */
    private void setdata(ArrayList<NewCarPublicModel> carlist) {
        for (int i = 0; i < carlist.size(); i++) {
            adapter.addData(carlist.get(i));
            newcarlist.add(carlist.get(i));
        }
        hideRefresh();
    }


    /**
     * Runs on the UI thread: stops the refresh indicator, hides the load-more footer and redraws
     * the list with the new rows.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            public void run() {
                XrecyclerNewcarpublic.refreshComplete();
                XrecyclerNewcarpublic.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getdata() {
        // The request carries the endpoint, the optional id and the current page number.
        CarService.newCarpublic(new CustomerHttpClient.HttpConnectionCallback() {

            @Override
            public void execute(String json) {
                try {
                    final JsonObject obj = JsonUtil.jsonToGoogleJsonObject(json);
                    // If the reply cannot be parsed, it returns here, leaving the list, total and
                    // nodata unchanged.
                    if (obj == null) {
                        return;
                    }
                    if (obj.has("total")) {
                        // total is refreshed on every reply that has it; onRecyclerLoadMore
                        // compares it with newcarlist.size().
                        total = Integer.parseInt(obj.get("total").toString());
                    }
                    if (obj.has("carlist")) {
                        final ArrayList<NewCarPublicModel> Newcarlist = (ArrayList<NewCarPublicModel>) JsonUtil.jsonToList(obj.get("carlist") + "", new TypeToken<ArrayList<NewCarPublicModel>>() {
                        }.getType());

                        // The adapter and newcarlist are changed only through runOnUiThread, on
                        // the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setdata(Newcarlist);
                            }
                        });
                        // Whether nodata is shown depends only on the page just received.
                        if (Newcarlist != null && Newcarlist.size() > 0) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nodata.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            //暂无数据
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public String fail(String result) {
                return null;
            }
        }, HxServiceUrl.newcarpublic, id, currentPage);

    }

    /**
     * Sends clicks from the bound views. Ids without a case here, such as the list or the root
     * layout, do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.add_dingyuetongkuan:
                //添加订阅同款
                Intent intent2 = new Intent(NewCarPublish.this, FilterConditionActivity.class);
                intent2.putExtra("flag", "1");
                startActivity(intent2);
                break;
            case R.id.rl_dingyuelayout:
            case R.id.tv_mydingyue:
                Intent intent = new Intent(NewCarPublish.this, MySubscription.class);
                startActivity(intent);
                // BradaDexApplication.remove() is called before this screen finishes and the
                // subscription list opens.
                BradaDexApplication.remove();
                finish();
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {

    }

    @Override
    public void onRecyclerLoadMore() {

        // Example: with total 25 and 20 cars loaded, page 2 is requested; once 25 are loaded,
        // later calls do nothing.
        if (newcarlist.size() < total) {
            currentPage++;
            isrefresh = false;
            getdata();
        }

    }

}
