// Stand-in for ImagePicker's picking activity (com.github.dhaval2404.imagepicker): asks the system
// for an image, copies it into the cache dir (square-cropped and scaled down when asked) and
// returns RESULT_OK with the file as data Uri and path extra; RESULT_CANCELED when nothing was
// picked, ImagePicker.RESULT_ERROR with an error extra when the copy fails.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import kotlin.math.min

class ImagePickerActivity : ComponentActivity() {
    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) setResult(RESULT_CANCELED) else deliver(uri)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) pick.launch("image/*")
    }

    private fun deliver(uri: Uri) {
        try {
            val file = File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            shape(file)
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file))
                .putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
        } catch (e: Exception) {
            setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.toString()))
        }
    }

    /** Crops to the centred square and scales down to the max size; an undecodable file stays as is. */
    private fun shape(file: File) {
        val crop = intent.getBooleanExtra(ImagePicker.EXTRA_CROP_SQUARE, false)
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        if (!crop && (maxWidth <= 0 || maxHeight <= 0)) return
        var bitmap = BitmapFactory.decodeFile(file.path) ?: return
        if (crop) {
            val side = min(bitmap.width, bitmap.height)
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        if (maxWidth > 0 && maxHeight > 0) {
            val scale = min(maxWidth / bitmap.width.toFloat(), maxHeight / bitmap.height.toFloat())
            if (scale < 1f) bitmap = Bitmap.createScaledBitmap(bitmap,
                (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
