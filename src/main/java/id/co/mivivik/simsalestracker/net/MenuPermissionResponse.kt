/*
 * Carries the list of permission strings, empty by default.
 */
package id.co.mivivik.simsalestracker.net

data class MenuPermissionResponse(
    val permissions: List<String> = emptyList()
)
