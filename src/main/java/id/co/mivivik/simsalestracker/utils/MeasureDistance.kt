/*
 * Computes the great-circle distance in kilometres from a given point to one fixed coordinate,
 * using the haversine formula.
 */
package id.co.mivivik.simsalestracker.utils

import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object MeasureDistance {
    fun getDistanceFromFactory(lat: Double, lon: Double): Double {
        // Deltas are in radians; their sign is irrelevant because each half-angle sine is squared.
        val latDistance = Math.toRadians(24.9978 - lat)
        val lonDistance = Math.toRadians(88.1350 - lon)
        // Haversine formula
        val a = sin(latDistance / 2).pow(2.0)
                .plus(
                    sin(lonDistance / 2).pow(2.0)
                        .times(Math.cos(Math.toRadians(lat)))
                        .times(Math.cos(Math.toRadians(24.9978)))
                )
        val c = 2 * asin(sqrt(a))

        // Mean Earth radius in km, so c = 0.01 rad gives 63.71 km.
        val Radius = 6371
        val distance: Double = Radius * c

        return distance
    }
}
