/*
 * Lets the user build an ordered grid of up to maxImgSize images, add more from an album or camera
 * screen, and edit, delete, reorder or set a cover image, while new images are uploaded by
 * starting ImageFileUpService. originList holds the path of each grid cell and imgsList holds the
 * UploadImgBean state for the same index, and each change must be applied to both so positions
 * stay aligned; a trailing "blank" entry is the add slot and exists only while there are fewer
 * than 16 entries. Images come back through onActivityResult, are appended with tag "wait" and
 * handed to the service. Progress arrives over EventBus in refreshUploadImgProgress, which updates
 * tags and recomputes isDone. Back and done are refused while isDone is false; otherwise the
 * successful URLs are returned with result code 1200, or, when flag is "1", they are sent to
 * updateCarInfo.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.UploadImgsAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.listener.DragCallBack;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.UploadImgBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back button and the done button itself; every other view gets its own
 * anonymous listener in initListener.
 */
public class UploadImgActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerImgs;//列表
    private RelativeLayout rlBack;//回退
    private RelativeLayout rlCoverImg;//设为封面
    private RelativeLayout rlEditImgLayout;//编辑
    private RelativeLayout rlImgEdit;//编辑图片
    private RelativeLayout rlDeleteImg;//删除图片
    private RelativeLayout rlEditCancel;//取消图片
    private RelativeLayout rlSelectImgMode;//上传方式
    private RelativeLayout rlAlbum,rlTakePhoto,rlCancelSelect;//拍照or相册or取消
    private TextView tvUploadImgsSize;//上传信息
    private TextView tvDoneUpload;//完成上传
    /**
     * One path per grid cell, either a local file or an already uploaded URL, with "blank" as the
     * last element while the grid is not full; initData replaces it with the list from the
     * starting intent.
     */
    private ArrayList<String> originList = new ArrayList<>();
    /**
     * Index-aligned with originList; the tags "success", "wait", "upload", "fail" and "blank"
     * decide which URLs are returned and whether isDone may become true.
     */
    private ArrayList<UploadImgBean> imgsList = new ArrayList<>();
    private UploadImgsAdapter uploadImgsAdapter;
    /**
     * Overwritten from the "totalcount" extra and used for the count text, the album limit and the
     * adapter, while the add slot itself is capped by the literal 16.
     */
    private int maxImgSize=16;
    /**
     * Stays -1 until a non-blank, non-failed item is tapped; the cover, edit and delete actions
     * and the edit result all index with it.
     */
    private int choosePosition=-1;
    private boolean isUpload=false;//是否已经上传
    /**
     * Starts true and is recomputed only in refreshUploadImgProgress after an event matches an
     * image.
     */
    private boolean isDone=true;//是否完成上传
    private int publishComment=0;
    private int count=0;
    private int countTotal=0;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Only the value "1" switches the done button to updateCarInfo; a null value from the intent
     * falls through to doneUploadImg.
     */
    private String flag="0";
    private String carId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_img);
        // Registration lets refreshUploadImgProgress receive upload events on the main thread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Both calls share one catch, so if view setup throws, the authorization request is not
        // sent either.
        try {
            initViews();
            getAuthorization();
        }catch (Exception ex){

        }
    }
    /**
     * Order matters: widgets must exist before listeners attach, initData must fill imgsList and
     * maxImgSize before the adapter is built from them, and initAction runs last because it may
     * open a picker that reads originList.
     */
    private void initViews() {
        initWidget();
        initListener();
        initData();
        initRecyclerView();
        initAction();

    }

    //控件初始化
    private void initWidget() {
        rlBack=findViewById(R.id.rl_back);
        rlEditImgLayout=findViewById(R.id.rl_edit_img);
        // The action-sheet buttons are looked up inside their container layouts, whose visibility
        // toggles the whole sheet.
        rlCoverImg=rlEditImgLayout.findViewById(R.id.fengmianlayout);
        rlImgEdit=rlEditImgLayout.findViewById(R.id.editlayout);
        rlDeleteImg=rlEditImgLayout.findViewById(R.id.deletelayout);
        rlEditCancel=rlEditImgLayout.findViewById(R.id.canclelayout);
        rlSelectImgMode=findViewById(R.id.rl_select_img_mode);
        rlAlbum=rlSelectImgMode.findViewById(R.id.xiangcelayout);
        rlTakePhoto=rlSelectImgMode.findViewById(R.id.paizhaolayout);
        rlCancelSelect=rlSelectImgMode.findViewById(R.id.quxiaolayout);
        tvUploadImgsSize=findViewById(R.id.tv_upload_imgs_size);
        tvDoneUpload=findViewById(R.id.tv_done_upload);
        recyclerImgs=findViewById(R.id.recycler_imgs);
    }

    //点击事件监听
    private void initListener() {
        //封面
        rlCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least three entries, e.g. two images plus the blank slot. For [a, b,
                // blank] with choosePosition 1, b is removed and reinserted at index 0 in both
                // lists, giving [b, a, blank]; with fewer entries the sheet just closes.
                if (originList.size()>=3){
                    String key = originList.get(choosePosition);
                    originList.remove(choosePosition);
                    originList.add(0, key);
                    UploadImgBean uploadImgBean = imgsList.get(choosePosition);
                    imgsList.remove(choosePosition);
                    // Only the moved bean has its position reset; the other beans keep the
                    // position values they already had.
                    uploadImgBean.setPosition(0);
                    imgsList.add(0,uploadImgBean);
                    uploadImgsAdapter.notifyDataSetChanged();
                    rlEditImgLayout.setVisibility(View.GONE);
                }
                else {
                    rlEditImgLayout.setVisibility(View.GONE);
                }
            }
        });
        //编辑
        rlImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent();
                    intent.setClass(UploadImgActivity.this, NewPhotoTakeActivity.class);
                    // The edit screen receives the selected path; its outcome returns as
                    // resultCode 102 with "modifyurl" or as 103 for cancel.
                    intent.putExtra("filePath", originList.get(choosePosition));
                    startActivityForResult(intent, 100);
                }catch (Exception e){

                }
            }
        });
        //删除
        rlDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImg(choosePosition);
            }
        });
        //取消
        rlEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlEditImgLayout.setVisibility(View.GONE);
            }
        });

        //去相册
        rlAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent= new Intent(UploadImgActivity.this, NewPhotoSelectActivity.class);
                    // Subtracting one drops the trailing blank slot from the count, so with five
                    // images plus blank and maxImgSize 16 the album may pick 11 more.
                    int size=originList.size()-1;
                    intent.putExtra("canchoose", maxImgSize-size);
                    UploadImgActivity.this.startActivityForResult(intent, 3021);
                    rlSelectImgMode.setVisibility(View.GONE);
                }catch(ActivityNotFoundException anfe){
                    Toast.makeText(UploadImgActivity.this, "无法打开相册",Toast.LENGTH_LONG).show();
                }
            }
        });
        //拍照
        rlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCameraPermission();
            }
        });

        //取消
        rlCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSelectImgMode.setVisibility(View.GONE);
            }
        });
        rlBack.setOnClickListener(this);
        tvDoneUpload.setOnClickListener(this);
    }
    /**
     * 获取相机权限
     */
    private void getCameraPermission() {
        // From API 23 the camera permission is checked at runtime; a request with code 12123 is
        // answered in onRequestPermissionsResult, which opens the same camera screen once granted.
        // Older versions open the camera at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                12123);
            } else {
                Intent intent = new Intent();
                intent.setClass(UploadImgActivity.this,
                        DefineCameraActivity.class);
                // The current list, including the blank slot, is passed on; the resultCode 101
                // handler expects the returned list to begin with these existing entries and
                // appends only what follows them.
                intent.putStringArrayListExtra("address", originList);
                UploadImgActivity.this.startActivityForResult(intent,
                        100);
                rlSelectImgMode.setVisibility(View.GONE);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(UploadImgActivity.this,
                    DefineCameraActivity.class);
            intent.putStringArrayListExtra("address", originList);
            UploadImgActivity.this.startActivityForResult(intent,
                    100);
            rlSelectImgMode.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request 12123 is handled, and a denied or cancelled request simply leaves the
        // chooser open.
        switch (requestCode) {
            case 12123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        Intent intent = new Intent();
                        intent.setClass(UploadImgActivity.this,
                                DefineCameraActivity.class);
                        intent.putStringArrayListExtra("address", originList);
                        UploadImgActivity.this.startActivityForResult(intent,
                                100);
                        rlSelectImgMode.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            }
        }
    }

    //鉴权
    private void getAuthorization() {
        // The body carries the login values from static fields of BradaDexApplication; a
        // JSONException is only printed and the request is still sent.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("appmobile", BradaDexApplication.appmobile);
            jsonParam.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.authorization,
                String.valueOf(jsonParam), new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // Parsing and any Toast are posted to the UI thread because the callback
                        // is not assumed to run there.
                        CommonUtils.runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                AliyunAuthBean aliyunAuthBean = new Gson().fromJson(result,
                                        AliyunAuthBean.class);
                                // Bucket, URL, endpoint and temporary credentials are stored in
                                // static BradaDexApplication fields, not on this activity.
                                if (aliyunAuthBean != null && aliyunAuthBean.isSuccess()) {
                                    BradaDexApplication.bucket = aliyunAuthBean.getData().getBucket();
                                    BradaDexApplication.imgUrl = aliyunAuthBean.getData().getUrl();
                                    BradaDexApplication.endpoint = aliyunAuthBean.getData().getEndPoint();
                                    BradaDexApplication.accessKeyId = aliyunAuthBean.getData().getCredentials()
                                            .getAccessKeyId();
                                    BradaDexApplication.accessKeySecret = aliyunAuthBean.getData()
                                            .getCredentials().getAccessKeySecret();
                                    BradaDexApplication.securityToken = aliyunAuthBean.getData().getCredentials()
                                            .getSecurityToken();
                                } else {
                                    // An unparseable or unsuccessful response leaves the stored
                                    // upload settings as they were.
                                    Toast.makeText(UploadImgActivity.this, "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                });
    }
    //数据集
    private void initData() {
        // Falls back to 16 when the caller passes no "totalcount".
        maxImgSize=getIntent().getIntExtra("totalcount",16);
        // The incoming list may contain a "blank" marker; every other entry is treated as already
        // uploaded, so its bean is tagged "success" with its upload URL set to the same path.
        originList=getIntent().getStringArrayListExtra("address");
        if(originList == null) {
            originList = new ArrayList<String>();
        }else {
            int position=0;
            boolean isBlank=false;
            // Blank entries are skipped for imgsList, and only the index of the last one found is
            // removed from originList, which keeps a single marker aligned. For ["u1", "blank"]
            // both lists become [u1] before the slot is re-added below.
            for(int i=0;i<originList.size();i++){
                if ("blank".equals(originList.get(i))){
                    position=i;
                    isBlank=true;
                    continue;
                }
                UploadImgBean uploadImgBean = new UploadImgBean(originList.get(i), "success");
                uploadImgBean.setTag("success");
                uploadImgBean.setUploadUrl(originList.get(i));
                imgsList.add(uploadImgBean);
            }
            if (isBlank){
                originList.remove(position);
            }
        }
        // The displayed count excludes the slot, e.g. three images give originList size 4 and the
        // text reports 3; a full list of 16 gets no slot.
        if (originList.size()<16){
            UploadImgBean uploadImgBean = new UploadImgBean("blank", "blank");
            imgsList.add(uploadImgBean);
            originList.add("blank");
            setImgSizeDesc(originList.size()-1);
        }
        else {
            setImgSizeDesc(16);
        }
        // Either extra may be null when the caller omits it.
        flag=getIntent().getStringExtra("flag");
        carId=getIntent().getStringExtra("carId");
    }
    //执行
    private void initAction() {
        // PublishComment 1 opens the album and 2 opens the camera immediately on entry; both paths
        // use 9 as the limit instead of maxImgSize, so two existing images allow 7 more picks.
        publishComment = getIntent().getIntExtra("PublishComment",0);
        if (publishComment == 1) {//直接跳转相册
            Intent intent= new Intent(this, NewPhotoSelectActivity.class);
            int size=originList.size()-1;
            intent.putExtra("canchoose", 9-size);
            UploadImgActivity.this.startActivityForResult(intent, 3021);
            rlSelectImgMode.setVisibility(View.GONE);
        } else if(publishComment==2){//直接跳转相机
            Intent intent = new Intent();
            intent.setClass(UploadImgActivity.this, DefineCameraActivity.class);
            intent.putExtra("totalsize", 9);
            intent.putStringArrayListExtra("address",originList);
            UploadImgActivity.this.startActivityForResult(intent, 100);
            rlSelectImgMode.setVisibility(View.GONE);
        }
    }
    //显示数量
    private void setImgSizeDesc(int size){
        // Builds the limit-and-count message from maxImgSize and the count passed in by the
        // caller.
        StringBuffer sb = new StringBuffer();
        sb.append("最多可以上传").append(maxImgSize).append("张图片").append("，您已上传").append(size).append("张");
        tvUploadImgsSize.setText(sb.toString());
    }
    //适配器
    private void initRecyclerView(){
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerImgs.setLayoutManager(gridLayoutManager);
        uploadImgsAdapter = new UploadImgsAdapter(this, imgsList,maxImgSize);
        uploadImgsAdapter.setClickListener(new UploadImgsAdapter.RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A blank cell opens the source chooser, a failed cell restarts the upload with
                // the whole originList, and any other cell opens the edit sheet for that position.
                if ("blank".equals(originList.get(position))){
                    rlSelectImgMode.setVisibility(View.VISIBLE);
                }else if("fail".equals(imgsList.get(position).getTag())){
                    fileUpLoad(originList, true);
                }
                else {
                    rlEditImgLayout.setVisibility(View.VISIBLE);
                    choosePosition=position;
                }
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Dragging is refused for the blank slot and while any upload is waiting or
                // running, so entries are not reordered mid-upload.
                if (!"blank".equals(originList.get(position)) && isDone){
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void delete(int position) {
                deleteImg(position);
            }
        });
        recyclerImgs.setAdapter(uploadImgsAdapter);

        //触摸移动
        DragCallBack dragCallBack = new DragCallBack(this, uploadImgsAdapter, originList,imgsList);
        itemTouchHelper = new ItemTouchHelper(dragCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerImgs);
    }




    private void deleteImg(int position){
        // Removal hits both lists at the same index to keep them aligned.
        originList.remove(position);
        imgsList.remove(position);
        // Fifteen entries with a non-blank last one means the grid was full before the delete,
        // e.g. 16 images minus one, so the add slot is restored and the count shows 15; otherwise
        // the count is size minus the slot.
        if (originList.size()==15&&!"blank".equals(originList.get(14))){
            originList.add("blank");
            imgsList.add(new UploadImgBean("blank", "blank"));
            setImgSizeDesc(15);
        }else {
            setImgSizeDesc(originList.size()-1);
        }
        uploadImgsAdapter.notifyDataSetChanged();
        rlEditImgLayout.setVisibility(View.GONE);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Back and done share the isDone check and show the same wait message while uploads are
        // pending.
        switch (v.getId()){
            case R.id.rl_back:
                if (isDone) {
                    doneUploadImg();
                }else {
                    Toast.makeText(this,"图片正在上传，请稍后",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_done_upload:
                if (isDone){
                    // Only "success" URLs are joined in grid order with a trailing comma, e.g.
                    // "u1,u2,"; the screen then closes only if updateCarInfo succeeds.
                    if ("1".equals(flag)){
                        StringBuffer sb = new StringBuffer();
                        for(int i = 0;i < imgsList.size();i++){
                            if ("success".equals(imgsList.get(i).getTag())) {
                                sb.append(imgsList.get(i).getUploadUrl());
                                sb.append(",");
                            }
                        }
                        updateCarInfo(carId,sb.toString());
                    }else {
                        doneUploadImg();
                    }

                }else {
                    Toast.makeText(this,"图片正在上传，请稍后",Toast.LENGTH_SHORT).show();
                }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isDone) {
            doneUploadImg();
        }else {
            Toast.makeText(this,"图片正在上传，请稍后",Toast.LENGTH_SHORT).show();
        }
    }

    //上传完成
    private void doneUploadImg(){
        // Failed, waiting and blank entries are dropped, so the caller receives only uploaded URLs
        // in the current grid order under result code 1200.
        Intent intent = new Intent();
        ArrayList<String> list=new ArrayList<>();
        for (int i = 0; i < imgsList.size(); i++) {
            if ("success".equals(imgsList.get(i).getTag())){
                list.add(imgsList.get(i).getUploadUrl());
            }
        }
        intent.putStringArrayListExtra("address",list);
        setResult(1200,intent);
        finish();
    }
    //------------------------------上传用-----------------------------------------

    private void uploadImg(ArrayList<String> uploadList){
        // A null or empty list starts no upload.
        if (uploadList != null && uploadList.size() > 0) {
            isUpload=true;
            fileUpLoad(uploadList, false);
        }
    }
    /**
     * 图片上传
     */
    private void fileUpLoad(ArrayList<String> uploadList, boolean reUpload) {
        // Copying stops at the first empty string, so entries after it are not sent; each call
        // starts the service with the list under the key "picturs".
        ArrayList<String> arrayList=new ArrayList();
        for (int i=0;i<uploadList.size();i++){
            String data = uploadList.get(i);
            if (TextUtils.isEmpty(data)){
                break;
            }
            arrayList.add(data);
        }
        Intent intent=new Intent();
        intent.putStringArrayListExtra("picturs",arrayList);
        intent.setClass(this, ImageFileUpService.class);
        startService(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUploadImgProgress(EventBusSkip<UploadImgProgressEvent> event) {
        // An event is matched by file path to the first bean with that origin URL that is not yet
        // "success"; events for finished or unknown paths are ignored.
        if (event == null) {
            return;
        }
        String uploadPath=event.data.getFilepath();
        UploadImgBean uploadImgBean=null;
        for(int i=0;i<imgsList.size();i++){
            if (imgsList.get(i).getOriginUrl().equals(uploadPath)&&!imgsList.get(i).getTag().equals("success")){
                uploadImgBean=imgsList.get(i);
                break;
            }
        }
        if (uploadImgBean == null) {
            return;
        }
        // Action 43 stores progress and marks the bean "upload", 44 marks it "success" with the
        // returned URL or "fail" when the result is empty, and 45 marks it "fail".
        if (event.action == 43) {//更新进度
            try {
                uploadImgBean.setProgress(event.data.getProgress());
                uploadImgBean.setTag("upload");
                uploadImgsAdapter.notifyDataSetChanged();
            }catch (Exception e){

            }
        } else if (event.action == 44) {//更新结果
            if (!TextUtils.isEmpty(event.data.getResult())) {
                String uploadUrl=event.data.getResult();
                if (!TextUtils.isEmpty(uploadUrl)) {
                    uploadImgBean.setUploadUrl(uploadUrl);
                    uploadImgBean.setTag("success");
                }
                else {
                    uploadImgBean.setTag("fail");
                }
            }else {
                uploadImgBean.setTag("fail");
            }
            uploadImgsAdapter.notifyDataSetChanged();
        } else if (event.action == 45) {
            uploadImgBean.setTag("fail");
            uploadImgsAdapter.notifyDataSetChanged();
        }
        //检测本地缓存图片的任务状态是否都处于非等待&上传状态
        boolean done=true;
        for(int i=0;i<imgsList.size();i++){
            String tag=imgsList.get(i).getTag();
            if("wait".equals(tag) || "upload".equals(tag)){
                done=false;
                break;
            }
        }
        // isDone changes only here, after an event has matched an image, and becomes true once no
        // bean is tagged "wait" or "upload".
        isDone=done;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, edit and cancel results are told apart by resultCode, the album by requestCode
        // 3021, and the first matching branch wins.
        if(resultCode == 101 && data != null){//拍照返回
            ArrayList<String> uploadList = data.getStringArrayListExtra("address");
            if (uploadList == null || uploadList.size() <= 0) {
                uploadList = new ArrayList<String>();
            }
            if(uploadList.size()>0){
                isUpload=false;
                // The trailing blank slot is removed first. For [a, b, blank] size is 2, and a
                // returned list [a, b, c] appends only c from index 2 before the slot is re-added
                // if under 16 entries.
                int size=originList.size()-1;
                originList.remove(size);
                imgsList.remove(size);
                for(int i=size;i<uploadList.size();i++){
                    UploadImgBean cacheImage = new UploadImgBean(uploadList.get(i), "wait");
                    imgsList.add(cacheImage);
                    originList.add(uploadList.get(i));
                }
                if (originList.size()<16){
                    originList.add("blank");
                    imgsList.add(new UploadImgBean("blank", "blank"));
                    setImgSizeDesc(originList.size()-1);
                }else {
                    setImgSizeDesc(16);
                }
            }
            uploadImgsAdapter.notifyDataSetChanged();
            // The full returned list, including entries already in the grid, is passed to the
            // upload.
            uploadImg(uploadList);
        }else if(requestCode == 3021 && data!=null){//相册返回
            try{
                Bundle bagg = data.getExtras();
                // Picked paths arrive under "fileurls"; null entries are skipped, and each added
                // image starts with tag "wait".
                ArrayList<String> uploadList = bagg.getStringArrayList("fileurls");
                int size=originList.size()-1;
                originList.remove(size);
                imgsList.remove(size);
                if (uploadList!=null){
                    isUpload=false;
                    for (int i = 0; i < uploadList.size(); i++) {
                        String object = uploadList.get(i);
                        if (object != null){
                            originList.add(object);
                            imgsList.add(new UploadImgBean(object, "wait"));
                        }
                    }
                    rlSelectImgMode.setVisibility(View.GONE);
                    if (originList.size()<16){
                        originList.add("blank");
                        imgsList.add(new UploadImgBean("blank", "blank"));
                        setImgSizeDesc(originList.size()-1);
                    }else {
                        setImgSizeDesc(16);
                    }
                }
                uploadImgsAdapter.notifyDataSetChanged();
                uploadImg(uploadList);
            }catch (Exception e){
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }
        }else if(resultCode == 102 && data != null){//编辑返回
            // An empty path returns early with the edit sheet still shown.
            String path = data.getStringExtra("modifyurl");
            if (TextUtils.isEmpty(path)){
                return;
            }
            // Only the entry at choosePosition is replaced with the edited path and a new "wait"
            // bean, and only that path is uploaded.
            for (int i = 0; i < originList.size(); i++) {
                if (i == choosePosition){
                    originList.set(choosePosition,path);
                    imgsList.set(choosePosition,new UploadImgBean(path, "wait"));
                    isUpload=false;
                }
            }
            ArrayList<String> list = new ArrayList<>();
            list.add(path);
            uploadImg(list);
            rlEditImgLayout.setVisibility(View.GONE);
            uploadImgsAdapter.notifyDataSetChanged();
        }else if (resultCode == 103){//取消编辑
            rlEditImgLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is gone.
        EventBus.getDefault().unregister(this);
    }
    private void updateCarInfo(String id,String picUrls) {
        // Sends the car id, the comma-joined URLs and the login values as a GET request. A
        // "message" of "success" shows a toast, posts EventBusSkip(84), sets RESULT_OK and
        // finishes; an empty response or any other message shows the failure toast and keeps the
        // screen open.
        Map <String, String>params = new HashMap <String, String>();
        params.put("id", id);
        params.put("picUrls",picUrls);
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this,
                SystemConstant.HTTP_SERVICE_URL+"mobile/updateCarInfo.json",
                params,CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback(){
            @Override
            public void execute(String response){
                final String response2=response;
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if(TextUtils.isEmpty(response2)){
                            Toast.makeText(UploadImgActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response2);
                            if (jsonObject != null && jsonObject.has("message")
                                    && "success".equals(jsonObject.getString("message"))) {
                                Toast.makeText(UploadImgActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new EventBusSkip(84));
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                Toast.makeText(UploadImgActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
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
            public void executeFailure(String result) {

            }
        },false);
    }

}
