package id.co.mivivik.simsalestracker.screen.surveystore.answer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.survey.OptionData

/**
 * Multi-choice list. Each row is drawn as checked from its own item's isSelected, so any number of
 * rows can be checked at once.
 */
class CheckableAdapter :
    ListAdapter<OptionData, CheckableAdapter.CheckableViewHolder>(
        DiffUtilCallback()
    ) {

    class DiffUtilCallback : DiffUtil.ItemCallback<OptionData>() {
        override fun areItemsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * The selected state is compared too, so a toggled copy rebinds its row.
         */
        override fun areContentsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
            return oldItem.option == newItem.option && oldItem.isSelected == newItem.isSelected
        }
    }

    var checkableClickListener: CheckableClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_answer_cb_layout, parent, false)
        return CheckableViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.option
        holder.checkBoxView.isChecked = item.isSelected
        // Both states set every styled view, since recycled holders keep the previous row's
        // colors and icon.
        val context = holder.itemView.context
        if (item.isSelected) {
            holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.ivCheck.visibility = View.VISIBLE
        } else {
            holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.ivCheck.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // The listener decides the new state from the tapped position.
            checkableClickListener?.onItemClicked(item, holder.adapterPosition)
        }
    }

    class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.tvOption)
        val checkBoxView: CheckBox = itemView.findViewById(R.id.cbChecked)
        val cvItem: CardView = itemView.findViewById(R.id.cvAnswer)
        val ivCheck: AppCompatImageView = itemView.findViewById(R.id.ivCheck)
    }
}
