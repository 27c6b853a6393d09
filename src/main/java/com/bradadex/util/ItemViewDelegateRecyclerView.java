/*
 * Contract for one row kind: its layout id, the type string matched against its key, and binding.
 */
package com.bradadex.util;

public interface ItemViewDelegateRecyclerView<T>
{
    void convert(ViewHolderRecyclerView holder,T item,int position);
    String viewtype(T t);
    int getItemViewLayoutId();



}
