/*
 * Feeds a list of cities to an adapter view. Both the closed view and the drop-down show the city
 * name in a plain TextView. Each item's id is the city's id.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import id.co.mivivik.simsalestracker.model.singleton.City

class CityAdapter(context: Context, resource: Int, private val cities: ArrayList<City>) : ArrayAdapter<City>(context, resource, cities) {

    /**
     * Reads the given list directly, so its contents show up once the view is notified of a
     * change.
     */
    override fun getCount(): Int {
        return cities.size
    }

    override fun getItem(position: Int): City {
        return cities[position]
    }

    override fun getItemId(position: Int): Long {
        // The city's Int id becomes the item id, so equal city ids give equal item ids.
        return cities[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new unstyled TextView is made on every call; the layout resource passed to the
        // constructor is not used here.
        val view = TextView(context)
        view.text = cities[position].name
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = TextView(context)
        view.text = cities[position].name
        return view
    }
}
