/*
 * Attendance location check. Offices arrive in the intent, and each fix from LocationHelper is
 * measured against them. The result goes back to the caller only after at least one fix has been
 * received.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAttendanceMapBinding
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.Utils
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.model.AttendanceMapModel
import id.co.mivivik.simsalestracker.model.LocationItem

/**
 * Measures the device position against the offices passed as "officeLoc" and returns, as
 * "dataAttMap", the distance to the nearest one and whether it lies within that office's radius.
 */
class AttendanceMapActivity : BaseActivity<ActivityAttendanceMapBinding>() {

    /**
     * Empty when the extra is missing; then no office is nearest.
     */
    private var offices: List<LocationItem> = emptyList()
    /**
     * Null until the first fix arrives, which is why the next button starts disabled.
     */
    private var result: AttendanceMapModel? = null

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Lokasi Absen")

        // API 33 adds the typed getParcelableArrayListExtra; older versions fall back to the
        // deprecated untyped one.
        offices = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableArrayListExtra("officeLoc", LocationItem::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableArrayListExtra("officeLoc")) ?: emptyList()

        binding.nextBtn.isEnabled = false
        // getUserLocation calls back only when some provider knows a fix, so with none the screen
        // keeps its earlier result.
        binding.refreshBtn.click { LocationHelper.getUserLocation { onLocation(it) } }
        binding.nextBtn.click {
            result?.let {
                setResult(RESULT_OK, Intent().putExtra("dataAttMap", it))
                finish()
            }
        }
        LocationHelper.getUserLocation { onLocation(it) }
    }

    private fun onLocation(latLng: LatLng) {
        // Only the nearest office is judged. With offices at 80 m (radius 100) and 40 m (radius
        // 30), the 40 m office wins and isOnRadius is false, even though the other office's radius
        // covers the fix.
        val nearest = offices.map {
            it to Utils.calculateDistance(latLng.latitude, latLng.longitude, it.latitude, it.longitude)
        }.minByOrNull { it.second }

        // With no offices, nearest is null, so the result is off-radius with a distance of 0.
        result = AttendanceMapModel(
            isOnRadius = nearest != null && nearest.second <= nearest.first.radius,
            latLng = latLng,
            radiusDistance = nearest?.second ?: 0F
        )
        binding.nextBtn.isEnabled = true
        // Shows the name with whole metres, e.g. "<name>: 40 m"; it is null, clearing the
        // subtitle, when there are no offices.
        supportActionBar?.subtitle = nearest?.let { "${it.first.name}: ${it.second.toInt()} m" }
    }
}
