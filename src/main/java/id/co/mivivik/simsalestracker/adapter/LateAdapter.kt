/*
 * Spinner-style adapter over a list of description strings. Both the closed view and each dropdown
 * row are a new plain TextView holding the string at that position, and an item's id is its
 * position.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class LateAdapter (context: Context, resource: Int, private val descriptions: ArrayList<String>) : ArrayAdapter<String>(context, resource, descriptions) {
    override fun getCount(): Int {
        return descriptions.size
    }

    override fun getItem(position: Int): String {
        return descriptions[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored and the resource passed to the constructor is not used here, so
        // each call builds an unstyled TextView.
        val textView = TextView(context)
        textView.text = descriptions[position]
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val textView = TextView(context)
        textView.text = descriptions[position]
        return textView
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
