/*
 * Shows car picture paths as equally sized thumbnails, three of which fit across the padded screen
 * width. Tapping any thumbnail opens a full-screen viewer on the whole set, starting at that
 * picture.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.ViewPagerActivityFor4SDian;

import java.util.List;

public class WholesalePicListAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    /**
     * Computed once from the screen width in the constructor and applied to every bound item.
     */
    private final int picWidth;
    private final int picHeight;
    private String[] bigphotos;

    public  WholesalePicListAdapter(Context context, List<String> data) {
        super(data);
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;//分辨率宽
        int screenHeight = displayMetrics.heightPixels;//分辨率高
        int horPadding = context.getResources().getDimensionPixelSize(R.dimen.x38);//屏幕距离左右的距离
        int itemHorMargin = context.getResources().getDimensionPixelSize(R.dimen.x20);//每个图片中间之间的间隙
        // Subtracts both side paddings and the two gaps between three pictures, then divides by
        // three, and the height keeps a 4:3 ratio. For example, a 1080 px screen with 40 px
        // padding and 20 px gaps gives (1080 - 80 - 40) / 3 = 320 wide and 320 * 3 / 4 = 240 high.
        picWidth = (screenWidth - 2 * horPadding - itemHorMargin * 2) / 3;
        picHeight = picWidth * 3 / 4;
        // The viewer array copies the list's entries at construction, so it holds whatever the
        // list contained at that time.
        int picSize = data.size();
        bigphotos = new String[picSize];
        for (int i = 0; i < picSize; i++) {
            bigphotos[i] = data.get(i);
        }
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, final int position, final String data) {
        SimpleDraweeView carPic = (SimpleDraweeView) viewHolder.getView(R.id.iv_car_pic);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) carPic.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        carPic.setLayoutParams(layoutParams);
        // A path containing "http" is trimmed and loaded as it is. Any other path is prefixed with
        // SystemConstant.imageurl, and a null path passes a null URI.
        if (!TextUtils.isEmpty(data) && data.contains("http")) {
            carPic.setImageURI(Uri.parse(data.trim()));
        } else {
            carPic.setImageURI(data == null ? null : Uri.parse(SystemConstant.imageurl + data.trim()));
        }
        carPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewPagerActivityFor4SDian.class);
                // The viewer gets the full array and the adapter position, so it starts on the
                // thumbnail that was tapped.
                intent.putExtra("reg", bigphotos);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_wholesale_car_pic_list;
    }

}
