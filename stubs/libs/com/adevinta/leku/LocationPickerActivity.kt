// Stand-in for Leku (com.adevinta.leku.LocationPickerActivity): shows the starting position (the
// one given, else the device's last known location) with its address, and returns it with
// RESULT_OK and the extras "latitude", "longitude" and "location_address". The address comes from
// Geocoder when it finds one, else it is "lat, lng". There is no map, search or voice input, so
// the builder calls for those only keep the chain.
package com.adevinta.leku

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationPickerActivity : ComponentActivity() {
    private var latitude = 0.0
    private var longitude = 0.0
    private var address = ""

    class Builder {
        private var location: Pair<Double, Double>? = null
        private var returnOkOnBack = false

        fun withLocation(latitude: Double, longitude: Double) = apply { location = latitude to longitude }
        fun shouldReturnOkOnBackPressed() = apply { returnOkOnBack = true }
        fun withGeolocApiKey(apiKey: String) = this
        fun withSearchZone(zone: String) = this
        fun withDefaultLocaleSearchZone() = this
        fun withSatelliteViewHidden() = this
        /**
         * Leku adds time zone extras to its result when this is called; in this stub the call
         * changes nothing, and the result never holds them.
         */
        fun withGoogleTimeZoneEnabled() = this
        fun withVoiceSearchHidden() = this
        fun withUnnamedRoadHidden() = this
        fun withSearchBarHidden() = this

        fun build(context: Context): Intent = Intent(context, LocationPickerActivity::class.java).apply {
            location?.let { putExtra(LATITUDE, it.first); putExtra(LONGITUDE, it.second) }
            putExtra(BACK_PRESSED_RETURN_OK, returnOkOnBack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra(LATITUDE)) {
            latitude = intent.getDoubleExtra(LATITUDE, 0.0)
            longitude = intent.getDoubleExtra(LONGITUDE, 0.0)
        } else {
            lastKnownLocation()?.let { latitude = it.latitude; longitude = it.longitude }
        }
        address = "$latitude, $longitude"
        val addressText = TextView(this).apply { text = address }
        val pick = Button(this).apply { text = "Pilih lokasi ini"; setOnClickListener { returnLocation() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(addressText)
            addView(pick)
        })
        if (intent.getBooleanExtra(BACK_PRESSED_RETURN_OK, false)) onBackPressedDispatcher.addCallback(this) { returnLocation() }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { geocode() }?.let { address = it; addressText.text = it }
        }
    }

    private fun returnLocation() {
        // Only latitude, longitude and the address line are returned here. Leku also puts extras
        // such as the zip code and the Address object in its result, so a caller that reads those
        // from this stub gets nothing.
        setResult(RESULT_OK, Intent().putExtra(LATITUDE, latitude).putExtra(LONGITUDE, longitude)
            .putExtra(LOCATION_ADDRESS, address))
        finish()
    }

    @Suppress("MissingPermission")
    private fun lastKnownLocation() = runCatching {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }.getOrNull()

    @Suppress("DEPRECATION")
    private fun geocode(): String? = if (!Geocoder.isPresent()) null else runCatching {
        Geocoder(this).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
    }.getOrNull()

    companion object {
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val LOCATION_ADDRESS = "location_address"
        private const val BACK_PRESSED_RETURN_OK = "back_pressed_return_ok"
    }
}
