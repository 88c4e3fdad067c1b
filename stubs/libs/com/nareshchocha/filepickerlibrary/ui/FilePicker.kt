// Stand-in for FilePicker (com.nareshchocha.filepickerlibrary.ui.FilePicker): builds the intent of
// the image capture activity below.
package com.nareshchocha.filepickerlibrary.ui

import android.content.Context
import android.content.Intent

object FilePicker {
    class Builder(private val context: Context) {
        /** [rawImage] false re-encodes the photo as a smaller JPEG; true keeps the camera's file. */
        fun imageCaptureBuild(rawImage: Boolean = false): Intent =
            Intent(context, ImageCaptureActivity::class.java).putExtra(ImageCaptureActivity.EXTRA_RAW_IMAGE, rawImage)
    }
}
