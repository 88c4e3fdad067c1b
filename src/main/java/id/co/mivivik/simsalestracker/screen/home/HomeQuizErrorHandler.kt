/*
 * Handles a failed quiz request by hiding the loader and showing a cancelable alert.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.hideLoaderDialog

internal class HomeQuizErrorHandler(
    private val fragment: HomeFragment
) : (String, Int) -> Unit {
    override fun invoke(message: String, code: Int) {
        // This handler runs for both HTTP errors and exceptions, so the loader shown before the
        // request is dismissed either way.
        hideLoaderDialog(fragment)
        // A 502 gets a fixed text instead of the server message; any other code, including the 666
        // passed for exceptions, shows the message unchanged.
        if (code == 502) {
            fragment.alert(message = "Link quiz tidak tersedia, silahkan coba lagi nanti", cancelable = true)
        } else {
            fragment.alert(message = message, cancelable = true)
        }
    }
}
