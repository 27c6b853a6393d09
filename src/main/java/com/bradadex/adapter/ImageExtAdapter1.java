/*
 * Feeds a Gallery with SimpleDraweeView cells, one per stored image URL. URLs are added one at a
 * time or from an array, and each insertion notifies the gallery; clear does not.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImageExtAdapter1 extends BaseAdapter {
    int mGalleryItemBackground;
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<String> sources;
    private int width;
    private int height;
    private int displayWidth;
    private int displayHeight;

    public ImageExtAdapter1(Context c) {
        mInflater = LayoutInflater.from(c);
        context = c;
        sources = new ArrayList<String>();
        // Reads the display width through the "window" system service.
        displayWidth = ((WindowManager) c.getSystemService("window"))
                .getDefaultDisplay().getWidth();
        // Width is half the display width minus 30, and height is two thirds of that: a 1080px
        // display gives 540 - 30 = 510 by 1020 / 3 = 340. Integer division happens before
        // Math.floor, so the floor changes nothing.
        width = Integer.parseInt(String.valueOf(displayWidth / 2)) - 30;
        height = (int) Math.floor(width * 2 / 3);
    }

    public void add(String s) {
        sources.add(s);
        this.notifyDataSetChanged();
    }

    public void addList(String[] list) {
        if (list == null) {
            return;
        }

        // Null and empty strings in the array are skipped, so this path stores only non-empty
        // URLs; add() does no such filtering.
        for (String l : list) {
            if (l != null && !l.equals("")) {
                sources.add(l);
            }

        }
        this.notifyDataSetChanged();
    }

    public void clear() {
        if (sources != null) {
            sources.clear();
        }
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not reused; each cell fills the
        // gallery in both dimensions.
        SimpleDraweeView picView = new SimpleDraweeView(context);
        picView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
                Gallery.LayoutParams.FILL_PARENT));
        final String url = sources.get(position);
        // Empty URLs leave the cell blank, and an exception from parsing or setting the URI is
        // caught and ignored.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                picView.setImageURI(uri);
            } catch (Exception e) {
            }

        }
        return picView;
    }
}
