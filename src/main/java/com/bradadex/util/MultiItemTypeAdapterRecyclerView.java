/*
 * Drives a RecyclerView whose rows can have different layouts, using a delegate manager to map
 * each item to a view type, a layout and a binding routine. getItemViewType asks the manager for
 * the item's type, and onCreateViewHolder turns that type back into a delegate's layout and
 * attaches click handlers. onBindViewHolder then hands the item to the matching delegate. With no
 * delegates registered, rows get the base type and fall back to the blank layout. The backing list
 * is shared with the caller; some mutators notify the view while others leave that to notifydata.
 */
package com.bradadex.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapterRecyclerView<T> extends RecyclerView.Adapter<ViewHolderRecyclerView> {
    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private int lastPressIndex = -1;
    public MultiItemTypeAdapterRecyclerView<T> adapter;
    protected ItemViewDelegateManagerRecyclerView mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapterRecyclerView(Context context, List<T> datas) {
        mContext = context;
        // The caller's list is kept, not copied, so changes made through either side are seen by
        // both.
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManagerRecyclerView<T>();
        adapter = this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                int position);
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates the base adapter's type is returned; otherwise an item that no
        // delegate claims gets -1.
        if (!useItemViewDelegateManager())
        {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position));
    }

    @Override
    public ViewHolderRecyclerView onCreateViewHolder(ViewGroup parent, int position) {
        try {
            // The parameter holds the view type, not a position. A type with no delegate, such as
            // -1, throws here, and the row falls back to the blank layout without click handlers.
            int viewLayoutId = mItemViewDelegateManager.getItemViewDelegate(position).getItemViewLayoutId();
            ViewHolderRecyclerView holder = ViewHolderRecyclerView.createViewHolder(mContext, parent, viewLayoutId, adapter);
            setListener(parent, holder, position);
            return holder;
        }catch(Exception e){
            Log.e("caonima",""+e);
            ViewHolderRecyclerView holder = ViewHolderRecyclerView.createViewHolder(mContext, parent, R.layout.blankitemlayout, adapter);
            return holder;
        }

    }

    protected void setListener(ViewGroup parent, final ViewHolderRecyclerView viewHolder,int viewtype)
    {

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    // The position is read at click time, so it reflects inserts and removals
                    // since binding; the whole list is refreshed after the listener runs.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                    notifyDataSetChanged();
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });

    }

    public void convert(ViewHolderRecyclerView holder, T t)
    {
        // Passes the holder's current adapter position, not the position argument given to
        // onBindViewHolder.
        mItemViewDelegateManager.convert(holder, t,holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(ViewHolderRecyclerView holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public List<T> getDatas()
    {
        return mDatas;
    }

    public void  addData(T bean, int index)
    {
        // addData, clear, addlists and remove(int) do not notify the view; call notifydata
        // afterwards.
        mDatas.add(index,bean);
    }
    public void  addData(T bean)
    {
        mDatas.add(bean);
    }
    public void clear()
    {
        mDatas.clear();
    }

    public void  clearAll()
    {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addlist(List<T> lis)
    {
        mDatas.addAll(lis);
        notifyDataSetChanged();
    }

    public void setData(List<T> lis)
    {
        // lis is copied before clearing, so it may be mDatas itself.
        List<T> copy = new ArrayList<>(lis);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }
    public void addlists(List<T> lis)
    {
        mDatas.addAll(lis);
    }

    public void remove(T bean)
    {
        try {
            mDatas.remove(bean);
            notifyDataSetChanged();
        }catch (Exception e){}
    }

    public void notifydata(){
        try {
            notifyDataSetChanged();
        }catch (Exception e){}
    }



    public void remove(int pos)
    {
        try {
            // An index out of range throws inside the try and is ignored.
            mDatas.remove(pos);
        }catch (Exception e){}
    }

    public MultiItemTypeAdapterRecyclerView addItemViewDelegate(ItemViewDelegateRecyclerView<T> itemViewDelegate,int viewtype)
    {
        mItemViewDelegateManager.addDelegate(itemViewDelegate,viewtype);
        return this;
    }



    protected boolean useItemViewDelegateManager()
    {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }
}
