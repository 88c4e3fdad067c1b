/*
 * Lists the images of a competitor transaction, followed by one placeholder cell used to add
 * another image. The placeholder is shown only when the adapter is editable, and a tap on it calls
 * OnAddImageClickListener.onAddImage. Each real path is loaded into its own cell with Coil. The
 * adapter only reads imagePaths, so after adding an image the caller must update that list and
 * notify the adapter.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelCompetitorTransactionImageBinding

class CompetitorTransactionImageAdapter(
    private val isEditable: Boolean,
    private val imagePaths: ArrayList<String>,
    private val addImageClickListener: OnAddImageClickListener
) : RecyclerView.Adapter<CompetitorTransactionImageAdapter.ViewHolder>() {

    class ViewHolder(private val binding: ModelCompetitorTransactionImageBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            path: String, isEditable: Boolean,
            addImageClickListener: OnAddImageClickListener
        ) = with(binding) {
                // The string "add" marks the placeholder. The click listener is set even in
                // read-only mode, but a view that is GONE cannot be tapped.
                if (path == "add") {
                    addPictureRL.visibility = if (isEditable) View.VISIBLE else View.GONE
                    inventoryIV.visibility = View.GONE

                    addPictureRL.setOnClickListener {
                        addImageClickListener.onAddImage()
                    }
                } else {
                    addPictureRL.visibility = View.GONE
                    inventoryIV.visibility = View.VISIBLE

                    // A new photo's local path or, on a saved record, the server's link to it.
                    inventoryIV.load(path)
                }
            }
    }

    interface OnAddImageClickListener {
        fun onAddImage()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = BindingViewHolder<ModelCompetitorTransactionImageBinding>(parent)
        return ViewHolder(holder.binding)
    }

    // One extra item at the end for the "add image" placeholder
    override fun getItemCount(): Int {
        return imagePaths.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every position at or past the end of imagePaths is the placeholder. Because the count is
        // size plus one, that is only the final position.
        if (position >= imagePaths.size) {
            holder.bind("add", isEditable, addImageClickListener)
        } else {
            val item = imagePaths[position]
            holder.bind(item, isEditable, addImageClickListener)
        }
    }
}
