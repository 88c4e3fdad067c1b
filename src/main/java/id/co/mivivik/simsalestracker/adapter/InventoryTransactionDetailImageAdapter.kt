/*
 * Lists one location's image paths followed by a single extra tile. Positions below the path count
 * bind a real path: the image is loaded from it, and a tap reports it through onClickedImage. The
 * last position binds the "add" marker. Unless submitted, that tile shows the add-picture view,
 * and tapping it reports this adapter's location id through onAddImage.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelInventoryTransactionDetailImageBinding
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.loadUrl

class InventoryTransactionDetailImageAdapter (
    private val isSubmitted: Boolean,
    private val imagePaths: ArrayList<String>,
    private val inventoryLocationId: Int,
    private val addImageClickListener: OnAddImageClickListener
) : RecyclerView.Adapter<InventoryTransactionDetailImageAdapter.ViewHolder>() {
    class ViewHolder(private val binding: ModelInventoryTransactionDetailImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(path: String, inventoryLocationId: Int, addImageClickListener: OnAddImageClickListener, isSubmitted: Boolean) {
            // Any path equal to "add" gets the add-tile layout, including a real entry in the
            // list.
            if (path == "add") {
                if (!isSubmitted) {
                    binding.addPictureRL.visibility = View.VISIBLE
                    binding.pictureRL.visibility = View.GONE
                    binding.addPictureRL.setOnClickListener {
                        addImageClickListener.onAddImage(inventoryLocationId)
                    }
                }else {
                    binding.addPictureRL.visibility = View.GONE
                    binding.pictureRL.visibility = View.GONE
                }
            } else {
                binding.addPictureRL.visibility = View.GONE
                binding.pictureRL.visibility = View.VISIBLE
                binding.inventoryIV.loadUrl(path)
                binding.inventoryIV.click {
                    addImageClickListener.onClickedImage(path)
                }
            }
        }
    }
    interface OnAddImageClickListener {
        fun onAddImage(inventoryLocationId: Int)
        fun onClickedImage(url: String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BindingViewHolder<ModelInventoryTransactionDetailImageBinding>(parent).binding)
    }

    override fun getItemCount(): Int {
        // There is always one more item than paths. For example, 3 images give 4 items, and
        // position 3 is the add tile.
        return imagePaths.count() + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= imagePaths.count()) {
            holder.bind("add", inventoryLocationId, addImageClickListener, isSubmitted)
        } else {
            holder.bind(imagePaths[position], inventoryLocationId, addImageClickListener, isSubmitted)
        }
    }
}
