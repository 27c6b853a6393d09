/*
 * Lists files with a check icon and allows a single selection. Tapping a row's check area marks
 * that bean selected and clears every other one in the shared list, then rebinds all rows.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FileInfoBean;

import java.util.List;

public class FileListAdapter extends BaseRecyclerAdapter<FileInfoBean>{

    /**
     * Same reference given to the constructor; the click loop edits the beans' select flags
     * through it.
     */
    private List<FileInfoBean> list;

    public FileListAdapter(Context context, List<FileInfoBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, FileInfoBean bean) {
        TextView fileName = (TextView) holder.getView(R.id.tv_file_name);
        TextView fileSize = (TextView) holder.getView(R.id.tv_file_size);
        RelativeLayout rlCheck = (RelativeLayout) holder.getView(R.id.rl_check);
        ImageView ivCheck  = (ImageView) holder.getView(R.id.iv_check);

        fileName.setText(bean.getFileName());
        fileSize.setText(bean.getFileSize());
        // The icon reflects only the bean's flag, so the selection state lives in the data, not in
        // the views.
        if(bean.isSelect()){
            ivCheck.setImageResource(R.drawable.vip_btn_pre);
        }else{
            ivCheck.setImageResource(R.drawable.vip_btn_default);
        }

        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves exactly one bean selected, the tapped one. For example, tapping row 2 of
                // 4 sets false, false, true, false before the refresh.
                for (int i = 0; i < list.size(); i++) {
                    if(i==position){
                        list.get(position).setSelect(true);
                    }else{
                        list.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_file_list;
    }
}
