/*
 * Zero-argument listener that only calls fragment.postCheckOut() when invoked.
 */
package id.co.mivivik.simsalestracker.screen.attendance

class CheckOutAction(
    private val fragment: AttendanceFragment
) : () -> Unit {
    override fun invoke() = fragment.postCheckOut()
}
