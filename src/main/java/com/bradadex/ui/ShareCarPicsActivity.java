/*
 * Lets the user share a set of pictures passed in through the intent's "piclist" and "shareModel"
 * extras. Three share fragments, one per tab, live in a single container. The first tab is shown
 * by getPermissions, either at once or after onRequestPermissionsResult. Tab clicks update
 * currentTab and call setChioceItem, which hides every fragment and then adds or shows the chosen
 * one. The share button writes the selected pictures of tab 0 or 1 to the gallery, collecting Q+
 * MediaStore Uris in deleteList, and opens a popup whose delete callback removes those copies. It
 * also puts the model's share text on the clipboard. Once registered, ServiceMyBrodcast calls the
 * share method of whichever tab currentTab points at.
 */
package com.bradadex.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.newwechatshare.OpenAccessibilitySettingHelper;
import com.hx.ui.R;
import com.bradadex.fragment.ImgTextShareFragment;
import com.bradadex.fragment.NormalCarPicShareFragment;
import com.bradadex.fragment.PinTuShareFragment;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.util.FileUtil;
import com.bradadex.view.PicWeChatSharePop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareCarPicsActivity extends BaseActivity2 {
    private ImgTextShareFragment imgTextShareFragment;
    private PinTuShareFragment pinTuShareFragment;
    private NormalCarPicShareFragment normalShareFragment;
    private FragmentManager mFragmentManager;
    private RelativeLayout rl_pingtu_share;
    private RelativeLayout rl_img_text;
    private RelativeLayout rl_mult_pics;
    private LinearLayout ll_back;
    private ImageView iv_pingtu;
    private ImageView iv_mult_pics;
    private ImageView iv_img_text;
    private TextView tv_share;
    private TextView tv_pingtu;
    private TextView tv_img_text;
    private TextView tv_mult_pics;
    private PicWeChatSharePop sharePop;
    /**
     * Replaced in initViews by the intent's "piclist" extra. The empty list only remains when
     * getIntent() returns null.
     */
    private ArrayList<String> picsList = new ArrayList<>();
    /**
     * 0 = image-text tab, 1 = pin-tu tab, 2 = multi-picture tab. The share button and
     * ServiceMyBrodcast read it to pick a fragment. It starts at 0 to match setChioceItem(0).
     */
    private int currentTab = 0;
    private ServiceMyBrodcast serviceMyBrodcast;
    private AlertDialog.Builder localBuilder;
    private CarPicShareModel shareModel;
    /**
     * Holds the MediaStore Uris inserted by saveImageToGalleryQ during the latest share of tab 0
     * or 1. It is cleared before each save run and read by the popup's delete callback on Android
     * Q and above.
     */
    private List<Uri> deleteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_car_pics);
        // Any exception from view lookup, intent parsing or the first fragment transaction ends in
        // a toast and closes the activity, rather than leaving a half-built screen.
        try {
            initViews();
        } catch (Exception e) {
            showToast("页面初始化失败", 0);
            finish();
        }


    }

    /**
     * 判断一个服务是否启动
     *
     * @param context
     * @param serviceName
     * @return
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        // ("").equals(null) is false, so a null name still reaches the null test and returns false
        // before the system service is queried.
        if (("").equals(serviceName) || serviceName == null)
            return false;

        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 running services and needs an exact match on the full class
        // name of each one.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName))
                return true;
        }
        return false;
    }


    private void initViews() {
        findViews();
        setListeners();
        // Views and listeners are set up before the intent is read, so they exist even if the
        // activity finishes right away.
        if (getIntent() == null) return;
        picsList = getIntent().getStringArrayListExtra("piclist");
        shareModel = (CarPicShareModel) getIntent().getSerializableExtra("shareModel");
        // With no pictures the activity closes before any fragment is created, so getPermissions
        // is never reached.
        if (picsList == null || picsList.size() == 0) {
            finish();
            return;
        }
        // The first tab only ever appears through getPermissions, which may wait for the user to
        // grant storage access.
        getPermissions();
    }

    private void initwechatshare() {
        localBuilder = new AlertDialog.Builder(this);
        localBuilder.setTitle("华夏多图分享");
        // The positive button opens the accessibility settings page through
        // OpenAccessibilitySettingHelper. The negative button does nothing beyond closing the
        // dialog.
        localBuilder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                OpenAccessibilitySettingHelper.jumpToSettingPage(ShareCarPicsActivity.this);
            }
        });
        localBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        localBuilder.setMessage("请到设置>辅助功能>无障碍>华夏多图分享，开启多图分享到微信朋友圈自动黏贴文字和选择图片功能");
        localBuilder.setCancelable(false).create();

        // The receiver listens for one custom action, and on each broadcast it triggers the
        // current tab's share method.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.serviceMyBrodcast");
        serviceMyBrodcast = new ServiceMyBrodcast();
        registerReceiver(serviceMyBrodcast, intentFilter);
    }

    private void getPermissions() {
        try {
            // On API 23+ both storage permissions must already be granted to show tab 0. Otherwise
            // an explanation dialog asks for both with request code 1, and the answer arrives in
            // onRequestPermissionsResult. Tapping the negative button leaves the container empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    setChioceItem(0); // 开启应用显示第一个tab
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("权限申请");
                    builder.setMessage("获取文件读写权限，存放生成的图片便于其他应用访问分享");
                    builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ShareCarPicsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }
                    });
                    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            } else {
                try {
                    setChioceItem(0); // 开启应用显示第一个tab
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only grantResults[0] is checked, which is the write
        // permission requested first. For example, results [GRANTED, DENIED] still show tab 0,
        // while an empty array shows nothing.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    setChioceItem(0); // 开启应用显示第一个tab
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            // Each tab case resets every tab to gray, highlights its own, and sets currentTab
            // before setChioceItem, so later share clicks and broadcasts target the new tab.
            case R.id.rl_img_text:
                currentTab = 0;
                resetSelect();
                iv_img_text.setImageResource(R.drawable.share_icon_pre_tuwen_light);
                tv_img_text.setTextColor(Color.parseColor("#ff6600"));
                setChioceItem(0);
                break;
            case R.id.rl_pingtu_share:
                currentTab = 1;
                resetSelect();
                iv_pingtu.setImageResource(R.drawable.share_icon_pingtu_light);
                tv_pingtu.setTextColor(Color.parseColor("#ff6600"));
                setChioceItem(1);
                break;
            case R.id.rl_mult_pics:
                currentTab = 2;
                resetSelect();
                iv_mult_pics.setImageResource(R.drawable.share_icon_multiple_light);
                tv_mult_pics.setTextColor(Color.parseColor("#ff6600"));
                setChioceItem(2);
                break;
            case R.id.tv_share:
                // For tabs 0 and 1 each selected item's file is decoded to a Bitmap and saved
                // under its own file name. The save path depends on SDK level, and the popup opens
                // afterwards.
                if (currentTab == 0 && imgTextShareFragment != null) {
                    //保存图片后再分享
                    if (imgTextShareFragment.getShareList() != null) {
                        // Clearing first means the popup's Q+ delete only removes Uris saved by
                        // this click.
                        deleteList.clear();
                        for (int i = 0; i < imgTextShareFragment.getShareList().size(); i++) {
                            if (imgTextShareFragment.getShareList().get(i).isSelect()) {
                                File file = new File(imgTextShareFragment.getShareList().get(i).getPicUrl());
                                Bitmap bitmap = BitmapFactory.decodeFile(imgTextShareFragment.getShareList().get(i).getPicUrl());
                                Log.e("file.getName", file.getName());
                                // Below Q the bitmap is written as a file under external storage
                                // and announced to the media scanner. On Q and above it is
                                // inserted through MediaStore and its Uri is recorded.
                                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    saveImageToGallery(ShareCarPicsActivity.this, bitmap, file.getName());
                                } else {
                                    saveImageToGalleryQ(ShareCarPicsActivity.this, bitmap, file.getName());
                                }
                            }
                        }
                    }
                    showSharePop();

                } else if (currentTab == 1 && pinTuShareFragment != null) {
                    //保存图片后再分享
                    deleteList.clear();
                    for (int i = 0; i < pinTuShareFragment.getShareList().size(); i++) {
                        if (pinTuShareFragment.getShareList().get(i).isSelect()) {
                            File file = new File(pinTuShareFragment.getShareList().get(i).getPicUrl());
                            Bitmap bitmap = BitmapFactory.decodeFile(pinTuShareFragment.getShareList().get(i).getPicUrl());
                            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                saveImageToGallery(ShareCarPicsActivity.this, bitmap, file.getName());
                            } else {
                                saveImageToGalleryQ(ShareCarPicsActivity.this, bitmap, file.getName());
                            }
                        }
                    }
                    showSharePop();
                } else if (normalShareFragment != null) {
                    normalShareFragment.shareCarPics();
                }
                // Runs for every tab. Any exception, such as one from a null shareModel, is
                // swallowed, and only the clipboard step is skipped.
                try {
                    if (!TextUtils.isEmpty(shareModel.getShareInfo())) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("text", shareModel.getShareInfo()));
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示微信分享弹窗
     */
    private void showSharePop() {
        // A new popup is built on every share, so its listener always sees the current currentTab
        // and deleteList.
        sharePop = new PicWeChatSharePop(this);
        sharePop.setClickListener(new PicWeChatSharePop.ClickListener() {
            @Override
            public void delete() {//删除图片并分享图片
                // Below Q, tabs 0 and 1 delete the source file path of every item in the
                // fragment's list, selected or not, while tab 2 calls shareCarPics instead. On Q
                // and above, each Uri in deleteList is deleted, and failures are logged and
                // skipped.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    //旧删除文件数据
                    if (currentTab == 0) {//删除文件
                        if (imgTextShareFragment.getShareList() != null) {
                            for (int i = 0; i < imgTextShareFragment.getShareList().size(); i++) {
                                FileUtil.deleteFile(imgTextShareFragment.getShareList().get(i).getPicUrl());
                            }
                        }
                    } else if (currentTab == 1) {//删除文件
                        if (pinTuShareFragment.getShareList() != null) {
                            for (int i = 0; i < pinTuShareFragment.getShareList().size(); i++) {
                                FileUtil.deleteFile(pinTuShareFragment.getShareList().get(i).getPicUrl());
                            }
                        }
                    } else if (currentTab == 2) {
                        if (normalShareFragment != null) {
                            normalShareFragment.shareCarPics();
                        }
                    }
                } else {
                    ContentResolver contentResolver = ShareCarPicsActivity.this.getContentResolver();
                    for (int i = 0; i < deleteList.size(); i++) {
                        Uri uri = deleteList.get(i);

                        try {
                            contentResolver.delete(uri, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
        });
        // ll_back only supplies the window to attach to; the popup is centred on screen.
        sharePop.showAtLocation(ll_back, Gravity.CENTER, 0, 0);
    }

    /**
     * One transaction hides all existing fragments, then adds the chosen one on its first visit or
     * shows it later. Fragments are never removed, so each tab keeps its state. An index outside
     * 0..2 just hides everything.
     */
    private void setChioceItem(int index) {
        mFragmentManager = getSupportFragmentManager();

        // 开启Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (imgTextShareFragment == null) {
                    // 为空则创建一个并添加到界面上
                    imgTextShareFragment = ImgTextShareFragment.newInstance(picsList, shareModel);
                    transaction.add(R.id.fl_container, imgTextShareFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(imgTextShareFragment);
                }
                break;
            case 1:
                if (pinTuShareFragment == null) {
                    // 为空则创建一个并添加到界面上
                    pinTuShareFragment = PinTuShareFragment.newInstance((picsList == null || picsList.size() == 0) ? "" : picsList.get(0), shareModel);
                    transaction.add(R.id.fl_container, pinTuShareFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(pinTuShareFragment);
                }
                break;
            case 2:
                if (normalShareFragment == null) {
                    // 为空则创建一个并添加到界面上
                    normalShareFragment = NormalCarPicShareFragment.newInstance(picsList, shareModel.getShareInfo());
                    transaction.add(R.id.fl_container, normalShareFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(normalShareFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Only fragments that have already been created are hidden; null fields are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (imgTextShareFragment != null) {
            transaction.hide(imgTextShareFragment);
        }
        if (pinTuShareFragment != null) {
            transaction.hide(pinTuShareFragment);
        }
        if (normalShareFragment != null) {
            transaction.hide(normalShareFragment);
        }
    }

    /**
     * Puts all three tabs in the gray, #666666 state. Callers then highlight the selected tab.
     */
    private void resetSelect() {
        iv_img_text.setImageResource(R.drawable.share_icon_tuwen_gray);
        iv_pingtu.setImageResource(R.drawable.share_icon_pingtu_gray);
        iv_mult_pics.setImageResource(R.drawable.share_icon_multpics_gray);
        tv_img_text.setTextColor(Color.parseColor("#666666"));
        tv_pingtu.setTextColor(Color.parseColor("#666666"));
        tv_mult_pics.setTextColor(Color.parseColor("#666666"));
    }


    private void setListeners() {
        ll_back.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        rl_img_text.setOnClickListener(this);
        rl_pingtu_share.setOnClickListener(this);
        rl_mult_pics.setOnClickListener(this);
    }

    private void findViews() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_share = (TextView) findViewById(R.id.tv_share);
        rl_img_text = (RelativeLayout) findViewById(R.id.rl_img_text);
        rl_pingtu_share = (RelativeLayout) findViewById(R.id.rl_pingtu_share);
        rl_mult_pics = (RelativeLayout) findViewById(R.id.rl_mult_pics);
        iv_img_text = (ImageView) findViewById(R.id.iv_img_text);
        iv_pingtu = (ImageView) findViewById(R.id.iv_pingtu);
        iv_mult_pics = (ImageView) findViewById(R.id.iv_mult_pics);
        tv_img_text = (TextView) findViewById(R.id.tv_img_text);
        tv_pingtu = (TextView) findViewById(R.id.tv_pingtu);
        tv_mult_pics = (TextView) findViewById(R.id.tv_mult_pics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送广播通知媒体库扫描指定文件
     *
     * @param context
     * @param filePath
     */
    public void scanDirAsync(Context context, String filePath) {

        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        scanIntent.setData(Uri.fromFile(new File(filePath)));

        context.sendBroadcast(scanIntent);

    }


    /**
     * 保存到相册
     */
    private boolean saveImageToGalleryQ(Context context, Bitmap image, String filename) {

        // Milliseconds are divided by 1000 because the MediaStore date columns hold seconds, e.g.
        // 12345 ms gives 12.
        long current = System.currentTimeMillis();

        // 设置想要将图片存到哪个文件夹中
        String path = Environment.DIRECTORY_PICTURES + File.separator + "hxcar";

        ContentValues values = new ContentValues();
        // 设置文件名
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 设置文件存放的相对路径
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        // 保存时间
        values.put(MediaStore.MediaColumns.DATE_ADDED, current / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, current / 1000);
        // A pending row is hidden from other apps until the write finishes and the flag is cleared
        // below.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        // 将文件保存到指定目录
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream fos = null;
        try {
            fos = resolver.openOutputStream(uri);
            boolean result = image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Only a successful compress clears the pending flag, nulls DATE_EXPIRES and records
            // the Uri for later deletion. A false result returns without recording it.
            if (result) {
                values.clear();
                // 设置IS_PENDING=0后不需要再次运行MediaScanner
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                resolver.update(uri, values, null, null);

                deleteList.add(uri);
            }

            return result;
        } catch (Exception e) {

            // On API 30+ the half-written row is deleted after an exception; on lower levels it is
            // left in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
            return false;
        } finally {
            // The stream is closed on every path, and close errors are ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 保存到相册
     */
    private boolean saveImageToGallery(Context context, Bitmap image, String filename) {
        String bitName =filename;

        // Files go into a fixed folder under the external storage root. mkdir creates only the
        // last folder level.
        String bitFile = Environment.getExternalStorageDirectory().getPath() + "/bradadex/sharecicdir/";

        boolean result = false;
        File fileMK = new File(bitFile);
        if (!fileMK.exists()) {
            fileMK.mkdir();
        }

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        // A null bitmap, for example when decodeFile could not read the source, returns false
        // without creating a file, though the folder may already have been made.
        if (image == null) {
            return false;
        }
        try {
            // 在目标目录下创建以filename为名称的文件
            file = new File(fileMK, bitName);

            // 获得输出流
            outStream = new FileOutputStream(file);

            // The stream is flushed and closed before the scan broadcast so the scanner reads a
            // complete file. An IOException returns false.
            result = image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

            outStream.flush();
            outStream.close();

            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (result) {
            return true;
        } else {
            return false;
        }
    }




    /**
     * Calls the share method of the fragment behind currentTab. Nothing happens if that fragment
     * has not been created yet.
     */
    private class ServiceMyBrodcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (currentTab == 0) {
                if (imgTextShareFragment != null) {
                    imgTextShareFragment.shareImg();
                }
            } else if (currentTab == 1) {
                if (pinTuShareFragment != null) {
                    pinTuShareFragment.shareImg();
                }
            } else if (currentTab == 2) {
                if (normalShareFragment != null) {
                    normalShareFragment.shareCarPics();
                }
            }
        }
    }

}
