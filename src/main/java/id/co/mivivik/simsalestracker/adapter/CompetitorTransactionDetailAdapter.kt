/*
 * Shows the detail lines of a competitor transaction, each row holding name, merk and price fields
 * plus two nested lists of images and inventory. Edits are written straight into that row's
 * CompetitorTransactionDetail object when a field loses focus, and valueUpdatedListener is then
 * told. The nested adapters are built fresh on every bind around the detail's own images and
 * inventories lists, so changes made through them also end up in the same object. isEditable
 * decides whether the delete button shows and is passed to both nested adapters. Delete and
 * add-image clicks are only forwarded to the caller, which owns removing rows and adding images.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelCompetitorTransactionDetailBinding
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransactionDetail
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransactionDetailInventory
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import timber.log.Timber

class CompetitorTransactionDetailAdapter(
    private val isEditable: Boolean,
    private val competitorTransactionDetails: ArrayList<CompetitorTransactionDetail>,
    private val inventoryLocations: ArrayList<InventoryLocation>,
    private val addImageClickListener: CompetitorTransactionDetailImageAdapter.OnAddImageClickListener,
    private val valueUpdatedListener: OnValueUpdatedListener,
    private val deleteClickListener: OnDeleteClickListener
) :
    RecyclerView.Adapter<CompetitorTransactionDetailAdapter.ViewHolder>() {

    interface OnValueUpdatedListener {
        fun onUpdated(competitorTransactionDetail: CompetitorTransactionDetail)
    }

    interface OnDeleteClickListener {
        fun onDeleted(competitorTransactionDetail: CompetitorTransactionDetail)
    }

    class ViewHolder(private val binding: ModelCompetitorTransactionDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            isEditable: Boolean,
            competitorTransactionDetail: CompetitorTransactionDetail,
            inventoryLocations: ArrayList<InventoryLocation>,
            addImageClickListener: CompetitorTransactionDetailImageAdapter.OnAddImageClickListener,
            valueUpdatedListener: OnValueUpdatedListener,
            deleteClickListener: OnDeleteClickListener
        ) {
            binding.deleteButton.visibility = if (isEditable) View.VISIBLE else View.GONE
            binding.competitorNameET.setText(
                competitorTransactionDetail.competitorName)
            // Text is copied into the model only when focus is lost, so typing in a field that
            // still has focus is not yet reflected in the object or reported.
            binding.competitorNameET.setOnFocusChangeListener { _, hasFocus ->
                if(!hasFocus) {
                    competitorTransactionDetail.competitorName =
                        binding.competitorNameET.text.toString()
                    valueUpdatedListener.onUpdated(competitorTransactionDetail)
                }
            }

            binding.merkET.setText(
                competitorTransactionDetail.merk)
            binding.merkET.setOnFocusChangeListener { _, hasFocus ->
                if(!hasFocus) {
                    competitorTransactionDetail.merk = binding.merkET.text.toString()
                    valueUpdatedListener.onUpdated(competitorTransactionDetail)
                }
            }

            // A price of 0 or less shows an empty field, and an empty field parses back to 0
            // below, so an unset price round-trips as 0.
            if (competitorTransactionDetail.price > 0) {
                binding.priceET.setText(competitorTransactionDetail.price.toString())
            } else {
                binding.priceET.setText("")
            }

            binding.priceET.setOnFocusChangeListener { _, hasFocus ->
                if(!hasFocus) {
                    var price = 0
                    // Any text that does not parse as an Int, such as an empty field, "12.5" or a
                    // number beyond Int range, leaves price at 0, and the update is still
                    // reported.
                    try {
                        price = binding.priceET.text.toString().toInt()
                    } catch (e: Exception) {
                        // The warning is only logged when a Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.w(null as Throwable?, "Price conversion error ${e.message}")
                        }
                    }

                    competitorTransactionDetail.price = price
                    valueUpdatedListener.onUpdated(competitorTransactionDetail)
                }
            }

            binding.deleteButton.setOnClickListener {
                deleteClickListener.onDeleted(competitorTransactionDetail)
            }

            // Images
            val imagesAdapter = CompetitorTransactionDetailImageAdapter(
                isEditable,
                competitorTransactionDetail.images, competitorTransactionDetail.id,
                object : CompetitorTransactionDetailImageAdapter.OnAddImageClickListener {
                    override fun onAddImage(competitorTransactionDetailId: Int) {
                        addImageClickListener.onAddImage(competitorTransactionDetailId)
                    }
                })
            binding.imagesRV.adapter = imagesAdapter
            // Images are laid out five per row.
            binding.imagesRV.layoutManager = GridLayoutManager(itemView.context, 5)
            // The list is hidden only for a read-only row with no images; an editable row keeps it
            // visible even when it is empty, and a null images list counts as empty.
            binding.imagesRV.visibility =
                if (competitorTransactionDetail.images.isNullOrEmpty() && !isEditable) View.GONE else View.VISIBLE

            // Inventory
            lateinit var inventoryAdapter: CompetitorTransactionDetailInventoryAdapter
            // inventoryAdapter is declared lateinit before this assignment so that the listener
            // object built inside this constructor call can refer to the adapter and refresh it
            // later.
            inventoryAdapter = CompetitorTransactionDetailInventoryAdapter(
                isEditable,
                competitorTransactionDetail.inventories, inventoryLocations,
                object : CompetitorTransactionDetailInventoryAdapter.OnAddListener {
                    override fun onAdd() {
                        val competitorTransactionDetailInventory = CompetitorTransactionDetailInventory()
                        // The new id is the last entry's id plus one (ids 0, 1, 4 give 5), and an
                        // empty list starts at 0; the id is not compared with the other entries.
                        if(competitorTransactionDetail.inventories.size>0){
                            competitorTransactionDetailInventory.id = competitorTransactionDetail.inventories.get(competitorTransactionDetail.inventories.size-1).id + 1
                        }else{
                            competitorTransactionDetailInventory.id = 0
                        }
                        // New entries default to the first location, so inventoryLocations must
                        // hold at least one entry whenever an add happens.
                        competitorTransactionDetailInventory.locationId = inventoryLocations[0].id

                        competitorTransactionDetail.inventories.add(competitorTransactionDetailInventory)

                        // The whole nested list is redrawn, and then the outer listener receives
                        // the detail together with its new inventory entry.
                        inventoryAdapter.notifyDataSetChanged()
                        valueUpdatedListener.onUpdated(competitorTransactionDetail)
                    }

                    override fun onDelete() {

                    }
                }, object : CompetitorTransactionDetailInventoryAdapter.OnValueUpdatedListener {
                    override fun onUpdated(competitorTransactionDetailInventory: CompetitorTransactionDetailInventory) {
                        // Replaces the first entry with a matching id; if none matches, the list
                        // is left unchanged, yet the outer listener is still called.
                        for (i in 0 until competitorTransactionDetail.inventories.size) {
                            if (competitorTransactionDetail.inventories[i].id == competitorTransactionDetailInventory.id) {
                                competitorTransactionDetail.inventories[i] =
                                    competitorTransactionDetailInventory
                                break
                            }
                        }
                        valueUpdatedListener.onUpdated(competitorTransactionDetail)
                    }
                })
            binding.inventoryRV.adapter = inventoryAdapter
            binding.inventoryRV.layoutManager = LinearLayoutManager(itemView.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
        // with a null receiver; false leaves attaching the view to the RecyclerView.
        val itemBinding =
            ModelCompetitorTransactionDetailBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
                .invoke(
                    null,
                    layoutInflater,
                    parent,
                    false
                ) as ModelCompetitorTransactionDetailBinding
        return ViewHolder(BindingViewHolder(itemBinding).binding)
    }

    override fun getItemCount(): Int {
        return competitorTransactionDetails.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The flag, the locations and the listeners are shared by all rows; only the detail object
        // differs from one position to the next.
        val competitorTransactionDetail = competitorTransactionDetails[position]
        holder.bind(
            isEditable,
            competitorTransactionDetail,
            inventoryLocations,
            addImageClickListener,
            valueUpdatedListener,
            deleteClickListener
        )
    }
}
