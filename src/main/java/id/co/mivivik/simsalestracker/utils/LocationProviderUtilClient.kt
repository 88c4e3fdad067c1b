/*
 * Requests location updates from every enabled provider while the lifecycle is started, and stops
 * them on stop. Nothing happens until enable registers this as an observer. Each fix is stored
 * through LocationHelper and marks LocationFlow as active, and onStop clears that mark. If the
 * location service is off at start, askToTurnOn hands a settings-screen request to the caller,
 * limited by options.askForTurnOnLocationService.
 */
package id.co.mivivik.simsalestracker.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.LocationCallback
import id.co.mivivik.simsalestracker.helper.LocationFlow
import id.co.mivivik.simsalestracker.helper.LocationHelper

/**
 * Keeps the device position current while the lifecycle is started, once enabled: updates of
 * every enabled provider are stored through LocationHelper and announced on LocationFlow. When
 * the location service is off, the user is asked to turn it on through
 * requestLocationSettingListener, as often as options.askForTurnOnLocationService says.
 */
class LocationProviderUtilClient(
    private val activity: Activity,
    private val lifecycle: Lifecycle,
    private val options: Options = Options(),
    private val requestLocationSettingListener: (IntentSenderRequest) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Resolved once, when the client is built, and shared by onStart and onStop.
     */
    private val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * This empty callback is never registered. It only serves as the non-null value LocationFlow
     * carries while updates flow.
     */
    private val callback = object : LocationCallback() {}
    private var enabled = false
    /**
     * Lives as long as this client, so with Ask.ONCE the question comes up once per instance, not
     * once per start.
     */
    private var asked = false

    /**
     * The same listener instance is given to every provider, so the single removeUpdates in onStop
     * cancels all of them.
     */
    private val listener = LocationListener { location: Location ->
        LocationHelper.setLocation(activity, location.latitude, location.longitude)
        LocationFlow.current.value = callback
    }

    fun enable() {
        enabled = true
        // If the lifecycle is already started, addObserver brings the new observer up to that
        // state, so onStart runs at once.
        lifecycle.addObserver(this)
    }

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        if (!enabled) return
        // With the service off, no updates are requested for this start. The next onStart checks
        // again.
        if (!LocationManagerCompat.isLocationEnabled(manager)) {
            askToTurnOn()
            return
        }
        // Each enabled provider reports at most every 5000 ms, with no minimum distance between
        // fixes.
        manager.getProviders(true).forEach { manager.requestLocationUpdates(it, 5000L, 0f, listener) }
    }

    override fun onStop(owner: LifecycleOwner) {
        manager.removeUpdates(listener)
        // Cleared so that observers of LocationFlow see that no updates arrive while stopped.
        LocationFlow.current.value = null
    }

    private fun askToTurnOn() {
        if (options.askForTurnOnLocationService == Ask.NEVER) return
        // With Ask.ONCE, only the first call reaches the request. With Ask.ALWAYS, every start
        // with the service off asks again.
        if (options.askForTurnOnLocationService == Ask.ONCE && asked) return
        asked = true
        // This opens the system location settings. FLAG_IMMUTABLE is required for PendingIntents
        // on Android 12 and later.
        val settings = PendingIntent.getActivity(activity, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            PendingIntent.FLAG_IMMUTABLE)
        requestLocationSettingListener(IntentSenderRequest.Builder(settings).build())
    }
}
