package com.bradadex.view.videorecycler;

import android.support.v7.widget.RecyclerView;

/**
 * Content:播放器适配器
 */

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T>
        implements OnPageChangeListener {
}
