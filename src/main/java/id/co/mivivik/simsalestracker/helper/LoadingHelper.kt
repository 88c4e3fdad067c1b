package id.co.mivivik.simsalestracker.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Makes the view of each registered state once, from that state's adapter, and binds it again
 * each time the state is shown.
 */
class LoadingHelper(private val parent: ViewGroup) {

    abstract class Adapter<VH : ViewHolder> {
        abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
        abstract fun onBindViewHolder(holder: VH)
    }

    open class ViewHolder(val rootView: View) {
        var onReloadListener: OnReloadListener? = null
    }

    fun interface OnReloadListener {
        fun onReload()
    }

    private val adapters = HashMap<Any, Adapter<ViewHolder>>()
    private val holders = HashMap<Any, ViewHolder>()
    var onReloadListener: OnReloadListener? = null

    @Suppress("UNCHECKED_CAST")
    fun register(state: Any, adapter: Adapter<out ViewHolder>) {
        adapters[state] = adapter as Adapter<ViewHolder>
    }

    /** The bound view of the state. */
    fun getView(state: Any): View {
        val adapter = adapters.getValue(state)
        val holder = holders.getOrPut(state) {
            adapter.onCreateViewHolder(LayoutInflater.from(parent.context), parent)
        }
        holder.onReloadListener = onReloadListener
        adapter.onBindViewHolder(holder)
        return holder.rootView
    }
}
