/*
 * An Android screen for editing one staff member's profile: avatar, name, phone, position, main
 * price range, main brands, introduction and WeChat ID. onCreate reads the current values from the
 * launching Intent, parses the encoded position and brand strings, and fills two parallel lists of
 * row labels and row values that a RecyclerView adapter shows. Tapping a row opens an editor or
 * chooser for a result, and onActivityResult writes the reply into the matching slot of the value
 * list. A new avatar is shown at once and uploaded with credentials fetched in onCreate; while an
 * upload is pending the shangchuan flag makes save() refuse. save() sends every field as a GET
 * request and closes the screen when the server's message is "success".
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;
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
 * One onClick method handles the header buttons, the avatar row, the loading overlay and the three
 * buttons of the photo-source sheet, switching on the view id.
 */
public class NewManagerInfoActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout, touxianglayout, baocunlayout;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    /**
     * The photo-source sheet offers gallery, camera and cancel. The avatar row shows it; cancel
     * hides it, and so does a returned picture.
     */
    private RelativeLayout paizhaoshangchuanlayout, xiangcelayout, quxiaolayout, paizhaolayout;
    private SimpleDraweeView touxiang;
    /**
     * Position ids and position names are parallel arrays: index i of one belongs with index i of
     * the other. Both are sent to the position chooser as they are.
     */
    private String[] zhiweiid;
    private String[] zhiweistr;
    /**
     * These are both null until getAuthorization gets a successful reply, and savehead uploads
     * nothing while either is null.
     */
    private AliyunAuthBean aliyunAuthBean;
    private AliyunUploadUtil aliyunUploadUtil;

    /**
     * picName is kept across recreation because the camera branch of onActivityResult rebuilds the
     * photo path from it. Without this, a photo taken while the activity was recreated would be
     * looked for under an empty name.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no name was saved, the field's current value ("") is used as the default.
        if (savedInstanceState != null) {
            picName = savedInstanceState.getString("picName", picName);
        }
        setContentView(R.layout.newmangerinfo);
        // The credential request is asynchronous. A photo returned before its reply arrives is
        // displayed, but savehead skips the upload.
        getAuthorization();
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // Registering a listener makes the overlay clickable, so it absorbs taps; its case in
        // onClick does nothing.
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "提交中...");
        touxianglayout = (RelativeLayout) findViewById(R.id.touxianglayout);
        touxianglayout.setOnClickListener(this);
        touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
        baocunlayout = (RelativeLayout) findViewById(R.id.baocunlayout);
        baocunlayout.setOnClickListener(this);

        paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout.setOnClickListener(this);

        // The order of these labels fixes each row's index. values, onItemClick, onActivityResult
        // and save all use the same indexes (0 name … 6 WeChat), so any reordering has to be made
        // in all of them.
        mDatas.add("员工姓名");
        mDatas.add("联系电话");
        mDatas.add("公司职位");
        mDatas.add("主营价位");
        mDatas.add("主营品牌");
        mDatas.add("个人介绍");
        mDatas.add("微信号");

        // An empty photo extra gets the default drawable. Any exception while parsing the URI is
        // swallowed, which leaves the view unset.
        photo = getIntent().getStringExtra("photo");
        if (!TextUtils.isEmpty(photo)) {
            try {
                Uri uri = Uri.parse(photo);
                touxiang.setImageURI(uri);
            } catch (Exception e) {
            }
        } else {
            touxiang.setBackgroundResource(R.drawable.touxiang1);
        }

        jobmap = getIntent().getStringExtra("jobmap");
        // jobmap is expected to be a brace-wrapped map such as {"10":"A","11":"B"}. A length over
        // 2 means there is more than the braces. The braces are removed, entries are split at
        // every comma and pairs at every colon, and all double quotes are dropped. For example,
        // "10":"A" gives id 10 and name A. Ids and names therefore cannot contain commas or
        // colons.
        if (!TextUtils.isEmpty(jobmap) && jobmap.length() > 2) {
            jobmap = jobmap.substring(1, jobmap.length() - 1);
            try {
                String[] strs = jobmap.split(",");
                if (strs != null) {
                    // The arrays are sized by the number of entries, so an empty entry leaves null
                    // at its index in both arrays.
                    zhiweiid = new String[strs.length];
                    zhiweistr = new String[strs.length];
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i])) {
                            String[] img = strs[i].split(":");
                            for (int j = 0; j < img.length; j++) {
                                if (j == 0 && !TextUtils.isEmpty(img[0])) {
                                    zhiweiid[i] = img[0].replaceAll("\"", "");
                                } else if (j == 1 && !TextUtils.isEmpty(img[0])) {
                                    zhiweistr[i] = img[1].replaceAll("\"", "");
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(mainsalebrandid) && mainsalebrandid.length() > 1) {
                    mainsalebrandid = mainsalebrandid.substring(0, mainsalebrandid.length() - 1);
                }
                if (!TextUtils.isEmpty(mainsalebrandstr) && mainsalebrandstr.length() > 1) {
                    mainsalebrandstr = mainsalebrandstr.substring(0, mainsalebrandstr.length() - 1);
                }
            } catch (Exception e) {
            }
        } else {
            // With no usable jobmap, a fixed list of five id/name pairs is used instead.
            zhiweiid = new String[]{"10", "11", "13", "14", "12"};
            zhiweistr = new String[]{"信息员", "财务", "评估师", "整备", "销售"};
        }

        name = getIntent().getStringExtra("name");
        // Missing extras become "" so that no slot of values is ever null. The adapter shows an
        // empty value as "--".
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        mobile = getIntent().getStringExtra("mobile");
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        }

        post = getIntent().getStringExtra("post");
        // post is expected as "id,name": "5,X" gives postid 5 and poststr X. An empty value or the
        // not-set placeholder makes post empty and leaves poststr "", so the position row shows
        // "--".
        if (!TextUtils.isEmpty(post) && !post.equals("未设置")) {
            try {
                String[] strs = post.split(",");
                if (strs != null) {
                    for (int i = 0; i < strs.length; i++) {
                        if (i == 0) {
                            postid = strs[0];
                        } else if (i == 1) {
                            poststr = strs[1];
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            post = "";
        }

        mainsaleprice = getIntent().getStringExtra("mainsaleprice");
        if (TextUtils.isEmpty(mainsaleprice)) {
            mainsaleprice = "";
        }

        mainsalebrand = getIntent().getStringExtra("mainsalebrand");
        if (TextUtils.isEmpty(mainsalebrand)) {
            mainsalebrand = "";
        } else {
            // mainsalebrand is a list of "id:name" pairs separated by commas. Each id and each
            // name is appended with a trailing comma, and that last comma is then cut off. For
            // example, "3:A,7:B" gives mainsalebrandid "3,7" and mainsalebrandstr "A,B".
            try {
                String[] strs = mainsalebrand.split(",");
                if (strs != null) {
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i])) {
                            String[] img = strs[i].split(":");
                            for (int j = 0; j < img.length; j++) {
                                if (j == 0 && !TextUtils.isEmpty(img[0])) {
                                    mainsalebrandid += (img[0] + ",");
                                } else if (j == 1 && !TextUtils.isEmpty(img[0])) {
                                    mainsalebrandstr += (img[1] + ",");
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(mainsalebrandid) && mainsalebrandid.length() > 1) {
                    mainsalebrandid = mainsalebrandid.substring(0, mainsalebrandid.length() - 1);
                }
                if (!TextUtils.isEmpty(mainsalebrandstr) && mainsalebrandstr.length() > 1) {
                    mainsalebrandstr = mainsalebrandstr.substring(0, mainsalebrandstr.length() - 1);
                }
            } catch (Exception e) {
            }
        }

        signature = getIntent().getStringExtra("signature");
        if (TextUtils.isEmpty(signature)) {
            signature = "";
        }
        wechatId = getIntent().getStringExtra("wechatId");
        if (TextUtils.isEmpty(wechatId)) {
            wechatId = "";
        }
        // The values are added in the same order as the labels. The position and brand rows show
        // names, while their ids are kept in postid and mainsalebrandid for save.
        values.add(name + "");
        values.add(mobile + "");
        values.add(poststr + "");
        values.add(mainsaleprice + "");
        values.add(mainsalebrandstr + "");
        values.add(signature + "");
        values.add(wechatId + "");

        rv_tools = (RecyclerView) findViewById(R.id.rv_tools);
        rv_tools.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapterRecyclerView<String>(this, R.layout.newmanagerinfoitem, mDatas) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, String s, final int position) {
                holder.setText(R.id.title, s);

                if (TextUtils.isEmpty(values.get(position))) {
                    holder.setText(R.id.name, "--");
                } else {
                    holder.setText(R.id.name, values.get(position) + "");
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The request codes used here matter less than the result codes. onActivityResult
                // picks the slot to update from resultCode, so each editor or chooser must reply
                // with the matching code: 100 name, 1124 position, 1122 price, 1123 brands, 102
                // introduction, 10086 WeChat.
                if (position == 0) {
                    Intent it_changepass_name = new Intent(NewManagerInfoActivity.this, NewCommonUpdateActivity.class);
                    // The "title" extra carries the row's current value, not its label.
                    it_changepass_name.putExtra("title", values.get(position) + "");
                    it_changepass_name.putExtra("resultcode", 100);
                    startActivityForResult(it_changepass_name, 100);
                } else if (position == 1) {
                    // The phone row is read-only; tapping it only shows a toast.
                    Toast.makeText(NewManagerInfoActivity.this, "联系电话不能进行修改", Toast.LENGTH_SHORT).show();
                } else if (position == 2) {
                    Intent intent1 = new Intent();
                    // The position chooser receives both arrays. Its reply (resultCode 1124)
                    // carries postid and poststr.
                    intent1.putExtra("choosetype", 23);
                    intent1.putExtra("zhiweiid", zhiweiid);
                    intent1.putExtra("zhiweistr", zhiweistr);
                    intent1.setClass(NewManagerInfoActivity.this, NewCarTypeActivity.class);
                    startActivityForResult(intent1, 1124);
                } else if (position == 3) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("choosetype", 22);
                    intent1.setClass(NewManagerInfoActivity.this, NewCarTypeActivity.class);
                    startActivityForResult(intent1, 1122);
                } else if (position == 4) {
                    Intent it_choosecartype = new Intent(NewManagerInfoActivity.this, NewCarSerialActivityDuoxuan.class);
                    // The brand chooser receives the comma-joined brand names currently shown. Its
                    // reply (1123) carries both the ids and the names.
                    it_choosecartype.putExtra("salebrand", values.get(position) + "");
                    it_choosecartype.putExtra("type", 1);
                    startActivityForResult(it_choosecartype, 1123);
                } else if (position == 5) {
                    Intent it_changepass_grjs = new Intent(NewManagerInfoActivity.this, NewCommonUpdateActivity.class);
                    it_changepass_grjs.putExtra("title", values.get(position) + "");
                    it_changepass_grjs.putExtra("resultcode", 102);
                    startActivityForResult(it_changepass_grjs, 102);
                } else if (position == 6) {
                    Intent it_changepass_grjs = new Intent(NewManagerInfoActivity.this, NewCommonUpdateActivity.class);
                    it_changepass_grjs.putExtra("title", values.get(position) + "");
                    it_changepass_grjs.putExtra("resultcode", 10086);
                    startActivityForResult(it_changepass_grjs, 10086);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_tools.setAdapter(mAdapter);

    }

    private String photo = "";
    private String name = "";
    private String mobile = "";
    private String mainsalebrand = "";
    private String mainsaleprice = "";
    private String signature = "";
    private String post = "";
    private String mainsalebrandid = "";
    private String mainsalebrandstr = "";
    private String postid = "";
    private String poststr = "";
    private String jobmap = "";
    private String wechatId = "";

    /**
     * Text fields come from values by row index. Position and brands are sent as ids from postid
     * and mainsalebrandid. The WeChat ID comes from the field that the 10086 handler keeps in
     * step. photo is the last uploaded URL, or the URL passed in at launch.
     */
    private void save() {
        // The upload success and failure callbacks clear this flag. Until then every save is
        // refused.
        if (shangchuan) {
            Toast.makeText(this, "图片上传中请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loadinglayout != null) {
            // Each reply path that gets through posts a Runnable that hides the loading view
            // again.
            commonLoadingView.show();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile + "");
        map.put("apptoken", BradaDexApplication.apptoken + "");
        map.put("type", 0 + "");
        map.put("photo", photo + "");
        map.put("name", values.get(0));
        map.put("actMobile", values.get(1));
        map.put("job", postid);
        map.put("mainsaleprice", values.get(3));
        map.put("mainsalebrand", mainsalebrandid);
        map.put("mainsalebrandstr", mainsalebrandstr);
        map.put("signature", values.get(5));
        map.put("imgType", "1");
        map.put("wechatId",wechatId);
        // Every UI change in these callbacks is posted through runOnUiThread.
        CustomerHttpClient.execute(this, HxServiceUrl.staffsaveordelete, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {
                NewManagerInfoActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (loadinglayout != null) {
                            commonLoadingView.hide();
                        }
                        Toast.makeText(NewManagerInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void execute(final String result) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject != null) {
                    if (jsonObject.has("message")) {
                        // Gson's toString keeps the JSON quotes around a string primitive, so the
                        // comparison uses "\"success\"". Any other message is shown in a toast
                        // with its quotes.
                        final String pageinfo = jsonObject.get("message").toString();
                        if (pageinfo.equals("\"success\"")) {
                            NewManagerInfoActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (loadinglayout != null) {
                                        commonLoadingView.hide();
                                    }
                                    Toast.makeText(NewManagerInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    // The screen closes without setting a result for its caller.
                                    finish();
                                }
                            });
                        } else {
                            NewManagerInfoActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (loadinglayout != null) {
                                        commonLoadingView.hide();
                                    }
                                    Toast.makeText(NewManagerInfoActivity.this, pageinfo + "", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        }, false);

    }

    private CommonAdapterRecyclerView<String> mAdapter;
    private RecyclerView rv_tools;
    /**
     * mDatas holds the row labels and values the row contents. They are parallel by index and
     * always hold seven items each, because edits replace an item in place.
     */
    private ArrayList<String> mDatas = new ArrayList<String>();
    private ArrayList<String> values = new ArrayList<String>();

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session calls are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paizhaolayout:
                String sdStatus = Environment.getExternalStorageState();
                // The camera path is only tried when external storage is mounted.
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {

                    Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
                    return;
                }
                doTakePhoto();
                break;
            case R.id.xiangcelayout:
                doPickPhotoFromGallery();
                break;
            case R.id.quxiaolayout:
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
            case R.id.touxianglayout:
                paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.baocunlayout:
                save();
                break;
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.loadinglayout:

                break;
        }

    }

    /**
     * These two codes are matched by requestCode in onActivityResult, unlike the row edits, which
     * are matched by resultCode.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;

    /**
     * 从相册中取图片
     */
    protected void doPickPhotoFromGallery() {
        try {
            // The picker replies with a "fileurls" string list, and only its first entry is used.
            Intent intent = new Intent(this, NewPhotoSelectActivity.class);
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法打开相册", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This holds the file name of the last photo asked of the camera. onActivityResult reads it
     * back, and onSaveInstanceState preserves it.
     */
    String picName = "";

    /**
     * 拍照获取图片
     */
    protected void doTakePhoto() {
        try {

            picName = getPhotoFileName();
            // The name follows the "yyyy-MM-dd HH:mm:ss.jpg" pattern. Dropping dashes and colons
            // gives "yyyyMMdd HHmmss.jpg", which keeps the space and is unique only to the second.
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            // When MediaUtil.takePhoto returns null, no camera is started and nothing is shown.
            Intent intent = MediaUtil.takePhoto(NewManagerInfoActivity.this, picName);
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
     * 以当前时间重新命名文件
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * The camera branch of onActivityResult expects the taken photo at PHOTO_DIR/picName.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result of any kind changes nothing, but super is still called.
        if (resultCode == RESULT_CANCELED) {
        } else {
            if (requestCode == PHOTO_PICKED_WITH_DATA) {// 调用Gallery返回的
                try {
                    ArrayList<String> filelist = data.getExtras().getStringArrayList("fileurls");
                    String filepath = "";
                    if (filelist != null && filelist.size() > 0) {
                        filepath = filelist.get(0);// 图片路径
                        paizhaoshangchuanlayout.setVisibility(View.GONE);
                        // The picker can return "blank" as a path meaning no picture. The sheet
                        // has already been hidden, so the method just returns.
                        if (filepath.equals("blank") || filepath == "blank") {
                            return;
                        }
                        if (!filepath.equals("") && filepath != "") {
                            // The local file is shown at once. The photo field changes only when
                            // the upload reports success.
                            Uri uri = Uri.parse("file://" + filepath);
                            touxiang.setImageURI(uri);
                            savehead(filepath);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
            } else if (requestCode == CAMERA_WITH_DATA) {
                try {
                    // The path is rebuilt from PHOTO_DIR and picName and is not checked for
                    // existence before display and upload.
                    String filepath = PHOTO_DIR.getPath() + "/" + picName;// 图片路径
                    Uri uri = Uri.parse("file://" + filepath);
                    touxiang.setImageURI(uri);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                    savehead(filepath);
                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
            } else if (resultCode == 100) {
                // Each row handler replaces one slot by removing it and inserting at the same
                // index, which keeps the list at seven items. An empty reply leaves the old value.
                // For example, resultCode 102 with "hi" puts "hi" in slot 5 (introduction).
                String info = data.getStringExtra("info");
                if (!TextUtils.isEmpty(info)) {
                    values.remove(0);
                    values.add(0, info);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 10086) {
                String info = data.getStringExtra("info");
                if (!TextUtils.isEmpty(info)) {
                    // The WeChat ID is also copied into its field, because save reads the field
                    // rather than slot 6.
                    wechatId = info;
                    values.remove(6);
                    values.add(6, info);
                    mAdapter.notifyDataSetChanged();
                }
            }else if (resultCode == 101) {
                String info = data.getStringExtra("info");
                if (!TextUtils.isEmpty(info)) {
                    values.remove(1);
                    values.add(1, info);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 102) {
                String info = data.getStringExtra("info");
                if (!TextUtils.isEmpty(info)) {
                    values.remove(5);
                    values.add(5, info);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 1122) {
                String saleprice = data.getStringExtra("sellprice");
                if (!TextUtils.isEmpty(saleprice)) {
                    values.remove(3);
                    values.add(3, saleprice);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 1123) {
                // Ids and names are overwritten with whatever the reply holds. Only the displayed
                // row depends on the names being non-empty.
                mainsalebrandid = data.getStringExtra("mainsalebrandid");
                mainsalebrandstr = data.getStringExtra("mainsalebrandstr");
                if (!TextUtils.isEmpty(mainsalebrandstr)) {
                    values.remove(4);
                    values.add(4, mainsalebrandstr);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 1124) {
                // As with brands, postid and poststr are always replaced, and the row is refreshed
                // only when the name is non-empty.
                postid = data.getStringExtra("postid");
                poststr = data.getStringExtra("poststr");
                if (!TextUtils.isEmpty(poststr)) {
                    values.remove(2);
                    values.add(2, poststr);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is true from the start of an upload until its success or fail callback runs.
     */
    private boolean shangchuan = false;

    /**
     * The user's app mobile and token are posted as JSON, and the reply is parsed into
     * AliyunAuthBean on the UI thread. A successful reply sets up the upload helper with the
     * endpoint and temporary credentials. The failure callback is empty, so after a failed request
     * photos are displayed but never uploaded.
     */
    private void getAuthorization() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomerHttpClient.postJson(HxServiceUrl.authorization, jsonObject.toString(),
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String s) {

                    }

                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
                                if (aliyunAuthBean.isSuccess()) {
                                    aliyunUploadUtil = new AliyunUploadUtil();
                                    aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(),
                                            aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
                                            aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
                                            aliyunAuthBean.getData().getCredentials().getSecurityToken());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The remote object name is the MD5 of the current millis plus a random int below 100000, with
     * ".jpg" appended. Bucket and base URL come from the auth data. On success the returned URL
     * becomes photo, which save sends.
     */
    private void savehead(String url) {
        if (aliyunUploadUtil != null && aliyunAuthBean != null) {
            shangchuan = true;
            Random random = new Random();
            String picName1 = MD5.md5("" + (System.currentTimeMillis()) + "" + random.nextInt(100000)) + ".jpg";
            aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                @Override
                public void success(String url) {
                    try {
                        // Clearing the flag allows save again; the new URL is used from the next
                        // save on.
                        shangchuan = false;
                        photo = url;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void fail(String error) {
                    // After a failed upload the flag is cleared, but photo keeps its previous
                    // value, so save sends the old avatar.
                    shangchuan = false;
                }
            });
            aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), picName1, url,
                    aliyunAuthBean.getData().getUrl());
        }
    }
}
