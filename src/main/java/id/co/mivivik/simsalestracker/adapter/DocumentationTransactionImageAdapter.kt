/*
 * Shows a grid or list of image paths, loading each one into its row's ImageView with Coil. Each
 * row reports its position and path to the itemClick callback. The list given to the constructor
 * is both the row source and what the images property returns.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelDocumentationTransactionImageBinding
import id.co.mivivik.simsalestracker.helper.click

class DocumentationTransactionImageAdapter(
    private val imagePaths: ArrayList<String>,
    val itemClick: (pos: Int, imagePath: String) -> Unit
) : RecyclerView.Adapter<DocumentationTransactionImageAdapter.ViewHolder>() {

    /**
     * Returns the same list object the adapter reads from, not a copy, so changes made through it
     * change the rows once the adapter is notified.
     */
    val images: ArrayList<String>
        get() = imagePaths

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // Inflates the row binding through reflection on its static inflate method, with false so
        // RecyclerView attaches the row itself.
        val binding = BindingViewHolder<ModelDocumentationTransactionImageBinding>((ModelDocumentationTransactionImageBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, inf, parent, false) as ModelDocumentationTransactionImageBinding)).binding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return imagePaths.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(imagePaths[position], position, itemClick)
    }

    class ViewHolder(private val binding: ModelDocumentationTransactionImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(path: String, pos: Int, itemClick: (pos: Int, imagePath: String) -> Unit) {
            val imgview = binding.pictureIV
            // The load runs asynchronously; the image is set on imgview when Coil finishes.
            Coil.imageLoader(imgview.context)
                .enqueue(ImageRequest.Builder(imgview.context).data(path).target(imgview).build())

            // pos is the adapter position at the time of this bind.
            binding.root.click {
                itemClick(pos, path)
            }
        }
    }
}
