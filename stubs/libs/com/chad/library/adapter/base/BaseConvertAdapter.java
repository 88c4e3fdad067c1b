// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the Java root of
// BaseQuickAdapter. convert() is declared in Java so that Kotlin subclasses may take the item as
// either T or T? (the app does both).
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseConvertAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Binds one data item to its row. */
    protected abstract void convert(K helper, T item);
}
