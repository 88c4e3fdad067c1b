// Stand-in for FilePicker's capture activity (com.nareshchocha.filepickerlibrary): has the camera
// app write a photo into a new file under getExternalFilesDir(Pictures), shared through the app's
// FileProvider "<package>.provider", and returns RESULT_OK with the file as data Uri and the
// "FILE_PATH" extra; RESULT_CANCELED when no photo was written.
package com.nareshchocha.filepickerlibrary.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File

class ImageCaptureActivity : ComponentActivity() {
    private var file: File? = null
    private val capture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken -> deliver(taken) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        file = savedInstanceState?.getString(KEY_FILE)?.let { File(it) }
        if (savedInstanceState != null) return
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (dir == null) {
            finish()
            return
        }
        val target = File.createTempFile("IMG_", ".jpg", dir).also { file = it }
        runCatching { capture.launch(FileProvider.getUriForFile(this, "$packageName.provider", target)) }
            .onFailure { deliver(false) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILE, file?.path)
    }

    private fun deliver(taken: Boolean) {
        val photo = file
        if (taken && photo != null && photo.length() > 0) {
            if (!intent.getBooleanExtra(EXTRA_RAW_IMAGE, false)) {
                BitmapFactory.decodeFile(photo.path)?.let { bitmap ->
                    photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                }
            }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(photo)).putExtra("FILE_PATH", photo.absolutePath))
        } else {
            photo?.delete()
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        const val EXTRA_RAW_IMAGE = "RAW_IMAGE"
        private const val KEY_FILE = "file"
    }
}
