/*
 * Shows a set of image file paths, passed as the "shareList" extra, in a three-column grid and
 * offers to save copies or share them. Tapping a cell opens MultiShareImagePreviewActivity with
 * all paths, the tapped position and the share text. Saving hands each file copy to
 * CommonUtils.runInThread, and the last copy to finish posts a single result toast. Sharing copies
 * the share text to the clipboard, then sends every existing file as a multi-image send intent to
 * one fixed app package through a chooser.
 */
package com.bradadex.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.MultiImgShareListAdapter;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MultiImgShareActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout rlBack;
    private RecyclerView recyclerPics;
    private TextView tvSave,tvShare;

    /**
     * Replaced in onCreate by the intent's list; the adapter, the preview intent, save and share
     * all read this same list.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private ArrayList<String> saveList = new ArrayList<>();
    private MultiImgShareListAdapter shareListAdapter;
    private String shareDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_img_share);
        if (getIntent() != null) {
            photoList = getIntent().getStringArrayListExtra("shareList");
            shareDescribe = getIntent().getStringExtra("shareDescribe");
        }
        initViews();
    }

    private void initViews() {
        initFindViews();
        setClickListener();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerPics.setLayoutManager(layoutManager);
        shareListAdapter = new MultiImgShareListAdapter(photoList);
        recyclerPics.setAdapter(shareListAdapter);
        shareListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(MultiImgShareActivity.this, MultiShareImagePreviewActivity.class);
                intent.putExtra("shareDescribe",shareDescribe);
                intent.putExtra("position", position);//当前图片位置
                intent.putStringArrayListExtra("photos", photoList);//所有图片
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save_to_dicm:
                saveToDcim();
                break;
            case R.id.tv_share:
                share();
                break;
        }
    }

    private void saveToDcim() {
        // The progress shown here is closed in postSaveResult once every copy has reported.
        showProgress("正在保存");
        Toast.makeText(this, "正在保存，请稍后", Toast.LENGTH_SHORT).show();
        saveList.clear();
        // remaining counts copies still running and failed counts copies that returned false. For
        // example, with 3 photos and one failed copy, remaining goes 3, 2, 1, 0, and the task
        // reaching 0 posts failedCount 1, which shows the partial-failure toast.
        final int total = photoList.size();
        final AtomicInteger remaining = new AtomicInteger(total);
        final AtomicInteger failed = new AtomicInteger(0);
        for (int i = 0; i < photoList.size(); i++) {
            final String old = photoList.get(i);
            // temp holds this iteration's index so the anonymous Runnable can use it.
            final int temp = i;
            CommonUtils.runInThread(new Runnable() {
                @Override
                public void run() {
                    // Appending the index keeps two names apart when tasks read the same
                    // millisecond; for example, time T gives T0.jpg and T1.jpg.
                    String newPath = SystemConstant
                            .IMAGE_SHARE_SAVE_TO_DCIM_PATH
                            + System.currentTimeMillis()
                            + temp + ".jpg";
                    saveList.add(newPath);
                    FileUtil fileUtil = new FileUtil();
                    if (!fileUtil.copyFile(MultiImgShareActivity.this, old, newPath)) {
                        failed.incrementAndGet();
                    }
                    // decrementAndGet is atomic, so exactly one task sees 0 and posts the result,
                    // whatever order the copies finish in.
                    if (remaining.decrementAndGet() == 0) {
                        postSaveResult(failed.get());
                    }
                }
            });
        }
        //全部复制完成后提示
        if (total == 0) {
            // With no photos, no task runs to bring the count to zero, so the result is posted
            // here.
            postSaveResult(0);
        }

    }

    private void postSaveResult(final int failedCount) {
        // Posting to the handler from CommonUtils moves the toast and the progress dismissal out
        // of the copy task.
        CommonUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MultiImgShareActivity.this,
                        failedCount == 0 ? "保存成功" : "部分图片保存失败",
                        Toast.LENGTH_SHORT).show();
                disMissProgress();
            }
        });
    }

    private void share() {
        //复制分享文案到粘贴板
        if (!TextUtils.isEmpty(shareDescribe)){
            // Clipboard errors are ignored so the share still goes ahead.
            try {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", shareDescribe);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "分享文本已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }catch (Exception e){}
        }
        ArrayList<Uri> imageUriList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            // Empty paths and files that no longer exist are skipped, so the intent can carry
            // fewer images than the grid shows.
            if(!TextUtils.isEmpty(photoList.get(i))){
                File f = new File(photoList.get(i));
                if (f.exists()){
                    imageUriList.add(Uri.fromFile(f));
                }
            }
        }
        Intent shareIntent = new Intent();
        // Setting the package on the target intent limits the chooser to that one app.
        shareIntent.setPackage("com.tencent.mm");
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUriList);
        shareIntent.setType("image/*");
        if (!TextUtils.isEmpty(shareDescribe)){
            shareIntent.putExtra("Kdescription",shareDescribe );
        }
        startActivityForResult(Intent.createChooser(shareIntent, "分享图片"), 100);
    }

    private void setClickListener() {
        rlBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    private void initFindViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        recyclerPics = (RecyclerView) findViewById(R.id.recycler_pics);
        tvSave = (TextView) findViewById(R.id.tv_save_to_dicm);
        tvShare = (TextView) findViewById(R.id.tv_share);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
