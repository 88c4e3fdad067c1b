/*
 * Lists documentation records, one row per record showing its title, its username and its date and
 * time. Tapping a row passes that record to the caller's OnItemClickListener. Rows are bound
 * through ViewHolder.bind, which sets both the texts and the click handler each time.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dylanc.viewbinding.BindingViewHolder

import id.co.mivivik.simsalestracker.databinding.ModelDocumentationBinding
import id.co.mivivik.simsalestracker.helper.orStrip
import id.co.mivivik.simsalestracker.model.singleton.Documentation

import org.joda.time.format.DateTimeFormat

class DocumentationAdapter(private val documentations: ArrayList<Documentation>, private val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<DocumentationAdapter.ViewHolder>() {
    class ViewHolder(private val binding: ModelDocumentationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(documentation: Documentation, itemClickListener: OnItemClickListener) {
            // orStrip is applied to the title before it is shown, while the username is shown as
            // stored.
            binding.titleTV.text = documentation.title.orStrip()
            binding.usernameTV.text = documentation.username
            // Date and time are printed as two-digit day, full month name, year and 24-hour
            // hour:minute.
            val dateTimeFormatter = DateTimeFormat.forPattern("dd MMMM yyyy HH:mm")
            binding.dateTimeTV.text = dateTimeFormatter.print(documentation.dateTime)

            // The handler is replaced on every bind, so a recycled row reports the record it now
            // shows.
            binding.root.setOnClickListener {
                itemClickListener.onClick(documentation)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BindingViewHolder<ModelDocumentationBinding>(parent)
        return ViewHolder(binding.binding)
    }

    override fun getItemCount(): Int {
        return documentations.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(documentations[position], itemClickListener)
    }

    /** [DocumentationAdapter] item click listener */
    interface OnItemClickListener {
        /**
         * Receives the record of the row that was tapped.
         */
        fun onClick(documentation: Documentation)
    }
}
