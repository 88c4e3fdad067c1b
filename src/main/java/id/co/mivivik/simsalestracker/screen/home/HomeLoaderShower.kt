/*
 * Shows the loader dialog for the given HomeFragment; the quiz error and link handlers hide it
 * again.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.helper.showLoaderDialog

internal class HomeLoaderShower(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        showLoaderDialog(fragment)
    }
}
