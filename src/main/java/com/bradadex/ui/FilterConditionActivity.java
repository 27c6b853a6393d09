/*
 * Runs a two-pane car-search filter screen. The left pane lists category names and the right pane
 * holds the matching editors at the same indices, so index 7 is the type grid on both sides. Grid
 * taps arrive as EventBus events, picker results arrive through onActivityResult, and earlier
 * filters are restored from the Intent. Each of these writes a request value into filterMap and a
 * display string into filterMapshow under the same key, then calls getfilterdata, which posts the
 * filter as JSON and shows the match count on the search button through resultHandler and
 * MyHandler. Pressing that button returns both maps and the area and brand picks as the activity
 * result, while the subscribe paths send filterMap to the server instead.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.FilterConditionLeftAdapter;
import com.bradadex.adapter.FilterConditionRightAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.FilterBean;
import com.bradadex.model.FilterConditionBean;
import com.bradadex.model.FilterConditionDetailBean;
import com.bradadex.model.FilterConditionResultBean;
import com.bradadex.model.FilterTagsBean;
import com.bradadex.model.RangeBean;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.bradadex.util.RequestUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.SnappingLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity2, which must implement View.OnClickListener since setListeners passes this
 * activity to every setOnClickListener call; showToast and isVip used below also come from that
 * base.
 */
public class FilterConditionActivity extends BaseActivity2 {
    private RelativeLayout rlBack;// 返回
    private TextView tvSubscribe;// 添加订阅
    private TextView tvSubscribe2;// 添加订阅
    private TextView tvReset;// 重置筛选条件
    private TextView tvSearchCar;// 查看车源
    private RecyclerView recyclerLeft;// 左侧RecyclerView
    private RecyclerView recyclerRight;// 右侧RecyclerView
    /**
     * Values sent to the server, keyed by request field name. Multi-selections are comma-joined
     * codes and ranges are "start-end" strings, for example "priceInterval" -> "10-15". An empty
     * string means the filter is cleared, and getfilterdata leaves such keys out of the request.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    /**
     * Display text kept under the same keys as filterMap. For example, "cartype" here holds the
     * type name while filterMap holds its numeric code. It is returned to the caller with
     * filterMap and read back by initData to restore grid selections.
     */
    private HashMap<String, String> filterMapshow = new HashMap<>();
    /**
     * Left-pane categories. Position i must match rightList position i, because the event handlers
     * set counts by fixed index and a left tap scrolls the right pane to the same position. setNum
     * carries the count shown for a category, "" when nothing is chosen.
     */
    private List<FilterConditionBean> leftList = new ArrayList<>();// 左侧列表集合
    private FilterConditionLeftAdapter leftAdapter;// 左侧列表适配器
    private FilterConditionRightAdapter rightAdapter = null;// 右侧列表适配器
    /**
     * Right-pane editors, built in initRightRecyclerView in the same order as leftList. The
     * single-select grid events look up the tapped name through
     * rightList.get(index).getGridList().
     */
    private List<FilterConditionDetailBean> rightList = new ArrayList<>();// 右侧列表集合

    /**
     * Latest match count from the server. It starts at 1000 so the search button works before the
     * first reply arrives, and a reply of 0 makes onClick ignore the search press.
     */
    private int total = 1000;
    /**
     * Message id that resultHandler sends so that MyHandler redraws the search button text from
     * total.
     */
    private final int REFRESHTOTAL = 112233;

    /**
     * Last area pick. It is kept so the area picker can be reopened with it, so savesearch can add
     * its names, and so it can be returned on search.
     */
    private AreaSelectResultBean areaSelectResultBean;//地区筛选的数据模型
    /**
     * Editors whose selectedFilter label is set directly from picker results or restored values.
     * All are created in initRightRecyclerView, so they are null until it has run.
     */
    private FilterConditionDetailBean areaBean;//地区bean
    private FilterConditionDetailBean brandBean;//品牌
    private FilterConditionDetailBean priceBean;//价格
    private FilterConditionDetailBean yearBena;//年份
    private FilterConditionDetailBean mileBean;//公里数
    private FilterConditionDetailBean stockBean;//库存时间

    /**
     * Grid item lists. Each starts with a "不限" entry at index 0 that is selected by default, and
     * the multi-select handlers read the isSelected flags of these lists to build their comma
     * lists.
     */
    private List<FilterBean> carTypeList;//类型
    private List<FilterBean> carLevelList;//级别
    private List<FilterBean> structureList;//结构
    private List<FilterBean> countryList;//国别
    private List<FilterBean> colorList;//颜色
    private List<FilterBean> carAutoList;//变速箱
    private List<FilterBean> fourList;//4S保养记录
    private List<FilterBean> dischargeList;//排放
    private List<FilterBean> manufacturerList;//生产厂商
    private List<FilterBean> oilList;//燃油类型
    /**
     * Empty until the tag request in getPifaTags answers. Its positions then match tagsBeanList
     * one to one.
     */
    private List<FilterBean> wholesaleList;//批发车

    /**
     * When the Intent carries "1", the screen acts as a subscription editor. It sends no count
     * requests, adds a reminder row, hides the search, reset and subscribe views, and closes after
     * a save.
     */
    private String flag;
    /**
     * Request codes for the pickers. The price and year pickers answer with result codes 6666 and
     * 5555, while area and brand answer with RESULT_OK.
     */
    public static final int REQUEST_PRICE = 102;//价格
    public static final int REQUEST_YEAR = 103;//车龄
    private static final int REQUEST_FILTER_BRAND = 1101;//选择品牌车系
    private static final int REQUEST_FILTER_AREA = 1102;//选择地区
    private BrandSelectResultBean brandSelectResultBean;//选中品牌车系
    /**
     * Option labels handed to the price and car-age pickers. They are filled once on first open,
     * and onActivityResult maps these same labels back to numeric ranges.
     */
    private ArrayList<String> priceList = new ArrayList<>();
    private ArrayList<String> carAgeList = new ArrayList<>();

    /**
     * Caller tag from the Intent. "findcar" and "vip" choose the tag endpoint and the first-row
     * label, and "main_more" adds an EventBus post when the user searches.
     */
    private String from = "";
    private String vipFilterKey = "";
    /**
     * Tags from the server in the same order as wholesaleList, so one grid position in action 70
     * indexes both lists.
     */
    private List<FilterTagsBean.TagsBean> tagsBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during inflation or setup is swallowed, leaving the screen in whatever
        // state it had reached.
        try {
            setContentView(R.layout.activity_filter_condition);
            // Registration is paired with unregister in onDestroy, so receiveEvent only gets
            // events while the activity exists.
            EventBus.getDefault().register(this);
            initViews();
        } catch (Exception e) {
        }
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // Views must be found first, because the recycler inits and setListeners use these fields.
        initFindViewById();  // 初始化控件
        setListeners();     // 初始化点击事件
        // flag and from must be read before the two recycler inits. Those inits use them to choose
        // the first row label and to decide whether to add the reminder row.
        flag = getIntent().getStringExtra("flag");
        from = getIntent().getStringExtra("from");
        // initData reads leftList and the beans and lists created in initRightRecyclerView, so it
        // must run after both inits.
        initLeftRecyclerView();
        initRightRecyclerView();
        initData();
        // Tags are fetched only for these two callers; for any other caller the first grid stays
        // empty. The argument sent is "1" for "findcar" and "0" for "vip".
        if ("findcar".equals(from)) {
            getPifaTags("1");
        } else if ("vip".equals(from)) {
            getPifaTags("0");
        }
    }

    @Override
    public void onClick(View v) {
        // Click dispatch for the views wired in setListeners.
        switch (v.getId()) {
            case R.id.fanhuilayout:// 返回
                finish();
                break;
            case R.id.tv_reset:// 重置
                resetFilter();
                break;
            case R.id.tv_search_car:// 查看车源
                // A count of zero means the last query found no cars, so the press is ignored.
                if (total != 0) {
                    try {
                        // The result carries the two maps as a two-element list under "params".
                        // They are in the order initData reads them back, filterMap first and then
                        // filterMapshow, and the area and brand picks travel beside them.
                        ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();
                        paramsList.add(filterMap);
                        paramsList.add(filterMapshow);
                        FilterConditionResultBean filterConditionResultBean = new FilterConditionResultBean();
                        filterConditionResultBean.setFilterMapshow(filterMapshow);
                        filterConditionResultBean.setFilterMap(filterMap);
                        Intent i = new Intent();
                        i.putExtra("params", paramsList);
                        i.putExtra("selectResultBrand", brandSelectResultBean);
                        i.putExtra("selectResultArea", areaSelectResultBean);
                        // Set before finish, so the caller receives the filter with result code
                        // 9998.
                        setResult(9998, i);
                        // For the "main_more" caller, the same Intent is also posted on EventBus
                        // with action 125 as a second delivery path.
                        if ("main_more".equals(from)) {
                            EventBus.getDefault().post(new EventBusSkip<>(125, i));
                        }
                        finish();//重新搜索后关闭此页面
                    } catch (Exception e) {
                    }

                }
                break;
            case R.id.tv_subscribe:// 跳转到我的订阅页面
                // An empty appmobile means no logged-in user. In that case the login screen opens
                // and this screen stays open; otherwise the subscription list opens and this
                // screen closes.
                if (BradaDexApplication.appmobile.equals("")) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(com.bradadex.ui.FilterConditionActivity.this, ToolLogin.class);
                    startActivity(intentLogin);
                } else {
                    Intent intent = new Intent(this, MySubscription.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_subscribe2:// 添加进订阅
                // The same login gate applies here, and return skips the confirm dialog.
                if (BradaDexApplication.appmobile.equals("")) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(com.bradadex.ui.FilterConditionActivity.this, ToolLogin.class);
                    startActivity(intentLogin);
                    return;
                }
                // Only the confirm button is wired to savesearch, so nothing is saved unless the
                // user confirms.
                DialogHelper.Confirm(
                        com.bradadex.ui.FilterConditionActivity.this,
                        R.string.dialog_tips, R.string.adddingyue,
                        R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                savesearch();
                            }
                        }, R.string.dialog_cancle, null);
                break;
        }
    }

    /**
     * 重置筛选条件
     */
    private void resetFilter() {
        // Clears every left-pane count, including the first row and the reminder row when it is
        // present.
        for (int i = 0; i < leftList.size(); i++) {
            leftList.get(i).setNum("");
        }
        leftAdapter.notifyDataSetChanged();

        // These four picker labels are set to "" rather than "不限".
        areaBean.setSelectedFilter("");//地区
        brandBean.setSelectedFilter("");   //品牌
        priceBean.setSelectedFilter("");   //价格
        yearBena.setSelectedFilter("");   //年龄

        // resetList unselects every item, including the "不限" entry at index 0.
        resetList(carTypeList);
        resetList(carLevelList);
        resetList(structureList);
        resetList(countryList);
        resetList(dischargeList);
        // The mileage range returns to 0-12 with the label "不限", the same values
        // initRightRecyclerView starts with.
        mileBean.setSelectedFilter("不限");
        mileBean.setStartValue(0);
        mileBean.setEndValue(12);
        // The stock range is reset only when isVip is true, the same flag the right adapter
        // receives through setVip.
        if (isVip()) {
            stockBean.setSelectedFilter("不限");
            stockBean.setStartValue(0);
            stockBean.setEndValue(40);
        }
        resetList(colorList);
        resetList(oilList);
        resetList(carAutoList);
        resetList(fourList);
        resetList(wholesaleList);
        rightAdapter.notifyDataSetChanged();
        // The maps are cleared in place, so the instances that initData may have taken from the
        // Intent stay in use.
        filterMap.clear();
        filterMapshow.clear();

        // New picker results with flag "0". The pickers receive a previous result only for flags
        // "5" or "6", so after a reset they reopen empty.
        areaSelectResultBean = new AreaSelectResultBean();
        areaSelectResultBean.setFlag("0");
        brandSelectResultBean = new BrandSelectResultBean();
        brandSelectResultBean.setFlag("0");
        // Requests a new count for the cleared filter.
        getfilterdata();
    }

    private void resetList(List<FilterBean> list) {
        // Unselects every item of the given grid list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusSkip event) {
        // Runs on the main thread for each EventBusSkip on the default bus. event.action picks the
        // category, and event.data carries a grid position, a RangeBean or a switch value. Actions
        // not listed below are ignored.
        if (event == null) {
            return;
        }
        switch (event.action) {
            // Single-select type grid. data is the tapped position, with 0 meaning 不限. The count
            // is cleared first and set to "1" for any other position.
            case 65://类型
                leftList.get(7).setNum("");
                int cartypeposition = (Integer) event.data;
                if (cartypeposition == 0) {
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("cartype", "");
                    filterMapshow.put("cartype", "");
                    getfilterdata();
                } else {
                    leftList.get(7).setNum("1");
                    leftAdapter.notifyDataSetChanged();
                    // The name is looked up through rightList index 7, which must stay the type
                    // editor. ParamsUtil.getTypeValue turns it into the numeric code sent as
                    // "cartype", while the name itself goes to filterMapshow.
                    String cartypestr = rightList.get(7).getGridList().get(cartypeposition).getFilterName();//根据数组索引获得车型名称
                    int type = ParamsUtil.getTypeValue(cartypestr);
                    filterMap.put("cartype", type + "");
                    filterMapshow.put("cartype", cartypestr);
                    getfilterdata();
                }
                break;
            // Multi-select level grid. Position 0 clears the filter; any other tap rebuilds the
            // value from the isSelected flags of carLevelList, which the grid has already updated.
            case 64://级别
                if ((Integer) event.data == 0) {
                    leftList.get(8).setNum("");
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("carKinds", "");
                    filterMapshow.put("carKinds", "");
                    getfilterdata();
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer stringBuffer2 = new StringBuffer();
                    int i = 0;
                    // Two parallel buffers are built: codes from ParamsUtil.getCarLevelType for
                    // the request, and names for display. Each entry is followed by a comma, and i
                    // counts the selected items.
                    for (int j = 0; j < carLevelList.size(); j++) {
                        if (carLevelList.get(j).isSelected()) {
                            i++;
                            stringBuffer.append(ParamsUtil.getCarLevelType(carLevelList.get(j).getFilterName()));
                            stringBuffer.append(",");
                            stringBuffer2.append(carLevelList.get(j).getFilterName());
                            stringBuffer2.append(",");
                        }
                    }

                    // If the tap left nothing selected, 不限 is selected again so the grid never
                    // shows an empty choice. Otherwise the count shows how many items are
                    // selected.
                    if (i == 0) {
                        leftList.get(8).setNum("");
                        carLevelList.get(0).setSelected(true);
                    } else {
                        leftList.get(8).setNum(i + "");
                    }
                    leftAdapter.notifyDataSetChanged();
                    // Any selection leaves at least one value plus its trailing comma, so the
                    // length is 2 or more. substring then drops the last comma; for example, codes
                    // "3,5," become "3,5".
                    if (stringBuffer.length() >= 2) {
                        filterMap.put("carKinds", stringBuffer.substring(0, stringBuffer.length() - 1));
                        filterMapshow.put("carKinds", stringBuffer2.substring(0, stringBuffer2.length() - 1) + "");
                    } else {
                        filterMap.put("carKinds", "");
                        filterMapshow.put("carKinds", "");


                    }
                    getfilterdata();
                }
                break;
            // Structure follows the level pattern, but sends the names themselves. getfilterdata
            // turns those names into codes when it builds the request.
            case 89://结构
                if ((Integer) event.data == 0) {
                    leftList.get(9).setNum("");
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("bodType", "");
                    filterMapshow.put("bodType", "");
                    getfilterdata();
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    int i = 0;
                    for (int j = 0; j < structureList.size(); j++) {
                        if (structureList.get(j).isSelected()) {
                            i++;
                            stringBuffer.append(structureList.get(j).getFilterName());
                            stringBuffer.append(",");
                        }
                    }

                    if (i == 0) {
                        leftList.get(9).setNum("");
                        structureList.get(0).setSelected(true);
                    } else {
                        leftList.get(9).setNum(i + "");
                    }
                    leftAdapter.notifyDataSetChanged();
                    if (stringBuffer.length() >= 2) {
                        filterMap.put("bodType", stringBuffer.substring(0, stringBuffer.length() - 1));
                        filterMapshow.put("bodType", stringBuffer.substring(0, stringBuffer.length() - 1) + "");
                    } else {
                        filterMap.put("bodType", "");
                        filterMapshow.put("bodType", "");
                    }
                    getfilterdata();
                }
                break;
            // Single-select fuel grid, read through rightList index 10. ParamsUtil.getFuleVal
            // gives the value sent as "carOil", and the name is kept for display.
            case 156://燃油类型
                leftList.get(10).setNum("");
                int oilPosition = (Integer) event.data;
                if (oilPosition == 0) {
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("carOil", "");
                    filterMapshow.put("carOil", "");
                    getfilterdata();
                } else {
                    leftList.get(10).setNum("1");
                    leftAdapter.notifyDataSetChanged();
                    String oilstr = rightList.get(10).getGridList().get(oilPosition).getFilterName();//根据数组索引获得燃油类型名称
                    String fuleVal = ParamsUtil.getFuleVal(oilstr);
                    filterMap.put("carOil", fuleVal);
                    filterMapshow.put("carOil", oilstr);
                    getfilterdata();
                }
                break;
            // Multi-select factory grid. Names are sent as they are, comma-joined, and an empty
            // selection is handled the same way as for level.
            case 90: // 生产厂商
                if ((Integer) event.data == 0) {
                    leftList.get(11).setNum("");
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("factory", "");
                    filterMapshow.put("factory", "");
                    getfilterdata();
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    int i = 0;
                    for (int j = 0; j < manufacturerList.size(); j++) {
                        if (manufacturerList.get(j).isSelected()) {
                            i++;
                            stringBuffer.append(manufacturerList.get(j).getFilterName());
                            stringBuffer.append(",");
                        }
                    }

                    if (i == 0) {
                        leftList.get(11).setNum("");
                        manufacturerList.get(0).setSelected(true);
                    } else {
                        leftList.get(11).setNum(i + "");
                    }
                    leftAdapter.notifyDataSetChanged();
                    if (stringBuffer.length() >= 2) {
                        filterMap.put("factory", stringBuffer.substring(0, stringBuffer.length() - 1));
                        filterMapshow.put("factory", stringBuffer.substring(0, stringBuffer.length() - 1) + "");
                    } else {
                        filterMap.put("factory", "");
                        filterMapshow.put("factory", "");
                    }
                    getfilterdata();
                }
                break;
            // Single-select country grid. The name goes to filterMapshow and
            // ParamsUtil.getCountryId gives the code sent as "country". initData treats the code
            // "0" as unset.
            case 91: // 选择国别
                leftList.get(13).setNum("");
                int countrypos = (Integer) event.data;
                if (countrypos == 0) {
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("country", "");
                    filterMapshow.put("country", "");
                    getfilterdata();
                } else {
                    leftList.get(13).setNum("1");
                    String showcontry = rightList.get(13).getGridList().get(countrypos).getFilterName();
                    int id = ParamsUtil.getCountryId(showcontry);
                    filterMap.put("country", id + "");
                    filterMapshow.put("country", showcontry);
                    getfilterdata();
                }
                // The count is redrawn after either branch, because the non-zero branch does not
                // notify the adapter itself.
                leftAdapter.notifyDataSetChanged();
                break;
            // Multi-select emission grid. Names are kept for display and
            // ParamsUtil.getDischargeStandardValue gives the request values. initData maps those
            // values back to names with getDischargeStandardName.
            case 66: // 排放
                if ((Integer) event.data == 0) {
                    leftList.get(11).setNum("");
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("standards", "");
                    filterMapshow.put("standards", "");
                    getfilterdata();
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer stringBuffer2 = new StringBuffer();
                    int i = 0;
                    for (int j = 0; j < dischargeList.size(); j++) {
                        if (dischargeList.get(j).isSelected()) {
                            stringBuffer2.append(dischargeList.get(j).getFilterName());
                            stringBuffer2.append(",");
                            stringBuffer.append(ParamsUtil.getDischargeStandardValue(
                                    dischargeList.get(j).getFilterName()));
                            stringBuffer.append(",");
                            i++;
                        }
                    }

                    if (i == 0) {
                        leftList.get(11).setNum("");
                        dischargeList.get(0).setSelected(true);
                    } else {
                        leftList.get(11).setNum(i + "");
                    }
                    leftAdapter.notifyDataSetChanged();
                    if (stringBuffer.length() >= 2) {
                        filterMap.put("standards", stringBuffer.substring(0, stringBuffer.length() - 1));
                        filterMapshow.put("standards", stringBuffer2.substring(0, stringBuffer2.length() - 1) + "");
                    } else {
                        filterMap.put("standards", "");
                        filterMapshow.put("standards", "");
                    }
                    getfilterdata();
                }
                break;
            // Multi-select color grid, built the same way with ParamsUtil.getOutColorValue
            // supplying the request values.
            case 67: // 选择颜色
                if ((Integer) event.data == 0) {
                    leftList.get(14).setNum("");
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("colors", "");
                    filterMapshow.put("colors", "");
                    getfilterdata();
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer stringBuffer2 = new StringBuffer();
                    int i = 0;
                    for (int j = 0; j < colorList.size(); j++) {
                        if (colorList.get(j).isSelected()) {
                            stringBuffer2.append(colorList.get(j).getFilterName());
                            stringBuffer2.append(",");
                            stringBuffer.append(ParamsUtil.getOutColorValue(
                                    colorList.get(j).getFilterName()));
                            stringBuffer.append(",");
                            i++;
                        }
                    }

                    if (i == 0) {
                        leftList.get(14).setNum("");
                        colorList.get(0).setSelected(true);
                    } else {
                        leftList.get(14).setNum(i + "");
                    }
                    leftAdapter.notifyDataSetChanged();
                    if (stringBuffer.length() >= 2) {
                        filterMap.put("colors", stringBuffer.substring(0, stringBuffer.length() - 1));
                        filterMapshow.put("colors", stringBuffer2.substring(0, stringBuffer2.length() - 1) + "");
                    } else {
                        filterMap.put("colors", "");
                        filterMapshow.put("colors", "");
                    }
                    getfilterdata();
                }
                break;
            // Single-select gearbox grid, read through rightList index 12. ParamsUtil.getCarAutoId
            // gives the value sent as "gear".
            case 68://变速箱
                leftList.get(12).setNum("");
                int carautoPos = (Integer) event.data;
                if (carautoPos == 0) {
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("gear", "");
                    filterMapshow.put("gear", "");
                    getfilterdata();
                } else {
                    String carautostr = rightList.get(12).getGridList().get(carautoPos).getFilterName();
                    String carautoid = ParamsUtil.getCarAutoId(carautostr);
                    leftList.get(12).setNum("1");
                    filterMap.put("gear", carautoid);
                    filterMapshow.put("gear", carautostr);
                    getfilterdata();
                }
                leftAdapter.notifyDataSetChanged();
                break;
            // Two-item grid. Position 0 clears the filter; any other position sets the fixed value
            // "4s" and the label "4S记录".
            case 69://4S保养记录
                if ((Integer) event.data == 0) {
                    leftList.get(15).setNum("");
                    leftAdapter.notifyDataSetChanged();
                    filterMap.put("is4s", "");
                    filterMapshow.put("is4s", "");
                    getfilterdata();
                } else {
                    leftList.get(15).setNum("1");
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                    filterMap.put("is4s", "4s");
                    filterMapshow.put("is4s", "4S记录");
                    getfilterdata();
                }
                break;
            case 70://vip
                // The first-row tag grid. A data value of 1000 marks a tap on the VIP entry rather
                // than on a tag, and it opens the VIP page after a login check.
                int vipfilter = (Integer) event.data;
                //说明点击的是vip
                if (vipfilter == 1000) {
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        Intent intentLogin = new Intent();
                        intentLogin.setClass(com.bradadex.ui.FilterConditionActivity.this, ToolLogin.class);
                        startActivity(intentLogin);
                    } else {
                        // Logs census event 243 and passes the same number to the VIP page as
                        // "from".
                        BaseActivity.census(243);
                        Intent intentvip = new Intent();
                        intentvip.setClass(com.bradadex.ui.FilterConditionActivity.this, MyVipReactActivity.class);
                        intentvip.putExtra("from", "243");
                        intentvip.putExtra("typepage", "1021");
                        startActivity(intentvip);
                    }
                } else {
                    //说明点击的是审核车和其他筛选车
                    if ("findcar".equals(from)) {
                        // For "findcar", tags toggle independently. The count is the number of
                        // selected tags, and the tapped tag's key gets its value when selected or
                        // "" when unselected. vipfilter indexes both wholesaleList and
                        // tagsBeanList, which getPifaTags fills in step.
                        int ischeck = 0;
                        for (int i = 0; i < wholesaleList.size(); i++) {
                            if (wholesaleList.get(i).isSelected()) {
                                ischeck++;
                            }
                        }
                        leftList.get(0).setNum(ischeck + "");
                        leftAdapter.notifyDataSetChanged();
                        if (wholesaleList.get(vipfilter).isSelected()) {
                            filterMap.put(tagsBeanList.get(vipfilter).getKey(), tagsBeanList.get(vipfilter).getValue());
                            filterMapshow.put(tagsBeanList.get(vipfilter).getKey(), tagsBeanList.get(vipfilter).getName());
                        } else {
                            filterMap.put(tagsBeanList.get(vipfilter).getKey(), "");
                            filterMapshow.put(tagsBeanList.get(vipfilter).getKey(), "");
                        }
                        getfilterdata();
                    } else {
                        // For other callers, a tap always sets that tag's key to its value and
                        // shows a count of "1".
                        leftList.get(0).setNum("1");
                        leftAdapter.notifyDataSetChanged();
                        filterMap.put(tagsBeanList.get(vipfilter).getKey(), tagsBeanList.get(vipfilter).getValue());
                        filterMapshow.put(tagsBeanList.get(vipfilter).getKey(), tagsBeanList.get(vipfilter).getName());
                        getfilterdata();
                    }
                }
                break;
            // Action 74 opens the VIP page after the same login check as the VIP entry, and is
            // logged as 363.
            case 74:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(com.bradadex.ui.FilterConditionActivity.this, ToolLogin.class);
                    startActivity(intentLogin);
                } else {
                    BaseActivity.census(363);
                    Intent intentvip = new Intent();
                    intentvip.setClass(com.bradadex.ui.FilterConditionActivity.this, MyVipReactActivity.class);
                    intentvip.putExtra("from", "363");
                    intentvip.putExtra("typepage", "1021");
                    startActivity(intentvip);
                }
                break;
            // Mileage range in units of 万公里. An end above 10 means open-ended, so start 3 and end
            // 12 gives "3-100". Both ends above 10 clears the filter. Otherwise the range is sent
            // as it is, for example start 2 and end 6 gives "2-6". initData turns an end of 100
            // back into range position 12.
            case 77://公里数改变
                RangeBean mileageBean = (RangeBean) event.data;
                if (mileageBean != null) {
                    String mileageStr = "";
                    if (mileageBean.getEnd() > 10 && mileageBean.getStart() <= 10) {
                        mileageStr = mileageBean.getStart() + "" + "-" + "100";
                    } else if (mileageBean.getEnd() > 10 && mileageBean.getStart() > 10) {
                        mileageStr = "";
                    } else {
                        mileageStr = mileageBean.getStart() + "" + "-" + mileageBean.getEnd();
                    }
                    if (!TextUtils.isEmpty(mileageStr)) {
                        filterMap.put("mileage", mileageStr);
                        filterMapshow.put("mileage", mileageStr + "万公里");
                        leftList.get(5).setNum("1");
                    } else {
                        filterMap.put("mileage", "");
                        filterMapshow.put("mileage", "");
                        leftList.get(5).setNum("0");
                    }
                    leftAdapter.notifyDataSetChanged();
                    getfilterdata();
                }
                break;
            // Stock days follow the same rule, with 30 as the cap. Start 5 and end 40 gives
            // "5-30", start 35 and end 40 clears the filter, and start 0 and end 20 gives "0-20".
            case 78://库存改变
                RangeBean stockBean = (RangeBean) event.data;
                if (stockBean != null) {
                    String mileageStr = "";
                    if (stockBean.getEnd() > 30 && stockBean.getStart() <= 30) {
                        mileageStr = stockBean.getStart() + "" + "-" + "30";
                    } else if (stockBean.getEnd() > 30 && stockBean.getStart() > 30) {
                        mileageStr = "";
                    } else {
                        mileageStr = stockBean.getStart() + "" + "-" + stockBean.getEnd();
                    }
                    if (!TextUtils.isEmpty(mileageStr)) {
                        filterMap.put("dayInterval", "" + mileageStr);
                        filterMapshow.put("dayInterval", mileageStr + "天");
                        leftList.get(6).setNum("1");
                    } else {
                        filterMap.put("dayInterval", "");
                        filterMapshow.put("dayInterval", "");
                        leftList.get(6).setNum("0");
                    }
                    leftAdapter.notifyDataSetChanged();
                    getfilterdata();
                }
                break;
            // Only stored in filterMap for savesearch, so no count is requested. A value of 0 maps
            // to "-1" and any other value maps to "0".
            case 79://推送开关
                int sendswitch = (Integer) event.data;
                if (sendswitch == 0) {
                    filterMap.put("sendswitch", "-1");
                } else {
                    filterMap.put("sendswitch", "0");
                }
                break;
        }
    }

    /**
     * 获取地区品牌筛选结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Area and brand picks replace the stored result beans. Price and year results are turned
        // into range strings here.
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent leaves everything as it was. A null bean overwrites the stored pick
        // with null and returns without touching the filter maps.
        if (requestCode == REQUEST_FILTER_AREA && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            AreaSelectResultBean resultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            areaSelectResultBean = resultBean;
            if (areaSelectResultBean == null) {
                return;
            }
            showcity(areaSelectResultBean);
        } else if (requestCode == REQUEST_FILTER_BRAND && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            BrandSelectResultBean resultBeanBrand = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            brandSelectResultBean = resultBeanBrand;
            if (brandSelectResultBean == null) {
                return;
            }
            showbrand(brandSelectResultBean);
        } else if (requestCode == REQUEST_PRICE && resultCode == 6666) {//获取筛选的价格结果
            if (data == null) {
                return;
            }
            String selectedprice = data.getStringExtra("priceInterval");//价格筛选的结果
            if (TextUtils.isEmpty(selectedprice)) {
                selectedprice = "不限";
                leftList.get(3).setNum("");
            } else {
                leftList.get(3).setNum("1");
            }
            priceBean.setSelectedFilter(selectedprice);   //价格
            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();
            //根据筛选的价格显示数据
            String bianprice = "";   //筛选价格
            // The fixed labels offered in priceList map to "start-end" in 万, and 1000 serves as
            // the open upper bound for "100万以上".
            if (selectedprice.equals("不限")) {
                bianprice = "";   //不限
            } else if (selectedprice.equals("3万以下")) {
                bianprice = "0-3";
            } else if (selectedprice.equals("3-5万")) {
                bianprice = "3-5";
            } else if (selectedprice.equals("5-10万")) {
                bianprice = "5-10";
            } else if (selectedprice.equals("10-15万")) {
                bianprice = "10-15";
            } else if (selectedprice.equals("15-20万")) {
                bianprice = "15-20";
            } else if (selectedprice.equals("20-50万")) {
                bianprice = "20-50";
            } else if (selectedprice.equals("50-100万")) {
                bianprice = "50-100";
            } else if (selectedprice.equals("100万以上")) {
                bianprice = "100-1000";
            } else {
                if (!selectedprice.equals("")) {
                    // Labels outside the list are handled here. "20万以上" gives "20-1000", "5万以下"
                    // gives "0-5", and "8-12万" loses its 万 to give "8-12".
                    if (selectedprice.contains("万以上")) {//说明只有一个20万以上
                        bianprice = selectedprice.replace("万以上", "");
                        bianprice = bianprice + "-1000";
                    } else if (selectedprice.contains("万以下")) {
                        bianprice = selectedprice.replace("万以下", "");
                        bianprice = "0" + "-" + bianprice;
                    } else {
                        bianprice = selectedprice;
                    }
                    bianprice = bianprice.replace("万", "");
                }
            }
            // getfilterdata splits this value into the integers pst and ped, so it must stay in
            // digits-dash-digits form; for example, "10-15" gives pst 10 and ped 15.
            filterMap.put("priceInterval", bianprice);
            filterMapshow.put("priceInterval", bianprice + "万");
            getfilterdata();

        } else if (requestCode == REQUEST_YEAR && resultCode == 5555) {//车龄 年份
            if (data == null) {
                return;
            }
            String selectedCarAge = data.getStringExtra("year");
            if (TextUtils.isEmpty(selectedCarAge)) {
                selectedCarAge = "不限";
                leftList.get(4).setNum("");
            } else {
                leftList.get(4).setNum("1");
            }
            leftAdapter.notifyDataSetChanged();
            yearBena.setSelectedFilter(selectedCarAge);   //年份
            rightAdapter.notifyDataSetChanged();
            String bianyear = "";   //筛选年份
            // "N年内" means within N years, so the start is 0, and "10年以上" uses 100 as the open
            // bound. Any other label ending in 年 just loses that character, so "2-6年" gives "2-6".
            if (selectedCarAge.equals("不限")) {
                bianyear = "";   //不限
            } else if (selectedCarAge.equals("1年内")) {
                bianyear = "0-1";
            } else if (selectedCarAge.equals("2年内")) {
                bianyear = "0-2";
            } else if (selectedCarAge.equals("3年内")) {
                bianyear = "0-3";
            } else if (selectedCarAge.equals("4年内")) {
                bianyear = "0-4";
            } else if (selectedCarAge.equals("5年内")) {
                bianyear = "0-5";
            } else if (selectedCarAge.equals("1-3年")) {
                bianyear = "1-3";
            } else if (selectedCarAge.equals("3-5年")) {
                bianyear = "3-5";
            } else if (selectedCarAge.equals("5-8年")) {
                bianyear = "5-8";
            } else if (selectedCarAge.equals("8-10年")) {
                bianyear = "8-10";
            } else if (selectedCarAge.equals("10年以上")) {
                bianyear = "10-100";
            } else if (selectedCarAge.endsWith("年")) {
                bianyear = selectedCarAge.substring(0, selectedCarAge.length() - 1);
            } else {
                bianyear = selectedCarAge;
            }
            // getfilterdata splits this into yst and yed, so "3-5" sends yst 3 and yed 5.
            filterMap.put("year", bianyear);
            filterMapshow.put("year", bianyear + "年");
            getfilterdata();
        }
    }

    /**
     * 筛选车
     */
    private void getfilterdata() {
        // In subscription mode (flag "1") no count is requested; the search button is hidden
        // there.
        if ("1".equals(flag)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // When both brand and price are set, census event 1998 records the pair as JSON before
            // the search request is sent.
            if (!TextUtils.isEmpty(filterMap.get("serial")) && !TextUtils.isEmpty(filterMap.get("priceInterval"))) {
                JSONObject reData = new JSONObject();
                reData.put("brand", filterMap.get("serial"));
                reData.put("price", filterMap.get("priceInterval"));
                RequestUtil.census(this, 1998, reData.toString());
            }
            // Credentials are added to every count request alongside the filter fields.
            data.put("appmobile", BradaDexApplication.appmobile);
            data.put("apptoken", BradaDexApplication.apptoken);
            // Empty values are skipped, so a cleared filter key is left out of the request.
            for (String key : filterMap.keySet()) {
                if (!TextUtils.isEmpty(filterMap.get(key))) {
                    String value = filterMap.get(key);
                    data.put(key, value);
                    // Range keys also get integer bounds. "priceInterval" gives pst/ped, "year"
                    // gives yst/yed, "mileage" gives jst/jed and "dayInterval" gives
                    // stockst/stocked. A single number gives only the start. A non-numeric part
                    // makes parseInt throw NumberFormatException, which the JSONException catch
                    // does not handle.
                    if ("priceInterval".equals(key)) {
                        if (!TextUtils.isEmpty(value)) {
                            String[] split = value.split("-");
                            data.put("pst", Integer.parseInt(split[0]));
                            if (split.length > 1) {
                                data.put("ped", Integer.parseInt(split[1]));
                            }
                        }

                    } else if ("year".equals(key)) {
                        if (!TextUtils.isEmpty(value)) {
                            String[] split = value.split("-");
                            data.put("yst", Integer.parseInt(split[0]));
                            if (split.length > 1) {
                                data.put("yed", Integer.parseInt(split[1]));
                            }
                        }

                    } else if ("mileage".equals(key)) {
                        if (!TextUtils.isEmpty(value)) {
                            String[] split = value.split("-");
                            data.put("jst", Integer.parseInt(split[0]));
                            if (split.length > 1) {
                                data.put("jed", Integer.parseInt(split[1]));
                            }
                        }
                    } else if ("dayInterval".equals(key)) {
                        if (!TextUtils.isEmpty(value)) {
                            String[] split = value.split("-");
                            data.put("stockst", Integer.parseInt(split[0]));
                            if (split.length > 1) {
                                data.put("stocked", Integer.parseInt(split[1]));
                            }
                        }
                    } else if ("cartype".equals(key)) {
                        // The type code is sent under both "cartype" and "carType".
                        data.put("carType", value);
                    } else if ("bodType".equals(key) && !TextUtils.isEmpty(value)) {//修改车身结构值
                        StringBuffer stringBuffer = new StringBuffer();
                        String[] split = value.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                stringBuffer.append(ParamsUtil.getBodTypeValue(split[i]));
                                stringBuffer.append(",");
                            }
                        }
                        data.put("bodType", stringBuffer.substring(0, stringBuffer.length() - 1));
                    }
                }
            }
            // Only the first page of 25 rows is requested, because resultHandler reads nothing but
            // totalSize from the reply.
            JSONObject pageDTO = new JSONObject();
            pageDTO.put("pageSize", "25");
            pageDTO.put("currentPage", 0);
            data.put("pageDTO", pageDTO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is moved onto the main thread with runOnUiThread before resultHandler touches
        // activity state. Failures and empty replies do nothing, so the old count stays on the
        // button.
        CustomerHttpClient.postJson(HxServiceUrl.FIND_CAR_LIST, data.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            resultHandler(result);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String msg) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * 筛选结果处理
     *
     * @param result
     */
    private void resultHandler(String result) {
        // Returns without changes when the activity is finishing or destroyed, so a late reply
        // does not update a closed screen.
        JsonObject resultData = JsonUtil.jsonToGoogleJsonObject(result);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (resultData != null && resultData.has("data")) {
            try {
                JsonObject data = resultData.get("data").getAsJsonObject();
                // A reply without data.totalSize, or with a non-numeric value, throws inside the
                // try and leaves total unchanged.
                total = data.get("totalSize").getAsInt();
                // The redraw is sent as a message, so MyHandler updates the button on the looper
                // it was created on.
                handler.sendEmptyMessage(REFRESHTOTAL);
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session opened here is closed again in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 根据传入的筛选条件初始化选中状态
     */
    private void initData() {
        try {
            // Restores the "params" list that onClick returns: index 0 is filterMap and index 1 is
            // filterMapshow. With fewer than two entries, the empty maps stay.
            ArrayList paramsList = getIntent().getStringArrayListExtra("params");
            if (paramsList != null && paramsList.size() > 1) {
                filterMap = (HashMap<String, String>) paramsList.get(0);
                filterMapshow = (HashMap<String, String>) paramsList.get(1);
            }
            // An area pick passed in the Intent wins. Otherwise, one is rebuilt from the
            // "areaname" and "areaCode" display entries with flag "5", which lets the area picker
            // reopen with it.
            AreaSelectResultBean resultBean = (AreaSelectResultBean) getIntent().getSerializableExtra("selectResultArea");
            areaSelectResultBean = resultBean;
            if (areaSelectResultBean != null) {
                showcity(areaSelectResultBean);
            } else if (filterMapshow.containsKey("areaname") && filterMapshow.containsKey("areaCode")) {
                areaSelectResultBean = new AreaSelectResultBean();
                areaSelectResultBean.setShowAreaCodes(filterMapshow.get("areaCode"));
                areaSelectResultBean.setShowAreaNames(filterMapshow.get("areaname"));
                areaSelectResultBean.setFlag("5");
                showcity(areaSelectResultBean);
            }
            // A brand pick passed in the Intent is applied through showbrand, which also fills the
            // maps and requests a count.
            BrandSelectResultBean resultBeanBrand = (BrandSelectResultBean) getIntent().getSerializableExtra("selectResultBrand");
            brandSelectResultBean = resultBeanBrand;
            if (brandSelectResultBean != null) {
                showbrand(brandSelectResultBean);
            } else if (filterMapshow.containsKey("serial") && filterMap.containsKey("serial")
                    && !TextUtils.isEmpty(filterMap.get("serial"))) {
                // Without a brand pick, the label comes from filterMapshow and the count is the
                // number of comma-separated parts of filterMap's "serial"; for example, "A,B"
                // gives 2.
                brandBean.setSelectedFilter(filterMapshow.get("serial"));
                String[] brandarray = filterMap.get("serial").split(",");
                if (brandarray != null) {
                    leftList.get(2).setNum(brandarray.length + "");
                } else {
                    leftList.get(2).setNum("");
                }
            } else {
                leftList.get(2).setNum("");
            }
            //价格
            if (filterMapshow.containsKey("priceInterval") && filterMap.containsKey("priceInterval")
                    && !TextUtils.isEmpty(filterMap.get("priceInterval"))) {
                // Price and year have no grid items, so only their labels and counts are restored.
                priceBean.setSelectedFilter(filterMapshow.get("priceInterval"));
                leftList.get(3).setNum("1");
            } else {
                leftList.get(3).setNum("");
            }
            //年份
            if (filterMapshow.containsKey("year") && filterMap.containsKey("year")
                    && !TextUtils.isEmpty(filterMap.get("year"))) {
                yearBena.setSelectedFilter(filterMapshow.get("year"));
                leftList.get(4).setNum("1");
            } else {
                leftList.get(4).setNum("");
            }
            //类型
            if (filterMapshow.containsKey("cartype") && filterMap.containsKey("cartype")
                    && !TextUtils.isEmpty(filterMapshow.get("cartype")) && !TextUtils.isEmpty(filterMap.get("cartype"))
                    && !"null".equals(filterMap.get("cartype")) && !filterMap.get("cartype").equals("0")) {
                // Type values of "", "null" and "0" count as unset. The stored display value may
                // be a name or a numeric code, so each item is matched by name first and then by
                // its ParamsUtil code. 不限 is unselected so only the match shows as selected.
                carTypeList.get(0).setSelected(false);
                leftList.get(7).setNum("1");
                int size = carTypeList.size();
                for (int i = 0; i < size; i++) {
                    if (filterMapshow.get("cartype").equals(carTypeList.get(i).getFilterName())) {
                        carTypeList.get(i).setSelected(true);
                        break;
                    }
                    if (filterMapshow.get("cartype").equals(ParamsUtil.getTypeValue(carTypeList.get(i).getFilterName()) + "")) {
                        carTypeList.get(i).setSelected(true);
                        break;
                    }
                }
            }
            //级别
            if (filterMapshow.containsKey("carKinds") && filterMap.containsKey("carKinds")
                    && !"null".equals(filterMap.get("carKinds")) && !TextUtils.isEmpty(filterMapshow.get("carKinds"))
                    && !TextUtils.isEmpty(filterMap.get("carKinds"))) {
                // A level value without commas selects a single item. A comma list selects each
                // part that matches by name or by its getCarLevelType code, and the count shows
                // the number of parts.
                carLevelList.get(0).setSelected(false);
                String carKinds = filterMapshow.get("carKinds");
                if (!carKinds.contains(",")) {
                    leftList.get(8).setNum("1");
                    for (int i = 0; i < carLevelList.size(); i++) {
                        if (carKinds.equals(carLevelList.get(i).getFilterName())) {
                            carLevelList.get(i).setSelected(true);
                            break;
                        }
                        if (carKinds.equals(ParamsUtil.getCarLevelType(carLevelList.get(i).getFilterName()) + "")) {
                            carLevelList.get(i).setSelected(true);
                            break;
                        }
                    }
                } else {
                    String[] split = carKinds.split(",");
                    leftList.get(8).setNum(split.length + "");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < carLevelList.size(); j++) {
                            if (split[i].equals(carLevelList.get(j).getFilterName())) {
                                carLevelList.get(j).setSelected(true);
                                break;
                            }
                            if (split[i].equals(ParamsUtil.getCarLevelType(carLevelList.get(j).getFilterName()) + "")) {
                                carLevelList.get(j).setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            //结构
            if (filterMapshow.containsKey("bodType") && filterMap.containsKey("bodType")
                    && !"null".equals(filterMap.get("bodType")) && !TextUtils.isEmpty(filterMapshow.get("bodType"))
                    && !TextUtils.isEmpty(filterMap.get("bodType"))) {
                // Structure is restored by name only, for both single values and comma lists.
                structureList.get(0).setSelected(false);
                String bodType = filterMapshow.get("bodType");
                if (!bodType.contains(",")) {
                    leftList.get(9).setNum("1");
                    for (int i = 0; i < structureList.size(); i++) {
                        if (bodType.equals(structureList.get(i).getFilterName())) {
                            structureList.get(i).setSelected(true);
                            break;
                        }
                        if (bodType.equals(structureList.get(i).getFilterName())) {
                            structureList.get(i).setSelected(true);
                            break;
                        }
                    }
                } else {
                    String[] split = bodType.split(",");
                    leftList.get(9).setNum(split.length + "");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < structureList.size(); j++) {
                            if (split[i].equals(structureList.get(j).getFilterName())) {
                                structureList.get(j).setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            //国别
            if (filterMapshow.containsKey("country") && filterMap.containsKey("country")
                    && !"null".equals(filterMap.get("country")) && !TextUtils.isEmpty(filterMapshow.get("country"))
                    && !TextUtils.isEmpty(filterMap.get("country")) && !filterMap.get("country").equals("0")) {
                // Country "0" counts as unset, as with type. The stored value matches either a
                // grid name or a getCountryId code.
                String country = filterMapshow.get("country");
                leftList.get(13).setNum("1");
                countryList.get(0).setSelected(false);
                for (int i = 0; i < countryList.size(); i++) {
                    if (country.equals(countryList.get(i).getFilterName())) {
                        countryList.get(i).setSelected(true);
                        break;
                    }
                    if (country.equals(ParamsUtil.getCountryId(countryList.get(i).getFilterName()) + "")) {
                        countryList.get(i).setSelected(true);
                        break;
                    }
                }
            }
            //排放
            if (filterMapshow.containsKey("standards") && filterMap.containsKey("standards")
                    && !"null".equals(filterMap.get("standards")) && !TextUtils.isEmpty(filterMapshow.get("standards"))
                    && !TextUtils.isEmpty(filterMap.get("standards"))) {
                // Emission is restored from filterMap's request values rather than the display
                // text. Each value is mapped back to a grid name with getDischargeStandardName.
                dischargeList.get(0).setSelected(false);
                String standards = filterMap.get("standards");
                if (!standards.contains(",")) {
                    leftList.get(11).setNum("1");
                    int size = dischargeList.size();
                    for (int i = 0; i < size; i++) {
                        if (ParamsUtil.getDischargeStandardName(standards).equals(dischargeList.get(i).getFilterName())) {
                            dischargeList.get(i).setSelected(true);
                            break;
                        }
                    }
                } else {
                    String[] split = standards.split(",");
                    int length = split.length;
                    leftList.get(11).setNum(length + "");
                    int size = dischargeList.size();
                    for (int i = 0; i < length; i++) {
                        for (int j = 0; j < size; j++) {
                            if (ParamsUtil.getDischargeStandardName(split[i]).equals(dischargeList.get(j).getFilterName())) {
                                dischargeList.get(j).setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            //公里数
            if (filterMapshow.containsKey("mileage") && filterMap.containsKey("mileage")
                    && !"null".equals(filterMap.get("mileage"))) {
                // Mileage "start-100" is the open-ended form written by action 77, and it is
                // restored with range end 12. A start of 0 with end 100 means no limit; "3-100"
                // shows "3万公里以上" and "2-6" shows "2-6万公里". A value without "-" leaves the defaults
                // in place.
                if (!TextUtils.isEmpty(filterMapshow.get("mileage")) && !TextUtils.isEmpty(filterMap.get("mileage"))) {
                    String mileage = filterMap.get("mileage");
                    if (mileage.contains("-")) {
                        String[] split = mileage.split("-");
                        if (split.length >= 2) {
                            int start = Integer.valueOf(split[0]);
                            int end = Integer.valueOf(split[1]);
                            if (start >= 0 && end == 100) {
                                mileBean.setStartValue(start);
                                mileBean.setEndValue(12);
                                if (start == 0) {
                                    mileBean.setSelectedFilter("不限");
                                    leftList.get(5).setNum("");
                                } else {
                                    mileBean.setSelectedFilter(start + "万公里以上");
                                    leftList.get(5).setNum("1");
                                }
                            } else {
                                mileBean.setStartValue(start);
                                mileBean.setEndValue(end);
                                mileBean.setSelectedFilter(start + "-" + end + "万公里");
                                leftList.get(5).setNum("1");
                            }
                        }
                    }
                }
            } else {
                leftList.get(5).setNum("");
            }
            //库存时间
            if (filterMapshow.containsKey("dayInterval") && filterMap.containsKey("dayInterval")
                    && !"null".equals(filterMap.get("dayInterval"))) {
                // Stock days restore start and end as they are, so "5-30" shows "5-30天".
                if (!TextUtils.isEmpty(filterMapshow.get("dayInterval"))
                        && !TextUtils.isEmpty(filterMap.get("dayInterval"))) {
                    String dayInterval = filterMap.get("dayInterval");
                    if (dayInterval.contains("-")) {
                        String[] split = dayInterval.split("-");
                        if (split.length >= 2) {
                            int start = Integer.valueOf(split[0]);
                            int end = Integer.valueOf(split[1]);
                            stockBean.setStartValue(start);
                            stockBean.setEndValue(end);
                            stockBean.setSelectedFilter(start + "-" + end + "天");
                        }
                    }
                }
                // The count is set to "1" whenever both keys exist and the value is not "null",
                // even when the value is empty.
                leftList.get(6).setNum("1");
            } else {
                leftList.get(6).setNum("");
            }
            //颜色
            if (filterMapshow.containsKey("colors") && filterMap.containsKey("colors")
                    && !"null".equals(filterMap.get("colors")) && !TextUtils.isEmpty(filterMapshow.get("colors"))
                    && !TextUtils.isEmpty(filterMap.get("colors"))) {
                // Color is matched by name or by its getOutColorValue code, for both single values
                // and comma lists.
                String colors = filterMapshow.get("colors");
                colorList.get(0).setSelected(false);
                if (!colors.contains(",")) {
                    leftList.get(14).setNum("1");
                    int size = colorList.size();
                    for (int i = 0; i < size; i++) {
                        if (colors.equals(colorList.get(i).getFilterName())) {
                            colorList.get(i).setSelected(true);
                            break;
                        }
                        if (colors.equals(ParamsUtil.getOutColorValue(colorList.get(i).getFilterName()))) {
                            colorList.get(i).setSelected(true);
                            break;
                        }
                    }
                } else {
                    String[] split = colors.split(",");
                    int length = split.length;
                    leftList.get(14).setNum(length + "");
                    int size = colorList.size();
                    for (int i = 0; i < length; i++) {
                        for (int j = 0; j < size; j++) {
                            if (split[i].equals(colorList.get(j).getFilterName())) {
                                colorList.get(j).setSelected(true);
                                break;
                            }
                            if (split[i].equals(ParamsUtil.getOutColorValue(colorList.get(j).getFilterName()))) {
                                colorList.get(j).setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            //变速箱
            if (filterMapshow.containsKey("gear") && filterMap.containsKey("gear")
                    && !"null".equals(filterMap.get("gear")) && !TextUtils.isEmpty(filterMapshow.get("gear"))
                    && !TextUtils.isEmpty(filterMap.get("gear"))) {
                // A single gearbox value matches a name or a getCarAutoId code; comma lists are
                // matched by getCarAutoId only.
                String gear = filterMapshow.get("gear");
                carAutoList.get(0).setSelected(false);
                if (!gear.contains(",")) {
                    leftList.get(12).setNum("1");
                    int size = carAutoList.size();
                    for (int i = 0; i < size; i++) {
                        if (gear.equals(carAutoList.get(i).getFilterName())) {
                            carAutoList.get(i).setSelected(true);
                            break;
                        }
                        if (gear.equals(ParamsUtil.getCarAutoId(carAutoList.get(i).getFilterName()))) {
                            carAutoList.get(i).setSelected(true);
                            break;
                        }
                    }
                } else {
                    String[] split = gear.split(",");
                    int length = split.length;
                    leftList.get(12).setNum(length + "");
                    int size = carAutoList.size();
                    for (int i = 0; i < length; i++) {
                        for (int j = 0; j < size; j++) {
                            if (split[i].equals(ParamsUtil.getCarAutoId(carAutoList.get(j).getFilterName()))) {
                                carAutoList.get(j).setSelected(true);
                                break;
                            }
                            if (split[i].equals(ParamsUtil.getCarAutoId(carAutoList.get(j).getFilterName()))) {
                                carAutoList.get(j).setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            //4S保养记录
            if (filterMapshow.containsKey("is4s") && filterMap.containsKey("is4s")
                    && !"null".equals(filterMap.get("is4s")) && !TextUtils.isEmpty(filterMapshow.get("is4s"))
                    && !TextUtils.isEmpty(filterMap.get("is4s"))) {
                // 4S needs no lookup: any stored value selects the second item, "可查4S记录".
                fourList.get(0).setSelected(false);
                leftList.get(15).setNum("1");
                fourList.get(1).setSelected(true);
            }
            // One redraw covers all categories. An exception anywhere above stops the restore at
            // that point and is swallowed.
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages and the
     * runnables posted in savesearch run on the main thread.
     */
    MyHandler handler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESHTOTAL) {
                // A count of 0 shows a no-result text. onClick then ignores presses until a later
                // reply brings a non-zero count.
                if (total == 0) {
                    tvSearchCar.setText("未找到车型，请重新筛选");
                } else {
                    String format = "查看" + total + "条车源";
                    // "查看" contains no digits, so indexOf finds the count itself. For total 42,
                    // the span colors the two characters starting at index 2.
                    int start = format.indexOf(total + "");
                    //设置部分文字颜色
                    SpannableStringBuilder style = new SpannableStringBuilder(format);
                    style.setSpan(new ForegroundColorSpan(Color.rgb(255, 133, 51)), start, start + (total + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSearchCar.setText(style);
                    // Callers passing type 20 see "完成" instead of the count text.
                    if (getIntent().getIntExtra("type", 0) == 20) {
                        tvSearchCar.setText("完成");
                    }
                }
            }
        }
    }

    /**
     * 初始化右侧列表及数据
     */
    private void initRightRecyclerView() {
        // Left-pane taps call smoothScrollToPosition on this recycler with the tapped index.
        SnappingLinearLayoutManager manager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerRight.setLayoutManager(manager);

        // The first constructor argument selects the editor kind. The four picker rows use 2,
        // mileage and stock use 3 and 4, the grids use 1, and the reminder row uses 5.
        areaBean = new FilterConditionDetailBean(2, "地区");

        brandBean = new FilterConditionDetailBean(2, "品牌");

        priceBean = new FilterConditionDetailBean(2, "价格");

        yearBena = new FilterConditionDetailBean(2, "年份");

        mileBean = new FilterConditionDetailBean(3, "公里数");
        mileBean.setSelectedFilter("不限");
        mileBean.setStartValue(0);
        mileBean.setEndValue(12);

        FilterConditionDetailBean carTypeBean = new FilterConditionDetailBean(1, "类型");
        carTypeList = new ArrayList<>();
        // Each grid replaces the first resource entry with a selected "不限" item, so grid position
        // 0 always means no limit and later positions match the resource indexes.
        String[] carTypeArr = getResources().getStringArray(R.array.car_type_array2);//车型
        for (int i = 0; i < carTypeArr.length; i++) {
            if (i == 0) {
                carTypeList.add(new FilterBean("不限", true));
            } else {
                carTypeList.add(new FilterBean(carTypeArr[i]));
            }
        }
        carTypeBean.setGridList(carTypeList);

        FilterConditionDetailBean carLevelBean = new FilterConditionDetailBean(1, "级别");
        carLevelList = new ArrayList<>();
        String[] levelArr = getResources().getStringArray(R.array.car_level_array);//级别
        for (int i = 0; i < levelArr.length; i++) {
            if (i == 0) {
                carLevelList.add(new FilterBean("不限", true));
            } else {
                carLevelList.add(new FilterBean(levelArr[i]));
            }
        }
        carLevelBean.setGridList(carLevelList);

        FilterConditionDetailBean structureBean = new FilterConditionDetailBean(1, "结构");
        structureList = new ArrayList<>();
        String[] strArr = getResources().getStringArray(R.array.car_structure);//结构
        for (int i = 0; i < strArr.length; i++) {
            if (i == 0) {
                structureList.add(new FilterBean("不限", true));
            } else {
                structureList.add(new FilterBean(strArr[i]));
            }
        }
        structureBean.setGridList(structureList);

        FilterConditionDetailBean oilBean = new FilterConditionDetailBean(1, "燃油类型");
        oilList = new ArrayList<>();
        String[] oilArr = getResources().getStringArray(R.array.car_oil);//燃油类型
        for (int i = 0; i < oilArr.length; i++) {
            if (i == 0) {
                oilList.add(new FilterBean("不限", true));
            } else {
                oilList.add(new FilterBean(oilArr[i]));
            }
        }
        oilBean.setGridList(oilList);

        FilterConditionDetailBean dischargeBean = new FilterConditionDetailBean(1, "排放");
        dischargeList = new ArrayList<>();
        String[] dischargeArr = getResources().getStringArray(R.array.discharge_array);//排放
        for (int i = 0; i < dischargeArr.length; i++) {
            if (i == 0) {
                dischargeList.add(new FilterBean("不限", true));
            } else {
                dischargeList.add(new FilterBean(dischargeArr[i]));
            }
        }
        dischargeBean.setGridList(dischargeList);

        FilterConditionDetailBean carAutoBean = new FilterConditionDetailBean(1, "变速箱");
        carAutoList = new ArrayList<>();
        String[] carAutoArr = getResources().getStringArray(R.array.carAuto_array);//变速箱
        for (int i = 0; i < carAutoArr.length; i++) {
            if (i == 0) {
                carAutoList.add(new FilterBean("不限", true));
            } else {
                carAutoList.add(new FilterBean(carAutoArr[i]));
            }
        }
        carAutoBean.setGridList(carAutoList);
        // 国别
        FilterConditionDetailBean countryBean = new FilterConditionDetailBean(1, "国别");
        countryList = new ArrayList<>();
        String[] countryArr = getResources().getStringArray(R.array.car_country);//国别
        for (int i = 0; i < countryArr.length; i++) {
            if (i == 0) {
                countryList.add(new FilterBean("不限", true));
            } else {
                countryList.add(new FilterBean(countryArr[i]));
            }
        }
        countryBean.setGridList(countryList);
        // 颜色
        FilterConditionDetailBean colorBean = new FilterConditionDetailBean(1, "颜色");
        colorList = new ArrayList<>();
        String[] colorArr = getResources().getStringArray(R.array.color_array);//颜色
        for (int i = 0; i < colorArr.length; i++) {
            if (i == 0) {
                colorList.add(new FilterBean("不限", true));
            } else {
                colorList.add(new FilterBean(colorArr[i]));
            }
        }
        colorBean.setGridList(colorList);

        // Stock range runs from 0 to 40 days, the same values that resetFilter restores for VIP
        // users.
        stockBean = new FilterConditionDetailBean(4, "库存时间");
        stockBean.setSelectedFilter("不限");
        stockBean.setStartValue(0);
        stockBean.setEndValue(40);

        // The 4S grid has exactly two items, and initData selects the one at index 1.
        FilterConditionDetailBean fourBean = new FilterConditionDetailBean(1, "4S保养记录");
        fourList = new ArrayList<>();
        fourList.add(new FilterBean("不限", true));
        fourList.add(new FilterBean("可查4S记录"));
        fourBean.setGridList(fourList);

        // The tag grid starts empty and is filled by getPifaTags, which then notifies the adapter.
        FilterConditionDetailBean wholesaleBean;
        if ("findcar".equals(from)) {
            wholesaleBean = new FilterConditionDetailBean(1, "推荐");
        } else {
            wholesaleBean = new FilterConditionDetailBean(1, "VIP批发车");
        }
        wholesaleList = new ArrayList<>();
        wholesaleBean.setGridList(wholesaleList);

        // This order must match leftList exactly, because the handlers address categories by the
        // indexes 0 to 15.
        rightList.add(wholesaleBean);//vip批发车 findcar推荐
        rightList.add(areaBean);//地区
        rightList.add(brandBean);//品牌
        rightList.add(priceBean);//价格
        rightList.add(yearBena);//年龄
        rightList.add(mileBean);//公里数
        rightList.add(stockBean);//库存天数
        rightList.add(carTypeBean);//车型
        rightList.add(carLevelBean);//级别
        rightList.add(structureBean);//结构
        rightList.add(oilBean);//燃油类型
        rightList.add(dischargeBean);//排放
        rightList.add(carAutoBean);//变速箱
        rightList.add(countryBean);//国别
        rightList.add(colorBean);//颜色
        rightList.add(fourBean);//4s
        // Subscription mode adds the reminder row at index 16 and hides the search, reset and
        // subscribe views.
        if ("1".equals(flag)) {
            FilterConditionDetailBean reminder = new FilterConditionDetailBean(5, "新车源发布提醒");
            rightList.add(reminder);
            tvSearchCar.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
            tvSubscribe.setVisibility(View.GONE);
        }
        // The adapter owns the grid interaction; its taps come back as EventBus events to
        // receiveEvent.
        rightAdapter = new FilterConditionRightAdapter(rightList, this);
        rightAdapter.setVip(isVip());
        rightAdapter.setOnItemClickListener(new FilterConditionRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are told apart by filter name. Area and brand open their pickers, passing
                // the previous pick only when its flag is "5" or "6". Price and year open list
                // pickers with the fixed labels that onActivityResult maps back to ranges.
                if ("地区".equals(rightList.get(position).getFilterName())) {
                    Intent intent = new Intent(FilterConditionActivity.this, AreaSelectActivity.class);
                    if (areaSelectResultBean != null && ("5".equals(areaSelectResultBean.getFlag()) || "6".equals(areaSelectResultBean.getFlag()))) {
                        intent.putExtra("areaSelectResultBean", areaSelectResultBean);
                    }
                    startActivityForResult(intent, REQUEST_FILTER_AREA);
                } else if ("品牌".equals(rightList.get(position).getFilterName())) {
                    Intent intent2 = new Intent(FilterConditionActivity.this, CarBrandSelectActivity.class);
                    if (brandSelectResultBean != null && ("5".equals(brandSelectResultBean.getFlag()) || "6".equals(brandSelectResultBean.getFlag()))) {
                        intent2.putExtra("brandSelectResultBean", brandSelectResultBean);
                    }
                    startActivityForResult(intent2, REQUEST_FILTER_BRAND);
                } else if ("价格".equals(rightList.get(position).getFilterName())) {//价格
                    Intent intent = new Intent(com.bradadex.ui.FilterConditionActivity.this, NewPriceActivity.class);
                    // The list is filled on the first open, and later opens reuse it.
                    if (priceList.size() <= 0) {
                        priceList.add("不限");
                        priceList.add("3万以下");
                        priceList.add("3-5万");
                        priceList.add("5-10万");
                        priceList.add("10-15万");
                        priceList.add("15-20万");
                        priceList.add("20-50万");
                        priceList.add("50-100万");
                        priceList.add("100万以上");
                    }
                    intent.putStringArrayListExtra("list", priceList);
                    startActivityForResult(intent, REQUEST_PRICE);
                } else if ("年份".equals(rightList.get(position).getFilterName())) {//车龄
                    if (carAgeList.size() <= 0) {
                        carAgeList.add("不限");
                        carAgeList.add("1年内");
                        carAgeList.add("2年内");
                        carAgeList.add("3年内");
                        carAgeList.add("4年内");
                        carAgeList.add("5年内");
                        carAgeList.add("1-3年");
                        carAgeList.add("3-5年");
                        carAgeList.add("5-8年");
                        carAgeList.add("8-10年");
                        carAgeList.add("10年以上");
                    }
                    Intent intent = new Intent(com.bradadex.ui.FilterConditionActivity.this, NewCarAgeActivity.class);
                    intent.putStringArrayListExtra("list", carAgeList);
                    startActivityForResult(intent, REQUEST_YEAR);
                }
            }
        });
        recyclerRight.setAdapter(rightAdapter);
    }

    /**
     * 初始化左侧列表及数据
     */
    private void initLeftRecyclerView() {
        SnappingLinearLayoutManager manager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerLeft.setLayoutManager(manager);
        // The first label follows from, as in the right pane, and the rest mirror the rightList
        // order.
        if ("findcar".equals(from)) {
            leftList.add(new FilterConditionBean("推荐"));  //添加标签类型
        } else {
            leftList.add(new FilterConditionBean("VIP批发车"));  //添加标签类型
        }
        leftList.add(new FilterConditionBean("地区"));
        leftList.add(new FilterConditionBean("品牌"));
        leftList.add(new FilterConditionBean("价格"));
        leftList.add(new FilterConditionBean("年份"));
        leftList.add(new FilterConditionBean("公里数"));
        leftList.add(new FilterConditionBean("库存时间"));
        leftList.add(new FilterConditionBean("类型"));
        leftList.add(new FilterConditionBean("级别"));
        leftList.add(new FilterConditionBean("结构"));
        leftList.add(new FilterConditionBean("燃油类型"));
        leftList.add(new FilterConditionBean("排放"));
        leftList.add(new FilterConditionBean("变速箱"));
        leftList.add(new FilterConditionBean("国别"));
        leftList.add(new FilterConditionBean("颜色"));
        leftList.add(new FilterConditionBean("4S保养"));
        // The extra row appears only in subscription mode, matching the reminder editor in the
        // right pane.
        if ("1".equals(flag)) {
            leftList.add(new FilterConditionBean("新车源发布"));
        }
        leftAdapter = new FilterConditionLeftAdapter(leftList);
        recyclerLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped row and scrolls the right pane to the same index, which
                // relies on both lists sharing one order.
                leftAdapter.setSelectPosition(position);
                recyclerRight.smoothScrollToPosition(position);  // 跳转到对应项
            }
        });
        // The first row starts highlighted.
        leftAdapter.setSelectPosition(0);
    }

    /**
     * 初始化点击事件
     */
    private void setListeners() {
        // Every click goes to this activity's onClick, which switches on the view id.
        rlBack.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        tvSubscribe2.setOnClickListener(this);
        tvSearchCar.setOnClickListener(this);
        tvReset.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initFindViewById() {
        rlBack = (RelativeLayout) findViewById(R.id.fanhuilayout);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        tvSubscribe2 = (TextView) findViewById(R.id.tv_subscribe2);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        recyclerLeft = (RecyclerView) findViewById(R.id.recycler_left);
        recyclerRight = (RecyclerView) findViewById(R.id.recycler_right);
        tvSearchCar = (TextView) findViewById(R.id.tv_search_car);
    }

    /***
     * 保存订阅
     */
    private void savesearch() {
        // A set brand forces push on with "0", overriding any switch value from action 79.
        if (filterMap.containsKey("serial") && !TextUtils.isEmpty(filterMap.get("serial"))) {
            filterMap.put("sendswitch", "0");//设置成自动推送
        }
        // The area display names are added to filterMap itself, so they remain there for later
        // searches on this screen.
        if (areaSelectResultBean != null) {
            filterMap.put("areaname", areaSelectResultBean.getShowAreaNames());
        }
        // filterMap is posted to the save endpoint. fail shows the server's text as a toast.
        CarService.filterDatadingyue(filterMap,
                new CustomerHttpClient.HttpConnectionCallback() {
                    @Override
                    public String fail(String result) {
                        showToast(result, Toast.LENGTH_SHORT);
                        return null;
                    }

                    @Override
                    public void execute(String result) {
                        // Unparseable replies are ignored, and so are replies without a "message"
                        // field.
                        JsonObject json = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (null == json) {
                            return;
                        }
                        if (json.has("message")) {
                            final String message = json.get("message")
                                    .toString();
                            // JsonElement.toString from Gson keeps the JSON quotes, so the
                            // comparison includes them and any other message is shown with its
                            // quotes.
                            if (message.equals("\"success\"")) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("保存成功",
                                                Toast.LENGTH_SHORT);
                                        // In subscription mode the screen just closes after a
                                        // save; otherwise it first opens the subscription list.
                                        if ("1".equals(flag)) {
                                            finish();
                                        } else {
                                            Intent intent = new Intent(com.bradadex.ui.FilterConditionActivity.this, MySubscription.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(message,
                                                Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                        }
                    }
                }, HxServiceUrl.NEWSAVESEARCH);
    }

    private void showbrand(BrandSelectResultBean bra) {
        // Flag "0" means no brand: the label becomes 不限, "serial" is cleared and the count is
        // hidden.
        if ("0".equals(bra.getFlag())) {
            brandBean.setSelectedFilter("不限");
            filterMap.put("serial", "");
            filterMapshow.put("serial", "");
            leftList.get(2).setNum("");
        } else {
            // Names are joined with " or " for the request, so "A,B" becomes "A or B" with a count
            // of 2.
            brandBean.setSelectedFilter(bra.getShowbrandNames());
            filterMap.put("serial", bra.getShowbrandNames().replaceAll(",", " or "));
            filterMapshow.put("serial", bra.getShowbrandNames() + "");
            String[] brandarray = bra.getShowbrandNames().split(",");
            if (brandarray != null) {
                leftList.get(2).setNum(brandarray.length + "");
            } else {
                leftList.get(2).setNum("");
            }
            // "brandids" takes the id of the level named by the flag: first for "1", second for
            // "2" and "3", last for "4". Any other flag sends the whole id list joined with " or
            // ".
            if ("1".equals(bra.getFlag())) {//识别为一级品牌
                filterMap.put("brandids", bra.getFirstBrandId());
            } else if ("2".equals(bra.getFlag())) {
                filterMap.put("brandids", bra.getSecondBrandId());
            } else if ("3".equals(bra.getFlag())) {
                filterMap.put("brandids", bra.getSecondBrandId());
            } else if ("4".equals(bra.getFlag())) {
                filterMap.put("brandids", bra.getLastBrandId());
            } else {
                filterMap.put("brandids", bra.getShowbrandIds().replaceAll(",", " or "));
            }
        }
        // Redraws both panes and requests a new count.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        getfilterdata();
    }

    private void showcity(AreaSelectResultBean resultBean) {
        // "motor" is cleared first, so a previous third-level pick does not carry over when a
        // higher level is chosen.
        filterMap.put("motor", "");
        filterMapshow.put("motor", "");
        // Flag "0" means nationwide: the label becomes 全国, "areaCode" is cleared and the count is
        // hidden.
        if ("0".equals(resultBean.getFlag())) {
            areaBean.setSelectedFilter("全国");
            filterMap.put("areaCode", "");
            leftList.get(1).setNum("");
        } else {
            if ("1".equals(resultBean.getFlag())) {//识别为一级地区
                areaBean.setSelectedFilter(resultBean.getShowAreaNames());
                filterMap.put("areaCode", "" + resultBean.getFirstAreaCode());
            } else if ("2".equals(resultBean.getFlag())) {//识别为二级城市
                areaBean.setSelectedFilter(resultBean.getShowAreaNames());
                filterMap.put("areaCode", "" + resultBean.getSecondAreaCode());
            } else if ("3".equals(resultBean.getFlag())) {//识别为三级城市
                areaBean.setSelectedFilter(resultBean.getShowAreaNames());
                // A third-level pick sends its own code as "motor" and its second-level parent's
                // code as "areaCode".
                filterMap.put("motor", "" + resultBean.getLastAreaCode());
                filterMapshow.put("motor", resultBean.getLastAreaName() + "");
                filterMap.put("areaCode", "" + resultBean.getSecondAreaCode());
            } else if ("5".equals(resultBean.getFlag()) || "6".equals(resultBean.getFlag())) {
                areaBean.setSelectedFilter(resultBean.getShowAreaNames());
                filterMap.put("areaCode", "" + resultBean.getShowAreaCodes());
            }
            // The count is the number of comma-separated names, so "A,B,C" gives 3. For a flag
            // outside the cases above, the label and "areaCode" keep their earlier values but the
            // count is still updated.
            String[] areraNames = resultBean.getShowAreaNames().split(",");
            if (areraNames != null) {
                leftList.get(1).setNum(areraNames.length + "");
            } else {
                leftList.get(1).setNum("1");
            }
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
        getfilterdata();
    }

    private void getPifaTags(String flag) {
        // The flag parameter shadows the field of the same name. It carries "1" or "0" from
        // initViews, and the endpoint is chosen from from.
        HashMap<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("flag", flag);
        CustomerHttpClient.execute(
                com.bradadex.ui.FilterConditionActivity.this
                , "findcar".equals(from) ? HxServiceUrl.GET_FILTER_TAG : HxServiceUrl.GET_VIP_FILTER_TAG
                , map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {


                        // Parsing and list updates happen on the main thread, where the adapters
                        // are read.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                FilterTagsBean bean = new Gson().fromJson(result, FilterTagsBean.class);
                                if (bean != null && "success".equals(bean.getMessage())) {
                                    if (bean.getTags() == null || bean.getTags().size() == 0) {
                                        return;
                                    }
                                    // Tags are appended without clearing the list first. A tag
                                    // starts selected when filterMap already holds its key with
                                    // the same value, for example when restored from the caller's
                                    // params, and the first-row count shows how many are selected.
                                    tagsBeanList.addAll(bean.getTags());
                                    if (tagsBeanList != null && tagsBeanList.size() > 0) {
                                        int ischeck = 0;
                                        for (int i = 0; i < tagsBeanList.size(); i++) {
                                            FilterBean filterBean = new FilterBean(tagsBeanList.get(i).getName());
                                            filterBean.setKey(tagsBeanList.get(i).getKey());
                                            filterBean.setIsVip(tagsBeanList.get(i).getIsVip());
                                            //循环从接受的参数对比判断是否选中
                                            if (filterMap.containsKey(tagsBeanList.get(i).getKey()) && tagsBeanList.get(i).getValue().equals(filterMap.get(tagsBeanList.get(i).getKey()))) {
                                                filterBean.setSelected(true);
                                                ischeck++;
                                            }
                                            wholesaleList.add(filterBean);
                                        }
                                        // With no match the first-row count stays hidden.
                                        if (ischeck == 0) {
                                            leftList.get(0).setNum("");
                                        } else {
                                            leftList.get(0).setNum(ischeck + "");
                                        }
                                        if (leftAdapter != null) {
                                            leftAdapter.notifyDataSetChanged();
                                        }
                                        if (rightAdapter != null) {
                                            rightAdapter.notifyDataSetChanged();
                                        }
                                    }


                                }

                            }
                        });

                    }

                    @Override
                    public void executeFailure(String error) {


                    }

                    @Override
                    public void executeSuccess() {


                    }
                }, false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
