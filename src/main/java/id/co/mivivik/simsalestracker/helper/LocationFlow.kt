package id.co.mivivik.simsalestracker.helper

import com.google.android.gms.location.LocationCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The location callback that is receiving updates now, null while no updates flow. */
object LocationFlow {
    internal val current = MutableStateFlow<LocationCallback?>(null)

    val callback: StateFlow<LocationCallback?> = current
}
