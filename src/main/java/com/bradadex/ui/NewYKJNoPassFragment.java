/*
 * Shows the user's list of cars for state 2 and type 1, fetched page by page (25 per page) from a
 * remote service, and lets each row be opened, edited or removed. getcarlist sends the request,
 * resultluxian merges the returned cars into the adapter by id, and hideRefresh ends the loading,
 * refresh and footer indicators and redraws the list. Pull-to-refresh and load-more share the
 * fields currPage, isRefresh and total to pick which page to fetch and whether new cars go on top
 * or at the end. Network callbacks can run off the UI thread, so view work is posted through the
 * activity with runOnUiThread. Removing a car asks for confirmation, calls shanchu, and drops the
 * row only when the server answers success.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆库-我的车源-未通过界面
 */


public class NewYKJNoPassFragment extends Fragment implements XRecyclerView.LoadingListener {

    /**
     * Empty-state panel: shown when a response has no cars and nothing is listed, and hidden as
     * soon as a page with cars arrives.
     */
    private RelativeLayout nodata;
    private XRecyclerView carlist;
    private CarKucunAdapter adapter;
    /**
     * Set in onAttach, with getActivity as a fallback in onCreateView; every callback posts its UI
     * work through this reference.
     */
    Activity activity;
    /**
     * One-based page number sent as currPage. Load-more increments it, and refresh sends 1 for a
     * single request.
     */
    private int currPage = 1;
    /**
     * Chooses how resultluxian merges a page: true puts the cars on top, false appends them. It
     * starts false, so the first load appends.
     */
    private boolean isRefresh = false;
    /**
     * carTotal from the latest response. Load-more stops once the adapter holds this many cars; it
     * stays 0 until a response carries carTotal.
     */
    private int total = 0;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;
    private RelativeLayout goxiaochaishi;
    private TextView buttontext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frament_cardetailshangjiainfo, container, false);
        // onAttach normally sets activity first; getActivity is only used when it is still null.
        if (activity == null) {
            activity = getActivity();
        }
        carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
        //先创建一个layoutmanager实例
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        //设置RecyclerView的显示方向，自带了水平或竖直两个方向
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        //执行下方法就是给recyclerview设置layoutamanger
        carlist.setLayoutManager(layoutManager1);
        //设置RecyclerView加载更多和刷新的监听事件
        carlist.setLoadingListener(this);
        //创建个RecyclerView的adapter，跟listview的adapter相似的功能，连着一并替代了
        adapter = new CarKucunAdapter();
        carlist.setAdapter(adapter);
        //设置RecyclerView的一些特性：添加、删除item的动画。括号里面参数为空，是默认的动画。
        carlist.setItemAnimator(new DefaultItemAnimator());
        // If the lookup or the loading view's construction throws, the error is ignored and the
        // page is built without a loading animation.
        try {
            loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
            commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "加载中,请稍候");
        } catch (Exception e) {
        }
        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        // This button sits inside the empty-state panel; its click handler is empty and it is
        // hidden right after.
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        goxiaochaishi.setVisibility(View.GONE);
        // The loading animation stays up until hideRefresh removes it when the first request ends.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets to the first page before the initial request; isRefresh is still false here, so
        // those cars are appended.
        currPage = 1;
        getcarlist();
    }

    //车源列表
    private void getcarlist() {
        try {
            // pageSize is fixed at 25; state 2 and type 1 filter the list, and appmobile and
            // apptoken come from the application object.
            Map<String, String> params = new HashMap<String, String>();
            params.put("currPage", String.valueOf(currPage));
            params.put("pageSize", "25");
            params.put("state", String.valueOf(2));
            params.put("type", String.valueOf(1));
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            // The callback's execute receives the body, and executeSuccess or executeFailure ends
            // the loading UI. Each one hops to the UI thread, and any exception is ignored.
            CustomerHttpClient.execute(getContext(), HxServiceUrl.YIKOUJIACARLIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void execute(final String result) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread; resultluxian's own runOnUiThread calls
                                // then just run the visibility changes on that same thread.
                                resultluxian(result);
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeSuccess() {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success and failure both end the loading state the same way; a
                                // failure shows no message.
                                hideRefresh();
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeFailure(String message) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideRefresh();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }, false);
        } catch (Exception e) {
        }
    }


    /**
     * Parses a list response, updates total and merges carList into the adapter. It does not
     * notify the adapter, so new rows appear when hideRefresh calls notifyDataSetChanged.
     */
    private void resultluxian(String result) {
        //当前对象转为json对象
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            if (jsonobject.has("carTotal")) {
                // JsonElement.toString gives the JSON text, so a numeric carTotal of 57 becomes
                // "57" and total becomes 57.
                String total1 = jsonobject.get("carTotal").toString();
                if (total1 != null && !total1.equals("")) {
                    total = Integer.parseInt(total1);
                }
            }
            if (jsonobject.has("carList")) {
                //车辆列表的jsonobject
                String coupons = jsonobject.get("carList").toString();
                //车辆列表bean类
                ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil.jsonToList(coupons, new TypeToken<ArrayList<CarModel>>() {
                }.getType());
                // Example: a page with 25 cars hides the empty panel and adds only those whose ids
                // are not already listed.
                if (carList != null && carList.size() > 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nodata.setVisibility(View.GONE);
                        }
                    });
                    // addCar skips cars already in the list by id, so fetching page 1 again on
                    // refresh adds only unseen cars.
                    for (int i = 0; i < carList.size(); i++) {
                        // On refresh the page is inserted last to first at index 0, so a page A, B, C
                        // stays A, B, C above the cars already shown.
                        if (isRefresh) {
                            adapter.addCar(carList.get(carList.size() - 1 - i), 0);
                        } else {
                            adapter.addCar(carList.get(i));
                        }
                    }
                } else {
                    // An empty page shows the empty panel only if nothing is listed, so an empty
                    // load-more page keeps the rows already shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.getItemCount() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            } else {
                // A response without carList, or one that cannot be parsed (below), shows the
                // empty panel whatever rows are already listed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nodata.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Called when a request succeeds or fails, and when load-more has nothing left. It removes the
     * loading animation, stops the refresh header and footer, and redraws every row.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                carlist.refreshComplete();
                carlist.footerView.hide();
                // Needed because addCar changes the source list without notifying the adapter.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 整个页面刷新监听回调
     */
    @Override
    public void onRecyclerRefresh() {
        // Set before the request is posted so the page that comes back is merged on top.
        isRefresh = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refresh fetches page 1 without clearing the list; new ids are merged
                // in at the top, and the page reached by load-more is kept.
                int loadedPage = currPage;
                currPage = 1;
                getcarlist();
                currPage = loadedPage;
            }
        });

    }

    /**
     * 整个页面底部加载更多监听回调
     */
    @Override
    public void onRecyclerLoadMore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: with total 57 and 50 cars shown, currPage goes from 2 to 3 and the next
                // 25 are fetched; once 57 are shown, only the footer is closed.
                if (total == 0) {
                    hideRefresh();
                }
                // Load-more pages are appended, whatever an earlier refresh set.
                isRefresh = false;
                if (adapter == null || adapter.getItemCount() >= total) {
                    hideRefresh();
                } else {
                    currPage++;
                    getcarlist();
                }
            }
        });
    }


    /**
     * Holds one row's views. jianjulayout is a spacer that onBindViewHolder hides on the first
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout zuiwaichenglayout, jianjulayout;
        private SimpleDraweeView car_list_item_img;
        private TextView car_list_item_title;
        private TextView car_list_item_publishaddress;
        private TextView car_list_item_publishtime;
        private TextView car_list_item_price;
        private RelativeLayout editlayout;
        private RelativeLayout deletelayout;

        public ViewHolder(View view) {
            super(view);
            zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
            car_list_item_img = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
            jianjulayout = (RelativeLayout) view.findViewById(R.id.jianjulayout);
            car_list_item_title = (TextView) view.findViewById(R.id.car_list_item_title);
            car_list_item_publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
            car_list_item_publishtime = (TextView) view.findViewById(R.id.car_list_item_publishtime);
            car_list_item_price = (TextView) view.findViewById(R.id.car_list_item_price);
            deletelayout = (RelativeLayout) view.findViewById(R.id.deletelayout);
            editlayout = (RelativeLayout) view.findViewById(R.id.editlayout);

        }
    }

    /**
     * 车辆列表内容的适配器
     */
    class CarKucunAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Backing list in display order. Ids stay unique because both addCar methods check
         * isExisted first.
         */
        private List<CarModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            //添加布局
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myykjweitongguoitem, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;

        }

        /**
         * Appends through addCar, so duplicate ids are dropped, then redraws the whole list.
         */
        public void setlist(ArrayList<CarModel> carList) {
            for (int i = 0; i < carList.size(); i++) {
                addCar(carList.get(i));
            }
            notifyDataSetChanged();
        }

        public void addCar(CarModel car) {
            if (!isExisted(car)) {
                source.add(car);
            }
        }


        /**
         * Removes by index and shows the empty panel when the list becomes empty; the caller sends
         * the removal notifications.
         */
        public void remove(int position) {
            source.remove(position);
            if (source.size() > 0) {
            } else {
                nodata.setVisibility(View.VISIBLE);
            }

        }


        /**
         * Puts an unseen car at the front of the list; resultluxian calls it with 0 while
         * refreshing.
         */
        public void addCar(CarModel car, int index) {
            if (!isExisted(car)) {
                source.add(0, car);
            }
        }

        /**
         * Linear scan comparing ids with ==, so each add costs time in proportion to the cars
         * already listed.
         */
        public boolean isExisted(CarModel car) {
            boolean existed = false;
            for (CarModel model : source) {
                if (model.getId() == car.getId()) {
                    existed = true;
                    break;
                }
            }
            return existed;
        }

        //recyclerview能复用的就只有上面的布局，每个item不同的数据可以在这里操作去展现
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            final CarModel model = source.get(position);
            if (model != null) {
                // The first row hides its spacer so the list starts without a gap; every other row
                // shows it.
                if (position == 0) {
                    viewHolder.jianjulayout.setVisibility(View.GONE);
                } else {
                    viewHolder.jianjulayout.setVisibility(View.VISIBLE);
                }
                // Row title is the production date, a space, and the title.
                viewHolder.car_list_item_title.setText(model.getProdDate() + " " + model.getTitle());
                viewHolder.car_list_item_publishaddress.setText(model.getCarAddress() + "/" + model.getMileage() + "万公里");
                // createTime is taken as epoch milliseconds and formatted by getstrTime.
                viewHolder.car_list_item_publishtime.setText(getstrTime(model.getCreateTime()));
                //加载图片
                String picAddress = model.getPicAddress();
                Uri uri = Uri.parse(picAddress);
                viewHolder.car_list_item_img.setImageURI(uri);
                // A price such as "12.5" shows as "12.5万". An empty value, "0", "0.0" or "面议"
                // shows 面议.
                if (TextUtils.isEmpty(model.getMoney()) == false && !model.getMoney().equals("0") && !model.getMoney().equals("面议") && !model.getMoney().equals("0.0")) {
                    viewHolder.car_list_item_price.setText(model.getMoney() + "万");
                } else {
                    viewHolder.car_list_item_price.setText("面议");
                }
                //点击item跳转事件
                viewHolder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.setClass(getContext(), NewYKJDetailActivity.class);
                        // The id is passed as a String extra named carId; the edit screen below
                        // gets the same extra.
                        i.putExtra("carId", model.getId() + "");
                        getContext().startActivity(i);
                    }
                });
                //编辑事件
                viewHolder.editlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent();
                        i.setClass(getContext(), YikouJiaFabuActivity.class);
                        i.putExtra("carId", model.getId() + "");
                        getContext().startActivity(i);
                    }
                });
                //删除事件
                viewHolder.deletelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm button calls shanchu for this car; cancel has no listener,
                        // so it only closes the dialog.
                        DialogHelper.Confirm(activity, R.string.dialog_tips,
                                R.string.scykj, R.string.dialog_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // The position is read when the user confirms, so rows
                                        // that moved since binding are still matched.
                                        shanchu(model.getId() + "", viewHolder.getAdapterPosition());
                                    }
                                }, R.string.dialog_cancle, null);
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            return source.size();
        }
    }

    /**
     * Sends the car id with type 1 to the editcar endpoint. On a success message it shows a toast
     * and removes the row; any other message is shown as a toast.
     */
    private void shanchu(String id, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id + "");
        params.put("type", "1");
        CustomerHttpClient.execute(getContext(), HxServiceUrl.editcar, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("message")) {
                        // Concatenating the element keeps its JSON text, so a string message still
                        // has its quotes, which is why it is compared with "\"success\"".
                        final String pageinfo = jsonobject.get("message") + "";
                        if (pageinfo.equals("\"success\"")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), "下架成功", Toast.LENGTH_SHORT).show();
                                    adapter.remove(position - 1);
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The server message is shown as returned, including the
                                    // quotes when it is a JSON string.
                                    Toast.makeText(getContext(), pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }

            // Both callbacks are empty, so a failed request shows nothing to the user.
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String message) {

            }
        }, false);
    }


    /**
     * Formats milliseconds in the device's default time zone as yyyy-MM-dd HH:mm:ss, with a new
     * formatter on every call.
     */
    public String getstrTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }


}
