/*
 * Shows a single image whose file path comes from the intent's "path" extra. The user can copy it
 * to a DCIM path or send it with ACTION_SEND to one fixed package through a chooser. Analytics
 * sessions are reported in onResume and onPause.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SharePriceActivity extends BaseActivity2 implements View
        .OnClickListener {

    private RelativeLayout rlBack;
    private SimpleDraweeView ivSharePrice;
    private TextView tvSave;
    private TextView tvShare;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_price);
        initViews();
    }

    private void initViews() {
        initFindViewById();
        setClickListener();
        path = getIntent().getStringExtra("path");
        // The image view loads the file through a file URI built by prefixing the path.
        Uri uri = Uri.parse("file:///" + path);
        ivSharePrice.setImageURI(uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save_to_dicm:
                //保存图片到DCIM目录
                saveToDcim();
                break;
            case R.id.tv_share:
                //分享路径中提取目标文件
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        Intent in = new Intent();
                        in.setPackage("com.tencent.mm");
                        in.setAction(Intent.ACTION_SEND);
                        in.putExtra(Intent.EXTRA_STREAM, uri);//分享的内容
                        in.setType("image/*");
                        startActivityForResult(Intent.createChooser(in, "分享图片"), 100);
                    }
                }
                break;
        }
    }


    private void saveToDcim() {
        showProgress("正在保存");
        Toast.makeText(this, "正在保存，请稍后", Toast.LENGTH_SHORT).show();
        // The target name is the current time in milliseconds plus ".jpg", so each save creates a
        // new file, e.g. 12345 becomes "12345.jpg".
        String targetPath = SystemConstant.IMAGE_SHARE_SAVE_TO_DCIM_PATH +
                System.currentTimeMillis() + ".jpg";
        FileUtil fileUtil = new FileUtil();
        // The copy runs synchronously on the UI thread, and its result is captured for the delayed
        // toast.
        final boolean saved = fileUtil.copyFile(this, path, targetPath);
        // The toast, which tells copyFile's outcome, and the progress dismissal fire on a fixed
        // 2000 ms delay.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SharePriceActivity.this, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                disMissProgress();
            }
        }, 2000);

    }

    private void setClickListener() {
        rlBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    private void initFindViewById() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ivSharePrice = (SimpleDraweeView) findViewById(R.id.iv_shapre_price);
        tvSave = (TextView) findViewById(R.id.tv_save_to_dicm);
        tvShare = (TextView) findViewById(R.id.tv_share);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
