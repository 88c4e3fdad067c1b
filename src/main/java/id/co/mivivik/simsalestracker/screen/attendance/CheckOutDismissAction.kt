/*
 * Dismiss listener that re-enables the check-out card, so it can be tapped again once the dialog
 * closes.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.DialogInterface

class CheckOutDismissAction(
    private val fragment: AttendanceFragment
) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        fragment.binding.cvAttOut.isEnabled = true
    }

}
