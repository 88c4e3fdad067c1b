/*
 * Shows a list of InventoryTransaction items in a RecyclerView, one row per item with its number,
 * short date and time. The row count and data come from the list given to the constructor.
 * onCreateViewHolder inflates a row, then onBindViewHolder passes that row's item and the shared
 * listener to ViewHolder.bind. Tapping a row sends its transaction to the listener.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelInventoryTransactionBinding
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransaction

class InventoryTransactionAdapter(
    private val inventoryTransactions: ArrayList<InventoryTransaction>,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<InventoryTransactionAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(inventoryTransactions[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection;
        // false means RecyclerView attaches the row, and BindingViewHolder only wraps the binding
        // before it is read back.
        val binding = BindingViewHolder<ModelInventoryTransactionBinding>((ModelInventoryTransactionBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, inf, parent, false) as ModelInventoryTransactionBinding)).binding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return inventoryTransactions.size
    }

    class ViewHolder(private val binding: ModelInventoryTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(inventoryTransaction: InventoryTransaction, itemClickListener: OnItemClickListener) {
            binding.noTV.text = inventoryTransaction.no
            // Date and time come from the same dateTime value, split into two text views.
            binding.dateTimeTV.text = inventoryTransaction.dateTime.toShortFormat()
            binding.tvHour.text = inventoryTransaction.dateTime.toTimeFormat()

            // The click listener is replaced on every bind, so a recycled row reports the
            // transaction it currently shows rather than an earlier one.
            binding.root.setOnClickListener {
                itemClickListener.onClick(inventoryTransaction)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(inventoryTransaction: InventoryTransaction)
    }
}
