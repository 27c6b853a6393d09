/*
 * Lets the user pick up to nine car pictures from a three-column grid, optionally pick one label
 * from a horizontal strip, and share the result. The intent supplies the description and the
 * picture URLs. initData preselects the first pictures and must run before initView builds the
 * adapters from mCarPicList. Both adapters read the shared selectPos and mSelectedMap fields, so
 * changing the label refreshes both lists. Sharing copies the description to the clipboard; then a
 * background thread downloads each selected picture, stamps the chosen label on it, saves it to
 * the gallery and finally shows the share pop-up.
 */
package com.bradadex.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.FileUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.PicWeChatSharePop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class CarPicEditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate, and null until
     * then.
     */
    RelativeLayout fanhuilayout;
    RecyclerView carpiclist;
    RecyclerView taglist;

    CommonAdapterRecyclerView picAdapter;
    TagAdapter tagAdapter;

    private String mDescription = "";
    TextView tvCancel;
    TextView tvshare;

    private PicWeChatSharePop sharePop;

    /**
     * Index into mTagList of the chosen label, or -1 for no label. Only TagAdapter writes it; both
     * adapters and the share thread read it.
     */
    private int selectPos = -1;

    private ArrayList<String> mCarPicList = new ArrayList<>();
    /**
     * Selected pictures, keyed by adapter position with the URL as value. The insertion order is
     * the order in which pictures are saved when sharing, and the size is kept to at most 9.
     */
    private LinkedHashMap<Integer, String> mSelectedMap = new LinkedHashMap<>();
    private ArrayList<Uri> mShareCarPicList = new ArrayList<>();

    /**
     * Label drawables. A label's index in this array is the value stored in selectPos, so the tag
     * strip and the stamped image follow the same order.
     */
    private int[] mTagList = {
            R.drawable.label_newcar,
            R.drawable.label_follow,
            R.drawable.label_special_offer,
            R.drawable.label_sold,
            R.drawable.label_deposit,
            R.drawable.label_wholesale

    };
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpic_editor);
        // Binding has to happen before initView, which attaches listeners to the bound views.
        ButterKnife.bind(this);

        initData();
        initView();

    }






    /**
     * Reads the optional extras. When piclist is absent, mCarPicList stays an empty list and
     * nothing is preselected. The first min(size, 9) pictures start out selected: 12 URLs select
     * positions 0 to 8, and 4 URLs select positions 0 to 3.
     */
    private void initData(){

        if (getIntent().hasExtra("miaosu")){
            mDescription = getIntent().getStringExtra("miaosu");
        }

        if (getIntent().hasExtra("piclist")){
            mCarPicList = getIntent().getStringArrayListExtra("piclist");
        }
        type = getIntent().getIntExtra("type",0);
        if (mCarPicList != null && mCarPicList.size() > 0){
            int num = 9;

            if (mCarPicList.size() < 9)
                num = mCarPicList.size();

            for (int i=0;i< num;i++){
                mSelectedMap.put(i,mCarPicList.get(i));
            }
        }


    }

    private void initView(){

        tvCancel.setOnClickListener(this);
        tvshare.setOnClickListener(this);
        fanhuilayout.setOnClickListener(this);


        //tag
        LinearLayoutManager tagManager = new LinearLayoutManager(this);
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taglist.setLayoutManager(tagManager);
        tagAdapter = new TagAdapter(CarPicEditorActivity.this);
        taglist.setAdapter(tagAdapter);
        //pic
        GridLayoutManager picManager = new GridLayoutManager(CarPicEditorActivity.this, 3);
        carpiclist.setLayoutManager(picManager);
        // The grid adapter is handed mCarPicList itself. Each bind shows the check mark, the
        // current label and the picture for that position.
        picAdapter = new CommonAdapterRecyclerView<String>(CarPicEditorActivity.this, R.layout.item_carpic_editor, mCarPicList) {


            @Override
            protected void convert(ViewHolderRecyclerView holder, final String url, final int position) {

                // The mark is decided by URL, not by position, so two positions holding the same
                // URL show it together.
                if (mSelectedMap.containsValue(url)) {
                    holder.setVisible(R.id.iv_selected, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.iv_selected, View.GONE);
                }

                // Every picture shows the same label, the one at selectPos, or no label at all.
                if (selectPos != -1){
                    holder.setVisible(R.id.iv_label, View.VISIBLE);
                    holder.setImageResource(R.id.iv_label,mTagList[selectPos]);
                }else {
                    holder.setVisible(R.id.iv_label, View.GONE);
                }

                holder.setImageURL(R.id.iv_pic,url);

                holder.setOnClickListener(R.id.rl_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click toggles this position. A selected position is removed. An
                        // unselected one is added only while fewer than 9 are selected; otherwise
                        // the limit toast is shown and nothing changes.
                        if (mSelectedMap.containsKey(position)) {

                            //如果再次点击，就相当于取消选择
                            mSelectedMap.remove(position);

                        } else {
                            if (mSelectedMap.size() < 9) {
                                //选择后放入集合中
                                mSelectedMap.put(position, url);
                            } else {
                                Toast.makeText(CarPicEditorActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                            }

                        }
                        //通知适配器，更新界面，这样就实现了选择图片的功能
                        picAdapter.notifyDataSetChanged();
                    }
                });



            }
        };
        carpiclist.setAdapter(picAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;

            case R.id.tv_cancel:
                // Resetting only matters when a label is chosen; cancelSelectedPos refreshes both
                // lists.
                if (selectPos != -1){
                    tagAdapter.cancelSelectedPos();
                }
                break;

            case R.id.tv_share:
                // Copying to the clipboard is best effort: any failure is ignored and sharing
                // still goes on.
                try {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cd = ClipData.newPlainText("text", mDescription);
                    cm.setPrimaryClip(cd);
                }catch (Exception e){
                }
                // The selection and the label are copied before the thread starts, so taps made
                // while images download do not change what this share saves.
                final LinkedHashMap<Integer, String> selectedMap = new LinkedHashMap<>(mSelectedMap);
                final int tagPos = selectPos;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Bitmap tagBitmap = null;

                            // The label bitmap is decoded once and reused for every picture.
                            if (tagPos != -1){
                                tagBitmap = BitmapFactory.decodeResource(getResources(), mTagList[tagPos]);
                            }
                            mShareCarPicList.clear();
                            List<String> shareList = new ArrayList<>();
                            Bitmap shareBitmap;
                            long name;
                            // Pictures are handled in the order they were selected. Each gets a
                            // file name made from the current time in milliseconds plus .jpg.
                            for (int i : selectedMap.keySet()){
                                 name = new Date().getTime();
                                String s = selectedMap.get(i);
                                shareBitmap = returnBitMap(s);
                                if (tagBitmap != null) {
                                    Bitmap newBitmap = createBitmap(shareBitmap, tagBitmap);
                                    // Devices below Android Q use saveImageToGallery; Q and later
                                    // use saveImageToGalleryQ.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        FileUtil.saveImageToGallery(CarPicEditorActivity.this, newBitmap, name + ".jpg");
                                    }else {
                                        FileUtil.saveImageToGalleryQ(CarPicEditorActivity.this, newBitmap, name + ".jpg");
                                    }
                                }else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        FileUtil.saveImageToGallery(CarPicEditorActivity.this, shareBitmap, name +".jpg");
                                    }else {
                                        FileUtil.saveImageToGalleryQ(CarPicEditorActivity.this, shareBitmap, name +".jpg");
                                    }
                                }
                            }
                            // The pop-up is posted through the CommonUtils handler one second
                            // after the last save, rather than shown directly from this worker
                            // thread.
                            CommonUtils.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showSharePop(shareList);
                                }
                            },1000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * The pop-up's delete callback removes each file path in shareList; a null list is skipped.
     */
    private void showSharePop(final List<String> shareList){
        sharePop = new PicWeChatSharePop(CarPicEditorActivity.this);
        sharePop.setClickListener(new PicWeChatSharePop.ClickListener() {
            @Override
            public void delete() {
                if (shareList != null) {
                    for (int i=0;i<shareList.size();i++){
                    FileUtil.deleteFile(shareList.get(i));
                    }
                }
            }
        });
        sharePop.showAtLocation(tvshare, Gravity.CENTER, 0, 0);
    }
    /**
     * Broadcasts a request to the media scanner to scan the given path.
     */
    public void scanDirAsync(Context ctx, String dir) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        ctx.sendBroadcast(scanIntent);
    }
    /**
     * Returns a copy of src with the label scaled to width x70 and drawn near its lower left
     * corner. Returns null when src is null; the label itself must not be null.
     */
    private Bitmap createBitmap(Bitmap src, Bitmap watermark) {

        Log.d("createBitmap", "create a new bitmap");
        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(src, 0, 0, w, h);// 创建一个新的和SRC长度宽度一样的位图
        //水印
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
//要将标签进行缩放，算做等比缩放，看等比缩放之后的宽高；
        int hNew = (int) getResources().getDimension(R.dimen.x70);
        // wNew is the label's height after scaling it to width hNew with its aspect ratio kept.
        // For a 200x100 label and hNew of 70 px: wNew = 100*70/200 = 35.
        int wNew = ((wh * hNew) / ww);
// 设置改变比例
        float scaleWidht = (float) (hNew) / ww;
        float scaleHeight = (float) (wNew) / wh;

// 定义矩阵对象
        Matrix matrix = new Matrix();
// 缩放图片动作
        matrix.postScale(scaleHeight, scaleWidht);
        watermark = Bitmap.createBitmap(watermark, 0, 0, ww, wh, matrix, true);

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(result);
        cv.drawBitmap(newb, 0, 0, null);// 在 0，0坐标开始画入src

        // The label's left edge sits x88 from the left. Its top is placed at h - wNew - y39, so
        // its bottom ends y39 above the picture's bottom.
        cv.drawBitmap(watermark, getResources().getDimension(R.dimen.x88), h - wNew - getResources().getDimension(R.dimen.y39), null);
        cv.save();
        cv.restore();
        return result;

    }




    /**
     * Downloads the URL and decodes it. Returns null on a malformed URL, an I/O error, or data
     * BitmapFactory cannot decode. The finally block closes the stream and disconnects even after
     * the successful return.
     */
    private Bitmap returnBitMap(String url){
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
                    e.printStackTrace();
        } catch (IOException e) {
              e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }



    /**
     * Writes the bitmap as JPEG at quality 80 to saveRoute + imageName, so saveRoute needs a
     * trailing separator, as in "/sdcard/cars/" + "1.jpg". Nothing happens unless external storage
     * is mounted. mkdir creates only the last folder level, and a null bitmap leaves an empty file
     * behind.
     */
    private void saveToSD(Bitmap saveBitmap, String saveRoute, String imageName) throws IOException {


        boolean sdCardExist = Environment.getExternalStorageState() //判断SD卡是否存在
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File dir = new File(saveRoute);
            if (!dir.exists())
                dir.mkdir();   //创建文件夹

            File file = new File(saveRoute + imageName);
            if (!file.exists())
                file.createNewFile(); //创建图片

            try {
                FileOutputStream out = new FileOutputStream(file);
                int ifsave = saveBitmap != null ? 1 : 0;
                if ((ifsave & 1) != 0) {
                    saveBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                }
            }catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Deletes the files directly inside the directory, then the directory itself; a path that is
     * missing or is not a directory is ignored. File.delete does not remove a non-empty
     * subdirectory, and in that case the directory itself stays as well.
     */
    public static void deleteDir(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory())
            return;
        File[] fileList = file.listFiles();
        for (File f : fileList) {
            f.delete();
        }
        file.delete();
    }

    /**
     * Holds the background, the label image and the clickable root of one tag item.
     */
    class TagHolder extends RecyclerView.ViewHolder{

        private ImageView iv_bg;
        private ImageView iv_tag;
        private RelativeLayout rl_layout;

        public TagHolder(View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }

    /**
     * Horizontal strip with one item per entry in mTagList. Selecting or cancelling writes the
     * activity's selectPos and also refreshes the picture grid, since every picture shows that
     * label.
     */
    public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        Context context;
        private LayoutInflater layoutInflater;

        public TagAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        public void setSelected(int i){
            selectPos = i;
            notifyDataSetChanged();
            //同时需要通知图片的更新
            picAdapter.notifyDataSetChanged();
        }

        public void cancelSelectedPos(){
            selectPos = -1;
            notifyDataSetChanged();
            picAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_carpic_editor_tag, parent, false);
            return new CarPicEditorActivity.TagHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // The item at selectPos gets the selected background; every other item gets the normal
            // one.
            if (selectPos == position){
                ((CarPicEditorActivity.TagHolder) holder).iv_bg.setBackgroundResource(R.drawable.tag_bg_selected);
            }else {
                ((CarPicEditorActivity.TagHolder) holder).iv_bg.setBackgroundResource(R.drawable.tag_bg_normal);
            }

            ((CarPicEditorActivity.TagHolder) holder).iv_tag.setImageResource(mTagList[position]);

            ((CarPicEditorActivity.TagHolder) holder).rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                }
            });

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            // Each item gets x30 left and y40 top and bottom margins; only the last item adds an
            // x48 right margin to close the strip.
            if (position == mTagList.length -1){
                layoutParams.setMargins((int)getResources().getDimension(R.dimen.x30), (int)getResources().getDimension(R.dimen.y40), (int)getResources().getDimension(R.dimen.x48), (int)getResources().getDimension(R.dimen.y40));
            }else {
                layoutParams.setMargins((int)getResources().getDimension(R.dimen.x30), (int)getResources().getDimension(R.dimen.y40), 0, (int)getResources().getDimension(R.dimen.y40));
            }

            ((CarPicEditorActivity.TagHolder) holder).rl_layout.setLayoutParams(layoutParams);

        }

        @Override
        public int getItemCount() {
            return mTagList.length;
        }
    }


}
