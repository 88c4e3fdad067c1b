/*
 * Lists customers, showing who registered each one and a nested list of that customer's profiles.
 * Tapping the order icon passes the whole Customer to OnOrderClickListener.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelCustomerBinding
import id.co.mivivik.simsalestracker.model.singleton.Customer

class CustomerAdapter(
    private val customers: ArrayList<Customer>,
    private val orderClickListener: OnOrderClickListener
) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ModelCustomerBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(customer: Customer, orderClickListener: OnOrderClickListener) {
            with(binding) {
                // The label is built in code here, so it is not taken from string resources.
                usernameTV.text = "Registered by : ${customer.username}"
                // Each bind builds a new nested adapter and layout manager for this customer's
                // profiles, so a recycled row never shows the profiles of the customer it held
                // before.
                customerRV.adapter = CustomerProfileAdapter(customer.profiles)
                customerRV.layoutManager = LinearLayoutManager(this@ViewHolder.itemView.context)

                // The listener is replaced on each bind, so a tap always reports the customer now
                // shown in this row.
                orderIV.setOnClickListener {
                    orderClickListener.onClick(customer)
                }
            }
        }
    }

    interface OnOrderClickListener {
        fun onClick(customer: Customer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = BindingViewHolder<ModelCustomerBinding>(parent)
        return ViewHolder(holder.binding)
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = customers[position]
        holder.bind(item, orderClickListener)
    }
}
