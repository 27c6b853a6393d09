/*
 * Lets the user write a marketing article with a title, body text and up to five photos,
 * optionally ask for it to be written for them, and submit it for publishing or payment.
 * onCreateView builds the views and starts two requests, one for the article's prices and one for
 * the user's company details. Photos from the gallery or camera are kept in address behind a
 * "blank" add-photo placeholder, and Newphotoshowadapter1 shows them. On submit, tijiao checks the
 * text, fileUpLoad uploads local photos, and piclistener gathers the returned server paths into
 * pics. Once the path count matches the photo count, piclistener calls submit, which posts params
 * and either opens MyTuiGuangActivity or shows a payment popup.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.BianjiListener;
import com.bradadex.listener.CarPicListener;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.task.ImageFileAsyncTask;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MediaUtil;
import com.bradadex.view.CommonLoadingView1;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销文章
 */
@SuppressLint("ValidFragment")
public class YingXiaoWenZhangFragment extends Fragment implements BianjiListener, View.OnClickListener, CarPicListener {
    /**
     * Anchor view for the payment popup that submit shows at the bottom of the screen.
     */
    private RelativeLayout waichenglayout;  //整体背景的布局
    /**
     * Made visible by tijiao and hidden when submit gets a response or stopLoading runs. It has a
     * click listener so that, while shown, it takes taps meant for the views under it.
     */
    private LinearLayout loadinglayout;     //loading布局，目前处于隐藏状态，编辑好之后是显示的
    private CommonLoadingView1 commonLoadingView;

    private SimpleDraweeView touxiang;
    private TextView companyname;
    private TextView zhanghao;

    private RelativeLayout newstitle_layout;
    private TextView tv_shuru_title;
    private EditText ed_title;  //输入新闻标题

    private RelativeLayout rl_zuozhe_layout;
    private TextView author; //作者

    private EditText newscontent;  //输入新闻内容

    /**
     * Shows the photo list through adapter, and is given a new adapter after each photo result.
     */
    private MyGridView id_gridView;

    private ImageView chooseimg;
    private RelativeLayout zuiwaichenglayout;
    private RelativeLayout tuijiangoumailayout;  //推荐购买
    private RelativeLayout checkresultlayout;   //预览
    private RelativeLayout buylayout;
    private TextView zhifutext;
    private TextView xianshitehui;
    private TextView bianjidescribe;


    /**
     * tijiao, fileUpLoad, toservicepic and piclistener read the photo list and its count from this
     * adapter, not from address.
     */
    private Newphotoshowadapter1 adapter;

    /**
     * Filled by getdata from the "user" object of the user-info reply, then read by setvalues.
     */
    MyUserInfo myUserInfo = null;
    /**
     * Sent by tijiao as commissionerwriting: "1" when checked, "0" when not.
     */
    private boolean ischecked = false;   //是否勾选专员代写
    /**
     * Holds the raw JSON text of the price field, so a string value keeps its quotes until
     * initdata strips them for display.
     */
    private String paymoney = "";   //支付价格
    private String discount = "";    //显示特惠价格
    private String commissionerwritingmoney = "";

    /**
     * Photo paths in display order. While there are fewer than totalphoto paths, index 0 is the
     * "blank" placeholder. The list starts as just ["blank"], and each photo result removes the
     * placeholder, appends the new paths and puts it back if there is still room.
     */
    private ArrayList<String> address = new ArrayList<String>();

    /**
     * Also caps the gallery picker. With two photos plus the placeholder, the adapter count is 3,
     * so canchoose is 5 - 2 = 3.
     */
    private int totalphoto = 5;     //营销文章拍照上传最大张数为5


    private RelativeLayout paizhaoshangchuanlayout;
    private RelativeLayout xiangcelayout;
    private RelativeLayout paizhaolayout;
    private RelativeLayout quxiaolayout1;

    /**
     * Read from the host activity's intent. It prefixes the census tag in submit and the pay
     * model's from value.
     */
    private String from = "";


    /**
     * Request code for the camera intent. It is kept apart from 3021 (gallery) and 100 (title and
     * author editors) so onActivityResult can tell the results apart.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Directory where onActivityResult looks for the camera photo named picName.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

    /**
     * Request parameters for saving the article. tijiao resets it and adds title, content and
     * commissionerwriting, then submit adds pics and the credentials. initdata and getdata use
     * their own local maps instead.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    private Activity activity;
    /**
     * Server paths of every photo to attach. Remote http URLs are added directly, and uploaded
     * local files are added by piclistener as each upload reply arrives.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Set by doTakePhoto before the camera starts, and read back in onActivityResult to build the
     * photo path, so it must not change while the camera is open.
     */
    private String picName = "";   //拍照图片的文件名

    public YingXiaoWenZhangFragment () {

    }

    /**
     * The context argument is ignored. The activity is stored at once so it is usable before
     * onAttach runs.
     */
    public YingXiaoWenZhangFragment (Context context, Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the attaching activity. All requests, toasts and runOnUiThread calls in this class go
     * through this field.
     */
    @Override
    public void onAttach (Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);
        View m_View = inflater.inflate(R.layout.yingxianwenzhang_fragment,
                container, false);

        // Falls back to the attached activity when neither constructor nor onAttach has set the
        // field yet.
        if (activity == null) {
            activity = getActivity();
        }
        // May be null if the intent lacks the extra, in which case the census tags start with
        // "null".
        from = activity.getIntent().getStringExtra("from");
        waichenglayout = (RelativeLayout) m_View.findViewById(R.id.waichenglayout);
        loadinglayout = (LinearLayout) m_View.findViewById(R.id.loadinglayout);
        // The listener makes the overlay consume taps. onClick has no case for it, so a tap does
        // nothing.
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView1(activity, loadinglayout,
                R.anim.loading_frame, "正在提交...");

        touxiang = (SimpleDraweeView) m_View.findViewById(R.id.touxiang);
        companyname = (TextView) m_View.findViewById(R.id.companyname);
        zhanghao = (TextView) m_View.findViewById(R.id.zhanghao);

        newstitle_layout = (RelativeLayout) m_View.findViewById(R.id.newstitle_layout);
        newstitle_layout.setOnClickListener(this);
        tv_shuru_title = (TextView) m_View.findViewById(R.id.tv_shuru_title);
        ed_title = (EditText) m_View.findViewById(R.id.ed_title);

        rl_zuozhe_layout = (RelativeLayout) m_View.findViewById(R.id.rl_zuozhe_layout);
        rl_zuozhe_layout.setOnClickListener(this);
        author = (TextView) m_View.findViewById(R.id.author);

        newscontent = (EditText) m_View.findViewById(R.id.newscontent);

        id_gridView = (MyGridView) m_View.findViewById(R.id.id_gridView);

        chooseimg = (ImageView) m_View.findViewById(R.id.chooseimg);
        zuiwaichenglayout = (RelativeLayout) m_View.findViewById(R.id.zuiwaichenglayout);
        zuiwaichenglayout.setOnClickListener(this);
        tuijiangoumailayout = (RelativeLayout) m_View.findViewById(R.id.tuijiangoumailayout);
        tuijiangoumailayout.setOnClickListener(this);
        checkresultlayout = (RelativeLayout) m_View.findViewById(R.id.checkresultlayout);
        checkresultlayout.setOnClickListener(this);
        buylayout = (RelativeLayout) m_View.findViewById(R.id.buylayout);
        buylayout.setOnClickListener(this);
        zhifutext = (TextView) m_View.findViewById(R.id.zhifutext);
        xianshitehui = (TextView) m_View.findViewById(R.id.xianshitehui);
        bianjidescribe = (TextView) m_View.findViewById(R.id.bianjidescribe);

        // The first adapter shows only the placeholder, which lets the user add the first photo
        // through bianji.
        adapter = new Newphotoshowadapter1(activity);
        adapter.setlistener(this);
        id_gridView.setAdapter(adapter);
        address.add("blank");
        adapter.setlist(address);

        /**拍照上传弹出选择框*/
        paizhaoshangchuanlayout = (RelativeLayout) m_View.findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        quxiaolayout1 = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout1.setOnClickListener(this);


        // Both requests are asynchronous, and any exception thrown while starting them is
        // swallowed so the view is still returned.
        try {
            initdata();
            getdata();
        } catch (Exception e) {

        }

        return m_View;
    }

    /**
     * 方法功能：获取营销文章的价格和特惠价格
     */
    private void initdata () {
        // Credentials come from application-wide fields. The reply callback updates the price
        // fields and the views on the UI thread.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(activity, HxServiceUrl.resultmarketingarticlemoney, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute (String response) {
                        try {
                            // An empty reply shows a toast and finishes the host activity. The
                            // parse below still runs and finds no JSON object.
                            if (TextUtils.isEmpty(response)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run () {
                                        Toast.makeText(activity,
                                                "数据加载失败", Toast.LENGTH_SHORT)
                                                .show();
                                        activity.finish();
                                    }
                                });

                            }
                            JsonObject jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(response);
                            if (jsonobject != null) {
                                if (jsonobject.has("money")) {
                                    // Appending "" turns the Gson JsonElement into its JSON text,
                                    // so a string value such as "9.9" is stored with its
                                    // surrounding quotes.
                                    paymoney = jsonobject.get("money") + "";
                                }
                                if (jsonobject.has("commissionerwritingmoney")) {
                                    commissionerwritingmoney = jsonobject.get("commissionerwritingmoney") + "";
                                }
                                if (jsonobject.has("discount")) {
                                    discount = jsonobject.get("discount") + "";
                                }

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run () {
                                        // Removes the JSON quotes before display, so "\"9.9\"" is
                                        // shown as 9.9.
                                        zhifutext.setText((paymoney + "").replaceAll("\"", ""));
                                        xianshitehui.setText((discount + "").replaceAll("\"", ""));
                                        bianjidescribe.setText((commissionerwritingmoney + "").replaceAll("\"", ""));

                                        // discount stays empty only when the reply lacks that
                                        // field. Otherwise the regular price is struck through to
                                        // show a discount applies.
                                        if (!TextUtils.isEmpty(discount)) {
                                            zhifutext.getPaint().setFlags(
                                                    Paint.STRIKE_THRU_TEXT_FLAG);//划线
                                        }

                                    }
                                });


                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void executeSuccess () {

                    }

                    // A failed price request is ignored, and the price views keep their layout
                    // text.
                    @Override
                    public void executeFailure (final String msg) {
                        return;
                    }
                });
    }

    /**
     *   公司信息
     */
    private void getdata () {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(activity, HxServiceUrl.GET_USERINFO, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute (String response) {
                        try {
                            if (TextUtils.isEmpty(response)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run () {
                                        Toast.makeText(activity,
                                                "数据加载失败", Toast.LENGTH_SHORT)
                                                .show();
                                        activity.finish();
                                    }
                                });

                            }
                            JsonObject jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(response);
                            // Only a reply with a "user" object fills myUserInfo. setvalues
                            // touches views, so it is posted to the UI thread.
                            if (jsonobject != null && jsonobject.has("user")) {
                                String userinfo = jsonobject.get("user").toString();
                                myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
                                if (myUserInfo != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            setvalues();
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void executeSuccess () {

                    }

                    @Override
                    public void executeFailure (final String msg) {
                        return;
                    }
                });
    }

    private void setvalues () {
        // The account label comes from the application's stored user, not from the freshly fetched
        // myUserInfo.
        zhanghao.setText("公司账号：" + BradaDexApplication.userinfo.getLoginname());
        String companyName = myUserInfo.getCompanyName();
        if (!TextUtils.isEmpty(companyName)) {
            companyname.setText(companyName);
        } else {
            companyname.setText("未填写");
        }
        // Parse or load errors for the head picture are swallowed, and the image view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(myUserInfo.getHeadPic())) {
            try {
                Uri uri = Uri.parse(myUserInfo.getHeadPic().trim());
                touxiang.setImageURI(uri);
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result carries no path. The photo is found by rebuilding PHOTO_DIR/picName.
        if (requestCode == CAMERA_WITH_DATA && resultCode == Activity.RESULT_OK) {
            //拍照
            paizhaoshangchuanlayout.setVisibility(View.GONE);
            try {
                String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;

                // Drops the placeholder before appending so that new photos land after existing
                // ones and the placeholder can go back at index 0.
                if (address.get(0).equals("blank")) {
                    address.remove(0);

                }

                address.add(userSelectPath);
                // The placeholder comes back only if there is still room. With 4 photos, adding
                // one gives 5 entries, 5 < 5 is false, and the add tile disappears.
                if (address.size() < totalphoto) {
                    address.add(0, "blank");
                }
                // A new adapter is built and given the updated list, so the grid redraws from
                // address.
                adapter = new Newphotoshowadapter1(activity);
                adapter.setlistener(this);
                id_gridView.setAdapter(adapter);
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }


        } else if (requestCode == 3021 && data != null) {
            //相册
            paizhaoshangchuanlayout.setVisibility(View.GONE);
            try {
                // The gallery activity returns its picks under "fileurls". Null entries are
                // skipped.
                ArrayList<String> selectedItems = data.getExtras()
                        .getStringArrayList("fileurls");
                if (address.get(0).equals("blank")) {
                    address.remove(0);
                }
                if (selectedItems != null) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        String fu = selectedItems.get(i);
                        if (fu != null) {
                            address.add(fu);
                        }
                    }
                }
                // Same cap as the camera branch. With 1 photo and 3 picks, the list holds 4 paths
                // and the placeholder is put back.
                if (address.size() < totalphoto) {
                    address.add(0, "blank");
                }
                adapter = new Newphotoshowadapter1(activity);
                adapter.setlistener(this);
                id_gridView.setAdapter(adapter);
                adapter.setlist(address);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

        } else if (resultCode == 1111 && data != null) {
            //changenewtitleactivity
            String title = data.getStringExtra("title");
            // The title and author editors are both started with request code 100, so their
            // replies are told apart by result code: 1111 for the title, 1112 for the author.
            if (!TextUtils.isEmpty(title)) {
                tv_shuru_title.setText(title);
            }
        } else if (resultCode == 1112 && data != null) {
            //changeZuoZheActivity
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                author.setText(name);
            }
        }

    }


    @Override
    public void bianji (int position) {

        // Position -1 opens the photo source chooser, and other positions are ignored here.
        if (position == -1) {

            paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.newstitle_layout:
                Intent newstitleintent = new Intent(activity, ChangeNewTitleActivity.class);
                newstitleintent.putExtra("title", tv_shuru_title.getText().toString());
                // Passes the current title so the editor starts from it. The edited title returns
                // through onActivityResult with result code 1111.
                startActivityForResult(newstitleintent, 100);
                break;

            case R.id.rl_zuozhe_layout:
                Intent ChangeZuoZheintent = new Intent(activity, ChangeZuoZheActivity.class);
                ChangeZuoZheintent.putExtra("name", author.getText().toString());
                startActivityForResult(ChangeZuoZheintent, 100);
                break;


            // Toggles the written-for-you option and its checkbox image. tijiao reads ischecked.
            case R.id.zuiwaichenglayout:
                if (ischecked) {
                    chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                    ischecked = false;
                } else {
                    chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                    ischecked = true;
                }
                break;
            case R.id.tuijiangoumailayout:
                // Records census event 444 and opens the membership page with the same jump type
                // and tab "1".
                BaseActivity.census(444);
                Intent gshuiyuan = new Intent();
                gshuiyuan.putExtra("jumptype", 444);
                gshuiyuan.setClass(activity, VipIntroduceActivity.class);
                gshuiyuan.putExtra("selectPosition", "1");
                startActivity(gshuiyuan);
                break;
            case R.id.checkresultlayout:
                Intent yewu = new Intent(activity, JavaJsBridgeActivity.class);
                Bundle bundle11 = new Bundle();
                bundle11.putString("title", "营销文章预览");
                // The preview is a fixed help page on the service domain, shown in the JavaScript
                // bridge activity. It does not show the text entered here.
                bundle11.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "help/carDetails.htm");
                yewu.putExtras(bundle11);
                startActivity(yewu);
                break;
            case R.id.buylayout:
                tijiao();
                break;

            case R.id.xiangcelayout:
                Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
                // Subtracts one for the placeholder, so the picker is allowed only the remaining
                // slots.
                int gcount = adapter.getCount() - 1;
                intent.putExtra("canchoose", totalphoto - gcount);
                startActivityForResult(intent, 3021);
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
            case R.id.paizhaolayout:
                // The camera needs mounted external storage, because the photo is read back from
                // PHOTO_DIR.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    doTakePhoto();

                } else {
                    Toast.makeText(activity, "没有SD卡", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.quxiaolayout:
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;


            default:
                break;
        }

    }

    /**
     *点击发布按钮
     */
    private void tijiao () {
        // Starts each submit with fresh params and an empty pics list, so paths from an earlier
        // attempt are not sent again.
        params = new HashMap<String, String>();
        pics.clear();
        String title = ed_title.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, "请先输入新闻标题", Toast.LENGTH_SHORT).show();
        } else {
            params.put("title", title);
            String content = newscontent.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(activity, "请先输入新闻内容", Toast.LENGTH_SHORT).show();
            } else {
                params.put("content", content);
                //费用
                String commissionerwriting = "0";
                // The server flag for the written-for-you option is "1" when checked and "0"
                // otherwise.
                if (ischecked) {
                    commissionerwriting = "1";
                }
                params.put("commissionerwriting", commissionerwriting);
                // The overlay stays up until submit's reply or stopLoading hides it.
                if (loadinglayout != null) {
                    loadinglayout.setVisibility(View.VISIBLE);
                    commonLoadingView.show();
                }
                // A count of exactly 1 can only be the placeholder. Five photos without a
                // placeholder also give a count above 1 and go through the upload.
                if (adapter.getCount() > 1) {
                    //adapter.getCount()>1说明有图片上传，要先上传图片然后再提交过来
                    toservicepic();
                } else {
                    //adapter.getCount()等于1说明没有上传图片，可以直接提交
                    submit();
                }
            }
        }
    }

    /**
     * Starts the uploads. Its callback only reports a failure, because submit is started from
     * piclistener once every path is in.
     */
    void toservicepic () {

        fileUpLoad(new ICallBack() {
            @Override
            public void execute (Object obj) {
                // Every reply has reached piclistener by now, so a missing path means an upload failed.
                if (pics.size() < adapter.getCount() - (adapter.getItem(0).equals("blank") ? 1 : 0)) {
                    // Example: with the placeholder plus 3 photos, the count is 4 and 3 paths are
                    // expected. If only 2 came back, 2 < 3 and the loading overlay is closed with
                    // a failure toast.
                    stopLoading("图片上传失败");
                }
            }

            @Override
            public void executeNew (Object obj, int temp) {


            }
        });

    }


    /**
     * Sorts the adapter's items. http URLs are already on the server and go straight into pics,
     * local files are queued for upload, and the placeholder and empty items are skipped.
     */
    private void fileUpLoad (final ICallBack callBack) {
        ArrayList<String> picturs = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            String pic = adapter.getItem(i);

            if (!TextUtils.isEmpty(pic)) {
                if (pic.startsWith("http")) {
                    pics.add(pic);
                } else {
                    if (!pic.equals("blank")) {
                        // Each local file is sent as "path=index", with the index being its
                        // adapter position, so each reply can be matched to its slot.
                        picturs.add(pic + "=" + i);
                    }
                }
            }
        }

        // The task's final result is passed only to the callback. Per-picture replies arrive
        // through piclistener.
        ImageFileAsyncTask task = new ImageFileAsyncTask(activity, false) {
            @Override
            protected void onPostExecute (ArrayList<JSONObject> result) {
                super.onPostExecute(result);
                callBack.execute(result);
            }
        };

        // Each uploaded picture comes back through piclistener. submit() is started from there,
        // not from callBack, so the callback passed in by toservicepic only reports a failed upload.
        task.setlistener(this);

        // Runs even when the list is empty, for example when every photo is already an http URL.
        // In that case pics is already full and no piclistener call will trigger submit.
        task.execute(picturs);
    }


    /**
     * Takes one upload reply as JSON and appends its relativePath to pics. When pics reaches the
     * expected count, it starts submit.
     */
    @Override
    public void piclistener (String pic, int temPosition) {
        //回传回来的图片地址
        JSONObject json = JsonUtil.jsonToJsonObject(pic);
        // The position is built from an int, so it is never empty. Only the returned path decides
        // whether one is added.
        String position = temPosition + "";
        try {
            if (json != null && json.has("relativePath")) {
                String temp = json.getString("relativePath");

                if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(position)) {
                    try {
                        // Paths are appended in the order the replies arrive, not by temPosition,
                        // so the photo order sent to the server follows upload completion.
                        pics.add(temp);
                    } catch (Exception e) {

                    }
                }
            }
            //第一个元素为blank时是加号占位，不计入图片数
            if (adapter.getItem(0).equals("blank")
                    && pics.size() == adapter.getCount() - 1) {
                // submit reads views and shows UI, so it is posted to the UI thread whatever
                // thread delivers the reply.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run () {
                        submit();
                    }
                });

            }
            // Without a placeholder, all five items are photos, so all five paths must be present.
            // Only one of the two checks can be true for a given list.
            if (!adapter.getItem(0).equals("blank")
                    && pics.size() == adapter.getCount()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run () {
                        submit();
                    }
                });

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传内容提交server
     */
    private void submit () {

        // Records the submit event under the tag from the host intent.
        BaseActivity2.census(from + "_article_pay");

        String temppic = "";
        // Joins paths with commas and then drops the trailing one, so ["a","b"] becomes "a,b,",
        // then "a,b".
        for (int i = 0; i < pics.size(); i++) {
            temppic = temppic + pics.get(i) + ",";
        }
        // With no photos, the pics parameter is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(temppic)) {
            temppic = temppic.substring(0, (temppic.length() - 1));

            params.put("pics", temppic);
        }

        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        // The article is sent as a GET request whose query includes the title, content and photo
        // paths.
        CustomerHttpClient.execute(activity, HxServiceUrl.savemarketingarticle, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute (String response) {
                        // The overlay is hidden before the reply is parsed, so it closes even if
                        // the reply is not JSON.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run () {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }
                        });
                        JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(response);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                final String pageinfo = jsonobject.get("message") + "";
                                // Gson keeps the quotes of a string value, so the comparison is
                                // against the quoted text.
                                if (pageinfo.equals("\"success\"")) {
                                    // A success reply without both recharge and id means no
                                    // payment is needed. Otherwise the order id and amount are
                                    // passed to the payment popup.
                                    if (!jsonobject.has("recharge") || !jsonobject.has("id")) {
                                        //已付款
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run () {
                                                Toast.makeText(activity, "提交成功",
                                                        Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(activity,MyTuiGuangActivity.class);
                                                BradaDexApplication.remove();
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        //未付款
                                        final String orderId = jsonobject.get("id") + "";
                                        // Both values are JSON text, so the amount keeps any
                                        // quotes the server gave it.
                                        final String money = jsonobject.get("recharge") + "";
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run () {
                                                try {
                                                    HxPayModel hxPayModel = new HxPayModel();
                                                    hxPayModel.setChildType("marketingarticle");
                                                    hxPayModel.setTypeId(orderId + "");
                                                    hxPayModel.setPrice(money + "");
                                                    hxPayModel.setPaytype("0");
                                                    hxPayModel.setType("3");
                                                    hxPayModel.setFrom(from + "_article");
                                                    hxPayModel.setTargetname("com.bradadex.ui.MyTuiGuangActivity");

                                                    // The pay model sets the order type, price and the
                                                    // activity to reach after payment. The popup needs
                                                    // focus and resizes with the keyboard so its fields
                                                    // can take input.
                                                    HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(activity);

                                                    vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    vipChargePopWindow.setFocusable(true);
                                                    vipChargePopWindow.sethxPayModel(hxPayModel);
                                                    vipChargePopWindow.showAtLocation(waichenglayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                } catch (Exception e) {

                                                }
                                            }
                                        });

                                    }


                                } else {
                                    // Any message other than success is shown as a toast, in its
                                    // raw JSON form.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run () {
                                            Toast.makeText(activity, pageinfo + "",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            }
                        }

                    }

                    @Override
                    public void executeSuccess () {

                    }

                    @Override
                    public void executeFailure (final String msg) {
                        // A failed request closes the overlay and shows a generic failure toast.
                        stopLoading("提交失败");
                    }
                });
    }

    /**
     * Used for both upload and submit failures. The UI work is posted to the UI thread because
     * callers may run on worker threads.
     */
    private void stopLoading (final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                if (loadinglayout != null) {
                    loadinglayout.setVisibility(View.GONE);
                    commonLoadingView.hide();
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 相机调用
     */
    protected void doTakePhoto () {
        try {
            // Removing "-" and ":" turns the yyyy-MM-dd HH:mm:ss pattern into yyyyMMdd HHmmss.jpg,
            // with the space kept.
            picName = YingXiaoWenZhangFragment.this.getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            // The intent may be null, and then the camera is not started and no toast is shown.
            Intent imageCaptureIntent = MediaUtil.takePhoto(activity, picName);
            if (imageCaptureIntent != null) {
                YingXiaoWenZhangFragment.this.startActivityForResult(imageCaptureIntent,
                        CAMERA_WITH_DATA);
            }
        } catch (SecurityException e) {//报错时候捕捉
            // A SecurityException points to missing camera permission. Any other failure suggests
            // using the gallery instead.
            Toast.makeText(activity, "调用相机失败,请检查权限是否开启",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "调用相机失败,请从相册中选择图片上传",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用当前时间给取得的图片命名
     *
     * @return fileName
     */
    public String getPhotoFileName () {
        // The name has one-second resolution, because the pattern has no milliseconds.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

}
