/*
 * Manages a grid of car photos that the user picks from the gallery, edits, reorders, deletes and
 * uploads, and can push the resulting URL list to a car record on the server. Two parallel lists
 * hold the grid: originList has local paths and imgsList has beans with an upload tag, and entries
 * at the same index describe the same photo; a "blank" entry stands for the add tile. Picked or
 * edited paths go to ImageFileUpService, and Onevent applies progress events to the bean with the
 * same path. After each change notifyAdapterDataSetChanged puts the add tile back in front and
 * refreshes the counters; when flag is "1", finished uploads and deletions also send the
 * successful URLs to the server.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.UploadImgsFragmentAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.eventbus.UploadImgProgressEvent;
import com.bradadex.httpservice.ImageFileUpService;
import com.bradadex.listener.DragCallBack;
import com.bradadex.model.UploadImgBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.NewPhotoTakeActivity;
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
 * Hosts create it with newInstance and call initNewFabuCarFragment before the view is built, so
 * the adapter receives the limits. They call initData only after onCreateView, because it uses the
 * drag callback and the views built there.
 */
public class NewFabuCarFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Argument key; its value becomes fromFlag, and "1" hides the upload title bar.
     */
    public static final String ARG_PARAM1 = "param1";
    private String flag = "0";// 为 1 时，图片上传完成或删除后同步更新车辆图片

    private String carId = "";// 车辆信息ID

    private int MaxImgSize = 30;// 最多可以上传的图片张数

    private int ShowImageCount = 8;// 超过此数量时显示“查看全部”

    private int count = 0;

    private Activity activity;

    private RelativeLayout chakangengduopiclin;
    private TextView tvUploadImgsSize;
    private TextView chakanpic;
    private ImageView morepic;
    /**
     * Local file paths, one per grid cell, including the "blank" add tile; index i matches
     * imgsList index i, which is how adapter click positions and drag moves map back to paths.
     */
    private ArrayList<String> originList = new ArrayList<>();// 必要的
    /**
     * Beans carrying each photo's upload tag: "wait" after picking, "upload" while progress
     * arrives, then "success" with its uploadUrl, or "fail"; the add tile's tag is "blank".
     */
    private ArrayList<UploadImgBean> imgsList = new ArrayList<>();
    private RecyclerView recyclerImgs;
    public UploadImgsFragmentAdapter uploadImgsAdapter;
    private Context context;

    /**
     * Index of the photo whose action popup was last opened or whose delete icon was pressed;
     * popup actions, edit results and shanchu all read it, so it must be set before they run.
     */
    private int choosePosition = -1; //点击位置

    private RelativeLayout ll_upload_title;

    private ItemTouchHelper itemTouchHelper;
    /**
     * Holds references to both lists, so whenever a list object is replaced the callback must be
     * handed the new one, as initData does.
     */
    public DragCallBack myCallBack;
    private String fromFlag;

    /**
     * Stores param under ARG_PARAM1 in the arguments bundle so it survives fragment recreation;
     * onCreate reads it back into fromFlag.
     */
    public static NewFabuCarFragment newInstance(String param) {
        NewFabuCarFragment newFabuCarFragment = new NewFabuCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        newFabuCarFragment.setArguments(args);
        return newFabuCarFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromFlag = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Cached here so onCreateView has an Activity; onCreateView still falls back to getActivity
     * when this is null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        try {
            view = inflater.inflate(R.layout.activity_upload_fragment, container, false);
            if(activity == null){
                activity = getActivity();
            }
            context = getContext();
            // Registration is tied to the view's lifetime and undone in onDestroyView, so upload
            // events update the grid only while its widgets exist.
            EventBus.getDefault().register(this);
            initWidget(view);
            initViews();
        } catch (Exception e) {

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     *
     * @param maxImgSize    最大图片张数
     * @param showImageCount 默认显示几张
     */
    public void initNewFabuCarFragment(int maxImgSize,
                                       int showImageCount) {
        // Must run before onCreateView: initViews passes both values to the adapter's constructor,
        // while setImgSizeDesc, XiangCe and notifyAdapterDataSetChanged read MaxImgSize directly
        // each time.
        MaxImgSize = maxImgSize;
        ShowImageCount = showImageCount;
    }

    private void initWidget(View view) {
        ll_upload_title = (RelativeLayout) view.findViewById(R.id.ll_upload_title);
        tvUploadImgsSize = (TextView) view.findViewById(R.id.tv_upload_imgs_size);
        recyclerImgs = (RecyclerView) view.findViewById(R.id.recycler_imgs);
        chakanpic = (TextView) view.findViewById(R.id.chakanpic);
        morepic = (ImageView) view.findViewById(R.id.morepic);
        chakangengduopiclin = (RelativeLayout) view.findViewById(R.id.chakangengduopiclin);
        // Only the "view all" row listens here; popup buttons get this listener in
        // setOnPopupViewClick, and onClick handles both.
        chakangengduopiclin.setOnClickListener(this);
    }

    private void initViews() {
        try {

            if("1".equals(fromFlag)){
                ll_upload_title.setVisibility(View.GONE);
            }
            // Seeds the grid with just the add tile, so the count text starts at 0 (size 1 minus
            // the tile).
            UploadImgBean bean = new UploadImgBean("blank", "blank");// 必要的
            imgsList.add(bean);
            originList.add("blank");
            setImgSizeDesc(originList.size() - 1);

            // Four columns, and the grid itself never scrolls vertically.
            recyclerImgs.setLayoutManager(new GridLayoutManager(context, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            uploadImgsAdapter = new UploadImgsFragmentAdapter(context, imgsList, MaxImgSize,
                    ShowImageCount);
            uploadImgsAdapter
                    .setClickListener(new UploadImgsFragmentAdapter.RecyclerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position indexes originList directly; this works because the
                            // adapter shows imgsList, whose indexes match.
                            if ("blank".equals(originList.get(position))) {
                                XiangCe();
                            } else {
                                // For a failed photo originList still holds the local path, so
                                // tapping re-sends just that file, and its events match again
                                // because its tag is not "success".
                                if ("fail".equals(imgsList.get(position).getTag())) {// 上传失败，点击重新上传
                                    String url = originList.get(position);
                                    ArrayList<String> list = new ArrayList<String>();
                                    list.add(url);
                                    fileUpLoad(list);
                                } else {
                                    choosePosition = position;
                                    showPopupwindow();
                                }
                            }
                        }

                        @Override
                        public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {
                            // The add tile cannot be dragged; other cells start a drag through the
                            // ItemTouchHelper attached below.
                            if (!"blank".equals(originList.get(position))) {
                                itemTouchHelper.startDrag(vh);
                            }
                        }

                        @Override
                        public void delete(int position) {
                            // The cell's delete icon skips the popup, so it sets choosePosition
                            // itself before shanchu reads it.
                            choosePosition = position;
                            shanchu();

                        }
                    });
            recyclerImgs.setAdapter(uploadImgsAdapter);

            //拖动排序控制
            myCallBack = new DragCallBack(context, uploadImgsAdapter, originList, imgsList);
            itemTouchHelper = new ItemTouchHelper(myCallBack);
            itemTouchHelper.attachToRecyclerView(recyclerImgs);

        } catch (Exception e) {
        }
    }

    /**
     * Replaces the grid with already uploaded URLs, each tagged "success" with the same URL as its
     * upload URL, so getUploadImages and PicUpdone include them without uploading again. The
     * caller's list object becomes originList and is modified from then on; null becomes an empty
     * list.
     */
    public void initData(ArrayList<String> images) {
        try {
            originList = images;
            imgsList.clear();
            if (originList == null) {
                originList = new ArrayList<String>();
            } else {
                for (int i = 0; i < originList.size(); i++) {
                    UploadImgBean bean = new UploadImgBean(originList.get(i), "success");
                    bean.setTag("success");
                    bean.setUploadUrl(originList.get(i));
                    imgsList.add(bean);
                }
            }

            // The add tile is appended only when there is room, and notifyAdapterDataSetChanged
            // later moves it to the front. Example with MaxImgSize 30 and 30 URLs: no tile is
            // added and the text shows 30.
            if (originList.size() < MaxImgSize) {
                UploadImgBean bean = new UploadImgBean("blank", "blank");// 必要的
                imgsList.add(bean);
                originList.add("blank");
                setImgSizeDesc(originList.size() - 1);
            } else {
                setImgSizeDesc(MaxImgSize);
            }
            // The drag callback kept the old list objects, so it must get the new originList
            // before any drag.
            myCallBack.setOriginImages(originList);
            myCallBack.setImgBeanList(imgsList);
            notifyAdapterDataSetChanged();

        } catch (Exception e) {

        }
    }

    /**
     * Sends the car's photo list only when flag is "1" and no bean is "wait" or "upload".
     * Successful upload URLs are joined in grid order, each followed by a comma: two successes a
     * and b give "a,b,", and failed photos and the add tile are left out.
     */
    public void PicUpdone() {
        if (isFinishUpload() && "1".equals(flag)) {//图片传完并且为发布车辆入口
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < imgsList.size(); i++) {
                if ("success".equals(imgsList.get(i).getTag())) {
                    sb.append(imgsList.get(i).getUploadUrl());
                    sb.append(",");
                }
            }
            BaseActivity.census(485);// 统计事件
            updateCarInfo(carId, sb.toString());//上传图片
        }

    }

    /**
     * Does nothing for a null or empty list; otherwise hands the paths to fileUpLoad.
     */
    public void uploadImg(ArrayList<String> images) {
        if (images != null) {
            if (images.size() > 0) {
                fileUpLoad(images);
            }
        }
    }

    /**
     * The upload itself runs in ImageFileUpService, which receives the paths under the "picturs"
     * extra; Onevent later matches progress events to beans by this same path.
     */
    private void fileUpLoad(ArrayList<String> images) {

        ArrayList<String> files = new ArrayList<String>();
        // Empty paths are skipped, and every other path is uploaded.
        for (int i = 0; i < images.size(); i++) {
            String checkedImage = images.get(i);
            if (!TextUtils.isEmpty(checkedImage)) {
                files.add(checkedImage);
            } else {
                continue;
            }
        }
        // An input made only of empty paths still starts the service, with an empty list.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picturs", files);
        intent.setClass(context, ImageFileUpService.class);
        context.startService(intent);
    }

    /**
     * Runs on the main thread, so the adapter can be refreshed directly. It ignores null events,
     * null data, action 1000086 and data that is not an UploadImgProgressEvent. Action 43 sets
     * progress, 44 applies a result, and 45 marks a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip skip) {
        if (skip == null) {
            return;
        }
        try {
            if (skip.data == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        if (skip.action == 1000086) {
            return;
        }
        if (!(skip.data instanceof UploadImgProgressEvent)) {
            return;
        }
        UploadImgProgressEvent e = (UploadImgProgressEvent) skip.data;
        if (e == null) {
            return;
        }
        try {
            String filepath = e.getFilepath();
            // The first bean with a matching original path that is not yet "success" takes the
            // event, so events for finished or removed photos are dropped.
            UploadImgBean bean = null;
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getOriginUrl().equals(filepath)
                        && !imgsList.get(i).getTag().equals("success")) {
                    bean = imgsList.get(i);
                    break;
                }
            }
            if (bean == null) {
                return;
            }
            if (skip.action == 43) {
                try {
                    bean.setProgress(e.getProgress());
                    bean.setTag("upload");
                    notifyAdapterDataSetChanged();
                } catch (Exception e2) {
                }
            } else if (skip.action == 44) {
                count++;
                String result = e.getResult();
                Log.e("SUCCESS", String.valueOf(result));
                // An empty result string counts as a failure, so the cell shows as failed and can
                // be tapped to retry.
                if (!TextUtils.isEmpty(result)) {
                    bean.setUploadUrl(result);
                    bean.setTag("success");
                } else {
                    bean.setTag("fail");
                }
                notifyAdapterDataSetChanged();
                // With flag "1" each finished or failed upload tries PicUpdone, which sends only
                // after the last pending upload has ended.
                if ("1".equals(flag)) {
                    PicUpdone();

                }
            } else if (skip.action == 45) {// 上传失败
                bean.setTag("fail");
                notifyAdapterDataSetChanged();
                if ("1".equals(flag)) {
                    PicUpdone();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended as "wait" beans and then uploaded; empty paths are skipped
        // here and again in fileUpLoad. The adapter is refreshed first, so the new cells and the
        // relocated add tile appear before any progress arrives.
        if (requestCode == 1001) {// 图片
            if (data != null) {
                try {
                    Bundle b = data.getExtras(); // data为B中回传的Intent
                    ArrayList<String> str = b.getStringArrayList("fileurls");// str即为回传的值
                    if (str != null) {
                        for (int i = 0; i < str.size(); i++) {
                            String newfileur = str.get(i);
                            if (!TextUtils.isEmpty(newfileur)) {
                                originList.add(newfileur);
                                UploadImgBean bean = new UploadImgBean(newfileur, "wait");
                                imgsList.add(bean);
                            }
                        }
                    }
                    notifyAdapterDataSetChanged();
                    uploadImg(str);
                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }
            }
        } else if (requestCode == 1002) {// 编辑图片
            if (data != null) {
                // The edited file replaces the photo at choosePosition with a fresh "wait" bean,
                // dropping its earlier upload URL, and the new path is uploaded; the loop only
                // acts when choosePosition is a valid index.
                String url = data.getStringExtra("modifyurl");// 编辑后的图片路径
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                for (int i = 0; i < originList.size(); i++) {
                    if (i == choosePosition) {
                        originList.set(choosePosition, url);
                        UploadImgBean bean = new UploadImgBean(url, "wait");
                        imgsList.set(choosePosition, bean);
                    }
                }
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.add(url);
                uploadImg(imgs);
                notifyAdapterDataSetChanged();
            }
        }
    }

    /**
     * Sends a GET with the car id, the comma-joined URLs and the app's mobile and token fields.
     * Only a JSON reply whose "message" is "success" shows the success toast; an empty reply shows
     * the failure toast, and unparsable JSON only prints a stack trace. The reply is handled
     * inside CommonUtils.runOnUIThread, where the toasts are shown.
     */
    private void updateCarInfo(String fid, String furls) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", fid);
        params.put("picUrls", furls);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context,
                SystemConstant.HTTP_SERVICE_URL
                        + "mobile/updateCarInfo.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String response) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(response)) {
                                    Toast.makeText(context, "修改失败",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        if (object.has("message")
                                                && "success".equals(object.getString("message"))) {
                                            Toast.makeText(context, "修改成功",
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, "修改失败",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String msg) {
                    }
                }, false);
    }

    /**
     * Restores the add tile's place after any edit: the first "blank" entry is removed from both
     * lists, then one is inserted at index 0 only if fewer than MaxImgSize photos remain. Example
     * with MaxImgSize 30: 5 photos plus the tile drop to 5, then become 6 with the tile in front,
     * and the text shows 5; with 30 photos no tile is added and the text shows 30.
     */
    public void notifyAdapterDataSetChanged() {
        try {
            for (int i = 0; i < originList.size(); i++) {
                if (originList.get(i).equals("blank")) {
                    originList.remove(i);
                    imgsList.remove(i);
                    break;
                }
            }

            if (originList.size() < MaxImgSize) {
                UploadImgBean blank = new UploadImgBean("blank", "blank");
                imgsList.add(0, blank);
                originList.add(0, "blank");
                setImgSizeDesc(originList.size() - 1);

            } else {
                setImgSizeDesc(MaxImgSize);
            }

            // The size here includes the add tile, so with ShowImageCount 8, eight photos plus the
            // tile (9) already show the "view all" row.
            if(originList.size() > ShowImageCount){
                chakangengduopiclin.setVisibility(View.VISIBLE);
            }else{
                chakangengduopiclin.setVisibility(View.GONE);
            }

            uploadImgsAdapter.notifyDataSetChanged();

        } catch (Exception e) {

        }
    }

    /**
     * 显示上传图片数量
     */
    public void setImgSizeDesc(int size) {
        // size is the photo count without the add tile. The "view all" label is only rewritten
        // while collapsed; while expanded it keeps the collapse text set in onClick.
        StringBuffer format = new StringBuffer();
        format.append("最多可以上传").append(MaxImgSize).append("张图片，您已上传").append(size).append("张");
        tvUploadImgsSize.setText(format.toString());
        if (!isShowAll) {
            chakanpic.setText("查看全部"+size+"张图片");
        }
    }

    public void XiangCe() {
        try {
            Intent intent = new Intent(context, NewPhotoSelectActivity.class);
            // At most MaxImgSize minus the current photo count may be picked: with 30 allowed and
            // 5 photos plus the tile, size 6 gives count 5 and canchoose 25. The result returns to
            // onActivityResult under request code 1001.
            int count = originList.size() - 1;
            intent.putExtra("canchoose", MaxImgSize - count);// 还能选择的数量
            intent.putExtra("isSystemCamera", false);
            intent.putExtra("isShowPreview", true);
            startActivityForResult(intent, 1001);
        } catch (Exception e) {

            Toast.makeText(context, "无法打开相册", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * 车辆id
     *
     * @param carId
     */
    public void setCarId(String carId) {
        // The id that updateCarInfo sends as "id".
        this.carId = carId;
    }

    /**
     * 不设置默认不需要回调修改
     *
     * @param flag
     */
    public void setFlag(String flag) {
        // Only "1" enables syncing after uploads and deletions; the default "0" leaves the car
        // record alone.
        this.flag = flag;
    }

    /**
     * 是否都上传完毕，
     *
     * @return true 全部完毕，false 正在上传
     */
    public boolean isFinishUpload() {
        // Tags other than "wait" and "upload" count as finished, so failed photos and the add tile
        // do not hold back PicUpdone; an exception while reading tags also yields true.
        try {
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getTag().equals("wait") || imgsList.get(i).getTag().equals("upload")) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {

        }
        return true;
    }

    public void shezhifengmian() {// 设置封面
        try {
            // The chosen photo moves to index 0, then notifyAdapterDataSetChanged puts the add
            // tile back in front, so the photo becomes the first real image. Example: [blank, A,
            // B] with choosePosition 2 becomes [B, blank, A], then [B, A], then [blank, B, A].
            // With the tile present, this check needs at least two photos.
            if (originList.size() >= 3) {
                String url = originList.get(choosePosition);
                originList.remove(choosePosition);
                originList.add(0, url);
                UploadImgBean bean = imgsList.get(choosePosition);
                imgsList.remove(choosePosition);
                imgsList.add(0, bean);
                notifyAdapterDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the editor on the chosen photo's path; the edited path returns to onActivityResult
     * under request code 1002 in the "modifyurl" extra.
     */
    public void bianji() {
        // 进入编辑界面
        try {
            Intent intent = new Intent();
            intent.setClass(context, NewPhotoTakeActivity.class);
            intent.putExtra("filePath", originList.get(choosePosition));
            startActivityForResult(intent, 1002);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the chosen index from both lists and lets notifyAdapterDataSetChanged restore the
     * add tile if there is room again. With flag "1" it resends the remaining successful URLs once
     * no upload is pending.
     */
    public void shanchu() {
        try {
            originList.remove(choosePosition);
            imgsList.remove(choosePosition);
            notifyAdapterDataSetChanged();
            // 同步更新车辆图片
            if("1".equals(flag)){
                PicUpdone();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns only the upload URLs of beans tagged "success", in grid order. Photos still waiting,
     * uploading or failed are left out, and the add tile never appears.
     */
    public ArrayList<String> getUploadImages() {
        ArrayList<String> tempList = new ArrayList<>();
        try {
            for (int i = 0; i < imgsList.size(); i++) {
                if (imgsList.get(i).getTag().equals("success")) {// 图片上传成功了的才是有效的图片
                    tempList.add(imgsList.get(i).getUploadUrl());
                }
            }

        } catch (Exception e) {

        }
        return tempList;
    }


    @Override
    public void onClick(View v) {
        // Each popup button first dismisses the popup; the mask and cancel do nothing else.
        switch (v.getId()) {
            case R.id.mengban://弹窗蒙版
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.fengmianlayout://设置封面
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shezhifengmian();
                break;
            case R.id.editlayout://进行编辑
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                bianji();
                break;
            case R.id.deletelayout://删除
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shanchu();
                break;
            case R.id.canclelayout://取消
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.chakangengduopiclin://查看更多
                // Collapsing restores the "view all N" label with the photo count, and expanding
                // shows the collapse label; the adapter is told the new state after the flag
                // flips.
                if(isShowAll){
                    // The count subtracts one for the add tile when it is present.
                    chakanpic.setText("查看全部"+(originList.contains("blank") ? imgsList.size()-1 : imgsList.size())+"张图片");
                    morepic.setImageResource(R.drawable.icon_arrow_down);
                }else{
                    chakanpic.setText("收起图片");
                    morepic.setImageResource(R.drawable.icon_arrow_up);
                }
                isShowAll = !isShowAll;
                uploadImgsAdapter.setShowAll(isShowAll);
                break;

        }
    }

    /**
     * Starts collapsed; setImgSizeDesc reads it and only the "view all" row toggles it.
     */
    private boolean isShowAll = false;

    PopupWindow popupWindow;

    /**
     * The popup fills the screen with the mengban layout acting as a mask; it is focusable and
     * touchable outside. Each call builds a new window and replaces the previous reference.
     */
    public void showPopupwindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_photoedit, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(contentView);
    }

    /**
     * Routes all five popup areas to onClick, which tells them apart by view id.
     */
    private void setOnPopupViewClick(View contentView) {
        RelativeLayout mengban = (RelativeLayout) contentView.findViewById(R.id.mengban);
        RelativeLayout fengmianlayout = (RelativeLayout) contentView.findViewById(R.id.fengmianlayout);
        RelativeLayout editlayout = (RelativeLayout) contentView.findViewById(R.id.editlayout);
        RelativeLayout deletelayout = (RelativeLayout) contentView.findViewById(R.id.deletelayout);
        RelativeLayout canclelayout = (RelativeLayout) contentView.findViewById(R.id.canclelayout);
        mengban.setOnClickListener(this);
        fengmianlayout.setOnClickListener(this);
        editlayout.setOnClickListener(this);
        deletelayout.setOnClickListener(this);
        canclelayout.setOnClickListener(this);
    }

    /**
     * Returns the list this fragment edits, including the "blank" add tile when present.
     */
    public ArrayList<String> getOriginList() {
        return originList;
    }

    /**
     * Replaces only originList; imgsList and the drag callback keep their current contents, so
     * keeping the indexes aligned is left to the caller.
     */
    public void setOriginList(ArrayList<String> originList) {
        this.originList = originList;
    }
}
