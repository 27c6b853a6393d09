/*
 * Shows and edits a company account's profile. onCreate binds the views, requests the profile with
 * the stored appmobile and apptoken, and separately fetches upload credentials. The profile reply
 * fills myUserInfo, user1 and admin, and setvalues then copies them into the views. Each edit row
 * opens a child screen only when admin is "1". The child's answer comes back through
 * onActivityResult, which updates a view and usually calls baocun; baocun rebuilds the whole
 * profile from the current view texts and posts it. A head picture taken by camera or picked from
 * the gallery is shown at once, uploaded through AliyunUploadUtil, and then registered with the
 * server.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CarPicListener;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.User;
import com.bradadex.model.UserUpdate;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides handling its own clicks, the activity acts as a CarPicListener, so piclistener receives
 * one callback per finished store-picture upload and saves once every picture is counted.
 */
public class NewCompanyInfoActivity extends BaseActivity implements View.OnClickListener,CarPicListener {
    private CommonLoadingView1 commonLoadingView1;
    private LinearLayout loadinglayout1;
    private RelativeLayout paizhaolayout, xiangcelayout, quxiaolayout, paizhaoshangchuanlayout, fanhuilayout, chehangnichenlayout, qiehuanlayout, locationlayout, detaillocation, companytroduce, huabilayout, telephonelayout, lianxirenlayout,phonelayout,mengdianlayout,renzhengstatlayout,wangjimima;
    private TextView location, detailvalue, companyjieshao, huabivalue, contractman,telephone,phonevalue,mengdiantitle,companyaccount;
    private TextView nickname, realname;
    private Button renzhengstate;
    private SimpleDraweeView touxiang;
    /**
     * "0" means no area was picked on this screen, so baocun falls back to the area code stored in
     * myUserInfo. Only the level 1 to 3 branches of the 90001 result replace it.
     */
    String areacode = "0";
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // picName is saved because the camera branch of onActivityResult rebuilds the photo path
        // from it. If the activity is recreated while the camera is open, the field would
        // otherwise be back to the empty string.
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is passed as the default, so a bundle without the key leaves
            // picName as the empty string.
            picName = savedInstanceState.getString("picName", picName);
        }
        setContentView(R.layout.newcompanyinfolayout);
        BradaDexApplication.add(this);
        // findviews must run before getdata, because the profile callback posts setvalues, which
        // writes into the views bound here.
        findviews();
        getdata();
        // The credential request runs alongside the profile request. A picture chosen before its
        // reply arrives is shown but not uploaded, because shangchuangtupian checks that both
        // upload fields are set.
        getAuthorization();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair so each visible period of this
        // screen is recorded as one analytics page session.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Binds every view and registers this activity as its click listener; onClick then dispatches
     * on the view id. The camera, gallery and cancel rows are looked up inside
     * paizhaoshangchuanlayout, so they belong to the photo-choice sheet that the head picture
     * opens.
     */
    private void findviews() {
        wangjimima=(RelativeLayout)findViewById(R.id.wangjimima);
        wangjimima.setOnClickListener(this);

        loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
        // The loading view wraps loadinglayout1. It is hidden in piclistener once the counted
        // store pictures match the selected ones.
        commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "照片上传中");
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
        touxiang.setOnClickListener(this);
        renzhengstatlayout=(RelativeLayout) findViewById(R.id.renzhengstatlayout);
        renzhengstatlayout.setOnClickListener(this);
        qiehuanlayout = (RelativeLayout) findViewById(R.id.qiehuanlayout);
        qiehuanlayout.setOnClickListener(this);
        chehangnichenlayout = (RelativeLayout) findViewById(R.id.chehangnichenlayout);
        chehangnichenlayout.setOnClickListener(this);
        nickname = (TextView) findViewById(R.id.nickname);
        realname = (TextView) findViewById(R.id.realname);

        renzhengstate=(Button)findViewById(R.id.renzhengstate);
        companyaccount=(TextView)findViewById(R.id.companyaccount);

        huabilayout = (RelativeLayout) findViewById(R.id.huabilayout);
        huabivalue = (TextView) findViewById(R.id.huabivalue);
        huabilayout.setOnClickListener(this);

        lianxirenlayout = (RelativeLayout) findViewById(R.id.lianxirenlayout);
        contractman = (TextView) findViewById(R.id.contractman);
        lianxirenlayout.setOnClickListener(this);
        phonelayout = (RelativeLayout) findViewById(R.id.phonelayout);
        phonevalue = (TextView) findViewById(R.id.phonevalue);
        phonelayout.setOnClickListener(this);
        telephonelayout = (RelativeLayout) findViewById(R.id.telephonelayout);
        telephone = (TextView) findViewById(R.id.telephone);
        telephonelayout.setOnClickListener(this);
        locationlayout = (RelativeLayout) findViewById(R.id.locationlayout);
        location = (TextView) findViewById(R.id.location);
        locationlayout.setOnClickListener(this);
        detaillocation = (RelativeLayout) findViewById(R.id.detaillocation);
        detailvalue = (TextView) findViewById(R.id.detailvalue);
        detaillocation.setOnClickListener(this);
        companytroduce = (RelativeLayout) findViewById(R.id.companytroduce);
        companyjieshao = (TextView) findViewById(R.id.companyjieshao);
        companytroduce.setOnClickListener(this);

        mengdianlayout=(RelativeLayout)findViewById(R.id.mengdianlayout);
        mengdiantitle=(TextView)findViewById(R.id.mengdiantitle);
        mengdianlayout.setOnClickListener(this);

        paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout.setOnClickListener(this);
    }

    /**
     * It starts as an empty object, so setvalues and baocun can call its getters before the
     * profile arrives. If a parse later yields null, setvalues is not posted.
     */
    MyUserInfo myUserInfo = new MyUserInfo();
    /**
     * Filled from the appUser part of the profile reply. Only its login name is shown, in
     * companyaccount.
     */
    private User user1 = new User();
    /**
     * Without a network it only calls setNetwork. Otherwise it sends a GET with the login mobile
     * and token, and the callback parses three optional keys: state, appUser and user. Work on
     * views is posted through handler, and setvalues runs only after the user key parses to a
     * non-null object.
     */
    private void getdata() {
        if (!isNetworkAvailable()) {
            setNetwork();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String result) {
                            // An empty reply posts a toast and finish() to the main thread.
                            if (TextUtils.isEmpty(result)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            }
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonObject != null) {
                                if(jsonObject.has("state")){
                                    // The element's toString keeps JSON string quotes, so they are
                                    // stripped. For example, "state":"1" gives the text "1" with
                                    // quotes, which becomes 1; a bare number 1 gives "1" directly.
                                    String statevalue = ("" + jsonObject.get("state")).replaceAll("\"", "");
                                    // admin gates every edit row in onClick, and only the exact
                                    // value "1" opens them.
                                    admin=statevalue;
                                }
                                if (jsonObject.has("appUser")) {
                                    try {
                                        String userJson = jsonObject.get("appUser").toString();
                                        // A failed parse is swallowed, and user1 keeps its earlier
                                        // value.
                                        user1 = (User) JsonUtil
                                                .jsonToBean(userJson, User.class);
                                    } catch (Exception e) {

                                    }
                                }
                                if (jsonObject.has("user")) {
                                    try {
                                        String userresultJson = jsonObject.get("user")
                                                .toString();
                                        myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
                                                userresultJson, MyUserInfo.class);

                                        if (myUserInfo != null) {
                                            // setvalues is posted rather than called, so it runs
                                            // on the handler's thread. By then user1 has already
                                            // been assigned, because appUser is handled before
                                            // user in this callback.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setvalues();
                                                }
                                            });

                                        }

                                    } catch (Exception e) {

                                    }
                                }
                            }

                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    }

            );
        }
    }
    /**
     * Empty until the profile reply supplies state. Until then every admin-gated click shows the
     * admin-only toast.
     */
    String admin="";
    /**
     * Copies myUserInfo and user1 into the views. The placeholder texts chosen here matter: baocun
     * reads contractman, telephone, detailvalue, companyjieshao and nickname back, and turns these
     * exact placeholders into empty strings before saving.
     */
    private void setvalues() {
        if(user1!=null){
            companyaccount.setText(""+user1.getLoginname());
        }else{
            companyaccount.setText("--");
        }
        // Verify states map as follows: empty, -1, 0, 1 and 2 each get their own label, and only
        // the empty case also changes the background. Any other value leaves the button as it was
        // laid out.
        String state=myUserInfo.getVerifyState();
        if(TextUtils.isEmpty(state)){
            renzhengstate.setText("尚未认证");
            renzhengstate.setBackgroundResource(R.drawable.unautherized);
        }else if(state.equals("-1")){
            renzhengstate.setText("认证失败");
        }else if(state.equals("0")){
            renzhengstate.setText("审核中");
        }else if(state.equals("1")){
            renzhengstate.setText("公司认证");
        }else if(state.equals("2")){
            renzhengstate.setText("待审核");
        }
        String picStr=myUserInfo.getCompanyPic();
        if(picStr!=null&&!picStr.equals("")) {
            // The picture field is a comma-separated list, so "a.jpg,b.jpg" counts 2. String.split
            // drops trailing empty parts, so "a.jpg,b.jpg," also counts 2.
            String[] pictArray = picStr.split(",");
            if (pictArray != null) {
                mengdiantitle.setText("已上传" + pictArray.length + "张");
            }
        }
        try {
            // Prefixing "" turns a null money value into the text null, so the "--" branch is
            // reached only when getMoney prints as an empty string.
            String domny = "" + myUserInfo.getMoney();
            if (!TextUtils.isEmpty(domny)) {
                huabivalue.setText(domny);
            } else {
                huabivalue.setText("--");
            }

        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(myUserInfo.getNickname())) {
            nickname.setText("暂无");
        } else {
            // Converts the HTML entity &amp; in the stored nickname back to a plain ampersand
            // before display.
            nickname.setText(("" + myUserInfo.getNickname()).replace("&amp;", "&"));
        }
        String companyname = myUserInfo.getCompanyName();
        if (!TextUtils.isEmpty(companyname)) {
            // realname shows the company name, but baocun never reads it, so its placeholder is
            // not mapped back.
            realname.setText(companyname);
        } else {
            realname.setText("未填写");
        }
        String areaName = myUserInfo.getAreaName();
        if (!TextUtils.isEmpty(areaName)) {
            // location shows only the area name. baocun sends the area through areacode or
            // myUserInfo's code, never through this text.
            location.setText(areaName);
        } else {
            location.setText("--");
        }
        String shotintroductionStr = myUserInfo.getShotintroduction();
        if (!TextUtils.isEmpty(shotintroductionStr)) {
            companyjieshao.setText(shotintroductionStr);
        } else {
            companyjieshao.setText("未填写公司简介");
        }
        String contractm = myUserInfo.getUserName();
        if (!TextUtils.isEmpty(contractm)) {
            contractman.setText(contractm);
        } else {
            contractman.setText("--");
        }
        String companyAddress = myUserInfo.getCompanyAddress();
        if (!TextUtils.isEmpty(companyAddress)) {
            detailvalue.setText(companyAddress);
        } else {
            detailvalue.setText("--");
        }
        // The names cross: getTellPhone fills phonevalue, which baocun does not send, while
        // getMobliePhone fills telephone, which baocun sends as the mobile value.
        String tellPhone=myUserInfo.getTellPhone();

        if (!TextUtils.isEmpty(tellPhone)) {
            phonevalue.setText(tellPhone);
        } else {
            phonevalue.setText("--");
        }
        String mobliePhone=myUserInfo.getMobliePhone();
        if (!TextUtils.isEmpty(mobliePhone)) {
            telephone.setText(mobliePhone);
        } else {
            telephone.setText("--");
        }
        if (!TextUtils.isEmpty(myUserInfo.getHeadPic())) {
            try {
                // The stored head picture text is trimmed before parsing, so surrounding spaces do
                // not end up in the URI that SimpleDraweeView loads. A parse failure leaves the
                // layout's default image.
                Uri uri=Uri.parse(myUserInfo.getHeadPic().trim());
                touxiang.setImageURI(uri);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Edit rows start child screens with request codes, but onActivityResult routes their
        // answers by the result code each child returns. Changing a request code here does not
        // change which branch handles the answer.
        switch (v.getId()) {
            case R.id.fanhuilayout://返回
                finish();
                break;
            case R.id.touxiang://弹出拍照和选择照片的界面
                // Only opens the photo-choice sheet. The camera, gallery and cancel rows below
                // close it or act on it.
                paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.qiehuanlayout://关联账号
                startActivity(new Intent(NewCompanyInfoActivity.this,GuanlianZhanghaoActivity.class));
                break;
            case R.id.chehangnichenlayout://更改名称
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    startActivityForResult(new Intent(NewCompanyInfoActivity.this, GenggaigongsiActivity.class), 12123);
                }else{
                    Toast.makeText(NewCompanyInfoActivity.this,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.locationlayout://更改地址
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    Intent intent = new Intent(NewCompanyInfoActivity.this, ProvinceActivity.class);
                    intent.putExtra("getareartpe", true);
                    startActivityForResult(intent, 6000);
                }else{
                    Toast.makeText(context,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.companytroduce://更改公司简介
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    Intent intent = new Intent(NewCompanyInfoActivity.this, GenggaiSignActivity.class);
                    // Passes the introduction text as shown. When nothing was filled in, that is
                    // the placeholder text, not an empty string.
                    intent.putExtra("signcompany", companyjieshao.getText().toString());
                    startActivityForResult(intent, 22272);
                }else{
                    Toast.makeText(context,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.detaillocation://更改详细地址
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    startActivityForResult(new Intent(NewCompanyInfoActivity.this, Genggaishouji2Activity.class), 21272);
                }else{
                    Toast.makeText(context,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phonelayout://其他电话
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    startActivityForResult(new Intent(NewCompanyInfoActivity.this, NewChangeCompanyMobileActivity.class), 21271);
                }else{
                    Toast.makeText(context,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lianxirenlayout://更改联系人
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    startActivityForResult(new Intent(NewCompanyInfoActivity.this, NewChangeCompanyManActivity.class), 12125);
                }else{
                    Toast.makeText(context,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wangjimima:
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    Intent intent=new Intent();
                    intent.setClass(NewCompanyInfoActivity.this, XiuGaiMimaActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(NewCompanyInfoActivity.this,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.huabilayout://充值华币
                BaseActivity2.census("694");
                // BradaDexApplication.isrn chooses between MyVipReactActivity, opened with
                // typepage 1005, and the native NewHuabiChargeActivity. Both receive from = 694,
                // the same value passed to census.
                if(BradaDexApplication.isrn){
                    Intent intent = new Intent();
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("typepage","1005");
                    intent.putExtra("from", "694");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(NewCompanyInfoActivity.this, NewHuabiChargeActivity.class);
                    intent.putExtra("from", "694");
                    startActivity(intent);
                }
                break;
            case R.id.xiangcelayout://选择相册
                doPickPhotoFromGallery();
                break;
            case R.id.quxiaolayout://取消
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
            case R.id.paizhaolayout://打开相机
                String state = Environment.getExternalStorageState();
                // The camera is started only when external storage reports MEDIA_MOUNTED; any
                // other state shows a toast instead.
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    doTakePhoto();
                } else {
                    Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.mengdianlayout://在门店上传图片的地方
                if(!TextUtils.isEmpty(admin)&&admin.equals("1")) {
                    // Returns early while tupianshangchuan is true, so a new store-picture
                    // selection cannot start while one is marked as uploading.
                    if (tupianshangchuan) {
                        Toast.makeText(NewCompanyInfoActivity.this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (myUserInfo != null) {
                        // Same state switch as the verification row, except that 1 opens the
                        // picture uploader here, and 2 or any other value does nothing.
                        String state_diansu = myUserInfo.getVerifyState();
                        if (TextUtils.isEmpty(state_diansu)) {
                            Intent intent = new Intent(this, CompanyAuthenticateActivity.class);
                            intent.putExtra("renzheng", "1");
                            startActivity(intent);
                        } else if (state_diansu.equals("-1")) {
                            Intent intent = new Intent(this, CompanyAuthenticateActivity.class);
                            intent.putExtra("renzheng", "2");
                            startActivity(intent);
                        } else if (state_diansu.equals("0")) {
                            Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
                        } else if (state_diansu.equals("1")) {

                            //启动要上传图片
                            Intent intent = new Intent();
                            intent.setClass(this,
                                    UploadImgActivity.class);
                            // Caps the uploader at 5 pictures. The current list is passed as
                            // address, so the uploader starts with the pictures already saved.
                            intent.putExtra("totalcount", 5);
                            ArrayList<String> locallist = new ArrayList<>();
                            String piclist1 = myUserInfo.getCompanyPic();
                            if (piclist1 != null && !piclist1.equals("")) {
                                String[] picarray = piclist1.split(",");
                                if (picarray != null) {

                                    for (int i = 0; i < picarray.length; i++) {
                                        locallist.add(picarray[i]);

                                    }

                                }
                            }
                            intent.putStringArrayListExtra("address", locallist);
                            startActivityForResult(intent, 100);

                        }

                    }
                }else{
                    Toast.makeText(context,"只有管理员才能进行此操作",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.renzhengstatlayout:
                // Empty state opens authentication with renzheng "1", and -1 opens it with "2".
                // States 0 and 2 both show the under-review toast. State 1 opens the success
                // screen with admin passed as state, so that screen receives the admin flag.
                if(myUserInfo!=null) {
                    String state_diansu = myUserInfo.getVerifyState();
                    if (TextUtils.isEmpty(state_diansu)) {
                        Intent intent = new Intent(NewCompanyInfoActivity.this, CompanyAuthenticateActivity.class);
                        intent.putExtra("renzheng", "1");
                        startActivity(intent);
                    } else if (state_diansu.equals("-1")) {
                        Intent intent = new Intent(NewCompanyInfoActivity.this, CompanyAuthenticateActivity.class);
                        intent.putExtra("renzheng", "2");
                        startActivity(intent);
                    } else if (state_diansu.equals("0")) {
                        Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
                    } else if (state_diansu.equals("1")) {
                        Intent intent = new Intent(NewCompanyInfoActivity.this, CompanySuccessActivity.class);
                        intent.putExtra("state", admin);
                        startActivity(intent);
                    } else if (state_diansu.equals("2")) {
                        Toast.makeText(context, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    // 拍照的请求码
    private static final int CAMERA_WITH_DATA = 3023;
    // 从相册选择照片的请求码
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * Plain string concatenation, so no separator is added between DATABASE_PATH and PHOTO. The
     * camera branch looks for the photo at this directory plus "/" plus picName.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

    /**
     * Opens NewPhotoSelectActivity with canchoose set to 1. The gallery branch of onActivityResult
     * reads only the first entry of the returned fileurls list.
     */
    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(NewCompanyInfoActivity.this,
                    NewPhotoSelectActivity.class);

            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
        }
    }
    private String picName = "";

    /**
     * The picture name comes from the pattern yyyy-MM-dd HH:mm:ss.jpg. Removing the dashes and
     * colons leaves yyyyMMdd HHmmss.jpg, with the space kept. picName is set before the camera
     * intent is built, so onActivityResult can find the file.
     */
    protected void doTakePhoto() {
        try {
            picName = getPhotoFileName();
            if (picName.contains("-")) {
                picName = picName.replace("-", "");
            }
            if (picName.contains(":")) {
                picName = picName.replace(":", "");
            }

            Intent intent = MediaUtil.takePhoto(this, picName);
            // A null intent from MediaUtil.takePhoto ends the attempt silently, with no toast.
            if (intent == null) {
                return;
            }
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (SecurityException e) {
            Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Server-side relative paths of the store pictures. baocun joins them with commas when they
     * are not empty.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * The full list returned by the picture uploader. piclistener compares its size with piclist
     * to decide when everything is counted.
     */
    ArrayList<String> locallist = new ArrayList<>();
    private boolean tupianshangchuan = false;
    @Override
    public void piclistener(String jsonstring,int successcount) {
        JSONObject jsonObject = JsonUtil.jsonToJsonObject(jsonstring);
        String count=""+successcount;
        try {
            if (jsonObject != null) {
                if (jsonObject.has("relativePath")) {
                    String path = jsonObject.getString("relativePath");
                    if (!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(count)) {

                            try {
                                piclist.add(path);
                            } catch (Exception e) {

                            }

                    }
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The sizes are read when the posted Runnable runs, not when it is posted, so
                    // the text can already include later callbacks.
                    mengdiantitle.setText("共"+locallist.size()+"张,已经上传"+piclist.size()+"张");
                }
            });
            // The save fires only on exact equality. For example, with 3 entries in locallist and
            // 2 in piclist, the third successful callback makes 3 = 3, hides the loading view and
            // calls baocun once.
            if(locallist.size()==piclist.size()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout1 != null) {
                            loadinglayout1.setVisibility(View.GONE); // loading动画
                            commonLoadingView1.hide();
                        }
                        baocun();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses local time at one-second resolution, so two calls within the same second return the
     * same name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are routed mainly by resultCode, because each edit screen returns its own code
        // (12124, 12126, 12128, 121281, 121282, 122282, 1200, 90001). The gallery and camera
        // branches are matched by requestCode, so they are reached only when none of the earlier
        // resultCode branches matched. RESULT_CANCELED stops here, so a cancelled camera or
        // gallery result never reaches them.
        if (resultCode == RESULT_CANCELED) {
        } else if (resultCode == 1200 && intent != null) {

                // Rebuilds piclist from scratch. Entries starting with http lose the
                // SystemConstant.imageurl prefix, so imageurl + "x/y.jpg" becomes "x/y.jpg".
                // Entries containing newimg are kept as they are. Any other entry is skipped but
                // still counted in the title.
                locallist = intent.getStringArrayListExtra("address");
                piclist = new ArrayList<>();
                if (locallist != null && locallist.size() > 0) {
                    for (int i = 0; i < locallist.size(); i++) {
                        String temp = locallist.get(i);
                        if (!TextUtils.isEmpty(temp)) {
                            if (temp.startsWith("http")) {
                                try {
                                    String abc = temp.replace(SystemConstant.imageurl,
                                            "").trim();
                                    piclist.add(abc);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (temp.contains("newimg")) {
                                try {
                                    piclist.add(temp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // baocun runs only for a non-empty list; a null or empty list changes neither
                    // the saved pictures nor the title.
                    baocun();
                    mengdiantitle.setText("已上传" + locallist.size() + "张 >");
                }
        } else if (resultCode == 12128) {
            // The text returned under USERNAME goes into telephone, which baocun sends as the
            // mobile value.
            if (intent != null && intent.hasExtra("USERNAME")) {
                String name = intent.getStringExtra("USERNAME");
                telephone.setText(name);
                baocun();
            }
        } else if(resultCode==121281){
            if (intent != null && intent.hasExtra("USERNAME")) {
                String name = intent.getStringExtra("USERNAME");
                // Only updates the view, because baocun does not read phonevalue, so nothing from
                // this answer is sent.
                phonevalue.setText(name);
            }
        }else if(resultCode==122282){
            if (intent != null && intent.hasExtra("USERNAME")) {
                String name = intent.getStringExtra("USERNAME");
                companyjieshao.setText(""+name);
                baocun();
            }
        }else if(resultCode==121282){
            if (intent != null && intent.hasExtra("USERNAME")) {
                String name = intent.getStringExtra("USERNAME");
                detailvalue.setText(name);
                baocun();
            }
        }else if(resultCode==12126){
            if (intent != null && intent.hasExtra("USERNAME")) {
                // One answer updates both the contact name and the telephone, so a single baocun
                // sends both together.
                String name = intent.getStringExtra("USERNAME");
                String phone=intent.getStringExtra("USERPHONE");
                contractman.setText(name);
                telephone.setText(phone);
                baocun();
            }
        } else if (resultCode == 90001) {
            if (intent != null) {
                // arear_level picks how many parts are shown and which code is kept: 1 keeps the
                // province code, 2 the city code and 3 the area code, with names joined by three
                // spaces. Level 0 only resets the text and keeps areacode, yet baocun still runs.
                int arear_level = intent.getIntExtra("arear_level", 0);
                if (arear_level == 0) {
                    location.setText(R.string.tbar_filter_car_address);
                } else if (arear_level == 1) {
                    SystemParam province = (SystemParam) intent
                            .getSerializableExtra("province");
                    location.setText(province.getName());
                    areacode = province.getCode();
                } else if (arear_level == 2) {
                    SystemParam province = (SystemParam) intent
                            .getSerializableExtra("province"), city = (SystemParam) intent
                            .getSerializableExtra("city");
                    location.setText(province.getName()
                            + "   "
                            + city.getName());
                    areacode = city.getCode();
                } else if (arear_level == 3) {
                    SystemParam province = (SystemParam) intent
                            .getSerializableExtra("province"), city = (SystemParam) intent
                            .getSerializableExtra("city"), area = (SystemParam) intent
                            .getSerializableExtra("area");
                    areacode = area.getCode();
                    location.setText(province.getName()
                            + "   "
                            + city.getName()
                            + "   "
                            + area.getName());
                }
                baocun();
            }

        } else if (requestCode == PHOTO_PICKED_WITH_DATA) {// 相册选择

            try {
                // A null intent or missing extras throw here; the exception is caught and only
                // printed.
                ArrayList listurl = intent.getExtras().getStringArrayList("fileurls");

                if (listurl != null && listurl.size() > 0) {
                    String tempstr = (String) listurl.get(0);

                    // The sheet is hidden before the blank check, so picking nothing also closes
                    // it.
                    paizhaoshangchuanlayout.setVisibility(View.GONE);

                    if (tempstr.equals("blank") || tempstr == "blank") {
                        return;
                    }
                    if (!tempstr.equals("") && tempstr != "") {
                        Bitmap bitmap = ImageUtil.getBitmap(tempstr);
                        // The chosen local file is shown at once through a file URI, before any
                        // upload finishes.
                        Uri uri=Uri.parse("file://"+tempstr);
                        touxiang.setImageURI(uri);
                        shangchuangtupian(tempstr, bitmap);

                    }
                }
            } catch (Exception e) {
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }

        } else if (requestCode == CAMERA_WITH_DATA) {// 拍照
            try {
                // The path must match where the camera wrote its photo. It depends on picName
                // surviving recreation through onSaveInstanceState.
                String fepath = PHOTO_DIR.getPath() + "/" + picName;
                Bitmap bitmap = ImageUtil.getBitmap(fepath);

                Uri uri=Uri.parse("file://"+fepath);
                touxiang.setImageURI(uri);
                paizhaoshangchuanlayout.setVisibility(View.GONE);

                shangchuangtupian(fepath, bitmap);
            } catch (Exception e) {
            }
        }else if(resultCode==12124){
            // The nickname result also calls baocun, which sends this text as the company value.
            if (intent != null && intent.hasExtra("USERNAME")) {
                String name = intent.getStringExtra("USERNAME");
                nickname.setText(name);
                baocun();
            }
        }
        // Every result, handled or not, is also passed to the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
    }
    private AliyunAuthBean aliyunAuthBean;
    private AliyunUploadUtil aliyunUploadUtil;
    /**
     * Posts the login mobile and token, and parses the reply on the UI thread. Only a successful
     * reply creates aliyunUploadUtil, using the endpoint and the three credential values from the
     * reply. Any failure, including a parse error, leaves both upload fields as they were.
     */
    private void getAuthorization() {
        JSONObject json = new JSONObject();
        try {
            json.put("appmobile", BradaDexApplication.appmobile);
            json.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.authorization, json.toString(), new CustomerHttpClient.HttpResultCallback() {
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
                                aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(), aliyunAuthBean.getData().getCredentials().getAccessKeyId(), aliyunAuthBean.getData().getCredentials().getAccessKeySecret(), aliyunAuthBean.getData().getCredentials().getSecurityToken());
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
     * Does nothing until getAuthorization has filled both upload fields. The remote name is the
     * MD5 of the current milliseconds followed by a random number from 0 to 99999, plus .jpg, so
     * two uploads in the same millisecond still get different names.
     */
    void shangchuangtupian(final String localpath, final Bitmap bitmap) {
        if (aliyunUploadUtil != null && aliyunAuthBean != null) {
            int suiji = new Random().nextInt(100000);
            String dateStr = "" + System.currentTimeMillis() + suiji;
            String mdString = MD5.md5(dateStr);
            final String cloudPath = mdString + ".jpg";//上传的服务器地址

            // The listener is set on the shared uploader before each upload starts. Only success
            // acts; fail and progress do nothing.
            aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                @Override
                public void success(final String localpaths) {
                    try {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        // The crop box covers the whole bitmap from (0,0). When
                                        // the bitmap could not be decoded, it falls back to 80 by
                                        // 80.
                                        int width = 80;
                                        int height = 80;
                                        if (bitmap != null) {
                                            width = bitmap.getWidth();
                                            height = bitmap.getHeight();
                                        }
                                        // filePath is whatever the uploader reports to success,
                                        // not the local path and not necessarily cloudPath.
                                        params.put("filePath",
                                                localpaths);
                                        params.put("x1", "0");
                                        params.put("y1", "0");
                                        params.put("imgType", "1");
                                        params.put("w", "" + width);
                                        params.put("h", "" + height);
                                        CustomerHttpClient.addExtraParams(params);
                                        String userHeadpicUrl = HxServiceUrl.SAVEHEAD;
                                        // The reply to the head-picture save is ignored, so a
                                        // server-side refusal shows nothing.
                                        CustomerHttpClient.execute(NewCompanyInfoActivity.this,
                                                userHeadpicUrl, params,
                                                CustomerHttpClient.HttpMethod.GET,
                                                new CustomerHttpClient.HttpResultCallback() {

                                                    @Override
                                                    public void executeSuccess() {

                                                    }

                                                    @Override
                                                    public void execute(final String result) {
                                                    }

                                                    @Override
                                                    public void executeFailure(String error) {

                                                    }
                                                }, false);


                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(String localpaths) {

                }

                @Override
                public void progress(int progress) {

                }


            });
            aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), cloudPath, localpath, aliyunAuthBean.getData().getUrl());
        }

    }
    /**
     * Sends the complete profile, not just the edited field, so every save re-sends all values
     * read back from the views. The placeholders are turned back into empty strings first.
     */
    private void baocun(){
        try {
            String realname = contractman.getText().toString();
            if ("--".equals(realname)) {
                realname = "";
            }
            String telphone = telephone.getText().toString();
            if ("--".equals(telphone)) {
                telphone = "";
            }
            String areacodestr = "";
            // A non-empty area code other than "0" wins; otherwise the code stored in myUserInfo
            // is sent.
            if(!TextUtils.isEmpty(areacode)&&!areacode.equals("0")&&areacode!="0"){
                areacodestr=areacode;
            }else {
                areacodestr=myUserInfo.getAreaCode();
            }
            String dizhi = detailvalue.getText().toString();
            if ("--".equals(dizhi)) {
                dizhi = "";
            }
            String jieshao = companyjieshao.getText().toString();
            if ("未填写公司简介".equals(jieshao)) {
                jieshao = "";
            }
            String chenghu = nickname.getText().toString().trim();
            if ("暂无".equals(chenghu)) {
                chenghu = "";
            }

            UserUpdate user = new UserUpdate();
            String tempadress="";
            if (piclist != null) {
                // Joins piclist with commas and then drops the final comma, so ["a","b"] gives
                // "a,b," and then "a,b". An empty piclist keeps myUserInfo's stored pictures
                // instead of clearing them.
                for (int i = 0; i < piclist.size(); i++) {
                    tempadress = tempadress + piclist.get(i) + ",";
                }
            }
            if(!TextUtils.isEmpty(tempadress)&&tempadress.length()>1){
                tempadress=tempadress.substring(0, tempadress.length()-1);
            }else{
                tempadress=myUserInfo.getCompanyPic();
            }
            // myUserInfo is updated before the server answers, so later saves and the picture
            // count start from this list even if the update fails.
            myUserInfo.setCompanyPic(tempadress);
            user.setCompanyPic(tempadress);
            user.setUsername(realname);
            user.setAreaCode(areacodestr);
            user.setMobile(telphone);
            // phone always carries the login mobile from BradaDexApplication, not anything shown
            // on this screen.
            user.setPhone(BradaDexApplication.appmobile);
            user.setAddress(dizhi);
            user.setShotintroduction(jieshao);
            // The company value is taken from the nickname view, the field the nickname edit row
            // fills.
            user.setCompany(chenghu);
            CarService.updateuserinfo(user, new CustomerHttpClient.HttpConnectionCallback() {

                @Override
                public void execute(String result) {
                    if (TextUtils.isEmpty(result))
                        return;
                    JsonObject googleJsonObject = JsonUtil
                            .jsonToGoogleJsonObject(result);
                    if (googleJsonObject != null) {
                        if (googleJsonObject.has("message")) {
                            String message = "" + googleJsonObject.get("message");
                            // The message is compared with its JSON quotes included, because the
                            // element's toString keeps them. Any other message is shown in a toast
                            // with its quotes.
                            if (!message.equals("\"success\"")) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }
                        }

                    }
                }

                @Override
                public String fail(final String errorMsg) {
                    // A transport failure shows the error text in a toast on the main thread, and
                    // the fail callback returns null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });

                    return null;
                }

            }, HxServiceUrl.UPDATE_USERINFO);
        }catch (Exception e){
            // Any exception while building the request, such as a null myUserInfo, ends the save
            // without a message.
            return;
        }
    }
}
