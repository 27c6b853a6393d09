/*
 * Wraps a BottomSheetDialog that shows the entries of shareList as a four-column grid, plus an
 * optional picture and editable text block. Tapping a grid item closes the sheet and passes that
 * entry to the abstract share method, which subclasses implement. Callers may fill the picture and
 * text with setShowEdit and later read the edited text with getShareText. show and dismiss check
 * the dialog's current state, so calling either one twice does nothing extra.
 */
package com.bradadex.view;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ShareBottomSheetAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareBottomSheetDialog {

    private Context context;
    private LinearLayout ll_share_info;
    private SimpleDraweeView iv_share_pic;
    private EditText et_share_info;

    private List<String> shareList = new ArrayList<>();

    private BottomSheetDialog shareDialog;
    private FrameLayout fl_edit;

    public ShareBottomSheetDialog(Context context, List<String> shareList) {
        this.context = context;
        // The caller's list reference is stored as is; the item click handler uses the adapter's
        // position as an index into this same list.
        this.shareList = shareList;
        shareDialog = new BottomSheetDialog(context);
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(true);
        View shareView = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
        // Binds views and listeners on the inflated view before it becomes the dialog's content;
        // the views it finds are kept in fields for setShowEdit and getShareText.
        initShareLayout(shareView);
        shareDialog.setContentView(shareView);
    }


    /**
     * 加载分享
     *
     * @param shareView
     */
    private void initShareLayout(View shareView) {
        RecyclerView recycler_share;
        LinearLayout ll_close;

        recycler_share = (RecyclerView) shareView.findViewById(R.id.recycler_share);
        ll_close = (LinearLayout) shareView.findViewById(R.id.ll_close);

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the guarded dismiss below, so tapping close on a sheet that is not
                // showing is harmless.
                dismiss();
            }
        });

        recycler_share.setLayoutManager(new GridLayoutManager(context, 4));
        ShareBottomSheetAdapter adapter = new ShareBottomSheetAdapter(context, shareList);
        recycler_share.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The sheet is closed first, so whatever share opens appears with the sheet
                // already on its way out.
                dismiss();
                share(shareList.get(position));
            }
        });

        ll_share_info = (LinearLayout) shareView.findViewById(R.id.ll_share_info);
        iv_share_pic = (SimpleDraweeView) shareView.findViewById(R.id.iv_share_pic);
        et_share_info = (EditText) shareView.findViewById(R.id.et_share_info);
        fl_edit = (FrameLayout) shareView.findViewById(R.id.fl_edit);
        fl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the frame around the text field makes the field focusable and puts the
                // cursor after the last character, ready for editing.
                et_share_info.setFocusable(true);
                et_share_info.setSelection(et_share_info.getText().length());
            }
        });
    }

    /**
     * 显示编辑框和图片
     *
     * @param pic
     * @param text
     */
    public void setShowEdit(String pic, String text) {
        // Reveals the picture-and-text block; the picture is loaded from the given string parsed
        // as a URI.
        ll_share_info.setVisibility(View.VISIBLE);
        iv_share_pic.setImageURI(Uri.parse(pic));
        et_share_info.setText(text);
    }

    /**
     * 获取编辑的内容
     *
     * @return
     */
    public String getShareText() {
        // Returns whatever text is in the edit box at call time, including the user's changes to
        // the text set by setShowEdit.
        return et_share_info.getText().toString();
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // The isShowing checks keep repeated show calls from re-showing an open dialog.
        if (shareDialog != null) {
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        // Only dismisses a dialog that is showing, so both the close button and item taps can call
        // this freely.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * Receives the shareList entry that was tapped.
     */
    public abstract void share(String shareType);
}
