/*
 * Lets a caller pick one video from the system gallery and get back a local file path for it.
 * startCropForResult packs the two parameter objects into the intent and starts this activity for
 * a result. onCreate opens the gallery picker. onActivityResult turns the chosen Uri into a path
 * through copyToCache and finishes with RESULT_OK plus the RESULT_TYPE and OUTPUT_PATH extras.
 * Cancellation, a missing picker or a failed copy all end with RESULT_CANCELED.
 */
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择视频：打开系统相册选一个视频，复制到应用缓存目录后返回。
 * 返回 result_type 4002 和 output_path(视频文件路径)；这里不做剪裁(剪裁需要原生编码库)。
 */
public class AliyunVideoCropActivity extends Activity {
    /**
     * VIDEO_PARAM and LUZHI_PARAM are the keys startCropForResult fills; RESULT_TYPE and
     * OUTPUT_PATH are the keys of the result intent.
     */
    public static final String VIDEO_PARAM = "video_param";
    public static final String LUZHI_PARAM = "luzhi_param";
    public static final String RESULT_TYPE = "result_type";
    public static final String OUTPUT_PATH = "output_path";
    /** 未剪裁、原样返回的视频 */
    public static final int RESULT_TYPE_RECORD = 4002;

    private static final int REQUEST_PICK_VIDEO = 1;

    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param,
                                          LuZhiCanShuModel luZhiCanShuModel) {
        Intent intent = new Intent(activity, AliyunVideoCropActivity.class);
        intent.putExtra(VIDEO_PARAM, param);
        intent.putExtra(LUZHI_PARAM, luZhiCanShuModel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens only on a fresh start. After recreation the earlier pick is still
        // pending and its result reaches this instance, so a second launch would stack another
        // picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("video/*");
            try {
                startActivityForResult(pick, REQUEST_PICK_VIDEO);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_VIDEO) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                String path = copyToCache(data.getData());
                Intent result = new Intent();
                result.putExtra(RESULT_TYPE, RESULT_TYPE_RECORD);
                result.putExtra(OUTPUT_PATH, path);
                setResult(RESULT_OK, result);
            } catch (Exception e) {
                Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String copyToCache(Uri uri) throws Exception {
        // A file Uri, or one without a scheme, already names a local path, so it is returned
        // unchanged with no copy.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // The name carries the current time in milliseconds, so picks made in different
        // milliseconds get separate files.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".mp4");
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KiB chunks until read returns -1. The nested finally blocks close
                // the output and then the input even when a read or write throws.
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out.getAbsolutePath();
    }
}
