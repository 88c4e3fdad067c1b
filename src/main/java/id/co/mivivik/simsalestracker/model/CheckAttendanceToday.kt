/*
 * Wraps one status string, which may be null when absent.
 */
package id.co.mivivik.simsalestracker.model

data class CheckAttendanceToday(
    val status: String?
)
