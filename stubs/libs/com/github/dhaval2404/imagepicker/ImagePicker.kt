// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker.ImagePicker): starts
// ImagePickerActivity for a result and reads the picked file out of that result.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker {
    class Builder(private val fragment: Fragment) {
        private var cropSquare = false
        private var maxWidth = 0
        private var maxHeight = 0

        fun cropSquare() = apply { cropSquare = true }

        fun maxResultSize(width: Int, height: Int) = apply {
            maxWidth = width
            maxHeight = height
        }

        /** The result arrives in the fragment's onActivityResult with [requestCode]. */
        @Suppress("DEPRECATION")
        fun start(requestCode: Int) {
            val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                .putExtra(EXTRA_CROP_SQUARE, cropSquare)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_FILE_PATH = "extra.file_path"
        const val EXTRA_ERROR = "extra.error"
        internal const val EXTRA_CROP_SQUARE = "extra.crop_square"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"

        fun with(fragment: Fragment) = Builder(fragment)

        /** The picked file's path: the file-path extra, else the path of the result's data Uri. */
        fun getFilePath(data: Intent?): String? = data?.getStringExtra(EXTRA_FILE_PATH) ?: data?.data?.path

        fun getFile(data: Intent?): File? = getFilePath(data)?.let { File(it) }

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error"
    }
}
