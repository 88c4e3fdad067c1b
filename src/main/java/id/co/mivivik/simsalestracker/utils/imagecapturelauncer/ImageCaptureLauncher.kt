/*
 * Wraps ImageCaptureResultContract as a launcher: the caller passes a raw-image flag and receives
 * the captured image's Uri and File.
 */
package id.co.mivivik.simsalestracker.utils.imagecapturelauncer

import android.net.Uri

import androidx.activity.result.ActivityResultCaller

import com.dylanc.activityresult.launcher.BaseActivityResultLauncher

import java.io.File

class ImageCaptureLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Boolean, Pair<Uri, File>>(
        caller, ImageCaptureResultContract()
    )
