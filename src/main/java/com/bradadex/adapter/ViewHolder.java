/*
 * Row holder for CommonAdapter. get inflates the layout once and stores the holder in the row's
 * tag, so later calls with that recycled row return the same holder. getView caches child lookups
 * by id, and the setters return this so calls can be chained.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 的通用 ViewHolder：按 id 缓存子 View，提供常用的设置方法。
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognises a row it can reuse.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a ViewHolder is not reused; a new row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /** 显示本地图片文件（按约 200px 缩小解码） */
    public ViewHolder setImageByUrl(int viewId, String path) {
        ImageView view = getView(viewId);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass reads only the dimensions into outWidth/outHeight, without allocating
        // pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while both sides would still be at least 200 after the next halving.
        // For a 1600x1200 image: 2 gives 800x600, 4 gives 400x300, 8 would give 150 height and
        // fails, so sample stays 4.
        while (opts.outWidth / (sample * 2) >= 200 && opts.outHeight / (sample * 2) >= 200) {
            sample *= 2;
        }
        // New options are needed so that inJustDecodeBounds is false for the real decode.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        // If the file cannot be decoded, the bitmap is null and the image view is cleared.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        view.setImageBitmap(bitmap);
        return this;
    }
}
