/*
 * A FrameLayout that hides its own children behind one state view: loading, empty or error. show
 * gets the view from LoadingHelper, hides every other child and adds the view on top. showContent
 * removes it and makes the children visible again. Only one state view is attached at a time, and
 * stateView tracks it so the two sets of children can be told apart.
 */
package id.co.mivivik.simsalestracker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import id.co.mivivik.simsalestracker.adapter.EmptyAdapter
import id.co.mivivik.simsalestracker.adapter.ErrorAdapter
import id.co.mivivik.simsalestracker.helper.LoadingHelper

/**
 * Shows its content, or in its place a loading, empty or error view; the error view's retry
 * button calls the listener given to onRetryClickListener.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private enum class State { LOADING, EMPTY, ERROR }

    /**
     * Null while the content is showing.
     */
    private var stateView: View? = null
    private var onRetry: (() -> Unit)? = null

    private val helper = LoadingHelper(this).apply {
        register(State.LOADING, LoadingAdapter())
        register(State.EMPTY, EmptyAdapter())
        register(State.ERROR, ErrorAdapter())
        // The error view's retry goes through onRetry, so the listener can be set or replaced
        // after construction.
        onReloadListener = LoadingHelper.OnReloadListener { onRetry?.invoke() }
    }

    fun onRetryClickListener(listener: () -> Unit) {
        onRetry = listener
    }

    fun showLoading() = show(State.LOADING)

    /**
     * The empty view's own text, saved on the first showEmpty so that showEmpty() without a
     * message can restore it after a custom one. For example, showEmpty("No stores") and then
     * showEmpty() brings back the original text.
     */
    private var emptyText: CharSequence? = null

    /** The empty view, with the given message in place of its own text when one is given. */
    fun showEmpty(message: String? = null) {
        show(State.EMPTY)
        (stateView as? TextView)?.let {
            if (emptyText == null) emptyText = it.text
            it.text = message ?: emptyText
        }
    }

    fun showError() = show(State.ERROR)

    fun showContent() {
        // Every child becomes visible again, whatever its visibility was before a state was shown.
        stateView?.let { removeView(it) }
        stateView = null
        contentViews().forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Every child except the attached state view counts as content.
     */
    private fun contentViews() = (0 until childCount).map { getChildAt(it) }.filter { it !== stateView }

    private fun show(state: State) {
        val view = helper.getView(state)
        // Content is hidden even when the same state view is already attached.
        contentViews().forEach { it.visibility = View.GONE }
        // If the helper returns the view that is already attached, it stays put. Otherwise the old
        // state view is swapped out.
        if (stateView !== view) {
            stateView?.let { removeView(it) }
            stateView = view
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    private class LoadingAdapter : LoadingHelper.Adapter<LoadingHelper.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadingHelper.ViewHolder {
            val frame = FrameLayout(parent.context)
            // The spinner keeps its natural size and is centred in a frame that fills the layout.
            frame.addView(ProgressBar(parent.context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            return LoadingHelper.ViewHolder(frame)
        }

        /**
         * The loading view shows nothing that depends on data.
         */
        override fun onBindViewHolder(holder: LoadingHelper.ViewHolder) {
        }
    }
}
