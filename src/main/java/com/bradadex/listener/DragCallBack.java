/*
 * Lets the user long-press and drag image tiles in a RecyclerView to reorder them. The path list
 * and the bean list are kept in the same order by swapping both at every step. The add-image tile,
 * marked by the string "blank" in originImages, cannot be dragged or used as a drop target, and
 * neither can any position outside that list. Moves act on the stored list references, so callers
 * that replace either list must pass the new instance to its setter.
 */
package com.bradadex.listener;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.bradadex.model.UploadImgBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图片格子的拖动排序: 长按拖动交换位置，两个列表 (本地路径和图片项) 一起交换, 然后通知图片格子的 adapter (UploadImgsAdapter 或 UploadImgsFragmentAdapter)。添加图片的格子 ("blank") 不参与。
 */
public class DragCallBack extends ItemTouchHelper.Callback {

	private final Context context;
	private final RecyclerView.Adapter<?> adapter;
	private ArrayList<String> originImages;
	private ArrayList<UploadImgBean> imgBeanList;

	public DragCallBack(Context context, RecyclerView.Adapter<?> adapter, ArrayList<String> originImages,
			ArrayList<UploadImgBean> imgBeanList) {
		this.context = context;
		this.adapter = adapter;
		this.originImages = originImages;
		this.imgBeanList = imgBeanList;
	}

	public void setOriginImages(ArrayList<String> originImages) {
		this.originImages = originImages;
	}

	public void setImgBeanList(ArrayList<UploadImgBean> imgBeanList) {
		this.imgBeanList = imgBeanList;
	}

	/**
	 * Example: with originImages [a, b, blank], positions 2, 3 and -1 (NO_POSITION) all count as
	 * the add tile.
	 */
	private boolean isAddTile(int position) {
		return position < 0 || position >= originImages.size() || "blank".equals(originImages.get(position));
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		if (isAddTile(viewHolder.getAdapterPosition())) {
			return makeMovementFlags(0, 0);
		}
		// Grids allow four-way dragging and other layout managers allow only vertical. Swipe flags
		// are 0, so swiping is disabled.
		int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
				? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
				: ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		return makeMovementFlags(dragFlags, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		int from = viewHolder.getAdapterPosition();
		int to = target.getAdapterPosition();
		// The bean list length is checked separately because the two lists are held independently
		// and may differ in size.
		if (isAddTile(from) || isAddTile(to) || to >= imgBeanList.size() || from >= imgBeanList.size()) {
			return false;
		}
		// Adjacent swaps shift the dragged item along, matching notifyItemMoved. For example,
		// moving 0 to 2 on [a, b, c] gives [b, c, a], not the plain two-item swap [c, b, a].
		if (from < to) {
			for (int i = from; i < to; i++) {
				Collections.swap(originImages, i, i + 1);
				Collections.swap(imgBeanList, i, i + 1);
			}
		} else {
			for (int i = from; i > to; i--) {
				Collections.swap(originImages, i, i - 1);
				Collections.swap(imgBeanList, i, i - 1);
			}
		}
		adapter.notifyItemMoved(from, to);
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Rebinds every tile once the drop ends, so each holder shows data for its new position.
		adapter.notifyDataSetChanged();
	}
}
