/*
 * Supplies LoadingHelper's error-state view by inflating sl_error and wiring its retry button to
 * the holder's reload listener.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.LoadingHelper

class ErrorAdapter : LoadingHelper.Adapter<ErrorAdapter.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.sl_error, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder) {
        // The listener is attached on each bind, and when onReloadListener is null a tap does
        // nothing.
        holder.btnReload.setOnClickListener {
            holder.onReloadListener?.onReload()
        }
    }

    class ViewHolder(rootView: View) :
        LoadingHelper.ViewHolder(rootView) {
        /**
         * sl_error must contain btn_retry, because a null result assigned to this non-null View
         * throws when the holder is created.
         */
        val btnReload: View = rootView.findViewById(R.id.btn_retry)
    }
}
