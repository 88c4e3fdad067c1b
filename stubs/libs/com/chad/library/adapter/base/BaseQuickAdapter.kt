// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView adapter over a list with one item layout, optional header and footer views, item
// and child clicks, and a load-more footer. Rows: [header][items][footer][load-more].
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: List<T>? = null
) : BaseConvertAdapter<T, K>() {

    fun interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    protected lateinit var mContext: Context
    private var mData: MutableList<T> = data.orEmpty().toMutableList()
    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var loadMoreListener: RequestLoadMoreListener? = null
    private var loadMoreEnable = false
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null

    /** The list this adapter shows; item positions in listeners index it. */
    val data: MutableList<T> get() = mData

    var recyclerView: RecyclerView? = null
        private set

    /** The load-more footer; none is shown until one is set. */
    var loadMoreView: LoadMoreView? = null
        @JvmName("assignLoadMoreView") set(value) = updateLoadMore(true) { field = value }

    fun setLoadMoreView(view: LoadMoreView) {
        loadMoreView = view
    }

    fun getItem(position: Int): T? = mData.getOrNull(position)

    fun setNewData(data: List<T>?) {
        mData = data.orEmpty().toMutableList()
        loadMoreView?.apply { loadMoreStatus = LoadMoreView.STATUS_DEFAULT; isLoadEndGone = false }
        if (loadMoreListener != null) loadMoreEnable = true
        notifyDataSetChanged()
    }

    fun addData(item: T) = addData(listOf(item))

    fun addData(newData: Collection<T>?) {
        if (newData.isNullOrEmpty()) return
        updateLoadMore(false) {
            val start = headerLayoutCount + mData.size
            mData.addAll(newData)
            notifyItemRangeInserted(start, newData.size)
        }
    }

    fun remove(position: Int) {
        updateLoadMore(false) {
            mData.removeAt(position)
            val row = headerLayoutCount + position
            notifyItemRemoved(row)
            notifyItemRangeChanged(row, mData.size - position)
        }
    }

    fun addHeaderView(header: View, index: Int = -1) {
        val created = headerLayout == null
        val layout = headerLayout ?: newLayout(header.context).also { headerLayout = it }
        layout.addView(header, if (index < 0 || index > layout.childCount) layout.childCount else index)
        if (created) notifyItemInserted(0)
    }

    fun addFooterView(footer: View, index: Int = -1) {
        val created = footerLayout == null
        val layout = footerLayout ?: newLayout(footer.context).also { footerLayout = it }
        layout.addView(footer, if (index < 0 || index > layout.childCount) layout.childCount else index)
        if (created) notifyItemInserted(headerLayoutCount + mData.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    // ---- load more ----

    /**
     * Switches load-more on; when the footer is bound while idle (the list was scrolled to its end)
     * the listener is called, posted on [recyclerView].
     */
    fun setOnLoadMoreListener(listener: RequestLoadMoreListener, recyclerView: RecyclerView?) {
        if (recyclerView != null) this.recyclerView = recyclerView
        updateLoadMore(false) {
            loadMoreListener = listener
            loadMoreEnable = true
        }
    }

    /** The page arrived: the footer goes idle and asks again when it is next bound. */
    fun loadMoreComplete() = setStatus(LoadMoreView.STATUS_DEFAULT, false)

    /** The page failed: the footer shows its fail view, and a tap on that view retries. */
    fun loadMoreFail() = setStatus(LoadMoreView.STATUS_FAIL, false)

    /** No more pages: the footer shows its end view, or leaves the list when [isComplete]. */
    fun loadMoreEnd(isComplete: Boolean = false) = setStatus(LoadMoreView.STATUS_END, isComplete)

    /**
     * Switches load-more off when the rows laid out now do not fill [recyclerView];
     * setOnLoadMoreListener and setNewData switch it on again.
     */
    fun disableLoadMoreIfNotFullPage(recyclerView: RecyclerView) {
        if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
            updateLoadMore(false) { loadMoreEnable = false }
        }
    }

    private fun setStatus(status: Int, endGone: Boolean) {
        val view = loadMoreView ?: return
        updateLoadMore(true) {
            view.loadMoreStatus = status
            view.isLoadEndGone = endGone
        }
    }

    private val loadMoreViewCount: Int
        get() {
            // A null view gives no load-more row here. The library starts with a
            // SimpleLoadMoreView, so there a footer shows without one being set.
            val view = loadMoreView
            if (view == null || loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) return 0
            return if (view.loadMoreStatus == LoadMoreView.STATUS_END && view.isLoadEndGone) 0 else 1
        }

    /** Runs [change], then inserts, removes or (with [refresh]) rebinds the load-more row. */
    private inline fun updateLoadMore(refresh: Boolean, change: () -> Unit) {
        val before = loadMoreViewCount
        change()
        val after = loadMoreViewCount
        val row = headerLayoutCount + mData.size + footerLayoutCount
        when {
            before == 0 && after == 1 -> notifyItemInserted(row)
            before == 1 && after == 0 -> notifyItemRemoved(row)
            after == 1 && refresh -> notifyItemChanged(row)
        }
    }

    private fun bindLoadMore(holder: K) {
        val view = loadMoreView ?: return
        if (view.loadMoreStatus == LoadMoreView.STATUS_DEFAULT) {
            view.loadMoreStatus = LoadMoreView.STATUS_LOADING
            (recyclerView ?: holder.itemView).post { loadMoreListener?.onLoadMoreRequested() }
        }
        view.convert(holder)
    }

    // ---- rows ----

    val headerLayoutCount: Int get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    val footerLayoutCount: Int get() = if ((footerLayout?.childCount ?: 0) > 0) 1 else 0

    override fun getItemCount() = headerLayoutCount + mData.size + footerLayoutCount + loadMoreViewCount

    override fun getItemViewType(position: Int): Int {
        val item = position - headerLayoutCount
        return when {
            item < 0 -> HEADER_VIEW
            item < mData.size -> 0
            item - mData.size < footerLayoutCount -> FOOTER_VIEW
            else -> LOADING_VIEW
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (this.recyclerView == null) this.recyclerView = recyclerView
        mContext = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        val holder = when (viewType) {
            HEADER_VIEW -> createBaseViewHolder(detached(headerLayout!!))
            FOOTER_VIEW -> createBaseViewHolder(detached(footerLayout!!))
            LOADING_VIEW -> createBaseViewHolder(loadMoreView!!.createView(parent)).also { h ->
                h.getView<View>(loadMoreView!!.getLoadFailViewId()).setOnClickListener {
                    setStatus(LoadMoreView.STATUS_DEFAULT, false)
                }
            }
            else -> createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false)).also { h ->
                h.itemView.setOnClickListener { v ->
                    val position = h.layoutPosition - headerLayoutCount
                    if (position >= 0) onItemClickListener?.onItemClick(this, v, position)
                }
            }
        }
        holder.adapter = this
        return holder
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW, FOOTER_VIEW -> Unit
            LOADING_VIEW -> bindLoadMore(holder)
            else -> convert(holder, mData[position - headerLayoutCount])
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): K = BaseViewHolder(view) as K

    internal fun dispatchChildClick(view: View, layoutPosition: Int) {
        val position = layoutPosition - headerLayoutCount
        if (position >= 0) onItemChildClickListener?.onItemChildClick(this, view, position)
    }

    private fun newLayout(context: Context) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun detached(view: View): View = view.also { (it.parent as? ViewGroup)?.removeView(it) }

    companion object {
        const val HEADER_VIEW = 0x00000111
        const val LOADING_VIEW = 0x00000222
        const val FOOTER_VIEW = 0x00000333
    }
}
