/*
 * Binds one news item to the toolzixun_item row for a multi-type RecyclerView list, filling the
 * title, creation date and thumbnail. A tap on the row opens WebViewActivityzixun with a bundle
 * carrying a fixed title, the full page URL, the thumbnail URL and a source tag. viewtype gives
 * the adapter the model's view type as a string.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hx.ui.R;
import com.bradadex.model.ZixunModel;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ItemViewDelegateRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

public class ToolZixunItemViewDelegate implements ItemViewDelegateRecyclerView<ZixunModel> {
    private Context mContext;

    public ToolZixunItemViewDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.toolzixun_item;
    }

    @Override
    public void convert(ViewHolderRecyclerView holder, final ZixunModel zixunModel, int position) {
        if (zixunModel != null) {
            // Appending "" turns a null title, date or thumbnail into the text "null" instead of
            // passing null to the holder.
            holder.setText(R.id.tv_zixuntitle, zixunModel.getTitle() + "");
            holder.setText(R.id.tv_time, zixunModel.getCreatedate() + "");
            holder.setfrescoimage(R.id.zixunimg, zixunModel.getThumb() + "");
            holder.setOnClickListener(R.id.zixunlayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent yewu = new Intent(mContext, WebViewActivityzixun.class);
                    Bundle bundle11 = new Bundle();
                    bundle11.putString("title", "最新资讯");
                    // The model holds a relative path; it is joined to the HTTP_SERVICE_URL base,
                    // so a path of "news/1.html" is requested under that host.
                    bundle11.putString("url", SystemConstant.HTTP_SERVICE_URL + zixunModel.getUrl());
                    bundle11.putString("imgurl", "" + zixunModel.getThumb());
                    bundle11.putString("fromStr", "zixuniItem");
                    yewu.putExtras(bundle11);
                    mContext.startActivity(yewu);
                }
            });
        }
    }

    @Override
    public String viewtype(ZixunModel item) {
        // String concatenation turns whatever getViewType returns into a String key for the
        // adapter to match; unlike convert, a null item is not checked here.
        return item.getViewType() + "";
    }
}
