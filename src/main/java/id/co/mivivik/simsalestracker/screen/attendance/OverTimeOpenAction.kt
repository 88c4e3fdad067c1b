/*
 * Opens RequestOverTimeActivity with an explicit intent from the fragment's host activity.
 * requireActivity throws if the fragment is not attached when this runs.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.Intent
import id.co.mivivik.simsalestracker.screen.attendance.overtime.RequestOverTimeActivity

class OverTimeOpenAction(
    private val fragment: AttendanceFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.requireActivity(), RequestOverTimeActivity::class.java)
        )
    }

}
