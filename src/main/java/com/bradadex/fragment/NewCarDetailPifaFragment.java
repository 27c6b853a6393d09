/*
 * Shows one user's wholesale car listings in a non-scrolling list and pages them in from the
 * server. onCreateView builds the adapter, whose rows open a car's detail screen on tap, then
 * calls getcarlist() for page 1. getcarlist() sends currentpage with a page size of 25 and appends
 * each parsed page to the shared list through the adapter. loadmore() advances currentpage and
 * sets isloading before fetching, and endFailedLoad() undoes both when that fetch fails, so the
 * same page is requested again next time. The server's total both caps paging and is written into
 * the two labels passed to the constructor.
 */
package com.bradadex.fragment;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ScrollGridLayoutManager;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarDetailPifaFragment extends Fragment implements View.OnClickListener {
    XRecyclerView carlist;
    CommonAdapterRecyclerView adapter;
    /**
     * Supplies the id and mobile number for every request; with the no-argument constructor it
     * stays null, so getcarlist() ends in its outer catch and sends no request.
     */
    private UserModel usermodel;
    /**
     * Both labels are set to the same total text, and only when both are non-null.
     */
    private TextView guoqitext;
    private TextView guoqicheyuantext;
    /**
     * Backing list handed to the adapter; adapter.addData() appends pages here, so rows accumulate
     * across pages and are never cleared by this class.
     */
    private ArrayList<CarModel> list = new ArrayList<CarModel>();
    /**
     * One-based page index sent as currPage; it only changes in loadmore() and endFailedLoad().
     */
    private int currentpage = 1;
    /**
     * Total car count from the last response that parsed; while it is 0, loadmore() never fetches.
     */
    int total = 0;
    /**
     * True only between loadmore() starting a fetch and that fetch finishing, which blocks
     * overlapping page requests.
     */
    private boolean isloading = false;
    /**
     * Read at click time, not bind time, so a later setViewType() also changes the code sent by
     * rows already on screen.
     */
    private String viewType = "0";

    public NewCarDetailPifaFragment() {
    }

    public NewCarDetailPifaFragment(UserModel usermodel, TextView guoqitext, TextView guoqicheyuantext) {
        super();
        this.usermodel = usermodel;
        this.guoqitext = guoqitext;
        this.guoqicheyuantext = guoqicheyuantext;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_carsellinfo, container, false);
        carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
        carlist.setrefresh(true);
        // The list cannot scroll itself, so it is expected to sit inside a scrolling parent, and
        // further pages come only through loadmore().
        carlist.setLayoutManager(new ScrollGridLayoutManager(BaseActivity.activity, 1) {
            @Override
            public boolean canScrollVertically() {
                // 禁止recyclerview滑动
                return false;
            }
        });
        adapter = new CommonAdapterRecyclerView<CarModel>(
                BaseActivity.activity,
                R.layout.newcarsellitem, list) {
            @Override
            protected void convert(
                    final ViewHolderRecyclerView view, final CarModel toolModel, final int position) {
                String firstSmallPic = toolModel.getFirstSmallPic();

                // Each bind sets a new listener that captures this row's car and position, so a
                // recycled row opens the car now shown in it.
                view.getView(R.id.zuiwaichenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {// 跳转到车源详情
                        Bundle bundle = new Bundle();
                        bundle.putString("carid", toolModel.getId() + "");
                        if (position < 10) {
                            bundle.putString("statistic", "02200" + position);
                        } else {
                            bundle.putString("statistic", "0220" + position);
                        }
                        // The code stored last under "statistic" wins: the position is zero-padded
                        // to two digits behind 0206 when viewType is "0", otherwise behind 0209.
                        // For example position 7 with viewType "1" gives "020907" and position 12
                        // with "0" gives "020612", while position 100 gives "0206100" with no
                        // padding.
                        if ("0".equals(viewType)) {
                            if (position < 10) {
                                bundle.putString("statistic", "02060" + position);
                            } else {
                                bundle.putString("statistic", "0206" + position);
                            }
                        } else {
                            if (position < 10) {
                                bundle.putString("statistic", "02090" + position);
                            } else {
                                bundle.putString("statistic", "0209" + position);
                            }
                        }

                        // The bundle carrying "carid" and "statistic" travels inside the jump
                        // parameters, and ActivityJumpUtil starts the screen those parameters
                        // select.
                        final CommonJumpParams comm = new CommonJumpParams(BaseActivity.activity, ActivityJumpUtil.jumpTypeArray[123]);
                        comm.setBundle(bundle);
                        ActivityJumpUtil.commonJump(comm);
                    }
                });
                //车源图片
                try {
                    // A null picture URL clears the image, so a recycled row does not keep the
                    // previous car's picture. The catch keeps one bad row from crashing the list.
                    SimpleDraweeView imgView = (SimpleDraweeView) view
                            .getView(R.id.car_list_item_img);
                    Uri uri = firstSmallPic == null ? null : Uri.parse(firstSmallPic);
                    imgView.setImageURI(uri);
                } catch (Exception e) {// 防止加载失败闪退
                }

                //标题
                try {
                    String title = toolModel.getTitle();
                    ((TextView) view.getView(R.id.brandtitle)).setText(title + "");
                } catch (Exception e) {
                }

                //车源信息-拼接
                try {
                    // fl_parent is hidden on every bind, so this list never shows it.
                    view.getView(R.id.fl_parent).setVisibility(View.GONE);
                    // Builds "area/journey万公里": area "X" with journey "5" gives "X/5万公里", no area
                    // with journey "5" gives "5万公里", and neither gives "--". An area equal to "--"
                    // is handled like a missing area.
                    String location = "";
                    if (!TextUtils.isEmpty(toolModel.getShortAreaName())) {
                        location = toolModel.getShortAreaName();
                    } else {
                        location = "--";
                    }
                    if (!TextUtils.isEmpty(toolModel.getJourney())) {
                        if (location.equals("--")) {
                            location = toolModel.getJourney() + "万公里";
                        } else {
                            location = location + "/" + toolModel.getJourney() + "万公里";
                        }
                    }
                    ((TextView) view.getView(R.id.location)).setText(location);
                } catch (Exception e) {
                }

                //更新时间
                try {
                    // Update time falls back to "--" when empty, otherwise the value gets the
                    // suffix "更新".
                    if (TextUtils.isEmpty(toolModel.getXjTime())) {
                        ((TextView) view.getView(R.id.publishtime)).setText("--");
                    } else {
                        ((TextView) view.getView(R.id.publishtime)).setText(toolModel.getXjTime() + "更新");
                    }
                } catch (Exception e) {
                }

                //车源报价
                try {
                    // Empty, "0" and "面议" all show "面议"; any other value, such as "12.8", is shown
                    // as "12.8万".
                    if (!TextUtils.isEmpty(toolModel.getMoney()) && !toolModel.getMoney().equals("0") && !toolModel.getMoney().equals("面议")) {
                        ((TextView) view.getView(R.id.price)).setText(String.valueOf(toolModel.getMoney() + "万"));
                    } else {
                        ((TextView) view.getView(R.id.price)).setText("面议");
                    }
                } catch (Exception e) {
                }

                //视频标签
                if (TextUtils.isEmpty(toolModel.getVideoUrl())) {
                    // Visibility is set in both branches because rows are recycled; this block has
                    // no catch, so an exception here is not swallowed like the ones above.
                    view.getView(R.id.iv_has_video).setVisibility(View.GONE);
                } else {
                    view.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                }

            }
        };

        carlist.setAdapter(adapter);
        // First load: isloading is still false, so a failure leaves currentpage at 1 instead of
        // rolling it back to 0.
        getcarlist();
        return rootView;
    }


    protected void getcarlist() {//获取批发车源列表
        try {
            // state "2" limits the result to wholesale listings, and pageSize 25 must agree with
            // how loadmore() counts pages.
            Map map = new HashMap<String, String>();
            map.put("currPage", String.valueOf(currentpage));
            map.put("id", "" + usermodel.getId());
            map.put("pageSize", "25");
            map.put("state", "2");
            map.put("appmobile", usermodel.getMobliePhone());
            CustomerHttpClient.execute(BaseActivity.activity,
                    SystemConstant.HTTP_SERVICE_URL
                            + "mobile/hisgarage.json", map,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String result) {
                            // Every path that does not append a parsed list goes to
                            // endFailedLoad(), so a paged fetch never leaves isloading stuck once
                            // a response or failure comes back.
                            JsonObject jsonobject = null;
                            try {
                                jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                                if (null != jsonobject) {
                                    if (jsonobject.has("carlistsize3")) {//解析车源总数
                                        // JsonElement text is parsed: a JSON number such as 60
                                        // parses to 60, but a quoted string keeps its quotes,
                                        // fails to parse, and total keeps its previous value.
                                        String totalStr = jsonobject.get("carlistsize3") + "";
                                        try {
                                            total = Integer.parseInt(totalStr);
                                        } catch (Exception e) {
                                        }

                                        // Label updates are posted to the UI thread through
                                        // runOnUiThread.
                                        BaseActivity.activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (guoqitext != null && guoqicheyuantext != null) {
                                                    guoqitext.setText("批发车源(" + total + "辆)");
                                                    guoqicheyuantext.setText("批发车源(" + total + "辆)");
                                                }
                                            }
                                        });

                                    }
                                    if (jsonobject.has("carlist")) {//解析车源列表
                                        // Turns the "carlist" element back into JSON text so
                                        // JsonUtil can map it to CarModel objects.
                                        String carlist = jsonobject.get("carlist") + "";
                                        final ArrayList<CarModel> carList = (ArrayList<CarModel>)
                                                JsonUtil.jsonToList(carlist,
                                                        new TypeToken<List<CarModel>>() {
                                                        }.getType());
                                        // The adapter is changed only on the UI thread, and
                                        // notifyDataSetChanged() refreshes the list once after the
                                        // whole page is appended.
                                        BaseActivity.activity.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (carList != null) {
                                                    for (int i = 0; i < carList.size(); i++) {
                                                        adapter.addData(carList.get(i));
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    // isloading is cleared when a parsed list arrives;
                                                    // a failed response clears it through endFailedLoad().
                                                    isloading = false;
                                                } else {
                                                    endFailedLoad();
                                                }
                                            }
                                        });
                                    } else {
                                        endFailedLoad();
                                    }
                                } else {
                                    endFailedLoad();
                                }
                            } catch (Exception e) {
                                // A parse error anywhere in the response counts as a failed load.
                                endFailedLoad();
                            }
                        }

                        @Override
                        public void executeFailure(String error) {
                            endFailedLoad();
                        }

                        @Override
                        public void executeSuccess() {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 加载更多方法
     */
    public void loadmore() {
        // Example: with total 60 and 25 rows loaded, page 2 is requested; at 50 rows page 3; at 60
        // rows nothing is requested.
        if (!isloading && adapter != null && adapter.getItemCount() < total) {
            isloading = true;
            currentpage++;
            getcarlist();
        }
    }

    /**
     * Rolls back only a fetch started by loadmore(); when isloading is false, as after the first
     * load, it does nothing.
     */
    private void endFailedLoad() {
        if (isloading) {
            currentpage--;
            isloading = false;
        }
    }
}
