/*
 * Shows an order's pictures as a grid or list of tiles, with one extra tile after the last picture
 * for adding a new one. The adapter counts one more item than there are paths. It hands the
 * sentinel "add" to the holder for that last slot, and the holder picks its layout by comparing
 * the path with that sentinel. Taps go out through OnAddImageClickListener. setNewData and addData
 * change the list passed to the constructor and then redraw every row.
 */
package id.co.mivivik.simsalestracker.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.dylanc.viewbinding.BindingViewHolder
import id.co.mivivik.simsalestracker.databinding.ModelOrderImageBinding
import id.co.mivivik.simsalestracker.helper.click

/**
 * When isSubmitted is true, the trailing slot still exists but shows nothing and cannot be tapped.
 */
class OrderImageAdapter(private val isSubmitted: Boolean = false, private val imagePaths: ArrayList<String>, private val addImageClickListener: OnAddImageClickListener):RecyclerView.Adapter<OrderImageAdapter.ViewHolder>() {
    interface OnAddImageClickListener {
        fun onAddImage()
        fun onImageClicked(path: String)
    }

    class ViewHolder(private val binding: ModelOrderImageBinding):RecyclerView.ViewHolder(binding.root){
        /**
         * Every branch sets the visibility of both views, so a recycled holder never keeps the
         * layout of the row it showed before.
         */
        fun bind(path: String, addImageClickListener: OnAddImageClickListener, submitted: Boolean) {
            if(path == "add"){
                if(submitted){
                    binding.noPictureRL.visibility = View.GONE
                    binding.pictureRL.visibility = View.GONE
                }else{
                    binding.noPictureRL.visibility = View.VISIBLE
                    binding.pictureRL.visibility = View.GONE
                    binding.noPictureRL.setOnClickListener {
                        addImageClickListener.onAddImage()
                    }
                }
            }else{
                binding.noPictureRL.visibility = View.GONE
                binding.pictureRL.visibility = View.VISIBLE
                val pictureIV = binding.pictureIV
                // Coil loads the image in the background and draws it into pictureIV once it is
                // ready.
                Coil.imageLoader(pictureIV.context).enqueue(ImageRequest.Builder(pictureIV.context).data(path).target(pictureIV).build())
                binding.pictureIV.click {
                    addImageClickListener.onImageClicked(path)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BindingViewHolder<ModelOrderImageBinding>(parent).binding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The extra slot is the add tile, so with 3 paths the count is 4 and position 3 is the add
        // tile; with no paths only that tile is shown.
        return imagePaths.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position >= imagePaths.size){
            holder.bind("add", addImageClickListener, isSubmitted)
        }else {
            holder.bind(imagePaths[position], addImageClickListener, isSubmitted)
        }
    }

    fun setNewData(images: List<String>){
        // Clearing and refilling imagePaths in place also changes the caller's list, because the
        // adapter holds that same ArrayList.
        imagePaths.clear()
        imagePaths.addAll(images)
        notifyDataSetChanged()
    }

    fun addData(path: String){
        imagePaths.add(path)
        notifyDataSetChanged()
    }
}
