// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseViewHolder):
// a ViewHolder with cached child lookups, chainable setters and child-click registration.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()
    internal var adapter: BaseQuickAdapter<*, *>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T =
        (views[viewId] ?: itemView.findViewById<View>(viewId).also { views.put(viewId, it) }) as T

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder {
        getView<TextView>(viewId).setTextColor(color)
        return this
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int): BaseViewHolder {
        getView<ImageView>(viewId).setImageResource(imageResId)
        return this
    }

    /** Clicks on these child views go to the adapter's item child click listener. */
    fun addOnClickListener(@IdRes vararg viewIds: Int): BaseViewHolder {
        // Unlike the library's holder, which also records these ids in its set of child click view
        // ids, this stub only sets a click listener on each view.
        for (id in viewIds) {
            getView<View>(id).setOnClickListener { v -> adapter?.dispatchChildClick(v, layoutPosition) }
        }
        return this
    }
}
