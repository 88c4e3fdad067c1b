/*
 * Holds one error message text, defaulting to an empty string.
 */
package id.co.mivivik.simsalestracker.net

data class ErrorResponse(
    val message: String = ""
)
