/*
 * Groups file helpers for the app's external Downloads locations: copying a stream into a file,
 * building a File in the app-specific Downloads dir, opening a reader on one, and streaming an
 * OkHttp ResponseBody into a PDF in the public Downloads dir. The helpers share no state. Each one
 * opens and closes its own streams, except readFile, which hands its reader to the caller.
 * savePdfFile reports failure through its returned Pair instead of throwing.
 */
package id.co.mivivik.simsalestracker.utils

import android.content.Context
import android.os.Environment

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import timber.log.Timber

import okhttp3.ResponseBody

object FileHelper {
    @Throws(IOException::class)
    fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        inputStream.use { input ->
            val outputStream = FileOutputStream(outputFile)
            outputStream.use { output ->
                val buffer = ByteArray(4 * 1024) // buffer size
                while (true) {
                    val byteCount = input.read(buffer)
                    if(byteCount < 0) break
                    output.write(buffer, 0, byteCount)
                }
                output.flush()
            }
        }
    }

    /**
     * Returns null when getExternalFilesDir gives null, as when external storage is unavailable.
     * The File is built before that check but is only returned inside path?.run, so a caller never
     * receives a path beginning with "null/".
     */
    fun createFile(context : Context, fileName : String): File? {
        val path = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)?.path
        val destinationFile = File("$path/${fileName}")
        return path?.run {
            destinationFile
        }
    }

    @Throws(FileNotFoundException::class)
    fun readFile(app: Context, child: String): BufferedReader {
        var file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), child)
        var MyReader: BufferedReader? = null
        if (file.exists()) {
            MyReader = BufferedReader(FileReader(file))
        }
        return MyReader ?: throw FileNotFoundException(file.path)
    }

    /**
     * Returns (true, file) after a complete copy to fileName plus ".pdf", or (false, null) when an
     * IOException is caught.
     */
    fun savePdfFile(body: ResponseBody, fileName: String): Pair<Boolean, File?> {
        return try {
            val pdfFile: File = File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), "$fileName.pdf")
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)
                // contentLength is -1 when the body's length is unknown, so the logged fraction
                // only means something for sized responses.
                val fileSize = body.contentLength()

                inputStream = body.byteStream()
                outputStream = FileOutputStream(pdfFile)

                // Skipped when no Timber tree is planted, so no log string is built for each
                // chunk.
                if (Timber.treeCount() > 0) {
                    Timber.i("SAVE_TO_DISK File Size=$fileSize")
                }

                var loadFile: Int = 0
                while (true) {
                    val read = inputStream!!.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)

                    loadFile += read

                    if (Timber.treeCount() > 0) {
                        Timber.i("SAVE_TO_DISK Progress: $loadFile / $fileSize >>>>> ${(loadFile.toFloat() / fileSize.toFloat())} ")
                    }
                }

                outputStream.flush()

                Pair(true, pdfFile)

            } catch (error: java.io.IOException) {

                if (Timber.treeCount() > 0) {
                    Timber.i("SAVE_TO_DISK Failed to save the file! : ${error.message}")
                }

                Pair(false, null)
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (error: IOException) {
            if (Timber.treeCount() > 0) {
                Timber.i("SAVE_TO_DISK Failed to save the file! : ${error.message}")
            }

            Pair(false, null)
        }
    }

    /**
     * Takes the text after the first "=" in the second ";"-separated segment. For example,
     * "attachment; filename=a.pdf" splits into " filename=a.pdf" and then gives "a.pdf". It throws
     * IndexOutOfBoundsException when either separator is absent.
     */
    private fun splitFileName(string: String?): String? {
        if (string != null) {
            var name = string.split(";")
            var filename = name[1].split("=")[1]
            return filename
        } else {
            return null
        }
    }
}
