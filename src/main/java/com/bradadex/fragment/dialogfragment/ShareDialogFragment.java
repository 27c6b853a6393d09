/*
 * Shows a bottom sheet with four share targets and a cancel button, all built in code, and reports
 * which target was pressed. Each target is a text view with a fixed resource id and this fragment
 * as its click listener. One onClick therefore serves all four and passes the view on, so callers
 * tell targets apart by v.getId().
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hx.ui.R;

/**
 * 分享方式选择（底部）：微信好友 / 朋友圈 / QQ空间 / 新浪微博。
 * 点击后关闭，并把被点的 View（id 为 weixinhaoyoulayout 等）交给 onDialogClickListener.onclick。
 * 未调用 setOnDialogClickListener 时，宿主 Activity 若实现了该接口就用它。
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    private onDialogClickListener listener;

    public void setOnDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener set explicitly wins; the activity is used only when nothing was set before
        // attach.
        if (listener == null && activity instanceof onDialogClickListener) {
            listener = (onDialogClickListener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = DialogViews.panel(context);
        panel.addView(DialogViews.text(context, "分享到", 16, 0xff333333));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addItem(row, R.id.weixinhaoyoulayout, "微信好友");
        addItem(row, R.id.pyquanlayout, "朋友圈");
        addItem(row, R.id.qqkongjianlayout, "QQ空间");
        addItem(row, R.id.weibolayout, "新浪微博");
        panel.addView(row);
        panel.addView(DialogViews.button(context, "取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        dialog.setContentView(panel);
        // Stretches the window to full screen width and pins it to the bottom edge to give the
        // sheet layout; this is skipped when the dialog has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        return dialog;
    }

    private void addItem(LinearLayout row, int id, String text) {
        View item = DialogViews.text(getActivity(), text, 14, 0xff333333);
        item.setId(id);
        item.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly, so the four items each take a quarter of
        // the width, at a fixed height of 60 dp.
        row.addView(item, new LinearLayout.LayoutParams(0, DialogViews.dp(getActivity(), 60), 1));
    }

    @Override
    public void onClick(View v) {
        // Closes first, then hands over the tapped view; with no listener the tap only closes the
        // dialog.
        dismiss();
        if (listener != null) {
            listener.onclick(v);
        }
    }

    public interface onDialogClickListener {
        void onclick(View v);
    }
}
