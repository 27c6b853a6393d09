/*
 * Builds a set of shareable poster images for one car and shows them in a three-column grid. A car
 * photo is downloaded and cut into six tiles, and each tile is drawn into an off-screen poster
 * layout with the seller's details and a QR code, then saved as a JPEG. Each save starts the next
 * poster, so the posters are produced one after another, and after the sixth photo poster three
 * text-only posters follow the same way, built from the registration date, brand and price. The
 * save methods are synchronized on the fragment and start the next poster while holding that lock,
 * so each save thread waits until the previous one has finished updating the shared counters.
 * Saved paths are appended to shareList on the UI thread, and tapping a grid cell opens a viewer
 * with every saved path.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ImgTextShareAdapter;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.CarPicShareSelectBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.CarPicShareShowActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PinTuShareFragment extends BaseFragment {

    /**
     * Argument key for the car photo path or URL that newInstance stores and onCreate reads back
     * into carPic.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Argument key for the serialized CarPicShareModel holding the seller and car details printed
     * on every poster.
     */
    private static final String ARG_PARAM2 = "param2";

    private String carPic;
    private CarPicShareModel shareModel;
    /**
     * Tiles cut from the downloaded photo by splitImage, in row-major order; createCount indexes
     * into this list.
     */
    private ArrayList<Bitmap> bitmaps;
    /**
     * QR code created in initViews, drawn on the photo posters and on the second and third text
     * posters, and recycled in onDestroyView.
     */
    private Bitmap qrBitmap;
    /**
     * Number of tiles to turn into posters; set to bitmaps.size() once the download succeeds,
     * which is 6 for the 2-by-3 split.
     */
    private int picNums = 0;
    /**
     * Index of the next tile to render; onPostExecute starts tile 0 and sets it to 1, and each
     * photo save advances it until it reaches picNums.
     */
    private int createCount = 0;
    /**
     * Photo saves still outstanding: it starts at picNums and both save methods decrement it, so
     * the completion step in viewSaveToImage runs when the sixth photo save brings it to 0. Text
     * saves keep lowering it below 0, where it is no longer checked.
     */
    private int count;


    private RecyclerView rv_share_pics;
    private ImgTextShareAdapter shareAdapter;
    /**
     * Backing list for the grid adapter; entries are appended only through
     * CommonUtils.runOnUIThread in the two save methods, in save order.
     */
    private List<CarPicShareSelectBean> shareList = new ArrayList<>();

    /**
     * Index of the next title in titleList to render as a text poster; createTextImg sets it to 1,
     * and the text saves stop chaining once it reaches 3.
     */
    private int textCount = 0;

    public PinTuShareFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the photo reference and the model into the fragment arguments, so they are restored
     * from the Bundle if the fragment is recreated.
     */
    public static PinTuShareFragment newInstance(String param1, CarPicShareModel shareModel) {
        PinTuShareFragment fragment = new PinTuShareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, shareModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initViews dereferences shareModel without a
        // check, so the fragment must be built with newInstance and a non-null model.
        if (getArguments() != null) {
            carPic = getArguments().getString(ARG_PARAM1);
            shareModel = (CarPicShareModel) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_tu_share, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        initViews(view);
        // The progress indicator is dismissed either in onPostExecute when the download fails or
        // in viewSaveToImage after the sixth photo poster is saved.
        showProgress("ImgTextShareFragment");
    }

    @Override
    protected void getData() {

    }

    private void initViews(View view) {
        // The QR code points at the model's own detail URL when there is one; otherwise the link
        // is built from the share base URL, "details/", the car id, and the app's mobile number as
        // the actMobile query parameter.
        if (!TextUtils.isEmpty(shareModel.getCarDetailUrl())) {
            qrBitmap = ImageUtil.createQRCode(shareModel.getCarDetailUrl());
        } else {
            qrBitmap = ImageUtil.createQRCode(SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + shareModel.getCarId() + "?actMobile=" + BradaDexApplication.appmobile);
        }

        rv_share_pics = view.findViewById(R.id.rv_share_pics);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rv_share_pics.setLayoutManager(manager);
        shareAdapter = new ImgTextShareAdapter(getContext(), shareList);
        rv_share_pics.setAdapter(shareAdapter);

        // The viewer receives the tapped position and the paths of all entries, selected or not,
        // in grid order, so the position indexes straight into picList.
        shareAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CarPicShareShowActivity.class);
                intent.putExtra("position", position);
                ArrayList<String> localPicUrl = new ArrayList<>();
                for (int i = 0; i < shareList.size(); i++) {
                    localPicUrl.add(shareList.get(i).getPicUrl());
                }
                intent.putStringArrayListExtra("picList", localPicUrl);
                startActivity(intent);
            }
        });

        // With an empty photo reference no download starts and no posters are generated.
        if (!TextUtils.isEmpty(carPic)) {
            DownloadImgAsyncTask downloadImgAsyncTask = new DownloadImgAsyncTask();
            downloadImgAsyncTask.execute(carPic);
        }
    }

    /**
     * 创建文字图片
     */
    private void createTextImg() {
        // Each missing field is replaced by placeholder text, so each call appends three titles in
        // the order date, brand, price.
        if (!TextUtils.isEmpty(shareModel.getCardDate())) {
            titleList.add(shareModel.getCardDate());
        } else {
            titleList.add("上牌时间未知");
        }

        if (!TextUtils.isEmpty(shareModel.getBrand())) {
            titleList.add(shareModel.getBrand());
        } else {
            titleList.add("品牌未知");
        }

        if (!TextUtils.isEmpty(shareModel.getPrice())) {
            titleList.add(shareModel.getPrice());
        } else {
            titleList.add("价格未知");
        }

        // Only the first title is rendered here; its save in viewSaveToImage2 chains to titles 1
        // and 2. This runs while viewSaveToImage holds the fragment lock, so textCount is already
        // 1 when the save thread, which needs the same lock, reads it.
        createImageText2(titleList.get(0), null, 0);
        textCount++;

    }

    /**
     * Titles for the text posters, filled by createTextImg and read by index textCount in
     * viewSaveToImage2.
     */
    private List<String> titleList = new ArrayList<>();

    /**
     * 生成分享的图片
     *
     * @param bitmap
     * @param qrcode
     */
    private synchronized void createImageText(Bitmap bitmap, Bitmap qrcode, int count) {
        // Returns without rendering when the fragment is detached; no save thread is started then,
        // so no further poster follows in the chain.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The poster layout is inflated with no parent and never attached to a window; it exists
        // only to be measured, laid out and drawn into a bitmap.
        View textShareView = LayoutInflater.from(activity).inflate(R.layout.layout_img_text_share, null);
        final ImageView iv_img = textShareView.findViewById(R.id.iv_car_pic);
        RelativeLayout rlTop = textShareView.findViewById(R.id.rl_top);
        final TextView tv_company_name = textShareView.findViewById(R.id.tv_company_name);
        TextView tv_contact = textShareView.findViewById(R.id.tv_contact);
        TextView tv_title = textShareView.findViewById(R.id.tv_img_title);
        TextView tv_car_title = textShareView.findViewById(R.id.tv_car_title);
        TextView tv_car_info = textShareView.findViewById(R.id.tv_car_info);
        TextView tv_car_price = textShareView.findViewById(R.id.tv_car_price);
        ImageView iv_qrcode = textShareView.findViewById(R.id.iv_qrcode);

        if (shareModel != null) {
            tv_company_name.setText(shareModel.getCompanyName());
            tv_contact.setText("联系人：" + shareModel.getNickName() + " " + shareModel.getPhone());
            tv_car_title.setText(shareModel.getCardDate() + " " + shareModel.getBrand() + " " + shareModel.getCarAuto());
            StringBuffer stringBuffer = new StringBuffer();
            // The info line joins address, mileage and displacement with "/", skipping empty ones;
            // address plus displacement gives "address/displacement", while mileage alone gives
            // "mileage/" with a trailing slash.
            if (!TextUtils.isEmpty(shareModel.getAddress())) {
                stringBuffer.append(shareModel.getAddress());
                stringBuffer.append("/");
            }
            if (!TextUtils.isEmpty(shareModel.getMile())) {
                stringBuffer.append(shareModel.getMile());
                stringBuffer.append("/");
            }
            if (!TextUtils.isEmpty(shareModel.getDischarge())) {
                stringBuffer.append(shareModel.getDischarge());
            }
            tv_car_info.setText(stringBuffer.toString());
            tv_car_price.setText(shareModel.getPrice());
        }
        if (qrcode != null) {
            iv_qrcode.setImageBitmap(qrcode);
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Worked example on a 1080 by 1920 screen: the photo area is 1080 + 10 = 1090 pixels high,
        // and the top block is 1920 / 2 - 1090 / 2 = 960 - 545 = 415 pixels high.
        int realImageHeight = screenWidth + 10;
        int relativeHeight = (screenHeight / 2 - realImageHeight / 2);


        //图片标题隐藏
        tv_title.setVisibility(View.GONE);

        //宽度等于手机屏幕的宽度
        RelativeLayout.LayoutParams rlTopParams = (RelativeLayout.LayoutParams) (rlTop.getLayoutParams());
        // The casts above require rl_top's parent to be a RelativeLayout and iv_car_pic's parent a
        // LinearLayout, otherwise they throw ClassCastException; a view without params skips
        // resizing.
        if (rlTopParams != null) {
            rlTopParams.height = relativeHeight;
            rlTopParams.width = screenWidth;
            rlTop.setLayoutParams(rlTopParams);
        }
        //宽度等于手机屏幕的宽度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (iv_img.getLayoutParams());
        if (lp != null) {
            lp.height = realImageHeight;
            lp.width = screenWidth;
            iv_img.setLayoutParams(lp);
        }

        // A null tile leaves the ImageView's content unchanged.
        if (bitmap != null) {
            iv_img.setImageBitmap(bitmap);
        }

        //视图布局
        layoutView(textShareView, screenWidth, screenHeight);

        //子线程处理图片（如保存进本地等操作）
        CommonUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                // viewSaveToImage is synchronized on the fragment, so this thread waits until the
                // synchronized method that started it has returned before it renders and writes
                // the file.
                viewSaveToImage(textShareView, "textshare" + System.currentTimeMillis() + ".jpg");
            }
        });


    }

    /**
     * 实现布局view下的所有控件，具体到控件的大小
     *
     * @param v
     * @param width
     * @param height
     */
    private void layoutView(View v, int width, int height) {
        // validate view
        v.layout(0, 0, width, height);
        // EXACTLY specs force the root to the full screen size, whatever its own layout params
        // request.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */

        v.measure(measuredWidth, measuredHeight);
        // The final layout gives the root and its children real bounds; without it getWidth and
        // getHeight stay 0, and Bitmap.createBitmap in loadBitmapFromView throws for a zero size.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * 收集选中图片的Uri
     */
    public void shareImg() {
        final ArrayList<Uri> imageUris = new ArrayList<Uri>();

        // Only entries that are selected, have a non-empty path and whose file still exists
        // contribute a file Uri.
        for (int i = 0; i < shareList.size(); i++) {
            if (shareList.get(i).isSelect()) {
                if (!TextUtils.isEmpty(shareList.get(i).getPicUrl())) {
                    File file = new File(shareList.get(i).getPicUrl());
                    if (file.exists()) {
                        imageUris.add(Uri.fromFile(file));
                    }
                }
            }
        }

    }

    /**
     * @param view     原始的视图
     * @param fileName 生成的文件名字
     */
    public synchronized void viewSaveToImage(final View view, String fileName) {

        /**
         * 在计数为0之前这个方法一直在执行
         */
        count--;
        // The decrement above happens before anything can fail, so every save attempt, whether or
        // not it succeeds, counts toward the completion check at the end.
        final Bitmap mBitmap = loadBitmapFromView(view);

        try {
            // When external storage is not mounted, nothing is written and no entry is added, but
            // the method still falls through and starts the next poster.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File file = new File(BradaDexApplication.filePath + "/pictures");
                // The result of mkdirs is not checked; if the directory is still missing,
                // FileOutputStream below throws and control goes to the catch block.
                if (!file.exists() && !file.isDirectory()) {
                    file.mkdirs();
                }
                String bitmapPath = BradaDexApplication.filePath + "/pictures/" + fileName;
                File file1 = new File(bitmapPath);
                FileOutputStream fos = new FileOutputStream(file1);
                // A false return from compress is turned into an exception, so a failed encode
                // takes the same catch path as an I/O error; the finally closes the stream in both
                // cases.
                try {
                    if (!mBitmap
                            .compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
                        throw new Exception("bitmap compress failed");
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
                // The list add is posted to the UI thread because the adapter reads shareList
                // there.
                final CarPicShareSelectBean shareSelectBean = new CarPicShareSelectBean(bitmapPath);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        shareList.add(shareSelectBean);
                    }
                });
            }
        } catch (Exception e) {

            // The failure path repeats the success path below except for destroyDrawingCache: it
            // still starts the next tile and still runs completion, so one failed save leaves a
            // gap in shareList without stopping the chain.
            if (createCount < picNums) {
                createImageText(bitmaps.get(createCount), qrBitmap, createCount);
                createCount++;
            }


            if (count == 0) {
                // If the fragment is detached by now, neither the completion UI nor the text
                // posters run.
                if (!isAdded()) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        if (shareList != null && shareList.size() > 0) {
                            for (int i = 0; i < shareList.size(); i++) {
                                // Preselection is capped at the first nine entries; the text
                                // posters added later are selected by the completion step in
                                // viewSaveToImage2.
                                if (i < 9) {
                                    shareList.get(i).setSelect(true);
                                }
                            }
                            if (shareAdapter != null) {
                                shareAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(getContext(), "图片生成失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                //全部生成后 生成 图文图片
                createTextImg();
            }
            return;
        }

        view.destroyDrawingCache();
        // Trace with six tiles: onPostExecute renders tile 0 and sets createCount to 1; the save
        // of tile k renders tile k + 1 while count falls 5, 4, 3, 2, 1; the save of tile 5 finds
        // createCount equal to picNums, brings count to 0 and runs completion.
        if (createCount < picNums) {
            createImageText(bitmaps.get(createCount), qrBitmap, createCount);
            createCount++;

        }

        if (count == 0) {
            if (!isAdded()) {
                return;
            }
            // Dismissal and preselection are posted to the UI thread, while createTextImg below
            // runs at once on this background thread, so the first text poster may start before
            // this runnable executes.
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    if (shareList != null && shareList.size() > 0) {
                        for (int i = 0; i < shareList.size(); i++) {
                            if (i < 9) {
                                shareList.get(i).setSelect(true);
                            }
                        }
                        if (shareAdapter != null) {
                            shareAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getContext(), "图片生成失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //全部生成后 生成 图文图片
            createTextImg();
        }

    }


    public void scanDirAsync(Context ctx, String dir) {
        // Asks the system media scanner to index the given path so saved images appear in gallery
        // apps; the broadcast returns immediately.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        ctx.sendBroadcast(scanIntent);
    }

    //通过view生成Bitmap
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // ARGB_4444 stores two bytes per pixel, so a 1080 by 1920 poster takes about 4.1 MB
        // instead of about 8.3 MB at ARGB_8888, with less colour depth; the JPEG written later
        // drops the alpha channel anyway.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        // Laying out again at the current size keeps the bounds layoutView set; draw then paints
        // the whole view tree into the bitmap through the canvas.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }


    /**
     * Renders a text-only poster with the same layout and details as createImageText, but with the
     * photo hidden and the title text filling the photo's slot; the result is saved by
     * viewSaveToImage2.
     */
    private synchronized void createImageText2(String textImg, Bitmap qrcode, int count) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View textShareView = LayoutInflater.from(activity).inflate(R.layout.layout_img_text_share, null);
        final ImageView iv_img = textShareView.findViewById(R.id.iv_car_pic);
        RelativeLayout rlTop = textShareView.findViewById(R.id.rl_top);
        final TextView tv_company_name = textShareView.findViewById(R.id.tv_company_name);
        TextView tv_contact = textShareView.findViewById(R.id.tv_contact);
        TextView tv_title = textShareView.findViewById(R.id.tv_img_title);
        TextView tv_car_title = textShareView.findViewById(R.id.tv_car_title);
        TextView tv_car_info = textShareView.findViewById(R.id.tv_car_info);
        TextView tv_car_price = textShareView.findViewById(R.id.tv_car_price);
        ImageView iv_qrcode = textShareView.findViewById(R.id.iv_qrcode);

        // Hiding the photo gives its space to tv_img_title, which createImageText hides instead.
        iv_img.setVisibility(View.GONE);

        if (shareModel != null) {
            tv_company_name.setText(shareModel.getCompanyName());
            tv_contact.setText("联系人：" + shareModel.getNickName() + " " + shareModel.getPhone());

            tv_car_title.setText(shareModel.getCardDate() + " " + shareModel.getBrand() + " " + shareModel.getCarAuto());
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(shareModel.getAddress())) {
                stringBuffer.append(shareModel.getAddress());
                stringBuffer.append("/");
            }
            if (!TextUtils.isEmpty(shareModel.getMile())) {
                stringBuffer.append(shareModel.getMile());
                stringBuffer.append("/");
            }
            if (!TextUtils.isEmpty(shareModel.getDischarge())) {
                stringBuffer.append(shareModel.getDischarge());
            }
            tv_car_info.setText(stringBuffer.toString());
            tv_car_price.setText(shareModel.getPrice());

        }
        if (qrcode != null) {
            iv_qrcode.setImageBitmap(qrcode);
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Unlike createImageText, the top block here uses the plain screen width: on a 1080 by
        // 1920 screen it is 960 - 540 = 420 pixels high.
        int relativeHeight = (screenHeight / 2 - screenWidth / 2);

        //宽度等于手机屏幕的宽度
        RelativeLayout.LayoutParams rlTopParams = (RelativeLayout.LayoutParams) (rlTop.getLayoutParams());
        if (rlTopParams != null) {
            rlTopParams.height = relativeHeight;
            rlTopParams.width = screenWidth;
            rlTop.setLayoutParams(rlTopParams);
        }
        //标题使用图片的布局参数
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (iv_img.getLayoutParams());
        // The photo's LinearLayout params object is applied to the title with height screenWidth
        // and width screenWidth + 10, so on a 1080-wide screen the title area is 1090 wide and
        // 1080 high.
        if (lp != null) {
            lp.height = screenWidth;
            lp.width = screenWidth + 10;
            tv_title.setLayoutParams(lp);
        }

        tv_title.setText(textImg);

        //视图布局
        layoutView(textShareView, screenWidth, screenHeight);

        //子线程处理图片（如保存进本地等操作）
        CommonUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                // viewSaveToImage2 chains the remaining titles rather than tiles, and waits for
                // this method's fragment lock like viewSaveToImage does.
                viewSaveToImage2(textShareView, "textshare" + System.currentTimeMillis() + ".jpg");
            }
        });
    }

    public synchronized void viewSaveToImage2(View view, String fileName) {
        // This only pushes count further below zero; the text chain is driven by textCount, and
        // the check for 0 in viewSaveToImage has already run.
        count--;
        Bitmap mBitmap = loadBitmapFromView(view);

        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                //存储路径
                File file = new File(SystemConstant.IMAGE_SHARE_SAVE_PATH);
                if (!file.exists() && !file.isDirectory()) {
                    file.mkdirs();
                }
                // The directory constant is joined directly to the file name, so it must end with
                // a path separator for the file to land inside the directory created above.
                File file1 = new File(SystemConstant.IMAGE_SHARE_SAVE_PATH + fileName);
                FileOutputStream fos = new FileOutputStream(file1);
                try {
                    if (!mBitmap
                            .compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
                        throw new Exception("bitmap compress failed");
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
                final CarPicShareSelectBean shareSelectBean = new CarPicShareSelectBean(SystemConstant.IMAGE_SHARE_SAVE_PATH + fileName);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        shareList.add(shareSelectBean);
                    }
                });
            }
        } catch (Exception e) {

            // As in viewSaveToImage, a failed save still advances the chain to the next title, or
            // to the final step.
            if (textCount < 3) {
                createImageText2(titleList.get(textCount), qrBitmap, createCount);
                textCount++;
            } else {
                // The final step selects every entry, with no nine-item cap, and refreshes the
                // grid; progress was already dismissed in viewSaveToImage before createTextImg was
                // called.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareList != null && shareList.size() > 0) {
                            for (int i = 0; i < shareList.size(); i++) {
                                shareList.get(i).setSelect(true);
                            }
                            if (shareAdapter != null) {
                                shareAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
            return;
        }
        view.destroyDrawingCache();
        // Trace: createTextImg renders title 0 and sets textCount to 1; the first text save
        // renders title 1 and sets it to 2, the second renders title 2 and sets it to 3, and the
        // third falls to the else branch.
        if (textCount < 3) {
            createImageText2(titleList.get(textCount), qrBitmap, createCount);
            textCount++;
        } else {
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {

                    if (shareList != null && shareList.size() > 0) {
                        for (int i = 0; i < shareList.size(); i++) {
                            shareList.get(i).setSelect(true);
                        }
                        if (shareAdapter != null) {
                            shareAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

    }


    /**
     * 图片切分
     *
     * @param bitmap
     * @param yPiece
     * @param xPiece
     * @return
     */
    private ArrayList<Bitmap> splitImage(Bitmap bitmap, int yPiece, int xPiece) {
        // The result holds yPiece * xPiece sub-bitmaps, or the method throws.
        ArrayList<Bitmap> pieces = new ArrayList<Bitmap>(yPiece * xPiece);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.e("splitImage--", "rawBitmapWidth=" + width + ",rawBitmapHeight=" + height);
        // Integer division drops the remainder, so leftover pixels at the right and bottom edges
        // belong to no piece; a 1000 by 750 photo split 2 by 3 gives 333 by 375 pieces and loses
        // the last pixel column. A piece count of 0 throws ArithmeticException, and a side shorter
        // than its piece count gives a zero size that createBitmap rejects.
        int perPartWidth = width / xPiece;
        int perPartHeight = height / yPiece;
        Log.e("splitImage==", "perPartWidth=" + perPartWidth + ",perPartHeight=" + perPartHeight);

        // Pieces are added row by row, left to right, so index 0 is the top-left piece and index
        // xPiece is the first piece of the second row.
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                int xValue = j * perPartWidth;
                int yValue = i * perPartHeight;
                System.out.println("i=" + i + ",j=" + j + ",x=" + xValue + ",y=" + yValue);
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, xValue, yValue, perPartWidth, perPartHeight);
                pieces.add(bitmap2);
            }
        }
        Log.e("splitImage", "size=" + pieces.size());
        return pieces;
    }

    /**
     * 从网络当中获取图片
     *
     * @param path
     * @return
     */
    private Bitmap returnBitMap(String path) {
        // Returns null on a malformed URL, an I/O failure, or a body that BitmapFactory cannot
        // decode; onPostExecute treats null as a failed download.
        URL url = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // The inner finally closes the stream and the outer finally disconnects, so both are
            // released on success and on IOException alike.
            InputStream is = conn.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 下载图片
     */
    class DownloadImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

        public DownloadImgAsyncTask() {

        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            // Any reference containing "http" anywhere is fetched as given; any other is treated
            // as a relative path and prefixed with SystemConstant.imageurl.
            if (url.contains("http")) {
                return returnBitMap(url);
            } else {
                return returnBitMap(SystemConstant.imageurl + url);
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // This runs on the UI thread after the fragment may have been detached, so isAdded
            // guards the use of the context for the toast.
            if (bitmap == null) {
                if (isAdded()) {
                    dismissProgress();
                    Toast.makeText(getContext(), "图片生成失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Two rows by three columns gives six tiles, which sets both count and picNums to 6
            // below.
            bitmaps = splitImage(bitmap, 2, 3);
            if (bitmaps == null || bitmaps.size() == 0) {

                return;
            }
            count = bitmaps.size();
            picNums = bitmaps.size();
            // Only tile 0 is started here, on the UI thread; each later tile is started by the
            // save of the one before it.
            createImageText(bitmaps.get(0), qrBitmap, 0);
            createCount++;

        }
    }

    @Override
    public void onDestroyView() {
        // The QR code is created in initViews for each view hierarchy, so it is released together
        // with the view; a bitmap that is already recycled is skipped.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        super.onDestroyView();
    }

    /**
     * This is the live list. Callers see entries that are added later as the images are saved.
     */
    public List<CarPicShareSelectBean> getShareList(){
        // The field itself is returned rather than a copy, so selection flags set by the
        // completion steps are visible through it.
        return  shareList;
    }

}
