/*
 * Next handler that ignores the dialog and moves the sick request on to pickImageForSickRequest,
 * leaving sickDescription as stored.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog

class SickSubmitAction(
    private val fragment: AttendanceFragment
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        fragment.pickImageForSickRequest()
    }
}
