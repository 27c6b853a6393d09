/*
 * Shows the result of a vehicle archive query for one order id. onCreate builds the adapters,
 * starts the detail request and fetches upload credentials. getData fills the plate and time
 * texts, two key/value grids and a recommended-car grid, or shows a failure panel, a retry layout
 * or a toast. On the failure panel the user uploads a driving-licence photo from the camera or
 * gallery through onActivityResult and shangchuangtupian, which stores the returned URL in
 * picUrls. reSubmit then sends that URL with the transfer count. jieGuoModel, picUrls and picName
 * are shared between these steps, and an upload only works once getAuthorization has built the
 * upload helper.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.RecommendCarBean;
import com.bradadex.model.VehiclearJieGuoCheliangcanshubean;
import com.bradadex.model.VehiclearJieGuoModel;
import com.bradadex.model.VehiclearJieGuodangdanbean;
import com.bradadex.model.VehiclearchivesModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.AdPicPopwindow;
import com.bradadex.view.SelectPicBottomDialog;
import com.bradadex.view.VehiclearShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.relex.photodraweeview.PhotoDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

public class VehiclearchivesJieGuoAct extends BaseActivity2 {


    /**
     * These views are assigned by the generated ViewBinder during ButterKnife.bind and set back to
     * null by its unbind, so none of them may be private.
     */
    RelativeLayout ivBack1;
    ImageView ivShare1;
    TextView pingpai;
    TextView time;
    RecyclerView danganxinxilist;
    RelativeLayout rl4sSearch;
    RelativeLayout rlCarSet;
    RelativeLayout rlPeccancySearch;
    RecyclerView cheliangcanshulist;
    RelativeLayout loadfaillayout;
    RecyclerView recycler_same_car;
    RelativeLayout rl_same_car;

    TextView tv_open_vip;

    LinearLayout ll_search_fail;

    LinearLayout ll_search_success;

    LinearLayout ll_upload_pic;

    RelativeLayout rl_pic_show;

    PhotoDraweeView iv_upload_pic;

    EditText et_trans_num;

    TextView tv_research;


    /**
     * Both stay null until getAuthorization gets a successful reply; shangchuangtupian checks them
     * and asks for authorization again if either is missing.
     */
    private AliyunUploadUtil aliyunUploadUtil;
    private AliyunAuthBean aliyunAuthBean;

    private VehiclearShareDialog dialog;
    /**
     * The order id from the "dingdanId" extra. It stays null when the extra is absent, yet it is
     * still sent in getData, the share path and reSubmit.
     */
    private String id;
    /**
     * An ad image and its jump target for the popup in onResume; an empty popup turns the popup
     * off.
     */
    private String popup, jump;
    private CommonAdapterRecyclerView danganxixiadapterRecyclerView;
    private CommonAdapterRecyclerView cheliangcanshuadapterRecyclerView;
    private CommonAdapterRecyclerView sameCarListAdapter;
    private String carType, plateNum, name;

    /**
     * Start as empty beans and are replaced by the first and second entries of the archives array.
     * A reply with a single entry leaves canshubean as whichever bean it held before.
     */
    VehiclearJieGuodangdanbean danganbean = new VehiclearJieGuodangdanbean();
    VehiclearJieGuoCheliangcanshubean canshubean = new VehiclearJieGuoCheliangcanshubean();
    /**
     * The last parsed detail reply; it is null until getData succeeds, so the click and share
     * handlers check it before reading vin, plate or engine number.
     */
    private VehiclearJieGuoModel jieGuoModel;
    private String state;
    /**
     * The URL returned by a successful upload; tv_research refuses to submit while it is empty.
     */
    private String picUrls;
    /**
     * The camera photo's file name. It is kept in the saved instance state, because the activity
     * can be recreated while the camera app is open and onActivityResult needs the name to find
     * the file.
     */
    private String picName = "";


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // picName is restored before anything else, so a camera result delivered after recreation
        // can still find its file.
        if (savedInstanceState != null) {
            picName = savedInstanceState.getString("picName", picName);
        }
        setContentView(R.layout.activity_vehiclearchives_jie_guo);
        // Binding must come before the init methods, because they set layout managers and adapters
        // on the bound RecyclerViews.
        ButterKnife.bind(this);
        initdialog();
        initdangganadapter();
        initcheliangcanshuadapter();
        initSameCarList();
        initSelectPicDialog();
        if (getIntent().hasExtra("dingdanId")) {
            id = getIntent().getStringExtra("dingdanId");
        }
        popup = getIntent().getStringExtra("popup");
        jump = getIntent().getStringExtra("jump");
        // The loading view shown here is hidden by getData's executeSuccess or executeFailure
        // callback.
        visiLoading();
        getData();
        // The open-VIP prompt is hidden only when the application-wide vipstate is exactly "1";
        // null or any other value shows it.
        if ("1".equals(BradaDexApplication.vipstate)) {
            tv_open_vip.setVisibility(View.GONE);
        } else {
            tv_open_vip.setVisibility(View.VISIBLE);
        }
        getAuthorization();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 500 ms after each resume. The popup shows at most once per 24 h (86,400,000 ms),
        // counted from the timestamp stored under CAR_ARCHIVES_VIP_POP. For example, if the last
        // showing was 25 h ago the difference is 90,000,000 ms, so it shows again; the default of
        // 0 means it always shows the first time.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(popup)) {
                    return;
                }

                if (System.currentTimeMillis() - SPUtils.getLong(VehiclearchivesJieGuoAct.this, "CAR_ARCHIVES_VIP_POP", 0) > 24 * 60 * 60 * 1000) {
                    try {
                        AdPicPopwindow popwindow = new AdPicPopwindow(VehiclearchivesJieGuoAct.this, popup, jump, "");
                        // The delayed task can run after unbind has cleared the fields, so the
                        // anchor is checked. The timestamp is still saved when the popup could not
                        // be shown.
                        if (ivBack1 != null) {
                            popwindow.showAtLocation(ivBack1, Gravity.CENTER, 0, 0);
                        }
                        SPUtils.saveLong(VehiclearchivesJieGuoAct.this, "CAR_ARCHIVES_VIP_POP", System.currentTimeMillis());
                    } catch (Exception e) {

                    }
                }

            }
        }, 500);
    }

    private SelectPicBottomDialog selectPicBottomDialog;

    /**
     * Connects the two choices of the bottom dialog to the gallery picker and the camera. Both
     * return through onActivityResult, which starts the upload.
     */
    private void initSelectPicDialog() {
        selectPicBottomDialog = new SelectPicBottomDialog(this);
        selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
            @Override
            public void gallery() {
                doPickPhotoFromGallery();
            }

            @Override
            public void takePhoto() {
                doTakePhoto();
            }
        });
    }

    /**
     * A two-column grid with vertical scrolling turned off; the items are filled later through
     * setData in getData.
     */
    private void initSameCarList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recycler_same_car.setLayoutManager(layoutManager);
        sameCarListAdapter = new CommonAdapterRecyclerView<RecommendCarBean>
                (this, R.layout.item_offer_success_recommend_car, new ArrayList<RecommendCarBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final RecommendCarBean recommendcarlistbean, int i) {
                SimpleDraweeView iv_img = (SimpleDraweeView) holder.getView(R.id.iv_car_img);

                // An image path starting with "http" is used as is, any other path is put after
                // SystemConstant.imageurl, and an empty path falls back to a bundled resource URI.
                if (!TextUtils.isEmpty(recommendcarlistbean.getFirstSmallPic())) {
                    if (recommendcarlistbean.getFirstSmallPic().startsWith("http")) {
                        iv_img.setImageURI(Uri.parse(recommendcarlistbean.getFirstSmallPic()));
                    } else {
                        iv_img.setImageURI(Uri.parse(SystemConstant.imageurl
                                + recommendcarlistbean.getFirstSmallPic()));
                    }
                } else {
                    iv_img.setImageURI(Uri.parse("res:///2131231902"));
                }

                holder.setText(R.id.tv_car_title, recommendcarlistbean.getTitle());
                // The price text is the money value followed by the unit "万".
                holder.setText(R.id.tv_car_price, recommendcarlistbean.getMoney() + "万");
                holder.setText(R.id.tv_car_address, recommendcarlistbean.getShortAreaName());

                holder.getView(R.id.ll_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The car id goes into the bundle as a string, and the screen opens
                        // through the shared jump table entry 123.
                        bundle.putString("carid", recommendcarlistbean.getId() + "");
                        CommonJumpParams params = new CommonJumpParams(VehiclearchivesJieGuoAct.this, ActivityJumpUtil.jumpTypeArray[123]);
                        params.setBundle(bundle);
                        ActivityJumpUtil.commonJump(params);
                    }
                });
            }
        };
        recycler_same_car.setAdapter(sameCarListAdapter);

    }


    /**
     * Builds the share dialog once; the share icon only shows it. Both callbacks read id and
     * jieGuoModel at click time, so they reflect whatever getData has loaded by then.
     */
    private void initdialog() {
        dialog = new VehiclearShareDialog(this);
        dialog.builder();
        dialog.setOnDialogClickListener(new VehiclearShareDialog.onDialogClickListener() {
            // 微信分享
            @Override
            public void wechetshare() {
                // Runs on a new thread because ImageUtil.getBitmapurl loads the thumbnail from a
                // URL before the request is sent to the WeChat API.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLYUMING;
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";//小程序原始Id
                            // The mini-program page receives the current order id as its query
                            // parameter.
                            miniProgramObj.path = "pages/fileReport/fileReport?id=" + id;
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = "车辆档案";                     //标题
                            try {
                                Bitmap map = ImageUtil.getBitmapurl("http://www.carapp.example/resource/web/mobile/img/appdown.jpg");
                                msg.setThumbImage(map);
                            } catch (Exception e) {
                                Bitmap thumb = ImageUtil.getBitmapurl("http://www.carapp.example/resource/web/mobile/img/appdown.jpg");
                                msg.setThumbImage(thumb);
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction string only has to be unique per request, so
                            // "webpage" plus the current milliseconds is enough.
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;//微信朋友圈为WXSceneTimeline
                            BradaDexApplication.mWxApi.sendReq(req);

                        } catch (Exception e) {
                            showToast("分享失败" + e.getCause(), Toast.LENGTH_SHORT);

                        }

                    }
                }.start();
            }

            @Override
            public void hxwangyoushare() {
                try {
                    Intent intent = new Intent(VehiclearchivesJieGuoAct.this, NewSendFriendCardActivity.class);
                    intent.putExtra("flag", "SendVehiclearchives");
                    // 车辆档案的分享
                    Bundle bundle = new Bundle();
                    // The archive model is bundled only after a detail reply has arrived; before
                    // that, the friend screen gets just the "flag" extra.
                    if (jieGuoModel != null) {
                        VehiclearchivesModel model = new VehiclearchivesModel(jieGuoModel.getPlateNum(), id);
                        bundle.putSerializable("Vehiclearchivesbean", model);
                        intent.putExtras(bundle);
                    }

                    // onActivityResult checks only the camera and gallery request codes, so this
                    // result is not acted on there.
                    startActivityForResult(intent, 12123);
                } catch (Exception e) {

                }
            }
        });

    }



    /**
     * Returns the current time in milliseconds, prefixed with type when one is given; for example
     * "webpage" followed by the millisecond count.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Fetches the archive detail for id and updates the screen. UI changes are posted with
     * runOnUiThread, and because they run in the order posted, the success runnable set up later
     * overrides the failure panel set up for order state "2". Exceptions during parsing are caught
     * and ignored, which leaves the screen as it was.
     */
    protected void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        CustomerHttpClient.execute(this, HxServiceUrl.DANGANDETAIL, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        try {
                            jieGuoModel = (VehiclearJieGuoModel) JsonUtil.jsonToBean(result, VehiclearJieGuoModel.class);
                            if (jieGuoModel == null) {
                                return;
                            }
                            if (jieGuoModel.getOrder() != null){
                                // State "2" shows the upload-and-resubmit panel, and the state is
                                // kept in the state field.
                                if ("2".equals(jieGuoModel.getOrder().getState())){
                                    state = jieGuoModel.getOrder().getState();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_search_fail.setVisibility(View.VISIBLE);
                                            ll_search_success.setVisibility(View.GONE);
                                        }
                                    });

                                }
                                if (!TextUtils.isEmpty(jieGuoModel.getOrder().getOrderInfo())){
                                    // orderInfo is itself a JSON string. A missing carType,
                                    // plateNum or name is read as an empty string.
                                    JSONObject json = new JSONObject(jieGuoModel.getOrder().getOrderInfo());
                                    carType = json.optString("carType");
                                    plateNum = json.optString("plateNum");
                                    name = json.optString("name");
                                }

                            }
                            // Only a message of exactly "success" counts as success; any other
                            // message goes to the else branch below.
                            if (!TextUtils.isEmpty(jieGuoModel.getMessage()) && "success".equals(jieGuoModel.getMessage())) {
                                if (!TextUtils.isEmpty(jieGuoModel.getArchives())) {
                                    JsonArray parse = JsonUtil.jsonToGoogleJsonArray(jieGuoModel.getArchives());
                                    // Only the first two entries are read: index 0 is the archive
                                    // info and index 1 the vehicle parameters. Any further entries
                                    // are ignored.
                                    for (int i = 0;i < parse.size();i++) {
                                        if (i == 0) {
                                            danganbean = (VehiclearJieGuodangdanbean) JsonUtil.jsonToBean(parse.get(0).toString(), VehiclearJieGuodangdanbean.class);
                                        }
                                        if (i == 1) {
                                            canshubean = (VehiclearJieGuoCheliangcanshubean) JsonUtil.jsonToBean(parse.get(1).toString(), VehiclearJieGuoCheliangcanshubean.class);
                                        }
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_search_fail.setVisibility(View.GONE);
                                            ll_search_success.setVisibility(View.VISIBLE);
                                            loadfaillayout.setVisibility(View.GONE);
                                            pingpai.setText("" + jieGuoModel.getPlateNum());
                                            time.setText("" + jieGuoModel.getRecord());
                                            if (danganbean != null)
                                                danganxixiadapterRecyclerView.addlist(danganbean.getValue());
                                            if (canshubean != null)
                                                cheliangcanshuadapterRecyclerView.addlist(canshubean.getValue());
                                        }
                                    });
                                }

                                // The recommended-car grid is filled only when the list is
                                // non-empty; otherwise it keeps its current items.
                                if (jieGuoModel.getRecomendcars() != null && jieGuoModel.getRecomendcars().size() > 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            sameCarListAdapter.setData(jieGuoModel.getRecomendcars());
                                        }
                                    });

                                }


                            } else {
                                // A failed reply with payState "1" shows the tap-to-retry layout.
                                // Any other failure shows the server message as a toast, or a
                                // generic retry hint when there is no message.
                                if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getPayState()) && "1".equals(jieGuoModel.getPayState())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadfaillayout.setVisibility(View.VISIBLE);
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getMessage())) {
                                                Toast.makeText(VehiclearchivesJieGuoAct.this, jieGuoModel.getMessage() + "", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(VehiclearchivesJieGuoAct.this, "请退出重试", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Both end callbacks hide the loading view started in onCreate, whatever
                        // the parse outcome was.
                        invisiLoading();
                    }

                    @Override
                    public void executeFailure(String error) {
                        invisiLoading();
                    }
                }
                , false);

    }


    //初始化车辆参数的适配器
    private void initcheliangcanshuadapter() {
        // Same two-column, non-scrolling grid as the archive list; both grids use the
        // chaxunjieguoitem key/value row.
        cheliangcanshulist.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cheliangcanshuadapterRecyclerView = new CommonAdapterRecyclerView<VehiclearJieGuoCheliangcanshubean.ValueBean>
                (this, R.layout.chaxunjieguoitem, new ArrayList<VehiclearJieGuoCheliangcanshubean.ValueBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, VehiclearJieGuoCheliangcanshubean.ValueBean psrameterbean, int i) {
                if (psrameterbean != null) {
                    //这样把bean对象传入等于把数据绑定到布局了
                    holder.setText(R.id.key, "" + psrameterbean.getKey());
                    holder.setText(R.id.value, "" + psrameterbean.getValue());
                }
            }
        };
        cheliangcanshulist.setAdapter(cheliangcanshuadapterRecyclerView);
    }

    //初始化档案查询适配器
    private void initdangganadapter() {
        danganxinxilist.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        danganxixiadapterRecyclerView = new CommonAdapterRecyclerView<VehiclearJieGuodangdanbean.ValueBean>
                (this, R.layout.chaxunjieguoitem, new ArrayList<VehiclearJieGuodangdanbean.ValueBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, VehiclearJieGuodangdanbean.ValueBean urlbean, int i) {
                if (urlbean != null) {
                    //这样把bean对象传入等于把数据绑定到布局了
                    holder.setText(R.id.key, "" + urlbean.getKey());
                    holder.setText(R.id.value, "" + urlbean.getValue());
                }
            }
        };
        danganxinxilist.setAdapter(danganxixiadapterRecyclerView);

    }

    /**
     * Dispatches every click registered by the ViewBinder, telling the views apart by id. Most
     * branches first call census with a numeric code and then open another screen, passing the
     * vin, plate or engine number when jieGuoModel has them.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload_pic:
                if (selectPicBottomDialog != null) {
                    selectPicBottomDialog.show();
                }

                break;
            case R.id.tv_research:
                // Resubmission needs both a finished upload, which sets picUrls, and a non-empty
                // transfer count. Each missing piece stops here with a toast.
                if (TextUtils.isEmpty(picUrls)) {
                    showToast("请上传驾驶证", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(et_trans_num.getText().toString())) {
                    showToast("请输入过户次数", Toast.LENGTH_SHORT);
                    return;
                }
                census(674);
                reSubmit(id, picUrls, et_trans_num.getText().toString());
                break;
            case R.id.iv_back1:
                finish();
                break;
            case R.id.iv_share1:
                dialog.show();
                break;
            case R.id.rl_4s_search:
                census(618);
                Bundle bundle4s = new Bundle();
                bundle4s.putString("from", "618");
                if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getVin())) {
                    bundle4s.putString("vin", jieGuoModel.getVin());
                }
                CommonJumpParams params = new CommonJumpParams(this, ActivityJumpUtil.jumpTypeArray[127]);
                params.setBundle(bundle4s);
                ActivityJumpUtil.commonJump(params);
                // This branch is the only navigation that also closes the result screen after
                // jumping.
                finish();
                break;
            case R.id.rl_car_set:
                census(619);
                Intent intent1 = new Intent();
                intent1.setClass(this, com.bradadex.ui.NewPagesThreeActivity.class);
                if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getVin())) {
                    intent1.putExtra("vin", jieGuoModel.getVin());
                }
                intent1.putExtra("from", "619");
                startActivity(intent1);
                break;
            case R.id.rl_peccancy_search:
                census(620);
                Intent intent = new Intent();
                intent.setClass(this, com.bradadex.ui.NewPagesThreeActivity.class);
                if (jieGuoModel != null) {
                    if (!TextUtils.isEmpty(jieGuoModel.getVin())) {
                        intent.putExtra("cheliangvinma", jieGuoModel.getVin());
                    }
                    if (!TextUtils.isEmpty(jieGuoModel.getPlateNum())) {
                        intent.putExtra("plateNum", jieGuoModel.getPlateNum());
                    }
                    if (!TextUtils.isEmpty(jieGuoModel.getCarEngine())) {
                        intent.putExtra("engineNum", jieGuoModel.getCarEngine());
                    }
                }
                intent.putExtra("selectposition", "620");
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.loadfaillayout:
                // Retrying just repeats the detail request; it does not call visiLoading again.
                getData();
                break;
            case R.id.tv_open_vip:
                census(714);
                Intent vipIntent = new Intent();
                vipIntent.setClass(this, MyVipReactActivity.class);
                vipIntent.putExtra("from", "714");
                vipIntent.putExtra("typepage", "1021");
                startActivity(vipIntent);
                break;
        }
    }


    /**
     * The two request codes that onActivityResult acts on. The camera code is private, while the
     * gallery code and PHOTO_DIR are public.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * PHOTO_DIR is DATABASE_PATH with "PHOTO" appended directly, and camera results are looked up
     * as PHOTO_DIR/picName.
     */
    public static final File PHOTO_DIR = new File(
            DBInfoHelper.DATABASE_PATH + "PHOTO");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing. For other results, any exception (for example a gallery
        // result with no data) is caught and the upload is skipped.
        if (resultCode == RESULT_CANCELED) {
        } else {

            try {
                if (requestCode == CAMERA_WITH_DATA) {
                    Toast.makeText(this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                    // The path is rebuilt from picName, which is the reason picName survives
                    // activity recreation.
                    String fileName = PHOTO_DIR.getPath() + "/" + picName;
                    shangchuangtupian(fileName);
                } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
                    Toast.makeText(this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                    Bundle bundle = data.getExtras();
                    ArrayList<String> selectedItems = bundle
                            .getStringArrayList("fileurls");
                    String fileName = null;
                    // The first path in "fileurls" is used. An empty or missing list becomes the
                    // "blank" sentinel, and the check below then skips the upload.
                    if (selectedItems != null && selectedItems.size() > 0) {
                        fileName = selectedItems.get(0);
                    } else {
                        fileName = "blank";
                    }
                    if (!fileName.equals("blank") && fileName != "blank" && !fileName.equals("") && fileName != "") {
                        shangchuangtupian(fileName);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Asks the server for temporary upload credentials with the app's mobile and token. The reply
     * is parsed on the UI thread, and the upload helper is built only when isSuccess is true. On
     * failure both fields keep their earlier values, so a later upload attempt calls this method
     * again.
     */
    private void getAuthorization() {
        JSONObject object = new JSONObject();
        try {
            object.put("appmobile", BradaDexApplication.appmobile);
            object.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.authorization, object.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
                            if (aliyunAuthBean.isSuccess()) {
                                aliyunUploadUtil = new AliyunUploadUtil();
                                aliyunUploadUtil.init(activity,
                                        aliyunAuthBean.getData().getEndPoint(),
                                        aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
                                        aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
                                        aliyunAuthBean.getData().getCredentials().getSecurityToken()
                                );
                            }
                        } catch (Exception e) {

                        }


                    }
                });

            }

            @Override
            public void executeFailure(String error) {

            }
        });
    }

    /**
     * Uploads the local file at the given path and, on success, shows it as a preview. The
     * progress dialog opened first is closed on every outcome: success, empty result, fail, or
     * missing credentials.
     */
    void shangchuangtupian(final String selectedItems) {
        showProgress(getClass().getSimpleName());
        if (aliyunUploadUtil != null && aliyunAuthBean != null) {
            Random random = new Random();
            // The object key is the MD5 of the current milliseconds followed by a random number
            // from 0 to 99999, plus ".jpg", which keeps repeated uploads from sharing a key.
            String key = MD5.md5("" + System.currentTimeMillis() + random.nextInt(100000)) + ".jpg";
            // The listener must be set before asyncUploadImg starts, because it receives the
            // result of that call.
            aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                @Override
                public void success(final String result) {
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            picUrls = result;
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    disMissProgress();

                                    ll_upload_pic.setVisibility(View.GONE);
                                    rl_pic_show.setVisibility(View.VISIBLE);
                                    PipelineDraweeControllerBuilder builder = Fresco
                                            .newDraweeControllerBuilder();
                                    builder.setUri(Uri.parse("file://" + selectedItems));
                                    builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                                        @Override
                                        public void onFinalImageSet(
                                                String id,
                                                ImageInfo imageInfo,
                                                Animatable anim) {
                                            super.onFinalImageSet(id,
                                                    imageInfo, anim);
                                            if (imageInfo == null) {
                                                return;
                                            }
                                            // Sizes the zoomable view to the decoded image's width
                                            // and height so it can scale correctly; a null
                                            // imageInfo leaves the view as it is.
                                            iv_upload_pic.update(
                                                    imageInfo.getWidth(),
                                                    imageInfo.getHeight());

                                        }

                                        @Override
                                        public void onFailure(String id,
                                                              Throwable throwable) {
                                            iv_upload_pic.setImageResource(R.drawable.loadfail);
                                            super.onFailure(id, throwable);
                                        }
                                    });
                                    iv_upload_pic.setController(builder
                                            .build());
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(
                                                VehiclearchivesJieGuoAct.this,
                                                "图片上传失败", Toast.LENGTH_SHORT).show();
                                        disMissProgress();
                                    } catch (Exception e) {

                                    }

                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void progress(int percent) {

                }

                @Override
                public void fail(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            disMissProgress();
                            Toast.makeText(VehiclearchivesJieGuoAct.this,
                                    "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            });
            aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), key, selectedItems, aliyunAuthBean.getData().getUrl());
        } else {
            disMissProgress();
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
            // Without credentials nothing is uploaded, and authorization is requested again so the
            // user can retry.
            getAuthorization();
        }
    }

    /**
     * 从相册中获得图片
     */
    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(this,
                    NewPhotoSelectActivity.class);

            // canchoose is set to 1 for the photo selector; onActivityResult reads only the first
            // path it returns anyway.
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

        } catch (Exception e) {

        }
    }

    /**
     * 照相获取图片
     */
    protected void doTakePhoto() {
        try {

            // Removing '-' and ':' from the "yyyy-MM-dd HH:mm:ss.jpg" name gives the shape
            // "yyyyMMdd HHmmss.jpg", still with a space.
            picName = getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            Intent intent = MediaUtil.takePhoto(this, picName);
            // If MediaUtil.takePhoto returns null, no camera activity is started and picName keeps
            // the new name.
            if (intent == null) {
                return;
            }
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (SecurityException e) {
            Toast.makeText(this, "调用相机失败,请检查权限是否开启",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "调用相机失败,请从相册中选择图片上传",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Sends the order id, the uploaded licence URL and the transfer count. The reply gives a toast
     * only when its message is "success". An empty reply, any other message, or a network failure
     * produces no feedback, and a reply without a message field throws a JSONException that is
     * only printed.
     */
    private void reSubmit(String id, String url, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("id", id);
        map.put("drivingLicense", url);
        map.put("transferNum", num);
        CustomerHttpClient.execute(this, HxServiceUrl.dataAcquisition, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

                if (TextUtils.isEmpty(result)) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject json = new JSONObject(result);
                            String message = json.getString("message");
                            if ("success".equals(message)) {
                                showToast("提交成功", Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);
    }
}
