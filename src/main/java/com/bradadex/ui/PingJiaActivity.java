/*
 * Shows one listing's image and title and lets the user submit three star ratings for it. onCreate
 * binds the views and reads the id and tradeType extras. getdata then fetches the listing, and its
 * callback posts setvalues to fill the header. Tapping xiayibu shows a loading view, and submit
 * sends the three ratings as one comma-joined score; a success reply shows a toast and closes the
 * screen. Both requests carry the application's appmobile and apptoken along with id.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for fanhuilayout22 and xiayibu. loadinglayout also reports here, but its id has
 * no case.
 */
public class PingJiaActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    /**
     * Replaced in findviews by the id extra; both requests send it as the id parameter.
     */
    private String id = "";
    private SimpleDraweeView car_list_item_img;
    private TextView car_list_item_title, chekuangmiaosu, wuliusudu,
            fuwutaidu, cheliangxiangqingye;
    private RatingBar chekuang, wuliu, taidu;
    private RelativeLayout xiayibu;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    /**
     * Read from the tradeType extra; the value "0" swaps the three rating captions.
     */
    private String tradeType="";

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pingjiaykj);
        // Must run before getdata, which reads id, and before setvalues, which writes into the
        // views found here.
        findviews();
        getdata();
    }

    private void findviews() {
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // Draws into loadinglayout with the loading_frame animation; show is called only when
        // submitting.
        commonLoadingView = new CommonLoadingView1(this, loadinglayout,
                R.anim.loading_frame, "正在加载...");

        id = getIntent().getStringExtra("id");

        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout22);

        car_list_item_img = (SimpleDraweeView) findViewById(R.id.car_list_item_img);
        car_list_item_title = (TextView) findViewById(R.id.car_list_item_title);
        tradeType = getIntent().getStringExtra("tradeType");
        chekuangmiaosu = (TextView) findViewById(R.id.chekuangmiaosu);
        wuliusudu = (TextView) findViewById(R.id.wuliusudu);
        fuwutaidu = (TextView) findViewById(R.id.fuwutaidu);
        cheliangxiangqingye = (TextView) findViewById(R.id.cheliangxiangqingye);
        // For tradeType "0" the three captions are replaced. The score still lists chekuang, wuliu
        // and taidu in the same order; only the captions differ.
        if(tradeType.equals("0")) {
            chekuangmiaosu.setText("打款速度");
            wuliusudu.setText("交流态度");
            fuwutaidu.setText("再次合作");
        }

        chekuang = (RatingBar) findViewById(R.id.chekuang);
        wuliu = (RatingBar) findViewById(R.id.wuliu);
        taidu = (RatingBar) findViewById(R.id.taidu);

        xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);

        fanhuilayout.setOnClickListener(this);

        xiayibu.setOnClickListener(this);

        // 评分，车况。
        chekuang.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                chekuang.setRating(rating);
            }
        });
        // 评分，物流。
        wuliu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                wuliu.setRating(rating);
            }
        });
        // 评分，态度。
        taidu.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                taidu.setRating(rating);
            }
        });

        // applyFont and setfont1 are inherited helpers, applied here to chelianghetonglayout and
        // the two title views.
        applyFont(context, findViewById(R.id.chelianghetonglayout));
        setfont1(car_list_item_title);
        setfont1(cheliangxiangqingye);
    }

    /**
     * Sends a GET to YKJCARINFO for the listing with this id. Only a reply whose message is
     * "success" fills the header. The failure and success hooks are empty, so any other reply
     * leaves the layout as inflated.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", "" + id);

        CustomerHttpClient.execute(context, HxServiceUrl.YKJCARINFO, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        // Gson's toString keeps the quotes around a string value, which is why it
                        // is compared with "\"success\"".
                        if (jsonobject != null && jsonobject.has("message")
                                && jsonobject.get("message").toString()
                                .equals("\"success\"")) {
                            // The car element is turned back into JSON text and then parsed into a
                            // YikouJiaModel by JsonUtil.
                            String carId = jsonobject.get("car").toString();
                            final YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil
                                    .jsonToBean(carId,
                                            new TypeToken<YikouJiaModel>() {
                                            }.getType());
                            // setvalues writes to views, so it is passed to handler rather than
                            // run inside the HTTP callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setvalues(yikoujiaModel);
                                }
                            });
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    private void setvalues(YikouJiaModel yikoujiaModel) {
        // Only the first big picture is used. An empty or null list throws inside the try, so the
        // image stays unset while the title is still written.
        ArrayList<String> bigPicList = yikoujiaModel.getBigPicList();

        try {
            Uri uri = Uri.parse(bigPicList.get(0).trim());
            car_list_item_img.setImageURI(uri);
        } catch (Exception e) {
        }
        car_list_item_title.setText(yikoujiaModel.getTitle());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout22:
                finish();
                break;
            case R.id.xiayibu:
                // show depends on the layout check, but submit runs either way.
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                submit();
                break;

            default:
                break;
        }
    }

    private void submit() {
        // The ratings are read at tap time, so whatever the bars show then is what is sent.
        float rat = chekuang.getRating();
        float wuliurate = wuliu.getRating();
        float taidurate = taidu.getRating();

        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", "" + id);
        // Joined in chekuang, wuliu, taidu order. Ratings of 4, 3.5 and 5 stars give
        // "4.0,3.5,5.0", because float-to-string keeps the decimal.
        params.put("score", rat + "," + wuliurate + "," + taidurate);

        CustomerHttpClient.execute(context, HxServiceUrl.YKJPINGJIA, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // Every reply that reaches execute clears and hides the loading view,
                        // whether or not it reports success.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        // Same quoted-string check as in getdata. Only a success reply shows 评价成功
                        // and finishes.
                        if (jsonobject != null && jsonobject.has("message")
                                && jsonobject.get("message").toString()
                                .equals("\"success\"")) {
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(context, "评价成功",
                                            Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });

                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {
                        // A request failure shows 评价失败 without calling finish, so the user stays
                        // on the rating screen.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "评价失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, false);
    }


}
