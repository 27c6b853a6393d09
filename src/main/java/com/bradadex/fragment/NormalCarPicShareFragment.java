/*
 * Lets the user pick up to nine car pictures from a three-column grid and optionally a label from
 * a horizontal strip, then, on a background thread, downloads each chosen picture, stamps the
 * label onto it, saves it as a JPEG and opens a share popup. The grid and the strip share the
 * selection state: selectPos picks the label and mSelectedMap holds the chosen pictures. A label
 * tap rebinds both lists, so each grid cell previews the chosen label. Saved files are tracked as
 * paths (before Android Q) or MediaStore Uris (Q and later), so the popup's delete action and
 * onDestroyView can remove them.
 */
package com.bradadex.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NormalCarPicShareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NormalCarPicShareFragment extends Fragment {
    /**
     * Bundle keys for the picture list and the info text, written by newInstance and read back in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Picture addresses as given; any entry not starting with "http" is treated as relative and
     * prefixed with SystemConstant.imageurl both for display and for download.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private String shareInfo = "";
    /**
     * Index into mTagList of the chosen label, or -1 for no label; read by both adapters and by
     * shareCarPics.
     */
    private int selectPos = -1;

    private RecyclerView rv_share_pics;
    CommonAdapterRecyclerView picAdapter;
    private RecyclerView rv_tags;
    TagAdapter tagAdapter;
    private PicWeChatSharePop sharePop;

    /**
     * Chosen pictures keyed by grid position with the address as value; insertion order is the
     * order pictures are saved and shared, and the grid's click handler keeps it to at most 9
     * entries.
     */
    private LinkedHashMap<Integer, String> mSelectedMap = new LinkedHashMap<>();
    /**
     * File Uris of the pictures saved by the last shareCarPics run, rebuilt from scratch on each
     * run.
     */
    private ArrayList<Uri> mShareCarPicList = new ArrayList<>();
    /**
     * Label drawables; both the strip's item count and the valid range of selectPos come from this
     * array's length.
     */
    private int[] mTagList = {R.drawable.label_newcar, R.drawable.label_follow, R.drawable.label_special_offer, R.drawable.label_sold, R.drawable.label_deposit, R.drawable.label_wholesale};

    /**
     * Absolute file paths of the saved pictures, which the popup's delete action removes on
     * devices below Android Q.
     */
    private List<String> sharePicList = new ArrayList<>();
    /**
     * MediaStore Uris added by saveImageToGalleryQ, which the popup's delete action removes on
     * Android Q and later.
     */
    private List<Uri> deleteList = new ArrayList<>();

    public NormalCarPicShareFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the picture list and info text into the arguments Bundle so they are restored when the
     * system recreates the fragment.
     */
    public static NormalCarPicShareFragment newInstance(ArrayList<String> pics, String carInfo) {
        NormalCarPicShareFragment fragment = new NormalCarPicShareFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, pics);
        args.putString(ARG_PARAM2, carInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay, an empty picture list and an empty info
        // string.
        if (getArguments() != null) {
            picList = getArguments().getStringArrayList(ARG_PARAM1);
            shareInfo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_normal_car_pic_share, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        rv_share_pics = (RecyclerView) rootView.findViewById(R.id.rv_share_pics);
        rv_tags = (RecyclerView) rootView.findViewById(R.id.rv_tags);
        initCarPicList();
        initTagPicList();
    }

    private void initTagPicList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_tags.setLayoutManager(linearLayoutManager);
        tagAdapter = new TagAdapter(getContext());
        rv_tags.setAdapter(tagAdapter);
    }

    /**
     * Sizes each grid cell to a third of the screen width minus two x38 and two x20 margins; for
     * example, at 1080px wide with x38=40px and x20=20px, rlWidth is 1080-120=960 and each cell is
     * 320px square.
     */
    private void initCarPicList() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int rlWidth = width - (getResources().getDimensionPixelSize(R.dimen.x38) * 2 + getResources().getDimensionPixelSize(R.dimen.x20) * 2);
        final int picWidth = rlWidth / 3;
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rv_share_pics.setLayoutManager(manager);
        picAdapter = new CommonAdapterRecyclerView<String>(getContext(), R.layout.item_normal_car_pic_share, picList) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final String url, final int position1) {
                SimpleDraweeView drawee = (SimpleDraweeView) viewHolder.getView(R.id.iv_share_pic);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) drawee.getLayoutParams();
                params.width = picWidth;
                params.height = picWidth;
                drawee.setLayoutParams(params);
                // Selection is tested by address, not position, so the checkmark follows the
                // picture's URL.
                if (mSelectedMap.containsValue(url)) {
                    viewHolder.setImageResource(R.id.iv_choose, R.drawable.brand_choose_pre);
                } else {
                    viewHolder.setImageResource(R.id.iv_choose, R.drawable.brand_choose);
                }
                // While a label is chosen it is overlaid on every cell as a preview of what
                // sharing will stamp on.
                if (selectPos != -1) {
                    viewHolder.setVisible(R.id.iv_label, View.VISIBLE);
                    viewHolder.setImageResource(R.id.iv_label, mTagList[selectPos]);
                } else {
                    viewHolder.setVisible(R.id.iv_label, View.GONE);
                }
                if (url.startsWith("http")) {
                    drawee.setImageURI(Uri.parse(url));
                } else {
                    drawee.setImageURI(Uri.parse(SystemConstant.imageurl + url));
                }

                // A tap removes a selected picture, adds an unselected one while fewer than 9 are
                // chosen, or shows a limit toast; the whole grid is then rebound so checkmarks
                // update.
                viewHolder.setOnClickListener(R.id.iv_share_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectedMap.containsValue(url)) {
                            // Removal is by the cell's position key, which matches the key put for
                            // this picture on an earlier tap.
                            mSelectedMap.remove(position1);
                        } else if (mSelectedMap.size() < 9) {
                            mSelectedMap.put(position1, url);
                        } else {
                            Toast.makeText(getContext(), "最多选择9张图片", Toast.LENGTH_SHORT).show();
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        rv_share_pics.setAdapter(picAdapter);
    }

    /**
     * Snapshots the selection first, so taps made while the worker thread downloads and saves do
     * not change the set being iterated. Network and disk work run off the main thread, and only
     * building the popup is posted back to the UI thread; any exception in the loop ends the run
     * without showing the popup.
     */
    public void shareCarPics() {
        final LinkedHashMap<Integer, String> selectedMap = new LinkedHashMap<>(mSelectedMap);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = null;
                    // The label bitmap is decoded once and reused for every selected picture.
                    if (selectPos != -1) {
                        bitmap = BitmapFactory.decodeResource(getResources(), mTagList[selectPos]);
                    }
                    mShareCarPicList.clear();
                    sharePicList.clear();

                    String path = Environment.getExternalStorageDirectory().getPath() + "/bradadex/sharecicdir/";
                    File destDir = new File(path);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    // Cleared with the other lists so the popup's delete action only removes this
                    // run's entries.
                    deleteList.clear();
                    for (Integer key : selectedMap.keySet()) {
                        int pos = key;
                        // Each saved file is named by the current time in milliseconds plus
                        // ".jpg".
                        long currentTimeMillis = new Date().getTime();

                        //获得Bitmap对象
                        String url = selectedMap.get(pos);
                        Bitmap bm = returnBitMap(url.startsWith("http") ? url : SystemConstant.imageurl + url);
                        // With a label the downloaded picture is composited first; without one it
                        // is saved as downloaded.
                        if (bitmap != null) {
                            Bitmap bitmap1 = createBitmap(bm, bitmap);
                            // Below Android Q the JPEG is written straight into the share
                            // directory; from Q on it is inserted through MediaStore into a
                            // subfolder of Pictures.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                saveImageToGallery(getActivity(), bitmap1, currentTimeMillis + ".jpg");
                            } else {
                                saveImageToGalleryQ(getActivity(), bitmap1, currentTimeMillis + ".jpg");
                            }
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                saveImageToGallery(getActivity(), bm, currentTimeMillis + ".jpg");
                            } else {
                                saveImageToGalleryQ(getActivity(), bm, currentTimeMillis + ".jpg");
                            }
                        }
                        // The Uri and path recorded here are built from the share directory and
                        // file name in both branches.
                        Uri uri = Uri.fromFile(new File(path + "" + currentTimeMillis + ".jpg"));
                        mShareCarPicList.add(uri);
                        sharePicList.add(path + "" + currentTimeMillis + ".jpg");
                    }
                    // The popup is a view, so it is created and shown on the UI thread after every
                    // picture has been processed.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            sharePop = new PicWeChatSharePop(getContext());
                            sharePop.setClickListener(new PicWeChatSharePop.ClickListener() {
                                @Override
                                public void delete() {
                                    // Removal follows the save path: file paths from sharePicList
                                    // before Q, MediaStore Uris from deleteList on Q and later.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        for (int i = 0; i < sharePicList.size(); i++) {
                                            FileUtil.deleteFile(sharePicList.get(i));
                                        }
                                    } else {
                                        try {
                                            ContentResolver resolver = getActivity().getContentResolver();
                                            for (int i = 0; i < deleteList.size(); i++) {
                                                resolver.delete(deleteList.get(i), null, null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });
                            sharePop.showAtLocation(rv_share_pics, Gravity.CENTER, 0, 0);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Asks the media scanner to index the given path; with a null context nothing is sent.
     */
    public void scanDirAsync(Context ctx, String dir) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(dir)));
        if (ctx != null) {
            ctx.sendBroadcast(scanIntent);
        }
    }

    /**
     * 创建一个新的Bitmap
     *
     * @param picBitmap
     * @param tagBitmap
     */
    private Bitmap createBitmap(Bitmap picBitmap, Bitmap tagBitmap) {
        Log.d("createBitmap", "create a new bitmap");
        if (picBitmap == null) {
            return null;
        }
        int picWidth = picBitmap.getWidth();
        int picHeight = picBitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(picBitmap, 0, 0, picWidth, picHeight); //以第一张图为背景
        int tagWidth = tagBitmap.getWidth();
        int tagHeight = tagBitmap.getHeight();
        int iTagWidth = (int) getResources().getDimension(R.dimen.x70);
        int iTagHeight = tagHeight * iTagWidth / tagWidth;
        Matrix matrix = new Matrix();
        matrix.postScale((float) iTagHeight / (float) tagHeight, (float) iTagWidth / (float) tagWidth);
        Bitmap b2 = Bitmap.createBitmap(tagBitmap, 0, 0, tagWidth, tagHeight, matrix, true);
        // An ARGB_8888 bitmap of the same size as the picture receives the picture and then the
        // label, so the label sits on top.
        Bitmap bitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888); //创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(newBitmap, 0, 0, null);
        canvas.drawBitmap(b2, getResources().getDimension(R.dimen.x88), picHeight - iTagHeight - getResources().getDimension(R.dimen.y39), null);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 获取网络图片
     *
     * @param imageUrl
     * @return Bitmap
     */
    private Bitmap returnBitMap(String imageUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imageUrl)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 存放到SD卡上的代码
     *
     * @param bmp
     * @throws IOException
     */
    private void saveToSD(Bitmap bmp, String dirName, String fileName)
            throws IOException {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(dirName);
            if (!dir.exists()) {//目录不存在时候创建一个
                dir.mkdir();
            }

            File file = new File(dirName + fileName);
            if (!file.exists()) {

                file.createNewFile();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
                if (bmp != null) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    out.close();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts a pending MediaStore image row, writes a 100-quality JPEG through the resolver, then
     * clears IS_PENDING so the image becomes visible to other apps. On success the Uri is recorded
     * in deleteList. On an exception the row is removed only on Android R and later, where the
     * two-argument delete(Uri, Bundle) overload exists.
     */
    private boolean saveImageToGalleryQ(Context context, Bitmap bmp, String fileName) {
        long timestamp = System.currentTimeMillis();
        // 设置文件参数到ContentValues中
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "hxcar");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // MediaStore date columns are in seconds, hence the division of the millisecond timestamp.
        values.put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        //执行insert操作，向系统文件夹中添加文件
        //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            //使用流将内容写入该uri中
            OutputStream outputStream = resolver.openOutputStream(uri);
            boolean compressed;
            try {
                compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            if (!compressed) {
                return false;
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            deleteList.add(uri);
            return true;
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
            return false;
        }
    }

    /**
     * Writes a 100-quality JPEG into the share directory and asks the media scanner to index it.
     * The result is true only when bmp is non-null and compression succeeds. The scan broadcast is
     * sent whenever no IOException occurs, whatever the compress result.
     */
    private boolean saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        boolean result = false;
        //生成路径
        String root = Environment.getExternalStorageDirectory().getPath() + "/bradadex/sharecicdir/";
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            result = bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (result) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Deletes the files directly inside the directory and then the directory itself. File.delete
     * does not recurse, so a non-empty subdirectory stays and the outer directory then remains as
     * well.
     */
    public static void deleteDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // 遍历目录下所有的文件
            for (File file1 : files) {
                //删除子文件
                file1.delete();
            }
            //删除文件夹
            file.delete();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the share directory written by the pre-Q save path each time this fragment's view
        // is destroyed.
        deleteDir(Environment.getExternalStorageDirectory().toString() + "/bradadex/sharecicdir");
        super.onDestroyView();
    }

    /**
     * Holds one label cell: the label image, its background that shows selection, and the layout
     * that takes taps.
     */
    class TagHolder extends RecyclerView.ViewHolder {
        private ImageView iv_tag;
        private ImageView iv_bg;
        private RelativeLayout rl_layout;

        public TagHolder(View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            rl_layout = itemView.findViewById(R.id.rl_layout);
        }
    }

    public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater layoutInflater;
        Context context;

        public TagAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        /**
         * 选中效果
         *
         * @param position
         */
        public void setSelected(int position) {
            selectPos = position;
            notifyDataSetChanged();
            picAdapter.notifyDataSetChanged();
        }

        /**
         * 取消选中效果
         */
        public void cancelSelectedPos() {
            selectPos = -1;
            notifyDataSetChanged();
            picAdapter.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = layoutInflater.inflate(R.layout.item_carpic_editor_tag, parent, false);
            RecyclerView.ViewHolder mViewHolder = new TagHolder(mView);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only the cell whose position equals selectPos gets the selected background.
            if (selectPos == position) {
                ((TagHolder) holder).iv_bg.setBackgroundResource(R.drawable.tag_bg_selected);
            } else {
                ((TagHolder) holder).iv_bg.setBackgroundResource(R.drawable.tag_bg_normal);
            }
            ((TagHolder) holder).iv_tag.setImageResource(mTagList[position]);
            ((TagHolder) holder).rl_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every cell gets a left margin of x30 and top and bottom margins of y40, and only the
            // last cell also gets a right margin of x48 to pad the end of the strip.
            if (position == (mTagList.length - 1)) {
                params.setMargins((int) getResources().getDimension(R.dimen.x30),
                        (int) getResources().getDimension(R.dimen.y40),
                        (int) getResources().getDimension(R.dimen.x48),
                        (int) getResources().getDimension(R.dimen.y40));
            } else {
                params.setMargins((int) getResources().getDimension(R.dimen.x30),
                        (int) getResources().getDimension(R.dimen.y40),
                        0,
                        (int) getResources().getDimension(R.dimen.y40));
            }
            ((TagHolder) holder).rl_layout.setLayoutParams(params);
        }

        @Override
        public int getItemCount() {
            return mTagList.length;
        }
    }

}
