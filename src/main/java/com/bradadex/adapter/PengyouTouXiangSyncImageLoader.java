/*
 * Loads images exactly as its parent does, with its own cache per instance; the context argument
 * is ignored.
 */
package com.bradadex.adapter;

import android.content.Context;

/**
 * 车友圈头像加载，与 PengyouSyncImageLoader 相同（独立缓存）。
 */
public class PengyouTouXiangSyncImageLoader extends PengyouSyncImageLoader {

    public PengyouTouXiangSyncImageLoader(Context context) {
    }
}
