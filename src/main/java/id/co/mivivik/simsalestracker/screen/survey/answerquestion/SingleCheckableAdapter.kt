/*
 * Shows survey answer options as cards, with at most one row highlighted as selected. The
 * highlighted row is tracked by adapter position in `selected`, not by each OptionData's
 * isSelected flag, and onBindViewHolder styles each row from that index. A click only reaches
 * checkableClickListener; the row's look changes once the caller calls setSelection, which rebinds
 * every row. ListAdapter applies list updates using DiffUtilCallback.
 */
package id.co.mivivik.simsalestracker.screen.survey.answerquestion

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

class SingleCheckableAdapter : ListAdapter<OptionData, SingleCheckableAdapter.ColoredViewHolder>(DiffUtilCallback()) {

   var checkableClickListener: SingleCheckableClickListener? = null

   /**
    * Adapter position of the highlighted row; -1 matches no row, so nothing is highlighted, and
    * the index is not moved when a new list is submitted.
    */
   private var selected = -1

   /**
    * Rebinds every row so that both the old and the new selected rows restyle; a position past the
    * list end simply highlights nothing.
    */
   fun setSelection(position: Int) {
      selected =position
      notifyDataSetChanged()
   }

   override fun onCreateViewHolder(
         parent: ViewGroup,
         viewType: Int
   ): ColoredViewHolder {
      return ColoredViewHolder(
         LayoutInflater.from(parent.context)
            .inflate(
               R.layout.item_answer_single_selection,
               parent,
               false
            )
      )
   }

   override fun onBindViewHolder(
      holder: ColoredViewHolder,
      position: Int
   ) {
      val item = getItem(position)
      holder.title.text = item.option
      // Both branches set the checkbox, card colour, text colour and tick icon, because a recycled
      // holder keeps the previous row's styling.
      if (selected == position) {
         holder.checkBoxView.isChecked = true
         holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
         holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
         holder.ivCheck.visibility= View.VISIBLE
      } else {
         holder.checkBoxView.isChecked = false
         holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
         holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
         holder.ivCheck.visibility= View.INVISIBLE
      }
      holder.itemView.setOnClickListener {
         // adapterPosition is read at click time, so the reported position stays current if rows
         // shift after this bind.
         checkableClickListener?.onItemClicked(item, holder.adapterPosition)
      }
   }

   class ColoredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val title: TextView = itemView.findViewById(R.id.tvOption)
      val checkBoxView: CheckBox = itemView.findViewById(R.id.cbChecked)
      val cvItem : CardView = itemView.findViewById(R.id.cvAnswer)
      val ivCheck : AppCompatImageView = itemView.findViewById(R.id.ivCheck)
   }

   class DiffUtilCallback : DiffUtil.ItemCallback<OptionData>() {
      override fun areItemsTheSame(
            oldItem: OptionData,
            newItem: OptionData
      ): Boolean {
         if (Timber.treeCount()>0) Timber.i("areItems The Same ${oldItem.id == newItem.id}")
         // Rows are matched by id; a row with the same id but changed text or isSelected is
         // rebound in place.
         return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(
            oldItem: OptionData,
            newItem: OptionData
      ): Boolean {
         val cekData =
            oldItem.option == newItem.option && oldItem.option == newItem.option && oldItem.isSelected == newItem.isSelected
         if (Timber.treeCount()>0) Timber.i("areContents The Same: $cekData")
         return cekData
      }
   }
}
