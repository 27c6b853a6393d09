/*
 * Full-screen popup that shows a price string passed in by the caller. It offers a confirm text
 * and a close icon, and both only dismiss it. All views are looked up once in the constructor and
 * kept in final fields. The popup is focusable, animated with anim_popup_dir, and laid over a
 * translucent black background that dims the screen behind it.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;

public class GetAssessPriceResultPop extends PopupWindow {
    private final ImageView ivClose;
    private final TextView tv_sure;
    private final TextView tv_price;
    private final View mMenuView;

    public GetAssessPriceResultPop(final Context context, String price) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_assess_price_result, null);

        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_sure = mMenuView.findViewById(R.id.tv_sure);
        tv_price = mMenuView.findViewById(R.id.tv_price);

        // The price is shown exactly as given, with no unit or formatting added.
        tv_price.setText(price);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });


        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_popup_dir);
        setFocusable(true);
        // Alpha 0xb0 (176 of 255) black fills the popup behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }
}
