/*
 * Confirm handler for the sick flow: it closes the dialog, clears sickDescription, then restarts
 * the activity through the fragment.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.DialogInterface

class SickDialogConfirm(private val fragment: AttendanceFragment) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        it.dismiss()
        fragment.sickDescription = ""
        fragment.restartActivity()
    }

}
