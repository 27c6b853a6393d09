/*
 * Shows a comma-separated string of image URLs as a list of Fresco image views and opens a
 * full-screen pager on the tapped image. addImags splits the string and appends each piece to
 * imgList, which getCount and getView read. Each row's click handler passes the whole list and
 * that row's position to the pager activity.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.ui.ViewPagerActivityFor4SDian;

import java.util.ArrayList;

/**
 * 图片列表适配器，点击图片进入大图浏览
 */
public class NewCheckYuanshidanganAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> imgList = new ArrayList<String>();
    private String imgstr;
    private String[] imgArr;

    public NewCheckYuanshidanganAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list. For example, "a,b" adds two
     * entries, and an empty string adds one empty entry. Nothing here refreshes the list view.
     */
    public void addImags(String imgs) {
        this.imgstr = imgs;
        imgArr = imgstr.split(",");
        if (imgArr != null) {
            for (int i = 0; i < imgArr.length; i++)
                imgList.add(imgArr[i]);
        }
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.newcheckyuanshi_item, null);
            holder = new ViewHolder();
            holder.sdv_pic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = imgList.get(position);
        // A failure to set the image is only logged, so the row is still returned and the list
        // keeps rendering.
        try {
            holder.sdv_pic.setImageURI(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set again on every bind, so a recycled view always opens the pager at
        // its current position.
        holder.sdv_pic.setOnClickListener(new View.OnClickListener() { //设置图片的点击事件

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ViewPagerActivityFor4SDian.class);   //跳转至图片的viewPager
                // The viewer gets every image in imgList, with position as the start
                // index into it.
                intent.putExtra("reg", imgList.toArray(new String[imgList.size()]));
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public SimpleDraweeView sdv_pic;
    }

}
