/*
 * Passes on each letter the index bar reports through onLetter. The superclass handles the letter
 * first, and then the registered OnTouchLetterChangeListener gets it, if one is set.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bradadex.task.Sidebar;

/**
 * 好友列表右侧的字母索引条，按住字母回调 OnTouchLetterChangeListener.onLetterChange。
 */
public class WaveSideBarView extends Sidebar {

    private OnTouchLetterChangeListener onTouchLetterChangeListener;

    public WaveSideBarView(Context context) {
        super(context);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.onTouchLetterChangeListener = listener;
    }

    @Override
    protected void onLetter(String letter) {
        super.onLetter(letter);
        if (onTouchLetterChangeListener != null) {
            onTouchLetterChangeListener.onLetterChange(letter);
        }
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops the forwarding.
     */
    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
