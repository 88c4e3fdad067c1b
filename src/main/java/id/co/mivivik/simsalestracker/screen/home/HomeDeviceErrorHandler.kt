/*
 * Logs the user out through the fragment's activity when a device error message matches one exact
 * text.
 */
package id.co.mivivik.simsalestracker.screen.home

import id.co.mivivik.simsalestracker.model.singleton.User

private class HomeDeviceErrorHandler(
    private val fragment: HomeFragment
) : (String, Int) -> Unit {
    override fun invoke(message: String, code: Int) {
        // The comparison is exact and case-sensitive, and the code argument is ignored, so any
        // other message does nothing.
        if (message == "Device tidak terdaftar") {
            User.logout(fragment.requireActivity())
        }
    }
}
