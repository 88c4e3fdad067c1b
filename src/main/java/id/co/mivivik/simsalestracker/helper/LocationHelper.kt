package id.co.mivivik.simsalestracker.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import id.co.mivivik.simsalestracker.app.BaseApp
import id.co.mivivik.simsalestracker.utils.SPUtils

/** The device position: the last fix the providers know, and the last one the app stored. */
object LocationHelper {

    private const val LATITUDE = "lastLatitude"
    private const val LONGITUDE = "lastLongitude"

    /** The fix getUserLocation read last: a position rebuilt from its LatLng keeps its mock flag. */
    private var lastFix: Location? = null

    /** The latitude of the newest fix the providers know, or the one stored last when they know none. */
    fun getLatitude(context: Context): Double = newestFix(context)?.latitude ?: SPUtils.getInstance().get(LATITUDE, 0f).toDouble()

    fun getLongitude(context: Context): Double = newestFix(context)?.longitude ?: SPUtils.getInstance().get(LONGITUDE, 0f).toDouble()

    fun setLocation(context: Context, latitude: Double, longitude: Double) {
        SPUtils.getInstance().put(LATITUDE, latitude.toFloat())
        SPUtils.getInstance().put(LONGITUDE, longitude.toFloat())
    }

    /** Hands the newest fix of any provider to onLocation and stores it; nothing when none is known. */
    fun getUserLocation(onLocation: (LatLng) -> Unit) {
        val location = newestFix(BaseApp.context) ?: return
        lastFix = location
        setLocation(BaseApp.context, location.latitude, location.longitude)
        onLocation(location.toLatLng())
    }

    @SuppressLint("MissingPermission")
    private fun newestFix(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    /** Whether the fix at this position came from a mock provider (the last fix read, when it lies there). */
    @Suppress("DEPRECATION")
    fun isMockLocationOn(location: Location): Boolean {
        val fix = lastFix?.takeIf { it.latitude == location.latitude && it.longitude == location.longitude } ?: location
        return if (Build.VERSION.SDK_INT >= 31) fix.isMock else fix.isFromMockProvider
    }

    /** Asks the user to turn the location service on; onClosed runs when the dialog closes. */
    fun showRequireLocationDialog(fragment: Fragment, onClosed: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("Lokasi tidak aktif")
            .setMessage("Aktifkan lokasi untuk melanjutkan absensi.")
            .setPositiveButton("Pengaturan") { _, _ ->
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton("Batal", null)
            .setOnDismissListener { onClosed() }
            .show()
    }

    /** The street address of the position, or "lat, lng" when the geocoder knows none. */
    fun getAddressFromLatLng(context: Context, latLng: LatLng): String =
        context.getLocationName(latLng.latitude, latLng.longitude)
            .ifEmpty { "${latLng.latitude}, ${latLng.longitude}" }
}

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toLocation(): Location = Location(LocationManager.GPS_PROVIDER).also {
    it.latitude = latitude
    it.longitude = longitude
}
