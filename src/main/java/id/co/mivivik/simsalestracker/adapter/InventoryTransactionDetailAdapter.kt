/*
 * Shows one row per inventory location, each with a unit quantity field, a box quantity field and
 * a horizontal strip of that location's images. Each row's detail is looked up in the map by the
 * location's id, so every listed location needs an entry there. When a quantity field loses focus,
 * its text is parsed, stored on that detail and reported through the value-updated listener with
 * the location id. When submitted, each row shows its overlay view, and the nested image adapter
 * hides its add tile.
 */
package id.co.mivivik.simsalestracker.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelInventoryTransactionDetailBinding
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransactionDetail

class InventoryTransactionDetailAdapter (
    private val isSubmitted: Boolean,
    private val inventoryTransactionDetails: HashMap<Int, InventoryTransactionDetail>,
    private val inventoryLocations: ArrayList<InventoryLocation>,
    private val addImageClickListener: InventoryTransactionDetailImageAdapter.OnAddImageClickListener,
    private val valueUpdatedListener: OnValueUpdatedListener
) : RecyclerView.Adapter<InventoryTransactionDetailAdapter.ViewHolder>() {
    class ViewHolder(private val binding: ModelInventoryTransactionDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            isSubmitted: Boolean,
            inventoryLocation: InventoryLocation,
            inventoryTransactionDetail: InventoryTransactionDetail,
            addImageClickListener: InventoryTransactionDetailImageAdapter.OnAddImageClickListener,
            valueUpdatedListener: OnValueUpdatedListener
        ) {
            binding.overlayView.visibility = if(isSubmitted) View.VISIBLE else View.GONE
            binding.locationTV.text = inventoryLocation.name
            // Holders are recycled, so every bind replaces this listener and captures the current
            // row's location and detail.
            binding.unitQtyET.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Empty or non-numeric text falls back to 0. For example, "" or "abc" stores
                    // 0, while "12" stores 12.
                    var qty = 0
                    try {
                        qty = Integer.parseInt(binding.unitQtyET.text.toString())
                    } catch (e: Exception){
                        Log.e("Box conversion error", e.toString())
                    }
                    // The detail is updated in place, and it is the same object held in the
                    // adapter's map, so the map sees the new value before the listener runs.
                    inventoryTransactionDetail.unitQty = qty
                    valueUpdatedListener.onUpdated(inventoryLocation.id, inventoryTransactionDetail)
                }
            }
            // Zero or negative quantities show as an empty field, so a stored 0 comes back blank
            // and is stored as 0 again on the next focus loss.
            if (inventoryTransactionDetail.unitQty > 0) binding.unitQtyET.setText(inventoryTransactionDetail.unitQty.toString()) else binding.unitQtyET.setText("")
            binding.boxQtyET.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    var qty = 0
                    try {
                        qty = Integer.parseInt(binding.boxQtyET.text.toString())
                    } catch (e: Exception){
                        Log.e("Box conversion error", e.toString())
                    }
                    inventoryTransactionDetail.boxQty = qty
                    valueUpdatedListener.onUpdated(inventoryLocation.id, inventoryTransactionDetail)
                }
            }
            if (inventoryTransactionDetail.boxQty > 0) binding.boxQtyET.setText(inventoryTransactionDetail.boxQty.toString()) else binding.boxQtyET.setText("")
            // A fresh image adapter is built on each bind over the detail's own images list, so
            // the strip always matches the location currently bound.
            val adapter = InventoryTransactionDetailImageAdapter(isSubmitted, inventoryTransactionDetail.images, inventoryLocation.id, addImageClickListener)
            val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.imagesRV.adapter = adapter
            binding.imagesRV.layoutManager = layoutManager
        }
    }
    interface OnValueUpdatedListener {
        fun onUpdated(inventoryLocationId: Int, inventoryTransactionDetail: InventoryTransactionDetail)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BindingViewHolder<ModelInventoryTransactionDetailBinding>(parent).binding)
    }

    override fun getItemCount(): Int {
        return inventoryLocations.count()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inventoryLocation = inventoryLocations[position]
        // The !! throws if the map has no detail for this location's id.
        holder.bind(isSubmitted, inventoryLocation, inventoryTransactionDetails[inventoryLocation.id]!!, addImageClickListener, valueUpdatedListener)
    }
}
