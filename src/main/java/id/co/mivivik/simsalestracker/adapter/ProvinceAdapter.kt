/*
 * Shows provinces in a spinner, labelled by name. Each row id is the province id, so a selection
 * can report which province was picked.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import id.co.mivivik.simsalestracker.model.singleton.Province

class ProvinceAdapter(context: Context, resource: Int, private val provinces: ArrayList<Province>): ArrayAdapter<Province>(context, resource, provinces) {
    override fun getCount(): Int {
        return provinces.size
    }

    override fun getItem(position: Int): Province {
        return provinces[position]
    }

    override fun getItemId(position: Int): Long {
        return provinces[position].id.toLong()
    }

    /**
     * A new TextView is built on every call and convertView is never reused. As a result, the
     * resource layout given to the constructor does not style this view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val label =  TextView(context)
        label.text = provinces[position].name

        return label
    }

    /**
     * This builds the same plain label as getView, so the dropdown rows look the same as the
     * closed spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val label =  TextView(context)
        label.text = provinces[position].name

        return label
    }
}
