/*
 * Shows the images of one competitor transaction detail in a RecyclerView, with one placeholder
 * cell after the real images. Each path is loaded into its cell with Coil. When the list is
 * editable, tapping the placeholder passes this adapter's competitorTransactionDetailId to
 * OnAddImageClickListener, so one listener can serve several detail rows. The adapter only reads
 * imagePaths, so the caller must change that list and notify the adapter for a new image to
 * appear.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelCompetitorTransactionDetailImageBinding

class CompetitorTransactionDetailImageAdapter(
    private val isEditable: Boolean,
    private val imagePaths: ArrayList<String>,
    private val competitorTransactionDetailId: Int,
    private val addImageClickListener: OnAddImageClickListener
) : RecyclerView.Adapter<CompetitorTransactionDetailImageAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ModelCompetitorTransactionDetailImageBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            path: String, isEditable: Boolean, competitorTransactionDetailId: Int,
            addImageClickListener: OnAddImageClickListener
        ) = with(binding) {
                // The literal "add" marks the placeholder cell, so an image path that is exactly
                // "add" would also be drawn as the placeholder.
                if (path == "add" && isEditable) {
                    addPictureRL.visibility = View.VISIBLE
                    inventoryIV.visibility = View.GONE

                    addPictureRL.setOnClickListener {
                        addImageClickListener.onAddImage(competitorTransactionDetailId)
                    }
                } else if (path == "add") {
                    // In read-only mode both views are hidden, so the trailing cell stays in the
                    // list but shows nothing.
                    addPictureRL.visibility = View.GONE
                    inventoryIV.visibility = View.GONE
                } else {
                    addPictureRL.visibility = View.GONE
                    inventoryIV.visibility = View.VISIBLE
                    inventoryIV.load(path)
                }
            }
    }

    interface OnAddImageClickListener {
        fun onAddImage(competitorTransactionDetailId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = BindingViewHolder<ModelCompetitorTransactionDetailImageBinding>(parent)
        return ViewHolder(holder.binding)
    }

    // One extra item at the end for the "add image" placeholder
    override fun getItemCount(): Int {
        return imagePaths.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With three paths, positions 0 to 2 show images and position 3 gets the placeholder; an
        // empty list yields only the placeholder.
        if (position >= imagePaths.size) {
            holder.bind("add", isEditable, competitorTransactionDetailId, addImageClickListener)
        } else {
            val item = imagePaths[position]
            holder.bind(item, isEditable, competitorTransactionDetailId, addImageClickListener)
        }
    }
}
