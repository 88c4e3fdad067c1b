/*
 * Shows a read-only list of customer profile entries, one row per entry with its name as the label
 * and its value beside it. RecyclerView sizes the list from getItemCount, creates rows in
 * onCreateViewHolder and fills each one through bind with the entry at that position.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dylanc.viewbinding.BindingViewHolder

import id.co.mivivik.simsalestracker.databinding.ModelCustomerProfileBinding
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile

class CustomerProfileAdapter(
    private val customerProfiles: List<CustomerProfile>
) : RecyclerView.Adapter<CustomerProfileAdapter.ViewHolder>() {
    class ViewHolder(private val binding: ModelCustomerProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(customerProfile: CustomerProfile) {
            binding.labelTV.text = customerProfile.name
            binding.valueTV.text = customerProfile.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The library holder is used only to get an inflated row binding for parent, which is then
        // wrapped in this adapter's own ViewHolder.
        val binding = BindingViewHolder<ModelCustomerProfileBinding>(parent)
        return ViewHolder(binding.binding)
    }

    override fun getItemCount(): Int {
        return customerProfiles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(customerProfiles[position])
    }
}
