/*
 * Text listener for the off-request dialog that copies each input value into
 * fragment.permittDescription, overwriting the previous value.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.afollestad.materialdialogs.MaterialDialog

class OffDescriptionInput(
    private val fragment: AttendanceFragment
) : (MaterialDialog, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, text: CharSequence) {
        fragment.permittDescription = text.toString()
    }

}
