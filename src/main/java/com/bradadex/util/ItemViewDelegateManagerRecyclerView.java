/*
 * Keeps a map from integer view type to item delegate and uses it to choose the delegate for each
 * list item. A delegate claims an item when its viewtype(item) string equals the decimal text of
 * the key it was registered under. The same string match drives getItemViewType,
 * getItemViewDelegate(T) and convert. Lookups swallow exceptions and fall back to -1 or null.
 */
package com.bradadex.util;

import java.util.HashMap;

public class ItemViewDelegateManagerRecyclerView<T>
{
    /**
     * Keyed by view type; adding a second delegate under the same key replaces the first.
     */
    HashMap<Integer,ItemViewDelegateRecyclerView<T>> delegates=new HashMap<Integer,ItemViewDelegateRecyclerView<T>>();
    public int getItemViewDelegateCount()
    {
        return delegates.size();
    }

    public ItemViewDelegateManagerRecyclerView<T> addDelegate(ItemViewDelegateRecyclerView<T> delegate,int viewtype)
    {
        // A null delegate is skipped, but the manager is still returned for chaining.
        if(delegate!=null)
        {
            delegates.put(viewtype,delegate);
        }
        return this;
    }

    public int getItemViewType(T item)
    {
        try {
            // HashMap order is unspecified, so if several delegates claim one item, which key wins
            // is not fixed. Example: a delegate added under 3 whose viewtype returns "3" yields 3.
            for (Integer key : delegates.keySet()) {
                ItemViewDelegateRecyclerView<T> delegate = delegates.get(key);
                //返回当前
                if (("" + key).equals( delegate.viewtype(item))) {
                    return key;
                }
            }
        }catch(Exception e){}
        // Reached when no delegate matches or a delegate throws.
        return  -1;
    }



    public ItemViewDelegateRecyclerView getItemViewDelegate(int viewtype){
        try {
            return delegates.get(viewtype);
        }catch (Exception e){
            return null;
        }
    }

    public int getItemViewLayoutId(int viewtype)
    {
        try {
            // An unknown view type gives a null delegate, and the resulting exception is caught so
            // -1 is returned.
            return delegates.get(viewtype).getItemViewLayoutId();
        }catch (Exception e){
            return -1;
        }
    }

    public ItemViewDelegateRecyclerView getItemViewDelegate(T item){
        try {
            for (Integer key : delegates.keySet()) {
                ItemViewDelegateRecyclerView<T> delegate = delegates.get(key);
                //返回当前
                if (("" + key).equals( delegate.viewtype(item))) {
                    return delegate;
                }
            }
        }catch(Exception e){}
        return  null;
    }

    public void convert(ViewHolderRecyclerView holder,T item,int pos)
    {
        if(holder==null){
            return;
        }
        try {

            // Binding uses the same string match as getItemViewType; with no match the holder is
            // left unbound.
            for (Integer key : delegates.keySet()) {
                ItemViewDelegateRecyclerView<T> delegate = delegates.get(key);
                //返回当前
                if (("" + key).equals( delegate.viewtype(item))) {
                    delegate.convert(holder, item, pos);
                    return;
                }
            }
        }catch(Exception e){e.printStackTrace();}
    }

}
