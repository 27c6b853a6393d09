/*
 * Full-screen result popup whose confirm text opens MyVipReactActivity and then dismisses the
 * popup. The close icon only dismisses it. Views are looked up once in the constructor, and the
 * click handler keeps the constructor's context for starting the activity. Like the other popups,
 * it fills the window, takes focus and sits on a translucent black background.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.ui.MyVipReactActivity;

public class GetCashResultPop extends PopupWindow {
    private final ImageView ivClose;
    private final TextView tv_sure;
    private final View mMenuView;

    public GetCashResultPop(final Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_get_cash_result, null);

        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_sure = mMenuView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MyVipReactActivity.class);
                // The activity reads the page to show from the "typepage" string extra; the value
                // is passed through as the string "1044".
                intent.putExtra("typepage", "1044");
                context.startActivity(intent);

                // The popup closes only after startActivity returns.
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
        // Black at alpha 0xb0 (176 of 255) dims the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);


    }
}
