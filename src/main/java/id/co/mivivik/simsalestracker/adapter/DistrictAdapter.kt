/*
 * Supplies a list of districts to an ArrayAdapter-based widget, with each district's name as the
 * shown text and its id as the item id. Both the selected view and the dropdown rows are plain
 * TextViews built from the list passed in.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import id.co.mivivik.simsalestracker.model.singleton.District

class DistrictAdapter(context: Context, resource: Int, private val districts: ArrayList<District>) : ArrayAdapter<District>(
    context, resource, districts) {

    override fun getCount(): Int {
        return districts.size
    }

    override fun getItem(position: Int): District {
        return districts[position]
    }

    override fun getItemId(position: Int): Long {
        // Item ids come from the district's own id, so a selection maps back to a district without
        // relying on its position.
        return districts[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = TextView(context)
        textView.text = districts[position].name
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Dropdown rows use the same name-only TextView as the selected view.
        val textView = TextView(context)
        textView.text = districts[position].name
        return textView
    }
}
