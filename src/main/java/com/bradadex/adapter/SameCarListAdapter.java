/*
 * Shows up to four similar cars in one row of equally sized pictures with prices. The constructor
 * computes the picture size from the screen width once, and each bind applies it to the picture.
 * getItemCount caps the items at four, however many the list holds.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.OfferPriceRecommendCarBean;

import java.util.List;

public class SameCarListAdapter extends BaseRecyclerAdapter<OfferPriceRecommendCarBean.CarSearchInfosBean> {

    /**
     * Screen width minus two x38 margins and three x20 gaps, split four ways. Example: at 1080 px
     * with x38 = 38 and x20 = 20, (1080 - (76 + 60)) / 4 = 236.
     */
    private final int picWidth;
    /**
     * Four-by-three shape: a width of 236 gives 236 * 3 / 4 = 177.
     */
    private final int picHeight;
    /**
     * Holds the list passed to the constructor; getItemCount and setList both work on it.
     */
    List<OfferPriceRecommendCarBean.CarSearchInfosBean> list;

    public SameCarListAdapter(Context context, List<OfferPriceRecommendCarBean.CarSearchInfosBean>  Car_list) {
        super(Car_list);
        this.list=Car_list;
        picWidth = (context.getResources().getDisplayMetrics().widthPixels
                - (context.getResources().getDimensionPixelSize(R.dimen.x38) * 2 + context.getResources().getDimensionPixelSize(R.dimen.x20) * 3)) / 4;
        picHeight = picWidth * 3 / 4;
        
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, OfferPriceRecommendCarBean.CarSearchInfosBean data) {
        SimpleDraweeView draweeView = holder.getView(R.id.iv_car_pic);
        TextView tvPrice = holder.getView(R.id.tv_price);

        // The cast needs the picture's parent in item_same_car_list to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) draweeView.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        draweeView.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(data.getPhotoAddress())) {
            draweeView.setImageURI(Uri.parse(data.getPhotoAddress()));
        } else {
            // An empty or null photo address falls back to a fixed local resource URI.
            draweeView.setImageURI(Uri.parse("res:///2131231891"));
        }
        tvPrice.setText(data.getPrice());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_same_car_list;
    }
    @Override
    public int getItemCount() {
        // A null list gives 0, otherwise the smaller of its size and 4. Example: seven cars show
        // four items.
        if (list != null) {
            if(list.size()>4){
                return 4;
            }else{
                return list.size();
            }
        }
        return 0;
    }


    public List<OfferPriceRecommendCarBean.CarSearchInfosBean> getList() {
        return list;
    }

    /**
     * Empties the held list, then hands the new items to the base class's addAll.
     */
    public void setList(List<OfferPriceRecommendCarBean.CarSearchInfosBean> list) {
        this.list.clear();
        addAll(list);
    }
}
