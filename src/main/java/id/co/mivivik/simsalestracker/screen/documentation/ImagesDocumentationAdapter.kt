/*
 * Loads each string of the list into the row's imageIV with Coil. A string that URLUtil.isValidUrl
 * accepts is requested as a URL, and any other string is treated as a local file path. Both
 * branches enqueue a request that targets the same ImageView.
 */
package id.co.mivivik.simsalestracker.screen.documentation

import android.webkit.URLUtil
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import java.io.File
import timber.log.Timber

class ImagesDocumentationAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.model_documentation_image) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // This check alone picks the branch. A string that fails it, such as a bare file path,
        // goes to the file branch.
        val isImageUrl = URLUtil.isValidUrl(item)
        if (Timber.treeCount() > 0) Timber.i("isImageUrl $isImageUrl -> $item")

        if (isImageUrl) {
            val imageIV = helper.getView<ImageView>(R.id.imageIV)
            Coil.imageLoader(imageIV.context)
                    .enqueue(ImageRequest.Builder(imageIV.context).data(item).target(imageIV).build())
        } else {
            val imageIV = helper.getView<ImageView>(R.id.imageIV)
            // The string is wrapped as a File so Coil reads it from disk instead of treating it as
            // a URL.
            val selectedFile = File(item)
            Coil.imageLoader(imageIV.context)
                    .enqueue(ImageRequest.Builder(imageIV.context).data(selectedFile).target(imageIV).build())
        }
    }
}
