/*
 * Dialog callback that calls checkAttendanceInToday on the fragment's view model again, ignoring
 * the dialog.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.DialogInterface

class InitAttendanceInDialogListener(
    private val fragment: AttendanceFragment,
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) =
        fragment.viewModel.checkAttendanceInToday()
}
