/*
 * Handles a successful quiz response: it dismisses the loader, then opens the quiz link or alerts
 * when there is no link.
 */
package id.co.mivivik.simsalestracker.screen.home

import android.content.Intent
import android.net.Uri

import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.hideLoaderDialog
import id.co.mivivik.simsalestracker.model.QuizResponse

internal class HomeQuizLinkOpener(
    private val fragment: HomeFragment
) : (QuizResponse) -> Unit {
    override fun invoke(quiz: QuizResponse) {
        hideLoaderDialog(fragment)
        // Null and empty links both get the same fixed alert text that a 502 error shows.
        if (quiz.link.isNullOrEmpty()) {
            fragment.alert(message = "Link quiz tidak tersedia, silahkan coba lagi nanti", cancelable = true)
        } else {
            // If no installed app handles ACTION_VIEW for this URI, startActivity throws
            // ActivityNotFoundException.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(quiz.link)))
        }
    }
}
