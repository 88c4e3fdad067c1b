/*
 * Starts the view model's clock-in check, then collects checkAttendanceInStateFlow in the given
 * scope until that scope is cancelled. Each emission goes to a new InitAttendanceInStateCollector.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InitAttendanceInLauncher(
    private val fragment: AttendanceFragment,
) {
    operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.checkAttendanceInToday()
        fragment.viewModel.checkAttendanceInStateFlow
            .onEach { InitAttendanceInStateCollector(fragment).invoke(it) }
            .launchIn(scope)
    }
}
