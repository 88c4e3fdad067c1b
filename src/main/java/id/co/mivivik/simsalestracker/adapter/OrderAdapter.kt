/*
 * Lists orders in a RecyclerView, showing each order's number and formatted date and time.
 * onBindViewHolder passes the order at that position and the caller's listener to ViewHolder.bind,
 * which fills the row and sends taps back with that order. The adapter reads the caller's list
 * directly, so changes to it need a notify call.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelOrderBinding
import id.co.mivivik.simsalestracker.model.singleton.Order
import org.joda.time.format.DateTimeFormat
import java.util.ArrayList

class OrderAdapter(
    private val orders: ArrayList<Order>,
    private val itemClickListener : OnItemClickListener
    ): RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onClick(order: Order)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        holder.bind(order, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BindingViewHolder<ModelOrderBinding>(parent).binding)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    class ViewHolder(private val binding: ModelOrderBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(order: Order, itemClickListener: OnItemClickListener){
            binding.noTV.text = order.no
            val formatter = DateTimeFormat.forPattern("dd MMMM yyyy HH:mm")

            binding.dateTimeTV.text = formatter.print(order.dateTime)

            // The listener is set again on every bind so a recycled row reports the order it now
            // shows, not the one it held before.
            binding.root.setOnClickListener {
                itemClickListener.onClick(order)
            }
        }
    }

}
