/*
 * Opens a local file in another app. The file is turned into a content URI under a fixed
 * FileProvider authority. A MIME type is chosen by matching extensions in the URI text. A chooser
 * is then launched with read access granted to the picked app.
 */
package id.co.mivivik.simsalestracker.utils

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

object ViewLocalFilesUtil {
    /**
     * The caller supplies filePath, which must lie under a path configured for the
     * "id.co.mivivik.simsalestracker.provider" authority.
     */
    fun openFile(context: Context, filePath: File) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
        // provider's configured roots, so nothing is launched in that case.
        val apkURI = FileProvider.getUriForFile(
            context,
            "id.co.mivivik.simsalestracker.provider", filePath
        )
        // The string form of the whole content URI is what gets matched, not just the file name.
        val apkURIFS = apkURI.toString()

        val intent = Intent(Intent.ACTION_VIEW)
        // Branches are tested in order with case-insensitive substring matching, and the first
        // match wins. For example, "Report.PDF" gets application/pdf, but "a.pdf.txt" also gets
        // application/pdf because the ".pdf" test comes before ".txt".
        if (apkURIFS.contains(".doc", ignoreCase = true) || apkURIFS.contains(
                ".docx",
                ignoreCase = true
            )
        ) {
            // Word document
            intent.setDataAndType(apkURI, "application/msword")
        } else if (apkURIFS.contains(".pdf", ignoreCase = true)) {
            // PDF file
            intent.setDataAndType(apkURI, "application/pdf")
        } else if (apkURIFS.contains(".ppt", ignoreCase = true) || apkURIFS.contains(
                ".pptx",
                ignoreCase = true
            )
        ) {
            // Powerpoint file
            intent.setDataAndType(apkURI, "application/vnd.ms-powerpoint")
        } else if (apkURIFS.contains(".xls", ignoreCase = true) || apkURIFS.contains(
                ".xlsx",
                ignoreCase = true
            )
        ) {
            // Excel file
            intent.setDataAndType(apkURI, "application/vnd.ms-excel")
        } else if (apkURIFS.contains(".zip", ignoreCase = true) || apkURIFS.contains(
                ".rar",
                ignoreCase = true
            )
        ) {
            // ZIP or RAR archive
            intent.setDataAndType(apkURI, if (apkURIFS.contains(".rar", ignoreCase = true)) "application/x-rar-compressed" else "application/zip")
        } else if (apkURIFS.contains(".rtf", ignoreCase = true)) {
            // RTF file
            intent.setDataAndType(apkURI, "application/rtf")
        } else if (apkURIFS.contains(".wav", ignoreCase = true) || apkURIFS.contains(
                ".mp3",
                ignoreCase = true
            )
        ) {
            // WAV audio file
            intent.setDataAndType(apkURI, "audio/x-wav")
        } else if (apkURIFS.contains(".gif", ignoreCase = true)) {
            // GIF file
            intent.setDataAndType(apkURI, "image/gif")
        } else if (apkURIFS.contains(".jpg", ignoreCase = true) || apkURIFS.contains(
                ".jpeg",
                ignoreCase = true
            ) || apkURIFS.contains(".png", ignoreCase = true)
        ) {
            // JPG file
            intent.setDataAndType(apkURI, "image/jpeg")
        } else if (apkURIFS.contains(".txt", ignoreCase = true)) {
            // Text file
            intent.setDataAndType(apkURI, "text/plain")
        } else if (apkURIFS.contains(".3gp", ignoreCase = true) || apkURIFS.contains(
                ".mpg",
                ignoreCase = true
            ) || apkURIFS.contains(".mpeg", ignoreCase = true) || apkURIFS.contains(
                ".mpe",
                ignoreCase = true
            ) || apkURIFS.contains(".mp4", ignoreCase = true) || apkURIFS.contains(
                ".avi",
                ignoreCase = true
            )
        ) {
            // Video files
            intent.setDataAndType(apkURI, "video/*")
        } else {
            // If no extension matches, the wildcard type lets the chooser offer any app that
            // accepts a generic view.
            intent.setDataAndType(apkURI, "*/*")
        }

        // This flag lets the activity start from a Context that is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Without this grant, the receiving app could not read the content URI, because the
        // provider's files are private to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The chooser shows every matching app each time instead of reusing a default handler.
        context.startActivity(Intent.createChooser(intent, "Buka dengan : "))
    }
}
