/*
 * Runs the fragment's doAttendanceIn with mCheckClockIn as it is at invoke time, not at
 * construction.
 */
package id.co.mivivik.simsalestracker.screen.attendance

class DoAttendanceInAction(
    private val fragment: AttendanceFragment,
) : () -> Unit {
    override fun invoke() =
        fragment.doAttendanceIn(fragment.mCheckClockIn)
}
