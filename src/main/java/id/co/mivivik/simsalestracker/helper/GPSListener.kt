package id.co.mivivik.simsalestracker.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import timber.log.Timber

class GPSListener(private val context: Context, private val onLocationUpdated: OnLocationUpdated) :
    Service(), LocationListener {
    private var _location // location
        : Location? = null

    // flag for GPS status
    private var _isGPSEnabled = false

    // flag for network status
    private var _isNetworkEnabled = false

    // flag for whether a location provider is available
    private var _canGetLocation = false

    // Declaring a Location Manager
    private var locationManager: LocationManager? = null

    /**
     * Location updates are requested during construction and keep arriving until stopUsingGPS is
     * called.
     */
    init {
        getLocation()
    }

    @SuppressLint("MissingPermission")
    private fun getLocation() {
        try {
            locationManager =
                context.getSystemService(LOCATION_SERVICE) as LocationManager

            _isGPSEnabled =
                locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // The prompt appears whenever GPS is off, even when the network provider can still
            // supply locations.
            if (!_isGPSEnabled) {
                showSettingAlert()
            }
            _isNetworkEnabled = locationManager!!
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // With both providers enabled, both feed this listener, so successive fixes may come
            // from either source.
            if (_isGPSEnabled || _isNetworkEnabled) {
                _canGetLocation = true

                if (_isNetworkEnabled) {
                    // Asks for a fix about every 5 s (5000 ms) with a minimum distance of 0, so
                    // updates come even without movement.
                    locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this
                    )
                }

                if (_isGPSEnabled) {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this
                    )
                }
            }
        } catch (e: SecurityException) {
            // A missing location permission is logged only when a Timber tree is planted;
            // _canGetLocation is cleared because no updates will arrive.
            _canGetLocation = false
            if (Timber.treeCount() > 0) {
                Timber.w(null as Throwable?, "Get Location Error " + e.message)
            }
        }
    }

    /**
     * Check GPS status
     *
     * @return boolean
     */
    fun canGetLocation(): Boolean {
        // Reflects provider state at construction only; it is never refreshed and does not mean a
        // fix has arrived.
        return _canGetLocation
    }

    /**
     * Function to get latitude
     *
     * @return latitude as double value
     */
    val latitude: Double
        get() {
            // Returns 0.0 until the first fix arrives.
            return if (_location != null) {
                _location!!.latitude
            } else {
                0.0
            }
        }

    /**
     * Function to get longitude
     *
     * @return longitude as double value
     */
    val longitude: Double
        get() {
            return if (_location != null) {
                _location!!.longitude
            } else {
                0.0
            }
        }

    /**
     * Stop using GPS listener Calling this function will stop using GPS
     * in your app
     */
    fun stopUsingGPS() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(this@GPSListener)
        }
    }


    /**
     * Function to show settings alert dialog On pressing Settings button
     * will launch Settings Options
     *
     */

    fun showSettingAlert() {
        val alertDialog =
            AlertDialog.Builder(context)

        // Setting Dialog Title
        alertDialog.setTitle("GPS Setting")

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to setting menu?")

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings"
        ) { dialog, which ->
            val intent =
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // Providers are not re-checked on return from settings, so the update requests stay as
            // made at construction.
            context.startActivity(intent)
        }

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel"
        ) { dialog, which ->
            (context as Activity).finish()
        }

        // Showing Alert Message
        alertDialog.show()
    }

    override fun onLocationChanged(location: Location) {
        // The fix is stored before the callback, so latitude and longitude read inside onUpdated
        // already return it.
        _location = location
        onLocationUpdated.onUpdated(location)
    }

    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    interface OnLocationUpdated {
        fun onUpdated(location: Location)
    }

    companion object {

        // Minimum distance to change Updates in meters
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 0L

        // The minimum time between updates in milliseconds
        private const val MIN_TIME_BW_UPDATES = (1000 * 5 // 5 detik
                ).toLong()
    }
}
