/*
 * Persists small text values to a file on external storage and reads them back, with the SPUtils
 * store named DeviceIdPref as a fallback. writeTextFile writes the file and stores the text in
 * preferences only if the write throws. readTextFile reads the file when it exists; when the file
 * is missing or reading fails, it returns the preference value, or an empty string if none is
 * stored. getPath picks the location by API level, and createDirectory makes sure the hidden
 * directory exists on older versions. Errors are logged to Timber and recorded in Crashlytics
 * rather than thrown.
 */
package id.co.mivivik.simsalestracker.utils

import android.os.Build
import android.os.Environment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import id.co.mivivik.simsalestracker.helper.Utils

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter

import timber.log.Timber

class FileReadWriteService {

    fun writeTextFile(filename: String, fileContent: String) {
        // When storage is not mounted read-write, nothing is written and the preference fallback
        // is not used either.
        if (!isExternalStorageWritable()) return
        val file = File(getPath(filename))
        // Parent directories are created first because FileWriter fails on a missing directory.
        // The error log is written whether or not mkdirs succeeds.
        if (file.parentFile?.exists() == false) {
            true.also { file.parentFile?.mkdirs() }.also {
                Timber.e("there are no directories in the path, they will be created%s", file.absolutePath)
            }
        }
        try {
            BufferedWriter(FileWriter(file)).use {
                it.write(fileContent)
            }
            // Reads the file straight back, so the log shows what is actually stored.
            Timber.d("DeviceId saved ${readTextFile(filename)}")
        } catch (e: Exception) {
            // Keeps the value in preferences so that readTextFile can still return it when the
            // file is unusable.
            SPUtils.getInstance("DeviceIdPref").put(filename, fileContent)
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("FileReadWriteService writeTextFile error : ${e.message}"))
            Timber.e(e)
        }
    }

    fun readTextFile(filename: String): String {
        val file = File(getPath(filename))
        if (!file.exists()) {
            return SPUtils.getInstance("DeviceIdPref").get(filename, "")
        }
        try {
            Timber.i("readTextFile File: ${file.absolutePath}")
            val bodyBuilder = StringBuilder()
            // Lines are appended without separators, so content with several lines comes back as
            // one line.
            BufferedReader(FileReader(file)).use { reader ->
                reader.lineSequence().forEach { bodyBuilder.append(it) }
            }

            val body = bodyBuilder.toString()
            Timber.i("readTextFile success : $body")

            return body
        } catch (e: Exception) {
            val filePref = SPUtils.getInstance("DeviceIdPref").get(filename, "")
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("FileReadWriteService readTextFile error : ${e.message}"))
            Timber.e(e)
            return filePref
        }
    }

    // Checks if a volume containing external storage is available for read and write.
    private fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    // Checks if a volume containing external storage is available to at least read.
    private fun isExternalStorageReadable(): Boolean {
        return Environment.getExternalStorageState() in
                setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)
    }

    private fun getPath(filename: String): String {
        val path: String
        // From API 28 the file lives in the external cache dir, which the system may clear. Older
        // versions use Documents/.mivivik under the app's external files dir.
        if (Build.VERSION.SDK_INT >= 28) {
            path = Utils.app.externalCacheDir?.absolutePath + "/" + filename
        } else {
            // Each createDirectory call builds a new File and calls mkdir, so this branch can call
            // it three times. mkdir on an existing directory just returns false.
            if (!createDirectory().exists())
                createDirectory().mkdir()
            path = createDirectory().absolutePath + "/" + filename
            if (Timber.treeCount() > 0) {
                Timber.i("PathFileSIM : $path")
            }
        }
        return path
    }

    private fun createDirectory(): File {
        // mkdir creates only the last level. The Documents directory above it is expected to come
        // from getExternalFilesDir.
        val file = File(Utils.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/" + NAME_DIRECTORY)
        file.mkdir()
        return file
    }

    companion object {
        private const val NAME_DIRECTORY = ".mivivik"
    }
}
