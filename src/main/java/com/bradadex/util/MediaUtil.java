/*
 * Builds a camera capture intent that writes the photo into a fixed subfolder of the public
 * Pictures directory, and makes timestamped file names for it. takePhoto records the chosen name
 * in the shared picName field and makes sure the folder exists. It then picks the output target by
 * Android version: a plain file Uri below N, a MediaStore row with an absolute data path from N up
 * to Q, and a MediaStore row with relative path, display name and JPEG type from Q on. The caller
 * must launch the returned intent itself.
 */
package com.bradadex.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtil {
    public static final File PHOTO_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/hxcar");
    /**
     * Holds the last name passed to takePhoto; the N-to-Q and Q-and-later branches read it after
     * it is set.
     */
    public static String picName = "";
    public static Intent takePhoto(Context mContext, String name) {
        try {
            picName = name;
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }
            //调用系统的拍照功能
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定调用相机拍照后照片的储存路径
           File in = new File(PHOTO_DIR, name);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            //兼容版本
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(in));
            } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, PHOTO_DIR + "/" + picName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            } else {
            //兼容android不同版本的拍照保存的地址
                ContentValues  contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "hxcar");
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            }
            return intent;
        } catch (Exception e) {
            Toast.makeText(mContext, "调用相机失败,请从相册中选择图片上传",Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp has seconds precision, so two calls in the same second return the same
        // name.
        return dateFormat.format(date) + ".jpg";
    }

}
