/*
 * Applies one clock-in check state to the fragment. Success stores the returned record and its
 * late flag. Errors are matched by exact message text, and every other state is ignored.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.CheckClockIn
import id.co.mivivik.simsalestracker.model.DataUiState
import id.co.mivivik.simsalestracker.model.singleton.User

class InitAttendanceInStateCollector(
    private val fragment: AttendanceFragment,
) {
    suspend operator fun invoke(state: DataUiState<CheckClockIn>) {
        when(state) {
            is DataUiState.Success -> {
                fragment.isCheckInLate = state.data.late_status
                fragment.mCheckClockIn = state.data
            }
            is DataUiState.Error -> {
                // Matching is by exact string, so any other error text, or a null message, has no
                // effect.
                when(state.message) {
                    "Already Clockin" -> {
                        fragment.onCheckAttendanceToday("Already Clockin")
                    }
                    "Device tidak terdaftar" -> {
                        fragment.toast(state.message.toString())
                        // The toast is shown before logout so the message appears while the
                        // fragment is still attached.
                        User.logout(fragment.requireActivity())
                    }
                }
            }
            else -> {}
        }
    }

}
