/*
 * Feeds InventoryLocation items to an AdapterView such as a Spinner, showing each location's name.
 * The count, item and id all read the list given to the constructor.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation

class InventoryLocationAdapter(
    context: Context,
    resource: Int,
    private val inventoryLocations: ArrayList<InventoryLocation>
) : ArrayAdapter<InventoryLocation>(context, resource, inventoryLocations) {

    override fun getCount(): Int = inventoryLocations.size

    override fun getItem(position: Int): InventoryLocation {
        return inventoryLocations[position]
    }

    override fun getItemId(position: Int): Long {
        // Uses the location's own id as the row id, so a selected row can be matched back to its
        // location.
        return inventoryLocations[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new TextView is built on every call, and convertView and the constructor's resource
        // layout are not used.
        return TextView(context).apply {
            text = inventoryLocations[position].name
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The drop-down rows use the same plain TextView with the location name as the closed
        // view.
        return TextView(context).apply {
            text = inventoryLocations[position].name
        }
    }
}
