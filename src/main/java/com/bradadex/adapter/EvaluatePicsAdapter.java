/*
 * Shows evaluation pictures, loading each string item either as a full URL or as a path under
 * SystemConstant.imageurl.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;

import java.util.List;

public class EvaluatePicsAdapter extends BaseRecyclerAdapter<String> {
    public EvaluatePicsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, String item) {
        SimpleDraweeView iv_evaluate_pic = holder.getView(R.id.iv_evaluate_pic);
        // An empty or null item leaves the image view as it was.
        if (!TextUtils.isEmpty(item)) {
            // Any item containing "http" anywhere is used as it is; all other items get the server
            // prefix.
            if (item.contains("http")) {
                iv_evaluate_pic.setImageURI(Uri.parse(item));
            } else {
                iv_evaluate_pic.setImageURI(Uri.parse(SystemConstant.imageurl + item));
            }
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_evaluate_list_pics;
    }
}
