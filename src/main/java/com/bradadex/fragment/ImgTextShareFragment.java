/*
 * Builds shareable car cards, one JPEG per picture, and shows them in a three-column grid.
 * initPics makes a QR code for the car's page and starts a chain of DownloadImgAsyncTask
 * downloads, one picture at a time. Each downloaded picture goes to createImageText, which fills
 * an off-screen card layout with the model's text, the picture and the QR code; viewSaveToImage
 * then renders and saves that card on another thread. Each save or failed download decrements
 * count and starts the index held in downloadCount. When count reaches 0, the first nine saved
 * cards are marked selected and the grid is refreshed.
 */
package com.bradadex.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.bradadex.model.MyUserInfo;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.CarPicShareShowActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImgTextShareFragment extends BaseFragment {

    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";

    /**
     * Bundle key for the list of picture paths or URLs that newInstance stores and onCreate reads
     * back into picsList.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Bundle key for the serialized CarPicShareModel that supplies every text on the cards and the
     * QR code URL.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * count is the number of pictures still to be processed and reaches 0 only once every picture
     * has passed through viewSaveToImage or failed to download. picNum is the total. downloadCount
     * is the index of the next picture to start.
     */
    private ArrayList<String> picsList;
    /**
     * Read on every card and in initPics; initPics dereferences it whenever picsList is non-empty,
     * so a list passed without a model fails there.
     */
    private CarPicShareModel shareModel;
    private RecyclerView rvPics;
    /**
     * The adapter is built on this same list object, so entries added here appear in the grid
     * after notifyDataSetChanged; getShareList hands out the same list.
     */
    private List<CarPicShareSelectBean> shareList = new ArrayList<>();

    private int count = 0;
    private int picNum = 0;
    private int downloadCount = 0;
    private ImgTextShareAdapter imgTextShareAdapter;
    private MyUserInfo myUserInfo;
    /**
     * One QR bitmap is built in initPics and drawn onto every card; onDestroyView recycles it.
     */
    private Bitmap qrBitmap;

    public ImgTextShareFragment() {
        // Required empty public constructor
    }

    /**
     * Both values travel through the arguments Bundle rather than fields, so onCreate can read
     * them back with the same keys.
     */
    public static ImgTextShareFragment newInstance(ArrayList<String> param1, CarPicShareModel param2) {
        ImgTextShareFragment fragment = new ImgTextShareFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments picsList stays null and initPics does nothing.
        if (getArguments() != null) {
            picsList = getArguments().getStringArrayList(ARG_PARAM1);
            shareModel = (CarPicShareModel) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_img_text_share, container, false);
        // The inflated layout is passed to BaseFragment as its container, and whatever view
        // BaseFragment returns becomes the fragment's view.
        view = super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
        return view;
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before the chain starts, because the failed-download branch of
        // onPostExecute calls notifyDataSetChanged on it without a null check.
        initViews(view);
        showProgress("ImgTextShareFragment");
        initPics();
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 生成商家信息图
     */
    private void initPics() {
        // Nothing happens for a null or empty list; otherwise shareModel must be non-null here.
        if (null != picsList && picsList.size() != 0) {
            if (!TextUtils.isEmpty(shareModel.getCarDetailUrl())) {
                qrBitmap = ImageUtil.createQRCode(shareModel.getCarDetailUrl());
            } else {
                // With no detail URL, the QR code encodes the share base URL plus "details/", the
                // car id and the app mobile as the actMobile query parameter.
                qrBitmap = ImageUtil.createQRCode(SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + shareModel.getCarId() + "?actMobile=" + BradaDexApplication.appmobile);
            }
            // count and picNum both start at the list size, for example 3; count falls to 0 only
            // after three pictures have each been saved, failed to save or failed to download.
            count = picsList.size();
            picNum = picsList.size();
            DownloadImgAsyncTask downloadImgAsyncTask = new DownloadImgAsyncTask(0);
            downloadImgAsyncTask.execute(picsList.get(0));
            // After the first task starts, downloadCount is 1, so the next completion starts index
            // 1.
            downloadCount++;
        }
    }

    class DownloadImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Index of this picture in picsList; createImageText uses it to choose the card's title
         * line.
         */
        private int position = 0;

        public DownloadImgAsyncTask(int p) {
            position = p;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // A path that contains "http" anywhere is fetched as a full URL; any other path is
            // appended to SystemConstant.imageurl.
            if (params[0].contains("http")) {
                bitmap = returnBitMap(params[0]);
            } else {
                bitmap = returnBitMap(SystemConstant.imageurl + params[0]);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            // A failed download produces no image but counts as processed. The chain moves on to
            // the next index so that the remaining pictures are still processed, and after the
            // last one the result is shown, or a failure message if nothing was saved.
            if (null == s) {
                // Only the final summary is guarded by isAdded; the next download starts even
                // after the fragment is detached.
                count--;
                if (downloadCount < picNum) {
                    DownloadImgAsyncTask d = new DownloadImgAsyncTask(downloadCount);
                    d.execute(picsList.get(downloadCount));
                    downloadCount++;
                }
                if (count == 0 && isAdded()) {
                    dismissProgress();
                    if (shareList.size() > 0) {
                        // Only the first nine saved cards are preselected; with 12 saved, indices
                        // 0 to 8 are marked and 9 to 11 are not.
                        for (int i = 0; i < shareList.size() && i < 9; i++) {
                            shareList.get(i).setSelect(true);
                        }
                        imgTextShareAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), "图片生成失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // When the fragment is no longer attached, no card is built and no further
                // download starts from this task.
                if (!isAdded()) {
                    return;
                }
                createImageText(s,qrBitmap,position);
            }
        }
    }

    /**
     * Sends the single-file scan action with a file URI built from the directory path.
     */
    public void scanDirAsync(Context context, String dir) {
        Intent scanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        context.sendBroadcast(scanIntent);
    }

    public void shareImg() {
        try {
            if (!TextUtils.isEmpty(shareModel.getShareInfo())) {
                // Copies the share text to the clipboard so it can be pasted next to the shared
                // images; any exception is ignored, and a null or empty text copies nothing.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("text", shareModel.getShareInfo()));
            }
        } catch (Exception e) {
        }
    }



    private void createImageText(final Bitmap picBitmap, Bitmap qrcode, int position) {
        // The card is inflated without a parent, so it is never attached to a window and is sized
        // only by layoutView below.
        final View textShareView = LayoutInflater.from(getContext()).inflate(R.layout.layout_img_text_share, null);
        ImageView ivCarPic = (ImageView) textShareView.findViewById(R.id.iv_car_pic);
        RelativeLayout rlTop = (RelativeLayout) textShareView.findViewById(R.id.rl_top);
        TextView tvCompanyName = (TextView) textShareView.findViewById(R.id.tv_company_name);
        TextView tvContact = (TextView) textShareView.findViewById(R.id.tv_contact);
        TextView tvImgTitle = (TextView) textShareView.findViewById(R.id.tv_img_title);
        TextView tvCarTitle = (TextView) textShareView.findViewById(R.id.tv_car_title);
        TextView tvCarInfo = (TextView) textShareView.findViewById(R.id.tv_car_info);
        TextView tvCarPrice = (TextView) textShareView.findViewById(R.id.tv_car_price);
        ImageView ivQrcode = (ImageView) textShareView.findViewById(R.id.iv_qrcode);
        if (null != shareModel) {
            tvCompanyName.setText(shareModel.getCompanyName());
            tvContact.setText("联系人：" + shareModel.getNickName() + " " + shareModel.getPhone());
            tvCarTitle.setText(shareModel.getCardDate() + " " + shareModel.getBrand() + " " + shareModel.getCarAuto());
            // Joins the present parts with "/"; with address "A", no mileage and discharge "D" the
            // line is "A/D", and with only an address it is "A/".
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
            tvCarInfo.setText(stringBuffer.toString());
            tvCarPrice.setText(shareModel.getPrice());
        }
        if (null != qrcode) {
            ivQrcode.setImageBitmap(qrcode);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The picture area is always 4:3 at full screen width; a width of 1080 gives 810.
        int picHeight = width * 3 / 4;
        int topHeight = 0;
        // For the first nine pictures the top block also makes room for a title strip. With height
        // 1920, picHeight 810 and dp2px returning 300 for 100dp, topHeight = 960 - (810 + 300) / 2
        // = 405; from the tenth picture on it is 960 - 405 = 555.
        if (position < 9) {
            tvImgTitle.setVisibility(View.VISIBLE);
            topHeight = height / 2 - (picHeight + CommonUtils.dp2px(getContext(), 100)) / 2;
            // Each of the first nine positions shows a different model field as its title: date,
            // brand, price, mileage, gearbox text, discharge, type, colour, then address.
            if (position == 0) {
                tvImgTitle.setText(shareModel.getCardDate());
            } else if (position == 1) {
                tvImgTitle.setText(shareModel.getBrand());
            } else if (position == 2) {
                tvImgTitle.setText(shareModel.getPrice());
            } else if (position == 3) {
                tvImgTitle.setText(shareModel.getMile());
            } else if (position == 4) {
                tvImgTitle.setText(shareModel.getCarAuto());
            } else if (position == 5) {
                tvImgTitle.setText(shareModel.getDischarge());
            } else if (position == 6) {
                tvImgTitle.setText(shareModel.getCarType());
            } else if (position == 7) {
                tvImgTitle.setText(shareModel.getColor());
            } else if (position == 8) {
                tvImgTitle.setText(shareModel.getAddress());
            }
        } else {
            tvImgTitle.setVisibility(View.GONE);
            topHeight = height / 2 - picHeight / 2;
        }
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams)rlTop.getLayoutParams();
        // The casts assume the layout XML places rl_top in a RelativeLayout and iv_car_pic in a
        // LinearLayout; a missing params object leaves the XML size in place.
        if (null != topParams){
            topParams.height = topHeight;
            topParams.width = width;
            rlTop.setLayoutParams(topParams);
        }
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams)ivCarPic.getLayoutParams();
        if (null != picParams){
            picParams.height = picHeight;
            picParams.width = width;
            ivCarPic.setLayoutParams(picParams);
        }
        if (null != picBitmap) {
            ivCarPic.setImageBitmap(picBitmap);
        }
        // Must run before the save, because loadBitmapFromView sizes its bitmap from the view's
        // laid-out width and height.
        layoutView(textShareView, width, height);

        CommonUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                // The file name carries the current time in milliseconds, so each card gets its
                // own file name.
                viewSaveToImage(textShareView,"textshare" + System.currentTimeMillis() + ".jpg");
            }
        });
    }

    /**
     * Gives the detached card the full screen size. Measuring with EXACTLY specs lets the children
     * lay themselves out; the final layout then applies the measured size, so getWidth and
     * getHeight are non-zero.
     */
    private void layoutView(View v, int width, int height) {

        // validate view meaured
        v.layout(0, 0,  width, height);

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY);

        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);

        v.measure(measuredWidth, measuredHeight);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * This runs on worker threads. It is synchronized because count and the chain state are
     * updated here.
     */
    public synchronized void viewSaveToImage(View view, String name){
        // count is decremented before the save is tried, so a card that fails to save still counts
        // toward the end of the chain.
        count--;
        Bitmap cachebmp = loadBitmapFromView(view);
        try {
            FileOutputStream fos;
            String filepath = null;
            File file = null;
            Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
            // Cards go to the pictures folder under BradaDexApplication.filePath; mkdirs creates
            // any missing parent folders.
            file = new File(BradaDexApplication.filePath+"/pictures");
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
            filepath = BradaDexApplication.filePath+"/pictures/" + name;
            file = new File(filepath);
            fos = new FileOutputStream(file);
            try {
                // JPEG at quality 70; a false result from compress is turned into an exception so
                // that it takes the same path as an I/O failure.
                if (!cachebmp.compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
                    throw new Exception("bitmap compress failed");
                }
            } finally {
                fos.close();
            }
            // shareList is the list the adapter displays. Entries are added in save order, on the
            // UI thread that the adapter reads it from.
            final CarPicShareSelectBean shareSelectBean = new CarPicShareSelectBean(filepath);
            // The entry is posted rather than added directly, so shareList changes on the same
            // thread that the adapter reads it from.
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    shareList.add(shareSelectBean);
                }
            });
            Log.e("imgPath",filepath);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the chain still advances, so one bad card does not stop the rest of the
            // pictures.
            if(downloadCount < picNum){
                DownloadImgAsyncTask d = new DownloadImgAsyncTask(downloadCount);
                d.execute(picsList.get(downloadCount));
                downloadCount++;
            }
            if (count == 0){
                if (!isAdded()) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareList != null && shareList.size() > 0){
                            for (int i = 0; i < shareList.size(); i++) {
                                if(i < 9){
                                    shareList.get(i).setSelect(true);
                                }
                            }
                            dismissProgress();
                            if(null != imgTextShareAdapter){
                                imgTextShareAdapter.notifyDataSetChanged();
                            }
                        }else {
                            Toast.makeText(getContext(),"图片生成失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Returns here so that the success-only steps below do not run a second time.
            return;
        }
        view.destroyDrawingCache();
        // start the next download; once every picture is processed, show the result
        if(downloadCount < picNum){
            DownloadImgAsyncTask d = new DownloadImgAsyncTask(downloadCount);
            d.execute(picsList.get(downloadCount));
            downloadCount++;
        }
        // Only the call that brings count to 0 posts the summary; when the fragment has been
        // detached by then, no summary is shown.
        if (count == 0){
            if (!isAdded()) {
                return;
            }
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (shareList != null && shareList.size() > 0){
                        for (int i = 0; i < shareList.size(); i++) {
                            if(i < 9){
                                shareList.get(i).setSelect(true);
                            }
                        }
                        dismissProgress();
                        if(null != imgTextShareAdapter){
                            imgTextShareAdapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getContext(),"图片生成失败",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Writes a bitmap into the shared Pictures collection through MediaStore. The row is inserted
     * with IS_PENDING set to 1, the bitmap is written, and then IS_PENDING is cleared to 0.
     */
    private static boolean saveImageToGalleryQ(Context context,Bitmap bmp, String fileName) {
        // 存储图像信息
        long timeStamp = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "hxcar");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The MediaStore date columns take seconds, so the millisecond time is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000);
        // 适配Android 10
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        // 插入文件
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream os = resolver.openOutputStream(insertUri);
            boolean compress = bmp.compress(Bitmap.CompressFormat.JPEG, 70, os);
            if (!compress) {
                return false;
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            // DATE_EXPIRES is cleared together with the pending flag so that the finished row has
            // no expiry time.
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(insertUri, values, null, null);
        } catch (Exception e) {
            // On an exception the inserted row is deleted, but only on API level R and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(insertUri, null);
            }
            return false;
        }
        return true;
    }

    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // ARGB_4444 stores two bytes per pixel, half the memory of ARGB_8888; a card of 1080 by
        // 1920 needs about 4 MB.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        //下面这行代码是核心
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * 根据URL获取图片
     */
    private Bitmap returnBitMap(String url) {
        // Returns null for a malformed URL, an I/O failure, or data that BitmapFactory cannot
        // decode; onPostExecute treats every null as a failed download.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is closed in every case, including after an early return from the
            // catch block.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    private void initViews(View view) {
        rvPics = (RecyclerView) view.findViewById(R.id.rv_share_pics);
        // Grid of three columns over shareList, so the grid shows cards in the order they were
        // saved.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvPics.setLayoutManager(layoutManager);
        imgTextShareAdapter = new ImgTextShareAdapter(getContext(), shareList);
        rvPics.setAdapter(imgTextShareAdapter);
        imgTextShareAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CarPicShareShowActivity.class);
                intent.putExtra("position", position);
                // The viewer gets every saved file path plus the tapped index, so it can page
                // through all the cards starting at that one.
                ArrayList<String> picList = new ArrayList<>();
                for (int i = 0; i < shareList.size(); i++) {
                    picList.add(shareList.get(i).getPicUrl());
                }
                intent.putStringArrayListExtra("picList", picList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Frees the QR bitmap's pixels together with the view; a new one is created only when
        // initPics runs again.
        if (null != qrBitmap && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        super.onDestroyView();
    }

    /**
     * Returns the live list shared with the adapter, including each entry's selected state, not a
     * copy.
     */
    public List<CarPicShareSelectBean> getShareList(){
        return shareList;
    }
}
