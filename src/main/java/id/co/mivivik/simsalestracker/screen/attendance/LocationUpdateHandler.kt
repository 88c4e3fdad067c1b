/*
 * Gives the fragment a position. A non-null fix is converted to LatLng and passed on. Without one,
 * the LatLng last saved under "MyLatLng" in SPUtils is used. If neither exists, nothing happens.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import id.co.mivivik.simsalestracker.helper.toLatLng
import id.co.mivivik.simsalestracker.utils.GsonUtils
import id.co.mivivik.simsalestracker.utils.SPUtils

import timber.log.Timber

class LocationUpdateHandler(
    private val fragment: AttendanceFragment,
) {
    operator fun invoke(location: Location?) {
        location?.let {
            // Serialising to JSON only when a Timber tree is planted skips that work when logging
            // is off.
            if (Timber.treeCount() > 0) {
                Timber.i("MyLatLngPrefs LocationFlow $" + GsonUtils.toJson(it.toLatLng(), true))
            }
            fragment.updateMyLocation(it.toLatLng())
        } ?: if(SPUtils.getInstance().contains("MyLatLng")){
            // Fall back to the last saved location when no fresh fix is available
            val latlngPrefs = SPUtils.getInstance().getObj("MyLatLng", LatLng::class.java)

            if (Timber.treeCount() > 0) {
                Timber.i("MyLatLngPrefs $" + GsonUtils.toJson(latlngPrefs, true))
            }

            // Reads the stored value a second time instead of reusing latlngPrefs; both reads get
            // the same saved entry.
            fragment.updateMyLocation(SPUtils.getInstance().getObj("MyLatLng", LatLng::class.java))
        } else {

        }
    }
}
