/*
 * Holds the views of one list row for a RecyclerView adapter, looking up each child once by id in
 * the constructor so that binding can reuse them.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

class XianSuoHolder extends RecyclerView.ViewHolder{
    ImageView iv_item_top;
    TextView tv_xiaoshou_item_title;
    TextView tv_xiaosuo_source;
    TextView tv_dispatch_sale;
    TextView tv_me_connect;
    TextView city_tip;
    SimpleDraweeView xiaoshou_item_img;
    RelativeLayout piliangguanlilayout;
    SimpleDraweeView piliangimg;
    /**
     * Each lookup expects the row layout to contain that id; an id missing from the layout leaves
     * its field null rather than failing here.
     */
    public XianSuoHolder(View view){
        super(view);
        iv_item_top = (ImageView) view.findViewById(R.id.iv_item_top);
        tv_xiaoshou_item_title = (TextView) view.findViewById(R.id.tv_xiaoshou_item_title);
        tv_xiaosuo_source = (TextView) view.findViewById(R.id.tv_xiaosuo_source);
        tv_dispatch_sale = (TextView) view.findViewById(R.id.tv_dispatch_sale);
        tv_me_connect = (TextView) view.findViewById(R.id.tv_me_connect);
        city_tip = (TextView) view.findViewById(R.id.city_tip);
        xiaoshou_item_img = (SimpleDraweeView) view.findViewById(R.id.xiaoshou_item_img);

        piliangguanlilayout = (RelativeLayout) view.findViewById(R.id.piliangguanlilayout);
        piliangimg = (SimpleDraweeView) view.findViewById(R.id.piliangimg);
    }
}
