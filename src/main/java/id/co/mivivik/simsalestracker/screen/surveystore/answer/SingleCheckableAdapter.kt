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

import timber.log.Timber

/**
 * Single-choice list. Only the row whose position equals `selected` is drawn as checked, and
 * binding never reads an item's isSelected.
 */
class SingleCheckableAdapter :
    ListAdapter<OptionData, SingleCheckableAdapter.ColoredViewHolder>(
        DiffUtilCallback()
    ) {

    class DiffUtilCallback : DiffUtil.ItemCallback<OptionData>() {
        /**
         * Called to check whether two objects represent the same item.
         * <p>
         * Items are the same when their ids are equal.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the two items represent the same object or false if they are different.
         */
        override fun areItemsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
            // Skips building the log string when no Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.i("areItems The Same ${oldItem.id == newItem.id}")
            }
            return oldItem.id == newItem.id
        }

        /**
         * Called to check whether two items have the same data.
         * <p>
         * Compares the option text and the selected state.
         *
         * @param oldItem The item in the old list.
         * @param newItem The item in the new list.
         * @return True if the contents of the items are the same or false if they are different.
         */
        override fun areContentsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
            // isSelected is compared here, but rows are drawn from `selected`, so selection
            // changes reach the screen through setSelection.
            val areSame = oldItem.option == newItem.option &&
                oldItem.option == newItem.option &&
                oldItem.isSelected == newItem.isSelected
            if (Timber.treeCount() > 0) {
                Timber.i("areContents The Same: $areSame")
            }
            return areSame
        }
    }

    var checkableClickListener: SingleCheckableClickListener? = null
    /**
     * Holds a position, not an option id. If submitList reorders items, it can then point at a
     * different option.
     */
    private var selected = -1

    fun setSelection(position: Int) {
        selected = position
        // A full rebind is used because both the previously selected row and the new one must
        // redraw.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColoredViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_answer_single_selection, parent, false)
        return ColoredViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColoredViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.option
        // Both branches set every styled view, since recycled holders keep the previous row's
        // checkbox, colors and icon.
        if (selected == position) {
            holder.checkBoxView.isChecked = true
            holder.cvItem.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimary
                )
            )
            holder.title.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
            holder.ivCheck.visibility = View.VISIBLE
        } else {
            holder.checkBoxView.isChecked = false
            holder.cvItem.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
            holder.title.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimary
                )
            )
            holder.ivCheck.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // Reads the position at click time so it stays current after moves. It is
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            checkableClickListener?.onItemClicked(item, holder.adapterPosition)
        }
    }

    class ColoredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.tvOption)
        val checkBoxView: CheckBox = itemView.findViewById(R.id.cbChecked)
        val cvItem: CardView = itemView.findViewById(R.id.cvAnswer)
        val ivCheck: AppCompatImageView = itemView.findViewById(R.id.ivCheck)
    }
}
