/*
 * Maps each location callback value to the check-in card's enabled state: null disables the card
 * and any non-null callback enables it.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import com.google.android.gms.location.LocationCallback

class LocationCallbackAction(
    private val fragment: AttendanceFragment
) : (LocationCallback?) -> Unit {

    override fun invoke(callback: LocationCallback?) {
        fragment.binding.cvAttIn.isEnabled = callback != null
    }
}
