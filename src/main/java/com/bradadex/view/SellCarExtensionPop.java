/*
 * Shows a full-screen dimmed popup with a title and a content text, colouring one keyword inside
 * the content orange. The confirm button picks its action from jumpType. "66" opens
 * TouFangGuangGaoActivity. "119" and "120" are handed to the ClickListener given through
 * setClickListener. Any other value goes to ActivityJumpUtil.commonJump. Each branch first records
 * a RequestUtil.census event, and the popup then dismisses itself; the close icon only dismisses.
 * If no listener has been set, confirm on "119" or "120" records the event and closes without
 * doing anything else.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.TouFangGuangGaoActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.RequestUtil;

public class SellCarExtensionPop extends PopupWindow {
    private TextView tv_title;
    private TextView tv_content;
    private View mMenuView;
    private ImageView ivClose;
    private TextView tv_confirm;
    private ClickListener clickListener;

    public SellCarExtensionPop(final Context context, String title, String content, String keyWord, String jumpType) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(
                R.layout.pop_sell_car_extension, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_confirm = (TextView) mMenuView.findViewById(R.id.tv_confirm);
        tv_content = (TextView) mMenuView.findViewById(R.id.tv_content);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_content.setText(content);
        // keyWord is matched as plain text at its first occurrence; all text before and after it
        // is kept. If keyWord is empty or absent, the content is shown without highlighting.
        int index = keyWord.isEmpty() ? -1 : content.indexOf(keyWord);
        if (index >= 0) {
            String left = content.substring(0, index);
            // Worked example: content "abcXYZdef" with keyWord "XYZ" gives index 3, left "abc" and
            // right "def". The builder rebuilds the same text and colours characters 3 to 6.
            String right = content.substring(index + keyWord.length());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(left).append(keyWord).append(right);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff6600"));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword from
            // taking the colour.
            builder.setSpan(foregroundColorSpan, left.length(), left.length() + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(builder);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is on the left of equals, so a null jumpType reaches the final else
                // branch instead of throwing here.
                if ("66".equals(jumpType)) {
                    RequestUtil.census(context, "extension_show_pop_66");
                    Intent intent = new Intent();
                    intent.setClass(context, TouFangGuangGaoActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("from", "extension_show_pop_66");
                    context.startActivity(intent);
                } else if ("119".equals(jumpType)) {
                    RequestUtil.census(context, "extension_show_pop_119");
                    // Both "119" and "120" need a listener; without one the tap only logs the
                    // event and closes.
                    if (clickListener != null) {
                        clickListener.click(jumpType);
                    }
                } else if ("120".equals(jumpType)) {
                    RequestUtil.census(context, "extension_show_pop_120");
                    if (clickListener != null) {
                        clickListener.click(jumpType);
                    }
                } else {
                    // The event name is built from jumpType, so each unlisted jump type gets its
                    // own event; a null jumpType gives the suffix "null".
                    RequestUtil.census(context, "extension_show_pop_" + jumpType);
                    ActivityJumpUtil.commonJump(new CommonJumpParams(context, jumpType));
                }

                // Runs after every branch, so the popup always closes once confirm has been
                // handled.
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focusable lets the popup take key events such as back, which dismisses it.
        this.setFocusable(true);
        // The popup fills the screen, so this translucent black background (alpha 0xb0) dims
        // everything behind the dialog.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * Receives the jumpType ("119" or "120") so one callback can tell the two cases apart.
     */
    public interface ClickListener {
        void click(String jumpType);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
