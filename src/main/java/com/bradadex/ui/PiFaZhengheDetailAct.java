/*
 * Shows one wholesale car listing. It requests the listing by the "carid" intent extra, fills the
 * text views, and builds a photo banner and a grid of recommended cars from the response; it also
 * offers dialling and a WeChat mini-program share. onCreate binds the views, sizes the pager,
 * starts the request and prepares the grid adapter and share dialog. The HTTP callback parses the
 * JSON, then on the UI thread writes the views, calls initbanner, fills carlist and finally sets
 * shareVo, which the share dialog checks before doing anything. The banner pairs an adapter that
 * has a very large page count with a Handler that advances it every four seconds until onDestroy
 * clears its messages; scrolling the page fades the toolbar in and the back and share icons out.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.ShareDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.PifakuaichedaodetailModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.TranslucentScrollView;
import com.bradadex.view.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PiFaZhengheDetailAct extends BaseActivity2 implements TranslucentScrollView.TranslucentChangedListener {

    /**
     * These view fields are package-private and unset here. The ViewBinder in the same package
     * assigns them during ButterKnife.bind in onCreate and nulls them in unbind, so they are null
     * until bind runs.
     */
    TranslucentScrollView pullzoomScrollview;
    TextView toolbartitle;
    RelativeLayout maintitle;
    ImageView ivBack;
    ImageView ivShare;
    Toolbar toolbar;
    ViewPager viewPager;
    TextView picnumber;
    RelativeLayout imglayout;
    TextView title;
    TextView tvPifaPrice;
    TextView miaosucar;
    SimpleDraweeView touxiang;
    TextView dianhuahaoma;
    TextView publishtime;
    RecyclerView recyclerView;

    /**
     * Parsed listing response. It is null until the request callback assigns it, and the dial
     * branch of onViewClicked checks for that.
     */
    private PifakuaichedaodetailModel Pifakuaichedaodetailmodel;
    private BannerHandler handler;
    private String bannerpicstr;
    private LinearLayout.LayoutParams parambig;
    private LinearLayout.LayoutParams paramsmall;
    /**
     * Banner image URLs split from the listing's carPhoto string. initbanner appends to this list,
     * and BannerAdapter maps pager positions onto it by modulo.
     */
    List<String> bannerlist = new ArrayList<>();
    /**
     * Page index the banner handler last moved to; only BannerHandler writes it.
     */
    int newIndex;
    /**
     * Delay between automatic banner moves in milliseconds: 4 * 1000 = 4000.
     */
    private long SCROLL_TIME_OFFSET = 4 * 1000;
    private String carid;
    /**
     * Backing list that the grid adapter holds. getdata appends the recommended cars to it and
     * then notifies the adapter, so the adapter only sees changes made to this same list object.
     */
    private ArrayList<PifakuaichedaodetailModel.RecommendListBean> carlist = new ArrayList<>();
    private CommonAdapterRecyclerView adapterRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pi_fa_zhenghe_detail);
        // The bind has to come before any view field is touched below, because the fields are null
        // until this call returns.
        ButterKnife.bind(this);
        pullzoomScrollview.setTranslucentChangedListener(this);
        // The pager is handed to the scroll view as its pull-zoom view. The scroll view also
        // reports toolbar fade fractions back through onTranslucentChanged, since this activity is
        // registered as its listener.
        pullzoomScrollview.setPullZoomView(viewPager);

        // Makes the pager full width with a 4:3 height. For example, a 1080-pixel-wide window
        // gives 1080 × 0.75 = 810 pixels, with the int cast dropping any fraction.
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.width = windowWidth;
        params.height = (int) (windowWidth * 0.75);
        viewPager.setLayoutParams(params);

        // Dot sizes for the banner indicator: the selected dot uses parambig (x33 wide) and the
        // others use paramsmall (x15 wide). Both are y15 tall with an x15 left gap, and
        // BannerAdapter swaps them as pages change.
        parambig = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x33), getResources().getDimensionPixelOffset(R.dimen.y15));
        parambig.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);

        paramsmall = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x15), getResources().getDimensionPixelOffset(R.dimen.y15));
        paramsmall.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
        // A missing extra leaves carid null, and getdata still sends it as the id parameter.
        carid = getIntent().getStringExtra("carid");
        toolbartitle.setText("批发详情页");
        // initshare must have run before a share icon is tapped, because onViewClicked shows
        // dialogFragment directly. The request's callback refreshes the adapter that inintadaptet
        // creates.
        visiLoading();
        getdata();
        inintadaptet();
        initshare();
    }

    /**
     * The body runs on a new background thread, so building the thumbnail with
     * ImageUtil.getBitmapurl and sending the request both stay off the UI thread. It reads
     * shareVo, which the dialog listener has already checked for null, and photo, which that
     * listener has just resolved.
     */
    private void wechatshare() {// 分享微信小程序
        new Thread() {
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLYUMING;
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                    // The mini-program path carries the listing id and the app's mobile value as
                    // query parameters.
                    miniProgramObj.path = "/pages/wholesaleDetail/wholesaleDetail?id=" + shareVo.getWholesaleExpress().getId() + "&actMobile=" + BradaDexApplication.appmobile;
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    // The title joins the non-empty fields with commas. For example, useDate U,
                    // brand names A and B, mileage 3 and price 12 give "U,A,B,3万公里,快速批发价12万元". If
                    // every field is empty, a fixed default title is used.
                    String title = "";
                    if (!TextUtils.isEmpty(shareVo.getWholesaleExpress().getUseDate()))
                        title += shareVo.getWholesaleExpress().getUseDate();
                    if (!TextUtils.isEmpty(shareVo.getWholesaleExpress().getBrandName1()))
                        title += "," + shareVo.getWholesaleExpress().getBrandName1();
                    if (!TextUtils.isEmpty(shareVo.getWholesaleExpress().getBrandName2()))
                        title += "," + shareVo.getWholesaleExpress().getBrandName2();
                    if (!TextUtils.isEmpty(shareVo.getWholesaleExpress().getMileage()))
                        title += "," + shareVo.getWholesaleExpress().getMileage() + "万公里";
                    if (!TextUtils.isEmpty(shareVo.getWholesaleExpress().getPfPrice()))
                        title += ",快速批发价" + shareVo.getWholesaleExpress().getPfPrice() + "万元";
                    if (TextUtils.isEmpty(title))
                        title = "示例车网批发快车道";
                    msg.title = title;
                    // If the thumbnail can't be built from photo, a fixed default image is used
                    // instead. If that also fails, control falls to the outer catch and nothing is
                    // sent.
                    try {
                        msg.setThumbImage(ImageUtil.getBitmapurl(photo, 2));
                    } catch (Exception e) {
                        msg.setThumbImage(ImageUtil.getBitmapurl("http://www.carmarket.example/resource/web/mobile/img/appdown.jpg", 2));
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Each request gets a fresh transaction id built from the type and the current
                    // time in milliseconds.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends the message to a single chat rather than to Moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // mWxApi is the application-wide WeChat API object. Any exception from
                    // building or sending is swallowed by the outer catch.
                    BradaDexApplication.mWxApi.sendReq(req);
                } catch (Exception e) {

                }
            }

            ;
        }.start();

    }

    /**
     * A null type gives just the millisecond time. Otherwise the id is the type followed by the
     * time, for example "webpage" and then the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Created once by initshare and reused for every share tap.
     */
    private ShareDialogFragment dialogFragment;

    /**
     * The listener resolves photo before acting on the chosen option. It takes the first entry of
     * the comma-separated carPhoto, prefixes SystemConstant.imageurl when the entry has no "http",
     * and falls back to a default image when photo is still empty; for example, "a.jpg,b.jpg"
     * gives imageurl + "a.jpg". Because photo is a field, an empty carPhoto leaves the value from
     * an earlier tap in place.
     */
    private void initshare() {
        if (dialogFragment == null) {
            dialogFragment = new ShareDialogFragment();
            dialogFragment.setOnDialogClickListener(new ShareDialogFragment.onDialogClickListener() {
                @Override
                public void onclick(View view) {
                    // shareVo is set only at the end of handling a loaded response, so a tap
                    // before the data arrives just shows a toast.
                    if (shareVo == null || shareVo.getWholesaleExpress() == null) {
                        showToast("数据初始化失败", 1);
                        return;
                    }
                    if (!TextUtils.isEmpty(shareVo.getWholesaleExpress().getCarPhoto())) {
                        String[] photos = shareVo.getWholesaleExpress().getCarPhoto().split(",");
                        if (photos != null && photos.length > 0) {
                            photo = photos[0];
                        }
                    }
                    if (!TextUtils.isEmpty(photo) && !photo.contains("http")) {
                        photo = SystemConstant.imageurl + photo;
                    }
                    if (photo == null || photo.equals("")) {
                        photo = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
                    }
                    // Each branch calls BaseActivity.census(372). The weixinhaoyoulayout branch
                    // also calls wechatshare, and because both calls share one try, a census
                    // failure skips the share.
                    switch (view.getId()) {
                        case R.id.pyquanlayout:
                            try {
                                BaseActivity.census(372);
                            } catch (Exception e) {

                            }
                            break;
                        case R.id.weixinhaoyoulayout:
                            try {
                                BaseActivity.census(372);
                                wechatshare();
                            } catch (Exception e) {

                            }
                            break;
                        case R.id.qqkongjianlayout:
                            try {
                                BaseActivity.census(372);
                            } catch (Exception e) {

                            }
                            break;
                        case R.id.weibolayout:
                            BaseActivity.census(372);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Two-column grid. canScrollVertically returns false, so the RecyclerView does not scroll
     * vertically on its own, while the horizontal override just defers to the default.
     */
    private void inintadaptet() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        });
        // The adapter is built over carlist itself, so later additions to that list appear after
        // notifyDataSetChanged.
        adapterRecyclerView = new CommonAdapterRecyclerView<PifakuaichedaodetailModel.RecommendListBean>(this, R.layout.pifakuaichedaozhengheitem, carlist) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final PifakuaichedaodetailModel.RecommendListBean vo, int position) {
                // Title, price and address are set on every bind so a recycled row shows this
                // car's values. A missing price gets fixed fallback text and a missing area an
                // empty string; image load errors are ignored.
                if (vo != null) {
                    if (!TextUtils.isEmpty(vo.getFirstSmallPic())) {
                        try {
                            holder.setfrescoimage(R.id.car_list_item_img, vo.getFirstSmallPic().trim());
                        } catch (Exception e) {

                        }
                    }
                    holder.setText(R.id.title, vo.getTitle());
                    if (!TextUtils.isEmpty(vo.getMoney())) {
                        holder.setText(R.id.price, vo.getMoney() + "万元");
                    } else {
                        holder.setText(R.id.price, "面议");
                    }
                    if (!TextUtils.isEmpty(vo.getAreaName())) {
                        holder.setText(R.id.address, vo.getAreaName());
                    } else {
                        holder.setText(R.id.address, "");
                    }

                    // The type badge in the item layout is always hidden on this screen.
                    holder.getView(R.id.leixingpic).setVisibility(View.GONE);

                    // Tapping a car's image opens NewCarDetailActivity2 with the id as a string
                    // extra under "carid", the same key this activity reads.
                    holder.getView(R.id.car_list_item_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PiFaZhengheDetailAct.this, NewCarDetailActivity2.class);
                            intent.putExtra("carid", vo.getId() + "");
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapterRecyclerView);
    }

    /**
     * Sends a GET with the app's mobile value, token and carid. The result callback parses the
     * JSON on whichever thread the client calls it from, and moves all view work onto the UI
     * thread with runOnUiThread.
     */
    private void getdata() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", carid);
        CustomerHttpClient.execute(this, HxServiceUrl.VIP_CARDETAIL, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                Pifakuaichedaodetailmodel = (PifakuaichedaodetailModel) JsonUtil.jsonToBean(result, PifakuaichedaodetailModel.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request leaves the model null: the page keeps its empty fields.
                        if (Pifakuaichedaodetailmodel == null) {
                            return;
                        }
                        // The summary line is built from the non-empty fields. For example,
                        // useDate U, brands A and B, mileage 3 and area C give "U年|A B|3万公里|C".
                        StringBuffer stringBuffer = new StringBuffer();
                        if (Pifakuaichedaodetailmodel.getWholesaleExpress() != null) {
                            bannerpicstr = Pifakuaichedaodetailmodel.getWholesaleExpress().getCarPhoto();
                            // initbanner reads bannerpicstr, so the field has to be assigned
                            // first.
                            initbanner();
                            if (!TextUtils.isEmpty(Pifakuaichedaodetailmodel.getWholesaleExpress().getUseDate()))
                                stringBuffer.append(Pifakuaichedaodetailmodel.getWholesaleExpress().getUseDate() + "年|");
                            if (!TextUtils.isEmpty(Pifakuaichedaodetailmodel.getWholesaleExpress().getBrandName1()))
                                stringBuffer.append(Pifakuaichedaodetailmodel.getWholesaleExpress().getBrandName1() + " ");
                            if (!TextUtils.isEmpty(Pifakuaichedaodetailmodel.getWholesaleExpress().getBrandName2()))
                                stringBuffer.append(Pifakuaichedaodetailmodel.getWholesaleExpress().getBrandName2());
                            if (!TextUtils.isEmpty(Pifakuaichedaodetailmodel.getWholesaleExpress().getMileage()))
                                stringBuffer.append("|" + Pifakuaichedaodetailmodel.getWholesaleExpress().getMileage() + "万公里");
                            if (!TextUtils.isEmpty(Pifakuaichedaodetailmodel.getWholesaleExpress().getAreaName()))
                                stringBuffer.append("|" + Pifakuaichedaodetailmodel.getWholesaleExpress().getAreaName());
                            title.setText(stringBuffer.toString());
                            // The price is shown with the 万 unit unless it is null or exactly the
                            // string "0.0", in which case fixed fallback text is shown.
                            if (Pifakuaichedaodetailmodel.getWholesaleExpress().getPfPrice() != null && !Pifakuaichedaodetailmodel.getWholesaleExpress().getPfPrice().equals("0.0")) {
                                tvPifaPrice.setText(Pifakuaichedaodetailmodel.getWholesaleExpress().getPfPrice() + "万");
                            } else {
                                tvPifaPrice.setText("面议");
                            }
                            // createTime is turned into a Date and formatted by
                            // Util.getReleaseTime. Any failure leaves publishtime as it was.
                            try {
                                Date date = new Date(Pifakuaichedaodetailmodel.getWholesaleExpress().getCreateTime());
                                String releaseTime = Util.getReleaseTime(date);
                                publishtime.setText(releaseTime);
                            } catch (Exception e) {

                            }
                            miaosucar.setText(Pifakuaichedaodetailmodel.getWholesaleExpress().getDescription() + "");
                            // The avatar is set only when a URL is present; otherwise the view
                            // keeps what the layout gives it.
                            if (!TextUtils.isEmpty(Pifakuaichedaodetailmodel.getWholesaleExpress().getUserPhoto()))
                                touxiang.setImageURI(Uri.parse(Pifakuaichedaodetailmodel.getWholesaleExpress().getUserPhoto()));
                            dianhuahaoma.setText(Pifakuaichedaodetailmodel.getWholesaleExpress().getShowPhone() + "");
                        }
                        // Recommended cars are appended to the adapter's list, and then the grid
                        // is refreshed, even when nothing was added.
                        if (Pifakuaichedaodetailmodel.getRecomendcars() != null)
                            carlist.addAll(Pifakuaichedaodetailmodel.getRecomendcars());
                        adapterRecyclerView.notifyDataSetChanged();
                        // shareVo is set last, so the share dialog proceeds only after all the
                        // view work above has run.
                        shareVo = Pifakuaichedaodetailmodel;
                    }
                });
            }

            // Both completion callbacks only hide the loading view, and they also do it on the UI
            // thread.
            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }
        }, false);
    }

    /**
     * Does nothing when carPhoto is empty. Otherwise it splits the trimmed string on commas into
     * bannerlist, shows "1/n", and rebuilds one indicator dot per image with the first one
     * selected and large. It then installs a BannerAdapter and starts a fresh BannerHandler; for
     * example, "a,b,c" gives three dots and the label 1/3.
     */
    private void initbanner() {
        if (!TextUtils.isEmpty(bannerpicstr)) {
            imglayout.setVisibility(View.VISIBLE);
            String[] split = bannerpicstr.trim().split(",");

            for (int i = 0; i < split.length; i++) {
                bannerlist.add(split[i]);
            }
            picnumber.setText("1/" + bannerlist.size());
            LinearLayout ll_dot_group_banner = (LinearLayout) findViewById(R.id.ll_dot_group_banner);
            ll_dot_group_banner.removeAllViews();
            for (int i = 0; i < bannerlist.size(); i++) {
                if (i == 0) {
                    View view = new View(this);
                    view.setBackgroundResource(R.drawable.select_banner_homecommend);
                    view.setSelected(true);
                    view.setLayoutParams(parambig);
                    ll_dot_group_banner.addView(view);
                } else {
                    View view = new View(this);
                    view.setBackgroundResource(R.drawable.select_banner_homecommend);
                    view.setSelected(false);
                    view.setLayoutParams(paramsmall);
                    ll_dot_group_banner.addView(view);
                }
            }
            BannerAdapter bannerAdapter = new BannerAdapter(ll_dot_group_banner);
            viewPager.setAdapter(bannerAdapter);
            viewPager.addOnPageChangeListener(bannerAdapter);
            viewPager.requestFocus();
            // Pending messages from an earlier handler are cleared so its queued move doesn't also
            // fire alongside the new handler.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = new BannerHandler();
            handler.setmViewPager(viewPager);
            // Auto-advance starts only when there is more than one image, after a first 4000 ms
            // delay; after that the handler reschedules itself.
            if (bannerlist.size() > 1) {
                handler.sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, SCROLL_TIME_OFFSET);
            }
        }
    }

    /**
     * Message code for the banner's auto-advance.
     */
    private final int AUTO_CHANGE_VIEWPAGER = 100;

    /**
     * Serves the banner pages and also listens for page changes so it can move the indicator dot
     * and update the counter.
     */
    private class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private LinearLayout ll_dot_group_banner;

        /**
         * Index of the dot currently drawn as selected. It starts at 0 to match the dot that
         * initbanner selects.
         */
        private int prePosition = 0;

        public BannerAdapter(LinearLayout ll_dot_group_banner) {
            this.ll_dot_group_banner = ll_dot_group_banner;
        }

        /**
         * A single image gives exactly one page, so it can't be swiped. More images give
         * Integer.MAX_VALUE pages, and positions wrap onto bannerlist by modulo.
         */
        @Override
        public int getCount() {
            if (bannerlist.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the very view it added as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        /**
         * The page position maps to image position % size; for example, position 7 with three
         * images loads image 1. The fl_banner frame is added to the pager and returned as the page
         * key, or null is returned if anything throws.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                Uri uri = Uri.parse(bannerlist.get(position % bannerlist.size()).trim());
                final View view = LayoutInflater.from(PiFaZhengheDetailAct.this).inflate(R.layout.item_main_banner, null);
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_banner);
                SimpleDraweeView iv_banner = (SimpleDraweeView) view.findViewById(R.id.iv_banner);
                iv_banner.setAspectRatio(1.0f);
                iv_banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv_banner.setImageURI(uri);
                ((ViewPager) container).addView(frameLayout);
                return frameLayout;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only FrameLayout keys are removed; a null key from a failed instantiateItem is
            // skipped.
            if (object != null) {
                if (object instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) object;
                    ((ViewPager) container).removeView(frameLayout);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Shrinks and deselects the previous dot, enlarges and selects the new one, and updates
         * the counter. For example, position 7 with three images gives pos 1 and "2/3". Errors
         * such as a missing dot are swallowed.
         */
        @Override
        public void onPageSelected(int position) {
            try {
                if (bannerlist.size() > 0) {
                    int pos = position % bannerlist.size();
                    ll_dot_group_banner.getChildAt(prePosition).setLayoutParams(paramsmall);
                    ll_dot_group_banner.getChildAt(prePosition).setSelected(false);
                    ll_dot_group_banner.getChildAt(pos).setLayoutParams(parambig);
                    ll_dot_group_banner.getChildAt(pos).setSelected(true);
                    prePosition = pos;
                    picnumber.setText((pos + 1) + "/" + bannerlist.size());
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Clears pending auto-advance messages so the handler no longer moves the pager once the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Created on the UI thread inside initbanner's caller, so its messages run there. Each
     * AUTO_CHANGE_VIEWPAGER message moves the pager one page with animation and posts the next
     * move 4000 ms later, as long as the adapter has more than one page.
     */
    class BannerHandler extends Handler {
        private ViewPager mViewPager;

        public void setmViewPager(ViewPager mViewPager) {
            this.mViewPager = mViewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_CHANGE_VIEWPAGER:
                    if (mViewPager == null) {
                        return;
                    }
                    if (mViewPager.getAdapter().getCount() > 1) {
                        // newIndex goes back to 0 only once it equals the page count. Otherwise it
                        // becomes the current page plus one, so page 5 becomes 6.
                        if (newIndex == mViewPager.getAdapter().getCount()) {
                            newIndex = 0;
                            mViewPager.setCurrentItem(newIndex, true);
                        } else {
                            newIndex = mViewPager.getCurrentItem() + 1;
                            mViewPager.setCurrentItem(newIndex, true);
                        }
                        sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, SCROLL_TIME_OFFSET);
                    }
                    break;
            }
        }
    }

    /**
     * fraction runs from 0 to 255 as the page scrolls. The white toolbar background takes that
     * alpha and the back and share icons take 255 minus it, so 128 gives a half-opaque bar and
     * icons at 127. The title bar is shown only when the background alpha reads 255.
     */
    @Override
    public void onTranslucentChanged(int fraction) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        Drawable imgDark;
        toolbar.getBackground().setAlpha(fraction);//0~255透明度值
        imgDark = ivBack.getDrawable();
        imgDark.setAlpha(255 - fraction);//0~255透明度值
        ivShare.getDrawable().setAlpha(255 - fraction);
        if (toolbar.getBackground().getAlpha() == 255) {
            maintitle.setVisibility(View.VISIBLE);
        } else {
            maintitle.setVisibility(View.GONE);
        }
    }


    /**
     * Called by the binder's listeners for all five clickable views. Both back views finish the
     * activity and both share views show the dialog that initshare built. bodadianhua opens the
     * dialer with the listing's phone number, and does nothing before the listing has loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (!isinit) {
                    isinit = true;
                }
                dialogFragment.show(getFragmentManager(), "ShareDialogFragment");
                break;
            case R.id.iv_back1:
                finish();
                break;
            case R.id.iv_share1:
                if (!isinit) {
                    isinit = true;
                }
                dialogFragment.show(getFragmentManager(), "ShareDialogFragment");

                break;
            case R.id.bodadianhua:
                if (Pifakuaichedaodetailmodel == null || Pifakuaichedaodetailmodel.getWholesaleExpress() == null) {
                    break;
                }
                // ACTION_DIAL only fills the number into the dialer; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + Pifakuaichedaodetailmodel.getWholesaleExpress().getShowPhone());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    private boolean isinit = false;
    /**
     * The same object as the loaded model, assigned at the end of response handling. The share
     * listener and wechatshare both read it.
     */
    PifakuaichedaodetailModel shareVo;
    /**
     * The first listing photo as a full URL, resolved by the share listener before wechatshare
     * reads it.
     */
    String photo = "";
}
