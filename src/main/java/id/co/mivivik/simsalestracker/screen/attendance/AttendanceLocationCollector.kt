/*
 * Enables the check-in card whenever LocationFlow.callback emits a non-null callback.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import id.co.mivivik.simsalestracker.helper.LocationFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AttendanceLocationCollector(
    private val fragment: AttendanceFragment
) {
    /**
     * Collection runs as long as scope does. One LocationCallbackAction is built per call and
     * handles every emission.
     */
    fun collect(scope: CoroutineScope) {
        LocationFlow
            .callback
            .onEach(LocationCallbackAction(fragment)::invoke)
            .launchIn(scope)
    }
}
