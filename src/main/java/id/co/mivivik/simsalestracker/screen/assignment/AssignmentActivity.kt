/*
 * Shows a tabbed assignment list and runs a store check-in whose steps depend on saved job
 * configuration flags. checkIn stores the store id and picks a location-only post, a photo-only
 * post or a photo post with coordinates. Branches that use location first ask for fine-location
 * permission, and onRequestPermissionsResult resumes them once it is granted. Coordinates come
 * from the GPSListener built in onCreated; until it reports an update, the fields hold 0.0, 0.0.
 * Every post reports to attendancePostListener, which stops GPS, dismisses the progress dialog and
 * on success opens the dashboard.
 */
package id.co.mivivik.simsalestracker.screen.assignment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dylanc.activityresult.launcher.StartActivityLauncher
import id.co.mivivik.simsalestracker.AddStoreActivity
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.SelfAssignmentActivity
import id.co.mivivik.simsalestracker.adapter.AssignmentTabAdapter
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAssignmentBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.GPSListener
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher

class AssignmentActivity : BaseActivity<ActivityAssignmentBinding>() {

    companion object {
        /**
         * Both location paths send this code, so one result handler can resume either of them.
         */
        private const val ASK_FINE_LOCATION_PERMISSION_REQUEST = 1003
    }

    private var _adapter: AssignmentTabAdapter? = null
    private var _latitude = 0.0
    private var _longitude = 0.0
    /**
     * Set by checkIn and read by every post. It is also handed to the dashboard as the "storeId"
     * extra.
     */
    private var _storeId = 0
    private var gpsListener: GPSListener? = null

    private val attendancePostListener = object : Attendance.OnPostListener {
        override fun onSuccess(status: Int) {
            gpsListener?.stopUsingGPS()
            DialogUtils.dismissMaterialDialog()
            val intent = Intent(this@AssignmentActivity, DashboardAssignmentActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK empties the back stack, so the dashboard becomes the
                // root and Back cannot return to this screen.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("storeId", _storeId)
            }
            startActivity(intent)
            finish()
        }

        override fun onError(statusCode: Int, message: String) {
            gpsListener?.stopUsingGPS()
            DialogUtils.dismissMaterialDialog()
            // A 401 logs the user out instead of showing the server message.
            if (statusCode == 401) {
                User.logout(this@AssignmentActivity)
            } else {
                Toast.makeText(this@AssignmentActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private val selfAssignmentLauncher = StartActivityLauncher(this)
    private val cameraLauncher = ImageCaptureLauncher(this)

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Penugasan")

        _adapter = AssignmentTabAdapter(supportFragmentManager)
        val job = Job()
        job.configuration.loadPref(this)

        // The flags are stored as strings, and only the exact value "1" enables the
        // self-assignment button.
        if (job.configuration.assignmentBySales == "1" || job.configuration.assignmentBySpvApproval == "1") {
            binding.selfAssignmentButton.visibility = View.VISIBLE
            binding.selfAssignmentButton.setOnClickListener {
                // The callback ignores the result code and data, so the tabs refresh however the
                // self-assignment screen closes.
                selfAssignmentLauncher.launch<SelfAssignmentActivity> { _, _ ->
                    _adapter!!.refresh()
                }
            }
        } else {
            binding.selfAssignmentButton.visibility = View.GONE
        }

        this.binding.assignmentVP.adapter = _adapter
        this.binding.assignmentTL.setupWithViewPager(this.binding.assignmentVP)
        this.gpsListener = GPSListener(this, object : GPSListener.OnLocationUpdated {
            override fun onUpdated(location: Location) {
                // Coordinates are read from the listener's own fields rather than the Location
                // argument. Each fix is also saved through LocationHelper.
                if (gpsListener!!.canGetLocation()) {
                    _latitude = gpsListener!!.latitude
                    _longitude = gpsListener!!.longitude
                    LocationHelper.setLocation(this@AssignmentActivity, _latitude, _longitude)
                } else {
                    gpsListener!!.showSettingAlert()
                }
            }
        })
    }

    override fun onDestroy() {
        // Stopping updates here keeps the listener from outliving the activity.
        gpsListener?.stopUsingGPS()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ASK_FINE_LOCATION_PERMISSION_REQUEST -> {
                // A denied or cancelled prompt gives an empty or non-granted result, which leaves
                // the check-in unfinished with no message.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val job = Job()
                    job.configuration.loadPref(this)
                    // This reruns the flow cut short by the permission prompt, choosing it by the
                    // store-in picture flag, as checkIn does.
                    if (job.configuration.attendanceStoreInPicture == "1") {
                        this.attendWithLocationAndPicture()
                    } else {
                        this.attendWithLocation()
                    }
                }
            }
        }
    }

    fun checkIn(storeId: Int) {
        this._storeId = storeId
        val job = Job()
        job.configuration.loadPref(this)
        // The when has no else, so with both flags off nothing is posted, although _storeId has
        // already been replaced.
        when {
            job.configuration.attendanceStoreInGeolocation == "1" && job.configuration.attendanceStoreInPicture == "1" -> {
                this.attendWithLocationAndPicture()
            }
            job.configuration.attendanceStoreInGeolocation == "1" -> {
                this.attendWithLocation()
            }
            job.configuration.attendanceStoreInPicture == "1" -> {
                this.attendWithPicture()
            }
        }
    }

    fun attendWithLocationAndPicture() {
        // Below Android M, permissions are granted at install, so the camera opens straight away.
        // Only the nested if belongs to this unbraced check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        ASK_FINE_LOCATION_PERMISSION_REQUEST)
                return
            }

        showCamera()
    }

    private fun showCamera() {
        // A null result means no image came back, so nothing is posted. On success, result.second
        // is the captured file.
        cameraLauncher.launch(true) { result ->
            if (result != null) {
                val job = Job()
                job.configuration.loadPref(this)
                // With the store-in geolocation flag, the photo's path is posted with the current
                // coordinates. Otherwise the file is posted without them.
                if (job.configuration.attendanceStoreInGeolocation == "1") {
                    DialogUtils.showProgressMaterialDialog(this)
                    // The progress dialog is shown only on this branch, but the listener dismisses
                    // it on both.
                    Attendance.post(this, 2, _storeId, _latitude, _longitude, result.second.absolutePath, attendancePostListener)
                } else {
                    // This overload takes the File itself rather than its path and sends no
                    // coordinates, so no permission is needed.
                    Attendance.post(this, 2, _storeId, result.second, attendancePostListener)
                }
            } else {
                toast("Camera Error")
            }
        }
    }

    fun attendWithLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ASK_FINE_LOCATION_PERMISSION_REQUEST)
                return
            }
        }

        // The post uses whatever coordinates the GPS listener last stored, with no wait for a
        // fresh fix.
        DialogUtils.showProgressMaterialDialog(this)
        Attendance.post(this, 2, _storeId, _latitude, _longitude, attendancePostListener)
    }

    fun attendWithPicture() {
        // A picture-only check-in needs no location permission, so it goes straight to the camera.
        this.showCamera()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_assignment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the add-store screen and returns true to mark the menu item as handled.
            R.id.action_add_store -> {
                startActivity(Intent(this@AssignmentActivity, AddStoreActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
