/*
 * Shows one user's personal album as a paged, scrolling list: a profile header, then at most one
 * express wholesale card, then that user's topics grouped by day. onCreate binds the views, works
 * out whose number to show and builds the adapter, and only then calls getData, which asks the
 * server for page currentPage of 25. Result turns each reply into list items; a first-page reply
 * replaces the list, and later pages are appended. Pull-to-refresh sets currentPage back to 1, and
 * load-more moves it forward while topics remain. As the list scrolls through the first title
 * height, the toolbar fades in and the floating back icon fades out.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.HisCarCirCleBodyVO;
import com.bradadex.model.HisCarCircleHeadVO;
import com.bradadex.model.HisCarCircleVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.view.Util;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisCarCircleActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {
    XRecyclerView recycle;
    ImageView ivBack1;
    RelativeLayout maintitle;
    ImageView ivBack;
    Toolbar toolbar;
    /**
     * 1-based page sent as currPage. Refresh sets it back to 1 and only onRecyclerLoadMore moves
     * it forward. Result reads it when the reply arrives, not when the request was sent.
     */
    private int currentPage = 1;
    /**
     * Server topic total taken from the last reply. It stays 0 until the first reply comes in, so
     * a load-more before then closes the footer without a request.
     */
    private int total = 0;
    /**
     * Number whose album is loaded. It goes to the server as appmobile and to the wholesale screen
     * as filterMobile.
     */
    private String moblie = "";
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_car_circle);
        // ButterKnife.bind has to come before initView, which uses recycle, toolbar and the icons.
        // The loading indicator shown here is hidden by getData's success or failure callback.
        visiLoading();
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        moblie = getIntent().getStringExtra("moblie");
        // A missing or empty extra falls back to the logged-in user's own number.
        if (TextUtils.isEmpty(moblie)) {
            moblie = BradaDexApplication.appmobile;
        }
        // Title height in pixels. This is the scroll range over which the toolbar fades in.
        final int move_distance = (int) getResources().getDimension(R.dimen.title_height);
        recycle.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the content is moving up. Inside the range the alpha grows with
                // distance. Past it the toolbar is fully opaque, the floating back icon is hidden
                // and the solid title bar is shown.
                if (dy > 0) {//手指向上滑动
                    int Distances = getScrollDistance();//获取当前滑动的距离
                    if (Distances <= move_distance) {
                        toolbar
                                .setBackgroundColor(ContextCompat.getColor(
                                        HisCarCircleActivity.this,
                                        R.color.white));
                        TitleAlphaChange(Distances, move_distance);
                    } else {
                        toolbar
                                .setBackgroundColor(ContextCompat.getColor(
                                        HisCarCircleActivity.this,
                                        R.color.white));//设置最大背景色
                        TitleAlphaChange(1, 1);//设置最大的透明度
                        ivBack.setVisibility(View.INVISIBLE);
                        maintitle.setVisibility(View.VISIBLE);

                    }
                } else {//手指向下滑动
                    int Distances = getScrollDistance();
                    if (Distances <= move_distance) {
                        TitleAlphaChange(Distances, move_distance);//向顶部滑动时，透明渐变
                        ivBack.setVisibility(View.VISIBLE);
                        maintitle.setVisibility(View.GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The view type is picked from the class of each item: the header object, a wholesale
        // bean, or, in any other case, the List of one day's topics.
        adapter = new BaseAdapter(this) {
            // View type ids that getItemViewType returns and getViewHolder tests.
            final int LISTHEAD = 1;
            final int LISTBODY = 2;
            final int LISTKYUAICHEDAO = 3;

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = null;

                if (viewType == LISTHEAD) {
                    BaseViewHolder.Callbacks2 callbacks2 = new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder baseViewHolder, Object data) {
                            if (data instanceof HisCarCircleHeadVO) {
                                HisCarCircleHeadVO headVO = (HisCarCircleHeadVO) data;
                                if (!TextUtils.isEmpty(headVO.getName())) {
                                    baseViewHolder.setText(R.id.tv_name, headVO.getName());
                                }
                                // Result builds the company name with + "", so a null from the
                                // server arrives as the text "null". That is why "null" also gets
                                // the unbound-company text here.
                                if (!TextUtils.isEmpty(headVO.getCompanyname())) {
                                    baseViewHolder.setText(R.id.tv_company_name,
                                            TextUtils.isEmpty(headVO.getCompanyname()) || headVO.getCompanyname().equals("null") ? "暂未绑定公司账号" : headVO.getCompanyname());

                                } else {
                                    baseViewHolder.setText(R.id.tv_company_name, "暂未绑定公司账号");
                                }
                                // Photo paths that start with "http" are used as they are. Others
                                // are prefixed with SystemConstant.imageurl. An empty photo leaves
                                // the avatar untouched.
                                if (!TextUtils.isEmpty(headVO.getPhoto())) {
                                    if (headVO.getPhoto().startsWith("http")) {
                                        Uri uri = Uri.parse(headVO.getPhoto());
                                        SimpleDraweeView draweeView = baseViewHolder.getView(R.id.img_head);
                                        draweeView.setImageURI(uri);
                                    } else {
                                        Uri uri = Uri.parse(SystemConstant.imageurl + headVO.getPhoto());
                                        SimpleDraweeView draweeView = baseViewHolder.getView(R.id.img_head);
                                        draweeView.setImageURI(uri);
                                    }
                                }

                                SimpleDraweeView draweeView = baseViewHolder.getView(R.id.pic);
                                RelativeLayout rl_no_img = baseViewHolder.getView(R.id.rl_no_img);
                                // With a background picture the drawee is shown and the
                                // placeholder layout is hidden. Without one it is the other way
                                // round.
                                if (!TextUtils.isEmpty(headVO.getBackgroundpic())) {
                                    rl_no_img.setVisibility(View.GONE);
                                    draweeView.setVisibility(View.VISIBLE);
                                    if (headVO.getBackgroundpic().startsWith("http")) {
                                        draweeView.setImageURI(Uri.parse(headVO.getBackgroundpic()));
                                    } else {
                                        draweeView.setImageURI(Uri.parse(SystemConstant.imageurl + headVO.getBackgroundpic()));
                                    }
                                } else {
                                    rl_no_img.setVisibility(View.VISIBLE);
                                    draweeView.setVisibility(View.GONE);
                                }
                            }


                        }

                        @Override
                        public void onItemClick(BaseViewHolder baseViewHolder, View view, int i) {

                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder baseViewHolder, View view, int i) {

                        }
                    };
                    viewHolder = new BaseViewHolder(LayoutInflater.from(HisCarCircleActivity.this).inflate(R.layout.item_my_circle_head, recycle, false), callbacks2);
                } else if (viewType == LISTKYUAICHEDAO) {
                    BaseViewHolder.Callbacks2 callbacks2 = new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder baseViewHolder, Object data) {
                            // Any exception during binding, for example from a null pics list, is
                            // swallowed, and the card is left partly filled.
                            try {
                                if (data instanceof HisCarCircleVO.wholesaleExpressListBean) {
                                    HisCarCircleVO.wholesaleExpressListBean expressListBean = (HisCarCircleVO.wholesaleExpressListBean) data;
                                    // At most the first four pictures go into the grid. The count
                                    // label shows topiclist.size(), so 7 pictures give 4
                                    // thumbnails and a count of 4.
                                    int temp = expressListBean.getPics().size();
                                    List topiclist = new ArrayList();
                                    if (temp > 4) {
                                        for (int i = 0; i < 4; i++) {
                                            topiclist.add(expressListBean.getPics().get(i));
                                        }
                                    } else {
                                        topiclist.addAll(expressListBean.getPics());
                                    }
                                    baseViewHolder.setText(R.id.tv_title, expressListBean.getDescription() + "");
                                    baseViewHolder.<MyGridView>getView(R.id.gridView).setAdapter(new MyGrideAdapter(topiclist));
                                    baseViewHolder.setText(R.id.tv_count, "共" + topiclist.size() + "张");

                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onItemClick(BaseViewHolder baseViewHolder, View view, int i) {
                            // Only ll_allpifa is handled. It opens HisKuaichedaoActivity with
                            // selection "1" and this album's number as the filter.
                            if (view.getId() == R.id.ll_allpifa) {
                                //批发
                                Intent allpifaintent = new Intent();
                                allpifaintent.setClass(HisCarCircleActivity.this, HisKuaichedaoActivity.class);
                                allpifaintent.putExtra("selection", "1");
                                allpifaintent.putExtra("filterMobile", moblie);
                                startActivity(allpifaintent);
                            }
                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder baseViewHolder, View view, int i) {

                        }
                    };
                    viewHolder = new BaseViewHolder(LayoutInflater.from(HisCarCircleActivity.this).inflate(R.layout.item_kuaichedao, recycle, false), callbacks2);
                    // Registers ll_allpifa for child clicks; it is the id that onItemClick checks.
                    viewHolder.setItemChildViewClickListener(R.id.ll_allpifa);
                } else {
                    BaseViewHolder.Callbacks2 callbacks2 = new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder baseViewHolder, Object data) {
                            // data is one day's List of TopiclistBean. ll_parent is emptied first
                            // because the holder is reused, and without that children from an
                            // earlier bind would pile up.
                            if (data instanceof List) {
                                List templist = (List) data;
                                LinearLayout ll_parent = baseViewHolder.getView(R.id.ll_parent);
                                ll_parent.removeAllViews();
                                for (int i = 0; i < templist.size(); i++) {
                                    final HisCarCircleVO.TopiclistBean bean = (HisCarCircleVO.TopiclistBean) templist.get(i);
                                    // This is set on every pass, so the label ends up with the
                                    // last topic's time. All topics in a group fall in the same
                                    // day window.
                                    baseViewHolder.setText(R.id.tv_time, Util.getReleaseTime2(new Date(bean.getCreateTime())));
                                    View view;
                                    // A topic with no url gets the picture-and-text layout. One
                                    // with a url gets the link card layout, which has its own
                                    // click handler.
                                    if (TextUtils.isEmpty(bean.getUrl())) {
                                        view = LayoutInflater.from(HisCarCircleActivity.this).inflate(R.layout.item_car_circle_child, ll_parent, false);
                                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
                                        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
                                        RelativeLayout rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
                                        LinearLayout ll_parent1 = (LinearLayout) view.findViewById(R.id.ll_parent);
                                        tv_title.setText(bean.getTitle() + "");
                                        List topiclist = new ArrayList();
                                        // pics is a comma-separated string. With more than four
                                        // entries the count shows the full number and only the
                                        // first four go in, with the image prefix added to entries
                                        // without "http". For example, "a,b,c,d,e" shows a count
                                        // of 5 and four thumbnails. With four or fewer, the raw
                                        // entries are passed on and MyGrideAdapter adds the
                                        // prefix.
                                        if (!TextUtils.isEmpty(bean.getPics())) {
                                            rl_parent.setVisibility(View.VISIBLE);
                                            String[] s = bean.getPics().split(",");
                                            if (s.length > 4) {
                                                tv_count.setVisibility(View.VISIBLE);
                                                tv_count.setText("共" + s.length + "张");
                                                for (int i1 = 0; i1 < 4; i1++) {
                                                    if (s[i1].contains("http")) {
                                                        topiclist.add(s[i1]);
                                                    } else {
                                                        topiclist.add(SystemConstant.imageurl + s[i1]);
                                                    }

                                                }
                                                gridView.setAdapter(new MyGrideAdapter(topiclist));
                                            } else {
                                                tv_count.setVisibility(View.INVISIBLE);
                                                List list = Arrays.asList(s);
                                                gridView.setAdapter(new MyGrideAdapter(list));
                                            }
                                        } else {
                                            rl_parent.setVisibility(View.GONE);
                                            tv_count.setVisibility(View.GONE);
                                        }

                                    } else {
                                        view = LayoutInflater.from(HisCarCircleActivity.this).inflate(R.layout.item_car_circle_child2, ll_parent, false);
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                try {
                                                    // Topics with a cfxcarid open the native topic
                                                    // detail by id. Others open the web share view. Both
                                                    // get the url and title, and a failure to start the
                                                    // screen is swallowed.
                                                    if (!TextUtils.isEmpty(bean.getCfxcarid())) {
                                                        intent.setClass(HisCarCircleActivity.this, TopicDetailNewActivity.class);
                                                        intent.putExtra("id", bean.getId() + "");
                                                    } else {
                                                        intent.setClass(HisCarCircleActivity.this, WebViewShareInfoActivity.class);
                                                    }
                                                    intent.putExtra("url", bean.getUrl());
                                                    intent.putExtra("title", bean.getTitle() + "");
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getContent() + "");
                                        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getTitle() + "");
                                        SimpleDraweeView req1 = (SimpleDraweeView) view.findViewById(R.id.pic);
                                        // Here pics is used directly as one URI, with no prefix
                                        // added.
                                        if (!TextUtils.isEmpty(bean.getPics())) {
                                            req1.setImageURI(Uri.parse(bean.getPics()));
                                        }

                                    }
                                    ll_parent.addView(view);
                                    // Only topics without a url get this handler. A user who is
                                    // not logged in, meaning appmobile is empty, goes to ToolLogin
                                    // first. Type 1 opens the share detail, and any other type
                                    // opens the normal detail.
                                    if (TextUtils.isEmpty(bean.getUrl())) view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                                Intent intent = new Intent();
                                                intent.setClass(HisCarCircleActivity.this, ToolLogin.class);
                                                startActivity(intent);
                                            } else {
                                                //帖子类型为1时打开分享帖子详情，否则打开普通帖子详情
                                                if (bean.getType() == 1) {
                                                    Intent intent = new Intent(HisCarCircleActivity.this, TopicDetailShareActivity.class);
                                                    intent.putExtra("id", bean.getId() + "");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(HisCarCircleActivity.this,
                                                            TopicDetailNewActivity.class);
                                                    intent.putExtra("id", bean.getId() + "");
                                                    startActivity(intent);
                                                }

                                            }
                                        }
                                    });
                                }
                            }


                        }

                        @Override
                        public void onItemClick(BaseViewHolder baseViewHolder, View view, int i) {

                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder baseViewHolder, View view, int i) {

                        }
                    };
                    viewHolder = new BaseViewHolder(LayoutInflater.from(HisCarCircleActivity.this).inflate(R.layout.item_his_car_circle, recycle, false), callbacks2);
                }


                return viewHolder;
            }

            @Override
            public int getItemViewType(int position) {
                // The view type is chosen by instanceof on the adapter's current item. For
                // example, the header object maps to LISTHEAD and a List maps to LISTBODY.
                Object item = getData().get(position);
                if (item instanceof HisCarCircleHeadVO) {
                    return LISTHEAD;
                } else if (item instanceof HisCarCircleVO.wholesaleExpressListBean) {
                    return LISTKYUAICHEDAO;
                }
                return LISTBODY;
            }
        };
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle.setLoadingListener(this);
        recycle.setrefresh(true);
    }

    /**
     * Grid adapter for thumbnails. datas holds picture paths that are either absolute or relative.
     * A new cell is inflated on every call, because convertView is not reused.
     */
    class MyGrideAdapter extends android.widget.BaseAdapter {

        private List datas;

        public MyGrideAdapter(List datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View view = LayoutInflater.from(HisCarCircleActivity.this).inflate(R.layout.item_gride_pic, null, false);
            SimpleDraweeView req = (SimpleDraweeView) view.findViewById(R.id.pic);
            Uri uri;
            // A null entry becomes the text "null" through + "" and so takes the prefixed branch.
            // Only entries that start with "http" are parsed as they are.
            if (!TextUtils.isEmpty(datas.get(position) + "") && (datas.get(position) + "").startsWith("http")) {
                uri = Uri.parse(datas.get(position) + "");
            } else {
                uri = Uri.parse(SystemConstant.imageurl + datas.get(position));
            }
            // The tap builds absolute URLs for every entry of this grid, so at most four for
            // capped lists, and opens the pager at the tapped index.
            req.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HisCarCircleActivity.this,
                            ViewPagerActivityFor4SDian.class);
                    String[] imglist = new String[datas.size()];
                    for (int k = 0; k < datas.size(); k++) {
                        if (datas.get(k).toString().contains("http")) {
                            imglist[k] = datas.get(k).toString();
                        } else {
                            imglist[k] = SystemConstant.imageurl + datas.get(k).toString();
                        }
                    }
                    intent.putExtra("reg", imglist);
                    intent.putExtra("position", position);
                    startActivity(intent);

                }
            });
            req.setImageURI(uri);
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        // Fields are cleared through the generated unbind before the base class teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The floating back icon and the title bar icon both close the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back1:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Reset before getData so that Result sees page 1 and replaces the list. The refresh
        // indicator is closed at once, without waiting for the reply.
        this.currentPage = 1;
        getData();
        recycle.refreshComplete();
        recycle.footerView.hide();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Compares the topics requested so far with the server total. When nothing is left, the
        // footer is closed without a request.
        if (currentPage * 25 < total) {
            // For example, with total 60: on page 2, 50 < 60, so page 3 is requested; on page 3,
            // 75 >= 60, so the footer is hidden. The 25 has to match pageSize in getData.
            currentPage++;
            getData();
        } else {
            recycle.refreshComplete();
            recycle.footerView.hide();
        }
    }

    /**
     * Issues a GET for the album page. The loading indicator is hidden on success or failure, and
     * the parsed reply is handed to Result on the UI thread.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("currPage", currentPage + "");
        map.put("appmobile", moblie);
        map.put("pageSize", "25");
        CustomerHttpClient.execute(HisCarCircleActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/topic/psersonalalbum.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String exception) {
                invisiLoading();
            }

            @Override
            public void execute(String result) {
                // An empty body, or a body that Gson turns into null, shows a toast and closes the
                // screen.
                if (TextUtils.isEmpty(result)) {
                    showToast("数据初始化失败", Toast.LENGTH_LONG);
                    finish();
                } else {
                    final HisCarCircleVO carCircleVO = new Gson().fromJson(result, HisCarCircleVO.class);
                    if (carCircleVO == null) {
                        showToast("数据初始化失败", Toast.LENGTH_LONG);
                        finish();
                    } else {
                        // Result changes the adapter, so it runs on the UI thread. Any exception
                        // it throws is swallowed, and the list stays as it was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Result(carCircleVO);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 通过监听recyclerview的滑动距离
     *
     * @return 当前滑动的位置
     */
    private int getScrollDistance() {
        // Estimates scroll offset on the assumption that every item above is as tall as the first
        // visible child: (position + 1) * height - bottom. For example, position 0, height 400 and
        // bottom 300 give 100 px scrolled.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycle.getLayoutManager();
        //找到第0个itemview
        View firstVisibleChildView = layoutManager.getChildAt(0);
        int firstVisibleChildViewPosition = layoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstVisibleChildView.getHeight();
        //第0个itemview的底部位置
        int itemTop = layoutManager.getDecoratedBottom(firstVisibleChildView);

        return (firstVisibleChildViewPosition + 1) * itemHeight - itemTop;
    }

    /**
     * 标题栏透明渐变动画
     *
     * @param Distances         当前滑动距离
     * @param move_distance_all 全部滑动距离
     */
    private void TitleAlphaChange(int Distances, float move_distance_all) {
        // Float division scales the distance to 0..255. For example, 75 of 150 gives 127, so the
        // toolbar gets alpha 127 and the icon 128. A distance of 0 leaves the toolbar clear and
        // the icon opaque.
        int i = (int) (Math.abs(Distances) / Math.abs(move_distance_all) * 255);
        toolbar.getBackground().setAlpha(i);
        ivBack.getDrawable().setAlpha(255 - i);
    }

    public void Result(HisCarCircleVO carCircleVO) {
        // total is refreshed from every reply, so load-more always compares against the latest
        // server count.
        total = carCircleVO.getTotal();
        HisCarCircleHeadVO headVO = new HisCarCircleHeadVO();
        // + "" turns a null company name into the text "null", which the header bind then treats
        // as unset.
        headVO.setCompanyname(carCircleVO.getCompanyname() + "");
        headVO.setName(carCircleVO.getName());
        headVO.setBackgroundpic(carCircleVO.getBackgroundpic());
        headVO.setPhoto(carCircleVO.getPhoto());

        HisCarCirCleBodyVO bodyVO = new HisCarCirCleBodyVO();
        bodyVO.setTopiclist(carCircleVO.getTopiclist());

        List list = new ArrayList();
        list.add(headVO);
        // Only the first page replaces the adapter data with the header. Later pages keep what is
        // already shown.
        if (currentPage == 1) {
            adapter.setData(list);
        }
        // Only the first wholesale entry is shown, and only on the first page.
        if (carCircleVO.getWholesaleExpressCarList() != null && carCircleVO.getWholesaleExpressCarList().size() > 0 && currentPage == 1) {
            adapter.addData(BaseAdapter.AddType.LASE, carCircleVO.getWholesaleExpressCarList().get(0));
        }
        List top = new ArrayList();
        List twotop = new ArrayList();
        Date outterdate = null;
        // Topics are grouped in the order received. Each one is compared with
        // Util.getTodayDateAtZeroAM of the current group's anchor date. A difference strictly
        // between 0 and 86,400,000 ms joins the group, and anything else starts a new group
        // anchored at that topic. For example, anchor value A and a topic at A + 3,600,000 join,
        // while a topic at A - 1 opens a new group.
        if (carCircleVO.getTopiclist() != null && carCircleVO.getTopiclist().size() > 0) {

            for (int i = 0; i < carCircleVO.getTopiclist().size(); i++) {

                final HisCarCircleVO.TopiclistBean bean = carCircleVO.getTopiclist().get(i);
                // A null entry ends Result here, so none of this page's groups are appended.
                if (bean == null) {
                    return;
                }
                // The first topic opens the first group, and the group is placed in top at once,
                // so later topics that join it need no extra add.
                if (i == 0) {
                    twotop.add(bean);
                    outterdate = new Date(bean.getCreateTime());
                    top.add(twotop);
                }
                if (i != 0) {
                    Date nowdate = new Date(bean.getCreateTime());
                    long days = bean.getCreateTime() - Util.getTodayDateAtZeroAM(outterdate).getTime();
                    if (days > 0 && days < (24 * 60 * 60 * 1000)) {
                        twotop.add(bean);
                    } else {
                        twotop = new ArrayList();
                        twotop.add(bean);
                        outterdate = nowdate;
                    }
                    // contains keeps a group that grows over several topics from being added to
                    // top more than once.
                    if (twotop.size() != 0) {
                        if (!top.contains(twotop)) {
                            top.add(twotop);
                        }

                    }
                }
            }
        }
        // Each element of top is one day's List, which is the shape the body view type binds.
        // Groups do not merge across pages, so a day split between two pages shows as two rows.
        adapter.addData(BaseAdapter.AddType.LASE, top);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause reported in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
