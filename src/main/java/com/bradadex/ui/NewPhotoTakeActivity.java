/*
 * Lets the user edit one image file: the path from the launch extra is loaded into a
 * MosaicImageView on a worker thread, and the view's main panel then opens rotate, crop and
 * common_tuchepai panels. Three flags, isturn, iscute and iscartouch, record which panel is open
 * and decide what the cancel and finish buttons do. Leaving a panel writes the combined bitmap to
 * one timestamp-named JPEG in the camera folder and reloads the view from that file, so filePath
 * follows the latest saved edit. Finishing with no panel open saves once more and returns the path
 * with result 102, while cancelling returns 103.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.view.MosaicImageView;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 更换图片使用
 */
public class NewPhotoTakeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Action of the broadcast whose receiver dismisses the progress dialog, so any sender of this
     * action ends the loading spinner.
     */
    public static final String ACTION_INIT = "action_init";
    private ProgressDialog progressDialog = null;
    /**
     * Starts as the launch extra and is replaced by the output path after each successful
     * savebitmap, so later reloads read the latest saved edit.
     */
    private String filePath = "";
    public BroadcastReceiver broadcastReceiver = null;

    private RelativeLayout canclelayout;
    private RelativeLayout finishlayout;
    private MosaicImageView touchView;
    public LinearLayout imageContent;
    private LinearLayout draw_photo_view_parent;

    private RelativeLayout xuanzhuanlayout;

    private LinearLayout common_meituxiuxiu;

    private LinearLayout common_xuanzhuan;

    private LinearLayout common_jiancai;

    private LinearLayout common_tuchepai;
    private RelativeLayout leftlayot;
    private RelativeLayout rightlayout;
    private RelativeLayout recoverylayout;
    /**
     * Mode flags set when a panel opens; onClick tests them in a fixed order, and every path that
     * leaves a panel clears all three together.
     */
    private boolean isturn = false;
    private boolean iscute = false;
    private boolean iscartouch = false;
    private RelativeLayout jiancailayout;

    private RelativeLayout tumolayout;
    private RelativeLayout xiangpicalayout;
    /**
     * Fixed when the activity is constructed, so every save in one session overwrites the same
     * file.
     */
    String imgName = System.currentTimeMillis() + ".jpg";
    String imagePath = "";
    private GetImage handler;
    private RelativeLayout tumolayut;
    /**
     * Net rotation in degrees since the last save or reset, kept with the opposite sign of the
     * amounts passed to setdegree so that setdegree(turnaround) cancels them.
     */
    private int turnaround = 0;
    private RelativeLayout jiancaitupianlayout;
    CropImageView mCropView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meituxiuxiumain);
        imagePath = DefineCameraActivity.getFolderPath(this);
        draw_photo_view_parent = (LinearLayout) findViewById(R.id.draw_photo_view_parent);
        imageContent = (LinearLayout) findViewById(R.id.draw_photo_view);
        // Created on the main thread, so messages sent from ImageThread are handled there.
        handler = new GetImage();
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // Stays registered until onDestroy unregisters it.
        registerReceiver(broadcastReceiver, new IntentFilter(ACTION_INIT));

        // The launching intent must carry extras, since getExtras returns null otherwise and this
        // line throws; an empty path skips loading and leaves touchView unset.
        filePath = getIntent().getExtras().getString("filePath");
        if (!TextUtils.isEmpty(filePath)) {

            // touchView is assigned only once this thread has built it.
            new ImageThread().start();

        }
        canclelayout = (RelativeLayout) findViewById(R.id.canclelayout);
        canclelayout.setOnClickListener(this);
        finishlayout = (RelativeLayout) findViewById(R.id.finishlayout);
        finishlayout.setOnClickListener(this);
        common_meituxiuxiu = (LinearLayout) findViewById(R.id.common_meituxiuxiu);
        xuanzhuanlayout = (RelativeLayout) common_meituxiuxiu.findViewById(R.id.xuanzhuanlayout);
        xuanzhuanlayout.setOnClickListener(this);
        common_xuanzhuan = (LinearLayout) findViewById(R.id.common_xuanzhuan);
        leftlayot = (RelativeLayout) common_xuanzhuan.findViewById(R.id.leftlayot);
        rightlayout = (RelativeLayout) common_xuanzhuan.findViewById(R.id.rightlayout);
        recoverylayout = (RelativeLayout) common_xuanzhuan.findViewById(R.id.recoverylayout);
        leftlayot.setOnClickListener(this);
        rightlayout.setOnClickListener(this);
        recoverylayout.setOnClickListener(this);
        jiancailayout = (RelativeLayout) common_meituxiuxiu.findViewById(R.id.jiancailayout);
        jiancailayout.setOnClickListener(this);
        common_jiancai = (LinearLayout) findViewById(R.id.common_jiancai);
        tumolayout = (RelativeLayout) common_meituxiuxiu.findViewById(R.id.tumolayout);
        common_tuchepai = (LinearLayout) findViewById(R.id.common_tuchepai);
        xiangpicalayout = (RelativeLayout) common_tuchepai.findViewById(R.id.xiangpicalayout);
        tumolayut = (RelativeLayout) common_tuchepai.findViewById(R.id.tumolayut);
        tumolayout.setOnClickListener(this);
        xiangpicalayout.setOnClickListener(this);
        jiancaitupianlayout = (RelativeLayout) findViewById(R.id.jiancaitupianlayout);
        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        // The crop frame is locked to a 4:3 aspect ratio.
        mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel checks the common_tuchepai mode first, then crop, then rotate; each open mode
            // is closed by saving the current bitmap rather than discarding it.
            case R.id.canclelayout:
                if (iscartouch) {
                    common_jiancai.setVisibility(View.GONE);
                    common_tuchepai.setVisibility(View.GONE);
                    common_xuanzhuan.setVisibility(View.GONE);
                    jiancaitupianlayout.setVisibility(View.GONE);
                    common_meituxiuxiu.setVisibility(View.VISIBLE);
                    draw_photo_view_parent.setVisibility(View.VISIBLE);
                    iscartouch = false;
                    iscute = false;
                    isturn = false;
                    savebitmap();
                } else if (iscute) {
                    common_jiancai.setVisibility(View.GONE);
                    common_tuchepai.setVisibility(View.GONE);
                    common_xuanzhuan.setVisibility(View.GONE);
                    jiancaitupianlayout.setVisibility(View.GONE);
                    common_meituxiuxiu.setVisibility(View.VISIBLE);
                    draw_photo_view_parent.setVisibility(View.VISIBLE);
                    iscartouch = false;
                    iscute = false;
                    isturn = false;
                    savebitmap();
                } else if (isturn) {
                    // undo the rotation done in this session
                    touchView.setdegree(turnaround);
                    turnaround = 0;

                    common_jiancai.setVisibility(View.GONE);
                    common_tuchepai.setVisibility(View.GONE);
                    common_xuanzhuan.setVisibility(View.GONE);
                    jiancaitupianlayout.setVisibility(View.GONE);

                    common_meituxiuxiu.setVisibility(View.VISIBLE);
                    draw_photo_view_parent.setVisibility(View.VISIBLE);
                    iscartouch = false;
                    iscute = false;
                    isturn = false;

                    savebitmap();
                } else {
                    // With no panel open, the activity closes with result 103 and an empty intent,
                    // returning no path.
                    setResult(103, new Intent());
                    finish();
                    finish();
                }
                break;

            // Finish checks rotate before crop, so when both flags are set the rotate branch saves
            // without starting a crop.
            case R.id.finishlayout:
                if (iscartouch) {
                    common_jiancai.setVisibility(View.GONE);
                    common_tuchepai.setVisibility(View.GONE);
                    common_xuanzhuan.setVisibility(View.GONE);
                    jiancaitupianlayout.setVisibility(View.GONE);
                    common_meituxiuxiu.setVisibility(View.VISIBLE);
                    draw_photo_view_parent.setVisibility(View.VISIBLE);
                    iscartouch = false;
                    iscute = false;
                    isturn = false;
                    savebitmap();

                } else if (isturn) {
                    common_jiancai.setVisibility(View.GONE);
                    common_tuchepai.setVisibility(View.GONE);
                    common_xuanzhuan.setVisibility(View.GONE);
                    jiancaitupianlayout.setVisibility(View.GONE);
                    common_meituxiuxiu.setVisibility(View.VISIBLE);
                    draw_photo_view_parent.setVisibility(View.VISIBLE);
                    iscartouch = false;
                    iscute = false;
                    isturn = false;
                    savebitmap();
                } else if (iscute) {
                    File dirF = new File(imagePath);
                    if (!dirF.exists()) {
                        dirF.mkdirs();
                    }
                    // The cropped bitmap comes back through mCropCallback, which resets the panels
                    // and saves it; mSaveCallback has empty handlers.
                    mCropView.startCrop(Uri.parse(imagePath + File.separator + imgName), mCropCallback, mSaveCallback);
                } else {
                    File dirF = new File(imagePath);
                    if (!dirF.exists()) {
                        dirF.mkdirs();
                    }
                    try {
                        // Final save: the two source bitmaps are combined into one JPEG at the
                        // same output path that savebitmap uses.
                        Bitmap finalbitmap = touchView.combineBitmap(touchView.sourceBitmapCopy, touchView.sourceBitmap);
                        FileOutputStream fos = new FileOutputStream(imagePath + File.separator + imgName);
                        try {
                            fos.write(compress(finalbitmap).toByteArray());
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        // Bitmaps are recycled only after the file is written; if the write
                        // throws, the catch shows a toast, nothing is recycled and the activity
                        // stays open.
                        if (touchView.sourceBitmapCopy != null) {
                            touchView.sourceBitmapCopy.recycle();
                        }
                        touchView.sourceBitmap.recycle();
                        finalbitmap.recycle();
                        touchView.destroyDrawingCache();
                        Intent mintent = new Intent();
                        mintent.putExtra("modifyurl", imagePath + File.separator + imgName);
                        // The caller receives result 102 and the saved path under the "modifyurl"
                        // extra.
                        setResult(102, mintent);
                        finish();
                    } catch (Exception e) {
                        Toast.makeText(NewPhotoTakeActivity.context, "抱歉图片修改失败请退出再试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.leftlayot:
                // Example: two left taps leave turnaround at -180 after setdegree(90) twice;
                // recovery then passes -180 to setdegree, offsetting both taps.
                turnaround = turnaround - 90;
                touchView.setdegree(90);
                break;
            case R.id.rightlayout:
                turnaround = turnaround + 90;
                touchView.setdegree(-90);
                break;
            case R.id.recoverylayout:
                // After restoring, the offset is zeroed so a second recovery tap passes 0.
                touchView.setdegree(turnaround);
                turnaround = 0;
                break;
            case R.id.xuanzhuanlayout:

                // Only shows the rotate panel; the main panel stays visible.
                isturn = true;
                common_xuanzhuan.setVisibility(View.VISIBLE);
                break;
            case R.id.jiancailayout:
                // The crop view gets the current sourceBitmap, and the photo view is hidden while
                // the crop layout is shown.
                mCropView.setImageBitmap(touchView.sourceBitmap);
                common_jiancai.setVisibility(View.VISIBLE);
                iscute = true;
                draw_photo_view_parent.setVisibility(View.GONE);
                jiancaitupianlayout.setVisibility(View.VISIBLE);


                break;
            case R.id.xiangpicalayout:
                // Passes filePath, which is the last saved file or the launch path if nothing was
                // saved yet, with the screen size to revocation.
                touchView.destroyDrawingCache();
                WindowManager wm = this.getWindowManager();
                int w = wm.getDefaultDisplay().getWidth();
                int h = wm.getDefaultDisplay().getHeight();
                touchView.revocation(filePath, w, h);
                // Adds touchView only when the container is empty, avoiding a second add of a view
                // that already has a parent.
                if (imageContent.getChildCount() == 0) {
                    imageContent.addView(touchView);
                }
                break;
            case R.id.tumolayout:
                iscartouch = true;
                common_tuchepai.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
    }

    /**
     * Callbacks for startCrop; success and error both clear all mode flags and return to the main
     * panel.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            touchView.setimgebitmap(cropped);
            common_jiancai.setVisibility(View.GONE);
            common_tuchepai.setVisibility(View.GONE);
            common_xuanzhuan.setVisibility(View.GONE);
            common_meituxiuxiu.setVisibility(View.VISIBLE);
            draw_photo_view_parent.setVisibility(View.VISIBLE);
            jiancaitupianlayout.setVisibility(View.GONE);
            iscartouch = false;
            iscute = false;
            isturn = false;
            // The save runs one second later on the looper of the thread that creates this
            // Handler, after touchView has been given the cropped bitmap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    savebitmap();
                }
            }, 1000);

        }

        @Override
        public void onError() {
            Toast.makeText(context, "抱歉截取失败", Toast.LENGTH_SHORT).show();
            touchView.destroyDrawingCache();
            WindowManager wm = NewPhotoTakeActivity.this.getWindowManager();
            int w = wm.getDefaultDisplay().getWidth();
            int h = wm.getDefaultDisplay().getHeight();
            touchView.revocation(filePath, w, h);
            if (imageContent.getChildCount() == 0) {
                imageContent.addView(touchView);
            }
            common_jiancai.setVisibility(View.GONE);
            common_tuchepai.setVisibility(View.GONE);
            common_xuanzhuan.setVisibility(View.GONE);
            jiancaitupianlayout.setVisibility(View.GONE);
            common_meituxiuxiu.setVisibility(View.VISIBLE);
            draw_photo_view_parent.setVisibility(View.VISIBLE);
            iscartouch = false;
            iscute = false;
            isturn = false;
        }
    };
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Builds the MosaicImageView off the main thread and hands it to GetImage through messages.
     */
    private class ImageThread extends Thread {

        @Override
        public void run() {
            // Message 0 is sent first so the progress dialog shows before the slow view
            // construction starts.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
            WindowManager wm = NewPhotoTakeActivity.this.getWindowManager();
            int w = wm.getDefaultDisplay().getWidth();
            int h = wm.getDefaultDisplay().getHeight();
            // The view is sized from the screen's width and height in pixels.
            touchView = new MosaicImageView(NewPhotoTakeActivity.this, null, filePath, w, h);
            if (touchView != null) {
                msg = new Message();
                msg.what = 1;
                msg.obj = touchView;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Message codes: 0 shows the progress dialog, 1 installs a newly built view, 2 reloads from
     * the path in obj, 3 dismisses the dialog.
     */
    private class GetImage extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Any dialog still showing is dismissed first, so only one progress dialog is
                    // open at a time.
                    progressDialog = ProgressDialog.show(NewPhotoTakeActivity.this, "图片处理", "处理中");
                    break;

                case 1:
                    // Removes the previous view so the container holds only the new one.
                    if (touchView != null) {
                        imageContent.removeView(touchView);
                    }
                    touchView = (MosaicImageView) msg.obj;
                    touchView.destroyDrawingCache();
                    imageContent.addView(touchView);
                    break;
                case 2:
                    // Starts a new load from the path carried in obj, which repeats the 0 and 1
                    // messages.
                    filePath = (String) msg.obj;
                    new ImageThread().start();
                    break;
                case 3:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Writes the combined bitmap to the session output file, then reloads touchView from that file
     * so later edits start from the saved result.
     */
    private void savebitmap() {
        // Reset first, so a recovery after this save no longer undoes earlier rotations.
        turnaround = 0;
        File dirF = new File(imagePath);
        if (!dirF.exists()) {
            dirF.mkdirs();
        }
        try {
            Bitmap finalbitmap = touchView.combineBitmap(touchView.sourceBitmapCopy, touchView.sourceBitmap);
            FileOutputStream fos = new FileOutputStream(imagePath + File.separator + imgName);
            try {
                fos.write(compress(finalbitmap).toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            // filePath changes only after a successful write; on failure the reload below uses the
            // previous path.
            filePath = imagePath + File.separator + imgName;
        } catch (Exception e) {
            Toast.makeText(NewPhotoTakeActivity.context, "抱歉图片修改失败请退出再试", Toast.LENGTH_SHORT).show();
        }
        touchView.destroyDrawingCache();
        WindowManager wm = this.getWindowManager();
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();
        touchView.revocation(filePath, w, h);
        if (imageContent.getChildCount() == 0) {
            imageContent.addView(touchView);
        }
    }

    /**
     * Returns JPEG bytes: quality 100 first, then, while the result is over 200 KB, options drops
     * by 10 before each retry, so qualities 70, 60 down to 0 are tried in turn; the loop breaks
     * when options reaches -10, keeping the quality-0 output.
     */
    public ByteArrayOutputStream compress(Bitmap bitmap) {

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // lower the quality until the image is at most 200 KB
        int options = 80;
        // Integer division means up to 205823 bytes still passes: 205823 / 1024 is 200, which is
        // not greater than 200.
        while (os.toByteArray().length / 1024 > 200) {
            options -= 10;
            if (options < 0) {
                break;
            }
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
        }
        return os;
    }
}
