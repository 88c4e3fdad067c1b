/*
 * Moves a view into this FrameLayout and lets callers switch between that view and a centred text
 * message. wrap must run first: it puts the layout at the view's old place in the parent and
 * stacks the content and the message as children. showContent and showEmpty then flip which of the
 * two is visible.
 */
package id.co.mivivik.simsalestracker.ui.statelayout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Takes a view's place in its parent and shows either that view or an empty message. */
class StateLayout(context: Context) : FrameLayout(context) {

    /**
     * Set only by wrap. Calling showContent or showEmpty before wrap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var content: View
    private val emptyView = TextView(context).apply {
        gravity = Gravity.CENTER
        // This padding is 16 raw pixels, not dp.
        compoundDrawablePadding = 16
        visibility = View.GONE
    }

    fun wrap(view: View): StateLayout {
        content = view
        // The view must already sit in a ViewGroup, otherwise this cast fails.
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        parent.removeViewAt(index)
        // Reusing the old index and layout params keeps the sibling order and the placement in the
        // parent unchanged.
        parent.addView(this, index, view.layoutParams)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The message is added after the content, so it is drawn above it. It starts out GONE.
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return this
    }

    fun showContent() {
        content.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    fun showEmpty(text: String, @DrawableRes icon: Int) {
        emptyView.text = text
        // The icon goes above the text. A 0 icon shows no drawable.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        emptyView.visibility = View.VISIBLE
        content.visibility = View.GONE
    }
}
