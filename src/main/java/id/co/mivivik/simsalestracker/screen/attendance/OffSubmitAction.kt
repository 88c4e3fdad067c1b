/*
 * Submit handler that ignores the dialog argument and passes fragment.permittDescription, as last
 * stored by OffDescriptionInput, to requestOff.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog

class OffSubmitAction(
    private val fragment: AttendanceFragment
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        fragment.requestOff(fragment.permittDescription)
    }
}
