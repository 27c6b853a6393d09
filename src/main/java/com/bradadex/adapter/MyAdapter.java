package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hx.Interface.OnItemClickListener;
import com.hx.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type My adapter.
 */
public class MyAdapter extends CommonAdapter<String> {

    /**
     * The selected images, in selection order.
     */
    private ArrayList<String> mSelectedImage = new ArrayList<String>();

    /**
     * Told of every selection change and given the live selection list, not a copy.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Sets m on item click listener.
     *
     * @param mOnItemClickListener the m on item click listener
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The default is always replaced by the constructor's picnumb.
     */
    private int canchoose = 16;


    /**
     * Instantiates a new My adapter.
     *
     * @param context      the context
     * @param mDatas       the m datas
     * @param itemLayoutId the item layout id
     * @param picnumb      the maximum number of selectable pictures
     */
    public MyAdapter(Context context, List<String> mDatas, int itemLayoutId, int picnumb) {
        super(context, mDatas, itemLayoutId);
        // The cap on how many images can be selected. The limit check uses >=, so picnumb 0 blocks
        // every selection.
        this.canchoose = picnumb;

    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        // Cells are recycled, so the select icon, dim filter and number are reset before this
        // item's own state is applied.
        helper.setImageResource(R.id.id_item_select, R.drawable.yuanxingweixuanzhong);
        ImageView image = helper.getView(R.id.id_item_image);
        image.setColorFilter(null);
        helper.setImageByUrl(R.id.id_item_image, item);

        helper.setText(R.id.numb, "");
        // Selection is keyed by the path string. If the same path appears twice in the data, both
        // cells share one state and one number.
        if (mSelectedImage.contains(item)) {
            for (int i = 0; i < mSelectedImage.size(); i++) {
                if (mSelectedImage.get(i).equals(item)) {
                    // The badge shows the 1-based selection order, e.g. the third image picked
                    // shows "3".
                    helper.setText(R.id.numb, i + 1 + "");
                }
            }

            helper.setImageResource(R.id.id_item_select, R.drawable.yuanxianshape);
            ImageView image1 = helper.getView(R.id.id_item_image);
            image1.setColorFilter(Color.parseColor("#77000000"));
        }
        helper.getView(R.id.id_item_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经选择过该图片
                if (mSelectedImage.contains(item)) {
                    mSelectedImage.remove(item);
                    // Redraws every cell, because removing one entry renumbers all the images
                    // picked after it.
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.caozuo(mSelectedImage);
                    }

                } else {
                    // 未选择该图片
                    if (mSelectedImage.size() >= canchoose) {
                        Toast.makeText(mContext, "最多只能选择" + canchoose + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mSelectedImage.add(item);
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.caozuo(mSelectedImage);
                    }

                }

            }
        });
    }

    /**
     * Remove.
     *
     * @param index the index
     */
    public void remove(int index) {
        // An index at or past the size is ignored.
        if (mSelectedImage.size() > index) {
            mSelectedImage.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Gets select items.
     *
     * @return the select items
     */
    public ArrayList<String> getSelectItems() {
        // Returns the live list. Changes a caller makes show up in the adapter on its next redraw.
        return mSelectedImage;
    }

}
