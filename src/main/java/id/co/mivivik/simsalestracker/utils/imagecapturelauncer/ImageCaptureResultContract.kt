/*
 * Defines the activity-result contract for capturing an image through FilePicker. createIntent
 * passes the caller's Boolean as the raw-image option. parseResult returns the content Uri paired
 * with a File built from the result's FILE_PATH extra.
 */
package id.co.mivivik.simsalestracker.utils.imagecapturelauncer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

import com.nareshchocha.filepickerlibrary.ui.FilePicker

import java.io.File

import timber.log.Timber

class ImageCaptureResultContract : ActivityResultContract<Boolean, Pair<Uri, File>?>() {
    override fun createIntent(context: Context, input: Boolean) =
        FilePicker.Builder(context)
            .imageCaptureBuild(
                rawImage = input
            )


    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Uri, File>? {
        // Any result code other than RESULT_OK, including cancellation, gives null. With
        // RESULT_OK, a missing intent, data URI or FILE_PATH extra throws NullPointerException
        // through !!.
        val resultUri = if (resultCode == Activity.RESULT_OK) {
            val fileUri = intent!!.data!!
            val filePath = intent.getStringExtra("FILE_PATH")!!
            val file = File(filePath)
            Timber.i("ImageCaptureResultContract Uri -> ${fileUri.path}")
            Timber.i("ImageCaptureResultContract File -> ${file.absolutePath}")
            Pair(fileUri, file)
        } else {
            null
        }
        return resultUri
    }
}
