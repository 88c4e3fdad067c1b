/*
 * Renders the inventory rows of a competitor transaction detail, each with a location dropdown, a
 * box quantity and a unit quantity. Edits are written straight into the
 * CompetitorTransactionDetailInventory objects the caller passed in, and each change is then
 * reported through OnValueUpdatedListener, so the caller's list and the listener see the same
 * objects. Only the last row shows an add button, which calls OnAddListener.onAdd. The caller must
 * grow the list and notify the adapter to get the new row. In read-only mode the add button is
 * removed, and the saved location name is put into the dropdown.
 */
package id.co.mivivik.simsalestracker.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.ModelCompetitorTransactionDetailInventoryBinding
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransactionDetailInventory
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import timber.log.Timber

class CompetitorTransactionDetailInventoryAdapter(
    private val isEditable: Boolean,
    private val competitorTransactionDetailInventories: ArrayList<CompetitorTransactionDetailInventory>,
    private val inventoryLocations: ArrayList<InventoryLocation>,
    private val addListener: OnAddListener,
    private val valueUpdatedListener: OnValueUpdatedListener
) : RecyclerView.Adapter<CompetitorTransactionDetailInventoryAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ModelCompetitorTransactionDetailInventoryBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every bind replaces the dropdown adapter and all three listeners, so a recycled row
         * holds no handlers from the item it showed before.
         */
        @SuppressLint("SetTextI18n")
        fun bind(
            isEditable: Boolean,
            competitorTransactionDetailInventory: CompetitorTransactionDetailInventory,
            isAddVisible: Boolean,
            inventoryLocations: ArrayList<InventoryLocation>,
            addListener: OnAddListener,
            valueUpdatedListener: OnValueUpdatedListener
        ) {
            with(binding) {
                if (isAddVisible) {
                    addButton.visibility = View.VISIBLE
                    addButton.setOnClickListener {
                        addListener.onAdd()
                    }
                } else {
                    // INVISIBLE keeps the button's space, so rows without the button stay aligned
                    // with the last row.
                    addButton.visibility = View.INVISIBLE
                }

                // This runs after the visibility choice above, so in read-only mode even the last
                // row loses its add button and the space it took.
                if (isEditable.not()) addButton.visibility = View.GONE

                val inventoryLocationNames = inventoryLocations.map {
                    it.name
                }

                // The dropdown lists names in the same order as inventoryLocations, so a picked
                // name's index in inventoryLocationNames maps back to inventoryLocations.
                val arrayAdapter = ArrayAdapter(this@ViewHolder.itemView.context,
                    R.layout.item_input_dropdown, inventoryLocationNames)
                locationSpinner.setAdapter(arrayAdapter)

                // Only read-only rows get their location text filled from locationId. If no
                // location has that id, the text is left as it was.
                if (isEditable.not()) {
                    Timber.i("competitorTransactionDetailInventory.locationId ${competitorTransactionDetailInventory.locationId}")
                    inventoryLocations.find {
                        it.id == competitorTransactionDetailInventory.locationId
                    }?.apply {
                        locationSpinner.setText(name)
                    }
                }
                // The picked name is mapped back by its first match in the names list. With names
                // [A, B], picking B gives index 1 and stores inventoryLocations[1].id. When two
                // locations share a name, the first one is stored.
                locationSpinner.setOnItemClickListener{ parent, _, i, _ ->
                    competitorTransactionDetailInventory.locationId = inventoryLocations[inventoryLocationNames.indexOf(parent.getItemAtPosition(i))].id
                    valueUpdatedListener.onUpdated(competitorTransactionDetailInventory)
                }

                // Zero or a negative count leaves the field empty instead of showing 0.
                if (competitorTransactionDetailInventory.boxQty > 0) boxQtyET.setText("${competitorTransactionDetailInventory.boxQty}")
                else boxQtyET.setText("")
                // The value is stored only when the field loses focus, not on each keystroke. Text
                // that does not parse becomes 0: "12" gives 12, while "" or a value too large for
                // an Int gives 0.
                boxQtyET.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus.not()) {
                        var box = 0
                        try {
                            box = boxQtyET.text.toString().toInt()
                        } catch (e: Exception) {
                            Timber.w("Box conversion error ${e.message}")
                        }

                        competitorTransactionDetailInventory.boxQty = box
                        valueUpdatedListener.onUpdated(competitorTransactionDetailInventory)
                    }
                }

                // Unit quantity follows the same rules as box quantity: empty when not above zero,
                // parsed and stored when focus leaves, and 0 when the text is not a valid Int.
                if (competitorTransactionDetailInventory.unitQty > 0) unitQtyET.setText("${competitorTransactionDetailInventory.unitQty}")
                else unitQtyET.setText("")
                unitQtyET.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus.not()) {
                        var unit = 0
                        try {
                            unit = unitQtyET.text.toString().toInt()
                        } catch (e: Exception) {
                            Timber.w("Unit conversion error ${e.message}")
                        }

                        competitorTransactionDetailInventory.unitQty = unit
                        valueUpdatedListener.onUpdated(competitorTransactionDetailInventory)
                    }
                }
            }
        }
    }

    interface OnAddListener {
        fun onAdd()
        fun onDelete()
    }

    interface OnValueUpdatedListener {
        fun onUpdated(competitorTransactionDetailInventory: CompetitorTransactionDetailInventory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = BindingViewHolder<ModelCompetitorTransactionDetailInventoryBinding>(parent)
        return ViewHolder(holder.binding)
    }

    override fun getItemCount(): Int {
        // There is no extra placeholder row, so an empty list shows no rows and therefore no add
        // button.
        return competitorTransactionDetailInventories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the last row gets the add button: with three items, positions 0 and 1 get false and
        // position 2 gets true.
        val isAddVisible = position >= (competitorTransactionDetailInventories.size - 1)
        val item = competitorTransactionDetailInventories[position]
        holder.bind(isEditable, item, isAddVisible, inventoryLocations, addListener, valueUpdatedListener)
    }
}
