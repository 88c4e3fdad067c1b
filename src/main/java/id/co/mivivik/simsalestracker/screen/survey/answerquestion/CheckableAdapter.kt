/*
 * A RecyclerView ListAdapter of OptionData rows, each bound to a checkbox card. onBindViewHolder
 * styles the row from the item's isSelected and forwards taps to checkableClickListener. The
 * adapter never changes the selection itself. A tap only reaches the listener, and the row changes
 * once the caller submits a list whose item differs under DiffUtilCallback.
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

/**
 * Shows options as multi-choice cards; each row is drawn from its item's isSelected, so any number
 * of rows can be checked.
 */
class CheckableAdapter : ListAdapter<OptionData, CheckableAdapter.CheckableViewHolder>(DiffUtilCallback()) {

   /**
    * When this is null, taps on rows do nothing.
    */
   var checkableClickListener: CheckableClickListener? = null

   override fun onCreateViewHolder(
         parent: ViewGroup,
         viewType: Int
   ): CheckableViewHolder {
      return CheckableViewHolder(
         LayoutInflater.from(parent.context)
            .inflate(
               R.layout.item_answer_cb_layout,
               parent,
               false
            )
      )
   }

   override fun onBindViewHolder(
      holder: CheckableViewHolder,
      position: Int
   ) {
      // The item is captured here, so the click lambda below reports the item as it was at this
      // bind.
      val item = getItem(position)
      holder.title.text = item.option
      // The checkbox only mirrors isSelected. No listener is set on it, so its checked state comes
      // only from binding.
      holder.checkBoxView.isChecked = item.isSelected
      // Both states set every view, so a recycled holder never keeps another row's highlight.
      if (item.isSelected) {
         holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
         holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
         holder.ivCheck.visibility = View.VISIBLE
      } else {
         holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
         holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
         holder.ivCheck.visibility = View.INVISIBLE
      }
      // The listener decides the new state; the row redraws when a changed list is submitted.
      holder.itemView.setOnClickListener {
         // The position is read at tap time rather than bind time, so it stays correct after rows
         // shift. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
         checkableClickListener?.onItemClicked(item, holder.adapterPosition)
      }
   }

   /**
    * The row's views are looked up once, when the holder is created, and reused on every bind.
    */
   class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val title: TextView = itemView.findViewById(R.id.tvOption)
      val checkBoxView: CheckBox = itemView.findViewById(R.id.cbChecked)
      val cvItem : CardView = itemView.findViewById(R.id.cvAnswer)
      val ivCheck : AppCompatImageView = itemView.findViewById(R.id.ivCheck)
   }

   class DiffUtilCallback : DiffUtil.ItemCallback<OptionData>() {
      /**
       * Rows are matched by id, so an item whose text changes keeps its row and is rebound instead
       * of being removed and inserted.
       */
      override fun areItemsTheSame(oldItem: OptionData, newItem: OptionData): Boolean = oldItem.id == newItem.id

      /**
       * Only option and isSelected decide whether a matched row is redrawn. A change to any other
       * field leaves the row as it was.
       */
      override fun areContentsTheSame(oldItem: OptionData, newItem: OptionData): Boolean =
         oldItem.option == newItem.option && oldItem.isSelected == newItem.isSelected
   }
}
