/*
 * Dialog callback that, when fired, runs the fragment's clock-out with location and picture; the
 * dialog argument is unused.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog

class CheckOutNowConfirmListener(
    private val fragment: AttendanceFragment,
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) =
        fragment.attendClockOutWithLocationAndPicture()
}
