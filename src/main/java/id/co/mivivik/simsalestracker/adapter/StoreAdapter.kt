/*
 * Lists stores as cards with an image, name, category and address, each with an assign button. A
 * tap on the button passes that row's Store to OnAssignClickListener. The adapter only reads the
 * list and never changes it, so the caller must notify it when the list changes.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelStoreBinding
import id.co.mivivik.simsalestracker.helper.loadUrl
import id.co.mivivik.simsalestracker.model.singleton.Store

class StoreAdapter(private val stores: ArrayList<Store>, private val assignClickListener: OnAssignClickListener): RecyclerView.Adapter<StoreAdapter.ViewHolder>(){

    interface OnAssignClickListener{
        fun onClick(store: Store)
    }

    /**
     * Binding goes through the generated view binding, so the holder keeps no findViewById
     * lookups.
     */
    class ViewHolder(private val binding: ModelStoreBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(store: Store, assignClickListener: OnAssignClickListener){
            // The image comes from store.imageUrl through the loadUrl helper.
            binding.storeIV.loadUrl(store.imageUrl)
            binding.nameTV.text = store.name
            binding.categoryTV.text = store.category
            binding.addressTV.text = store.address

            // The listener is set again on every bind, so a recycled card reports the store it
            // shows now and not the one it showed before.
            binding.assignButton.setOnClickListener {
                assignClickListener.onClick(store)
            }
        }
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The one shared listener is passed on each bind, so each holder stores no listener of its
        // own.
        holder.bind(stores[position], assignClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BindingViewHolder<ModelStoreBinding>(parent).binding
        return ViewHolder(binding)
    }
}
