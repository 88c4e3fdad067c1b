/*
 * Opens RequestLeaveActivity from the fragment's host activity. requireActivity() throws if the
 * fragment is detached when this is invoked.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.Intent

import id.co.mivivik.simsalestracker.screen.attendance.leave.RequestLeaveActivity

class RequestLeaveAction(
    private val fragment: AttendanceFragment,
) : () -> Unit {
    override fun invoke() = fragment.startActivity(
        Intent(fragment.requireActivity(), RequestLeaveActivity::class.java)
    )
}
