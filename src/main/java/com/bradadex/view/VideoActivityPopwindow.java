/*
 * Full-screen popup over a translucent dark background that offers a join image and a close icon.
 * The constructor inflates the layout, wires both images, and sets size, animation and focus.
 * Tapping join calls the registered ClickListener, if one is set, and then dismisses; tapping
 * close only dismisses.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.hx.ui.R;

public class VideoActivityPopwindow extends PopupWindow {

    private View mMenuView;
    private ClickListener clickListener;
    private ImageView imageView;
    private ImageView ivClose;

    @SuppressWarnings("deprecation")
    public VideoActivityPopwindow(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_video_publish, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        imageView = (ImageView) mMenuView.findViewById(R.id.iv_join);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is optional, and the popup is dismissed whether or not one is set.
                if (clickListener != null) {
                    clickListener.join();
                }
                VideoActivityPopwindow.this.dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivityPopwindow.this.dismiss();
            }
        });

        this.setContentView(mMenuView);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focusable lets the popup take key events, so Back closes it.
        this.setFocusable(true);
        // 半透明黑色背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void join();
    }
}
