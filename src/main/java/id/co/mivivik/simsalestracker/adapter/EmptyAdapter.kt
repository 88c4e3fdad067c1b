/*
 * Supplies LoadingHelper's empty-state view by inflating sl_empty into a plain holder; binding
 * does nothing because the layout has no data to fill.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.LoadingHelper

class EmptyAdapter : LoadingHelper.Adapter<LoadingHelper.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadingHelper.ViewHolder {
        val view = inflater.inflate(R.layout.sl_empty, parent, false)
        return LoadingHelper.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: LoadingHelper.ViewHolder) {
    }

}
