package id.co.mivivik.simsalestracker.helper

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/** Taps closer together than this count as one. */
private const val SINGLE_CLICK_INTERVAL = 500L

private class SingleClickGate {
    private var last = 0L

    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - last < SINGLE_CLICK_INTERVAL) return false
        last = now
        return true
    }
}

/** Calls onClick with the adapter position of a tapped item, once per quick series of taps. */
fun RecyclerView.singleItemClick(onClick: (position: Int) -> Unit) {
    val gate = SingleClickGate()
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val position = getChildAdapterPosition(it)
                if (position != RecyclerView.NO_POSITION && gate.pass()) onClick(position)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }
    })
}

/** Calls onClick with the position and the id of a tapped item child, once per quick series of taps. */
fun BaseQuickAdapter<*, *>.singleChildItemClick(onClick: (position: Int, viewId: Int) -> Unit) {
    val gate = SingleClickGate()
    setOnItemChildClickListener { _, view, position ->
        if (gate.pass()) onClick(position, view.id)
    }
}
