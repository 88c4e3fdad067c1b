// Stand-in for ExpandableLayout (com.skydoves.expandablelayout.ExpandableLayout): a vertical
// layout whose first child (parentLayout) always shows and whose second child (secondLayout)
// shows only while expanded; it starts collapsed.
package com.skydoves.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ExpandableLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var expanded = false

    val parentLayout: View get() = getChildAt(0)
    val secondLayout: View get() = getChildAt(1)

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getChildAt(1)?.visibility = GONE
    }

    fun toggleLayout() {
        expanded = !expanded
        secondLayout.visibility = if (expanded) VISIBLE else GONE
    }
}
