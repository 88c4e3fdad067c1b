/*
 * Cancel handler for the off flow: it closes the dialog and clears permittDescription, so a later
 * request starts empty.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.DialogInterface

class OffDialogCancel(private val fragment: AttendanceFragment) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        it.dismiss()
        fragment.permittDescription = ""
    }
}
