/*
 * Shows a list of competitor transactions in a RecyclerView, one row per entry of the list passed
 * in, each showing its number and formatted date and time. onBindViewHolder picks the entry by
 * position and hands it, with the shared click listener, to ViewHolder.bind. bind fills the row
 * and sets a click handler that passes that entry back to the caller. The list is held by
 * reference, so the caller must notify the adapter after changing it.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelCompetitorTransactionBinding
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransaction
import org.joda.time.format.DateTimeFormat

class CompetitorTransactionAdapter(private val competitorTransactions: ArrayList<CompetitorTransaction>, private val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<CompetitorTransactionAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick(competitorTransaction: CompetitorTransaction)
    }

    class ViewHolder(private val binding: ModelCompetitorTransactionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            competitorTransaction: CompetitorTransaction,
            itemClickListener: OnItemClickListener
        ) {
            binding.noTV.text = competitorTransaction.no
            // Prints the day, the full month name, the year and the 24-hour time; the month name
            // follows the formatter's default locale.
            val formatter = DateTimeFormat.forPattern("dd MMMM yyyy HH:mm")
            binding.dateTimeTV.text = formatter.print(competitorTransaction.dateTime)
            // The handler is set anew on every bind, so a recycled row reports the entry it now
            // shows rather than an earlier one.
            binding.root.setOnClickListener { itemClickListener.onClick(competitorTransaction) }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection;
        // the null receiver works because the method is static, and false leaves attaching the
        // view to the RecyclerView.
        val itemBinding =
            ModelCompetitorTransactionBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java, Boolean::class.java
            )
                .invoke(null, layoutInflater, parent, false) as ModelCompetitorTransactionBinding
        return ViewHolder(BindingViewHolder(itemBinding).binding)
    }

    override fun getItemCount(): Int {
        return competitorTransactions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val competitorTransaction = competitorTransactions[position]
        holder.bind(competitorTransaction, itemClickListener)
    }
}
