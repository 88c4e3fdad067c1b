/*
 * Shows a list of DocumentationTransaction items in a RecyclerView, one row per item with its
 * category name, short date and time. The row count and each row's data come from the list passed
 * to the constructor. RecyclerView creates holders through onCreateViewHolder, then
 * onBindViewHolder hands each row's item and the shared listener to ViewHolder.bind. Tapping a row
 * passes that row's item to the listener.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelDocumentationTransactionBinding
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.singleton.DocumentationTransaction

class DocumentationTransactionAdapter(
    private val documentationTransaction: ArrayList<DocumentationTransaction>,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<DocumentationTransactionAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(documentationTransaction[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // The binding class's static inflate(LayoutInflater, ViewGroup, Boolean) is found and
        // called by reflection. Passing false leaves attaching the row to RecyclerView, and
        // BindingViewHolder only wraps the binding so it can be read back.
        val binding = BindingViewHolder<ModelDocumentationTransactionBinding>((ModelDocumentationTransactionBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, inf, parent, false) as ModelDocumentationTransactionBinding)).binding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return documentationTransaction.size
    }

    class ViewHolder(private val binding: ModelDocumentationTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(documentationTransaction: DocumentationTransaction, itemClickListener: OnItemClickListener) {
            binding.categoryTV.text = documentationTransaction.category.name
            binding.dateTimeTV.text = documentationTransaction.dateTime.toShortFormat()
            binding.tvHour.text = documentationTransaction.dateTime.toTimeFormat()

            // The listener is set again on every bind, so a recycled row replaces its old listener
            // and reports the item it now shows.
            binding.root.setOnClickListener {
                itemClickListener.onClick(documentationTransaction)
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(documentationTransaction: DocumentationTransaction)
    }
}
