/*
 * Bundles a location-service prompt mode, ONCE by default, with a mutable postOnce flag.
 */
package id.co.mivivik.simsalestracker.utils

data class Options(
    val askForTurnOnLocationService: Ask = Ask.ONCE,
    var postOnce: Boolean = false,
)
