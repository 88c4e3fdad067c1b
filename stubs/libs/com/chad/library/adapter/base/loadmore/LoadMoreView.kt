// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.LoadMoreView):
// the load-more footer's layout, its three state views and the current state.
package com.chad.library.adapter.base.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseViewHolder

abstract class LoadMoreView {
    var loadMoreStatus = STATUS_DEFAULT

    /** After loadMoreEnd(true) the footer is taken out of the list instead of showing the end view. */
    var isLoadEndGone = false

    @LayoutRes abstract fun getLayoutId(): Int
    @IdRes abstract fun getLoadingViewId(): Int
    @IdRes abstract fun getLoadFailViewId(): Int
    @IdRes abstract fun getLoadEndViewId(): Int

    fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)

    /** Shows the view of the current state: loading (also while idle), fail or end. */
    fun convert(holder: BaseViewHolder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_DEFAULT || loadMoreStatus == STATUS_LOADING)
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL)
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END)
    }

    private fun show(holder: BaseViewHolder, @IdRes id: Int, visible: Boolean) {
        holder.getView<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val STATUS_DEFAULT = 1
        const val STATUS_LOADING = 2
        const val STATUS_FAIL = 3
        const val STATUS_END = 4
    }
}
