/*
 * A loading dialog whose content is stacked in a DialogViews panel: an optional inflated layout, a
 * progress spinner, then an optional message. newInstance stores the style, layout id and message
 * as arguments. onCreate applies the style, and onCreateView builds the panel.
 */
package com.bradadex.fragment.dialogfragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框：显示 newInstance 给出的布局，下面是进度圈和提示文字。
 */
public class LoadingDialogFragment extends DialogFragment {

    private static final String ARG_STYLE = "style";
    private static final String ARG_LAYOUT = "layout";
    private static final String ARG_MESSAGE = "message";

    public static LoadingDialogFragment newInstance(int style, int layoutId, String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STYLE, style);
        args.putInt(ARG_LAYOUT, layoutId);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the dialog has no title. With arguments the stored style is used, and
        // a theme of 0 lets DialogFragment pick the default theme for that style.
        setStyle(getArguments() == null ? STYLE_NO_TITLE : getArguments().getInt(ARG_STYLE), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout panel = DialogViews.panel(getActivity());
        int layoutId = args.getInt(ARG_LAYOUT);
        // A layout id of 0 means no layout, so only the spinner and the message appear.
        if (layoutId != 0) {
            panel.addView(inflater.inflate(layoutId, panel, false));
        }
        panel.addView(new ProgressBar(getActivity()));
        String message = args.getString(ARG_MESSAGE);
        // Only null hides the message; an empty string still adds a blank text row.
        if (message != null) {
            panel.addView(DialogViews.text(getActivity(), message, 14, 0xff333333));
        }
        return panel;
    }
}
