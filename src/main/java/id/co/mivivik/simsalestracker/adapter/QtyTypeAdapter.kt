/*
 * Shows quantity types in a spinner, labelled by name and built the same way as the province
 * spinner. Each item is the QtyType itself and its id is the row id.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import id.co.mivivik.simsalestracker.model.singleton.QtyType

class QtyTypeAdapter(context: Context, resource: Int, private val qtyTypes: ArrayList<QtyType>): ArrayAdapter<QtyType>(context, resource, qtyTypes) {
    override fun getCount(): Int {
        return qtyTypes.size
    }

    override fun getItem(position: Int): QtyType {
        return qtyTypes[position]
    }

    override fun getItemId(position: Int): Long {
        return qtyTypes[position].id.toLong()
    }

    /**
     * convertView is ignored and a fresh, unstyled TextView is made each time, so the resource
     * passed to the constructor plays no part in the layout.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val label =  TextView(context)
        label.text = qtyTypes[position].name

        return label
    }

    /**
     * This matches getView, so the open dropdown and the closed spinner show the same text.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val label =  TextView(context)
        label.text = qtyTypes[position].name

        return label
    }
}
