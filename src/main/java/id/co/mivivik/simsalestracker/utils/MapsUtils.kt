/*
 * Builds a map location-picker intent and converts between address text and coordinates with the
 * platform Geocoder. Both conversions are suspend functions that wrap the Geocoder in a
 * cancellable coroutine. On Android 13 (TIRAMISU) and above they use the listener-based Geocoder
 * calls and resume from the callback. On older versions they call the blocking overload inside the
 * coroutine block and resume at once. Each lookup asks for at most one result.
 */
package id.co.mivivik.simsalestracker.utils

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.adevinta.leku.LocationPickerActivity
import id.co.mivivik.simsalestracker.R
import kotlinx.coroutines.suspendCancellableCoroutine
import splitties.init.appCtx
import java.io.IOException
import kotlin.coroutines.resumeWithException

object MapsUtils {
    /**
     * Fallback position used when getLocationPickerIntent is called without coordinates.
     */
    private const val DEFAULT_LATITUDE = -6.21462
    private const val DEFAULT_LONGITUDE = 106.84513

    /**
     * The picker opens at lat/lon, searches within the id_ID zone and uses the google_maps_key
     * string resource as its geolocation key. Back presses return OK rather than cancel, and
     * satellite view, voice search, unnamed roads and the search bar are hidden.
     */
    fun getLocationPickerIntent(
        context: Context,
        lat: Double = DEFAULT_LATITUDE,
        lon: Double = DEFAULT_LONGITUDE
    ): Intent {
        return LocationPickerActivity.Builder()
            .withLocation(lat, lon)
            .withGeolocApiKey(appCtx.resources.getString(R.string.google_maps_key))
            .withSearchZone("id_ID")
            .withDefaultLocaleSearchZone()
            .shouldReturnOkOnBackPressed()
            .withSatelliteViewHidden()
            .withGoogleTimeZoneEnabled()
            .withVoiceSearchHidden()
            .withUnnamedRoadHidden()
            .withSearchBarHidden()
            .build(context)
    }

    /**
     * Resolves address text to a (latitude, longitude) pair from the first match. No match fails
     * with NullPointerException, and a Geocoder error on the newer API fails with an IOException
     * carrying the error message.
     */
    suspend fun encodeLocation(context: Context, address: String): Pair<Double, Double> =
        suspendCancellableCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Geocoder(context).getFromLocationName(address, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        if (addresses.isNotEmpty()) {
                            continuation.resume(Pair(addresses[0].latitude, addresses[0].longitude), null)
                        }
                        else {
                            continuation.resumeWithException(NullPointerException("Address null"))
                        }
                    }

                    override fun onError(errorMessage: String?) {
                        continuation.resumeWithException(IOException(errorMessage))
                    }
                })
            }
            else {
                // A blocking lookup; firstOrNull sends both a null list and an empty list to the
                // failure branch.
                val result = Geocoder(context).getFromLocationName(address, 1)?.firstOrNull()

                if (result != null)
                    continuation.resume(Pair(result.latitude, result.longitude), null)
                else
                    continuation.resumeWithException(NullPointerException("Address null"))
            }
        }

    /**
     * Returns a place name for the coordinates and never throws on lookup problems, because every
     * no-result or error path resumes with an empty string. The newer API yields the first
     * address's locality, while the older one yields its first full address line, so the two
     * branches return text of different detail.
     */
    suspend fun decodeLocation(context: Context, latitude: Double, longitude: Double): String =
        suspendCancellableCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Geocoder(context).getFromLocation(
                    latitude,
                    longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            // An empty list throws IndexOutOfBoundsException here, which is caught
                            // below and becomes an empty result.
                            try {
                                val locality = addresses[0].locality
                                continuation.resume(locality ?: "", null)
                            } catch (e: NullPointerException) {
                                continuation.resume("", null)
                            } catch (e: IndexOutOfBoundsException) {
                                continuation.resume("", null)
                            }
                        }

                        override fun onError(errorMessage: String?) {
                            continuation.resume("", null)
                        }
                    }
                )
            } else {
                val address =
                    Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
                continuation.resume(address ?: "", null)
            }
        }
}
