/*
 * Holds the Application set at startup, plus small helpers for numbers, distances and the
 * notification service.
 */
package id.co.mivivik.simsalestracker.helper

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Location

object Utils {
    /**
     * Reading app before init throws UninitializedPropertyAccessException, and only init can set
     * it.
     */
    lateinit var app: Application
        private set

    fun init(application: Application) {
        app = application
    }

    /** True for a plain decimal number such as "12", "-3.7" or "0.5". */
    fun isNumericFloatingPoint(value: String): Boolean = value.trim().matches(Regex("-?\\d+(\\.\\d+)?"))

    /** The distance in metres between two positions. */
    fun calculateDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        // distanceBetween writes the distance into the first slot of this array.
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, result)
        return result[0]
    }

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
