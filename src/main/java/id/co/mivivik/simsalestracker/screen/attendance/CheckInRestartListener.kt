/*
 * Dialog callback that restarts the fragment's activity whenever it fires, ignoring the dialog it
 * receives.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.DialogInterface

class CheckInRestartListener(
    private val fragment: AttendanceFragment,
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) = fragment.restartActivity()
}
