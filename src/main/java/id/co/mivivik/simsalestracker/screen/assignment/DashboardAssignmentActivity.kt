/*
 * Shows a store's assignment dashboard as a two-column grid of menu entries, where each entry
 * opens another screen and passes it the store or assignment id together with the attendance
 * status. On creation the screen loads the local menu list and asks the server for the sale
 * status, which can append a sales entry. It also fetches the store, which fills in the assignment
 * id and attendance status and decides whether the check-out button is visible. Check-out reads
 * the saved job configuration to pick a location, picture or combined flow. It requests
 * fine-location permission when needed and replays the flow once the permission is granted. Every
 * flow ends in one attendance post whose listener returns to MainActivity on success.
 */
package id.co.mivivik.simsalestracker.screen.assignment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import id.co.mivivik.simsalestracker.DocumentationTransactionsActivity
import id.co.mivivik.simsalestracker.InventoryTransactionsActivity
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityDashboardAssignmentBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.SpacingItemDecoration
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.collection.StoreMenus
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.Store
import id.co.mivivik.simsalestracker.model.singleton.StoreMenu
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.screen.assignmentcustomer.AssignmentCustomersActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.screen.order.sales.SalesOrderActivity
import id.co.mivivik.simsalestracker.screen.productcomparison.ProductComparisonActivity
import id.co.mivivik.simsalestracker.screen.sales.SalesActivity
import id.co.mivivik.simsalestracker.screen.surveystore.SurveyStoreActivity
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher

/**
 * Holds the ids and coordinates as mutable fields: onCreated and the Store.fetch callback fill
 * them in, and the menu clicks and check-out flows read them later.
 */
class DashboardAssignmentActivity : BaseActivity<ActivityDashboardAssignmentBinding>() {

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to know that the location prompt
         * came from this screen.
         */
        private const val ASK_FINE_LOCATION_PERMISSION_REQUEST = 1003
    }

    private val mAdapter: DashboardAssignmentAdapter by lazy {
        DashboardAssignmentAdapter()
    }

    /**
     * Read from the "storeId" intent extra and left at 0 when the extra is absent; it is sent by
     * menus 5 to 7 and by every attendance post.
     */
    private var _storeId = 0

    /**
     * Both values stay 0 until Store.fetch succeeds, so a menu tapped before then passes 0 to the
     * next screen.
     */
    private var _assignmentId = 0
    private var _attendanceStatus = 0

    /**
     * Written by the location flows just before posting; showCamera reads them again after the
     * photo returns, so they must be set before the camera launches.
     */
    private var _latitude = 0.0
    private var _longitude = 0.0

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Penugasan")

        _storeId = intent.getIntExtra("storeId", 0)

        binding.recyclerView.apply {
            // Converts 5 dp to pixels using the system density; for example, a density of 2.0
            // gives a 10 px gap between grid cells.
            val itemSpace = (5 * Resources.getSystem().displayMetrics.density).toInt()
            layoutManager = GridLayoutManager(this@DashboardAssignmentActivity, 2)
            addItemDecoration(SpacingItemDecoration(2, itemSpace, true))
            setHasFixedSize(true)
            adapter = mAdapter

            // Routes by menu id rather than by position. Ids 1 to 4 pass the assignment id, ids 5
            // to 7 pass the store id, and any other id does nothing.
            singleItemClick {
                // The adapter data is cast back to StoreMenu, so every item added to the adapter
                // must be of that type.
                val menu = mAdapter.data[it] as StoreMenu
                when (menu.id) {
                    1 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, SalesOrderActivity::class.java).apply {
                            putExtra("assignmentId", _assignmentId)
                            putExtra("attendanceStatus", _attendanceStatus)
                        })
                    }
                    2 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, InventoryTransactionsActivity::class.java).apply {
                            putExtra("assignmentId", _assignmentId)
                            putExtra("attendanceStatus", _attendanceStatus)
                        })
                    }
                    3 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, ProductComparisonActivity::class.java).apply {
                            putExtra("assignmentId", _assignmentId)
                            putExtra("attendanceStatus", _attendanceStatus)
                        })
                    }
                    4 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, DocumentationTransactionsActivity::class.java).apply {
                            putExtra("assignmentId", _assignmentId)
                            putExtra("attendanceStatus", _attendanceStatus)
                        })
                    }
                    5 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, SurveyStoreActivity::class.java).apply {
                            putExtra("storeId", _storeId)
                            putExtra("attendanceStatus", _attendanceStatus)
                        })
                    }
                    6 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, AssignmentCustomersActivity::class.java).apply {
                            putExtra("storeId", _storeId)
                            putExtra("attendanceStatus", _attendanceStatus)
                        })
                    }

                    7 -> {
                        startActivity(Intent(this@DashboardAssignmentActivity, SalesActivity::class.java).apply {
                            putExtra("storeId", _storeId)
                            putExtra("attendanceStatus", _attendanceStatus)
                            // Tells SalesActivity that it was opened from an assignment rather
                            // than from another entry point.
                            putExtra("isFromAssignment", true)
                        })
                    }
                }
            }
            // The fixed menu list is set first; the sales entry is appended later by the
            // asynchronous call below, so it lands at the end of the grid.
            mAdapter.setNewData(StoreMenus.fetch())

            // Loading and errors are ignored, so a failed status call just leaves the sales entry
            // out. On success the whole response is saved under "SALES_STATUS" before its kind is
            // checked.
            callApiWithObserve(
                flow = callRemoteFlow {
                    ApiV2.service.getCheckSaleStatus()
                },
                onLoading = {},
                onError = { _, _ -> },
                onSuccess = {
                    SPUtils.put("SALES_STATUS", this)
                    if (kind == "assignment_sale" || kind == "both") {
                        // Built by hand with id 7 so that the click handler above routes it to
                        // SalesActivity.
                        val menu = StoreMenu()
                        menu.id = 7
                        menu.title = "Penjualan"
                        menu.iconResource = R.drawable.ic_briefcase_icon
                        mAdapter.addData(menu)
                    }
                }
            )
        }

        // The store's content stays hidden behind the state layout until this callback succeeds or
        // shows the error state.
        Store.fetch(this, _storeId, object : Store.OnFetchListener {
            override fun onSuccess(store: Store) {
                _assignmentId = store.assignment.id
                _attendanceStatus = store.assignment.attendanceStatus

                val job = Job()
                job.configuration.loadPref(this@DashboardAssignmentActivity)
                // The check-out button is only changed when the attendance status is 1; for any
                // other status it keeps whatever visibility it already has.
                if (_attendanceStatus == 1) {
                    // The button shows if either store-out flag is "1" (either one is enough),
                    // matching the cases checkOutAssignment can handle.
                    if (job.configuration.attendanceStoreOutGeolocation == "1" || job.configuration.attendanceStoreOutPicture == "1") {
                        binding.checkOutButton.show()
                    } else {
                        binding.checkOutButton.gone()
                    }
                }

                binding.stateLayout.showContent()
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 logs the user out instead of showing the error message.
                if (statusCode == 401) {
                    User.logout(this@DashboardAssignmentActivity)
                } else {
                    Toast.makeText(this@DashboardAssignmentActivity, message, Toast.LENGTH_LONG).show()
                    binding.stateLayout.showError()
                }
            }
        })

        binding.checkOutButton.click {
            checkOutAssignment()
        }
    }

    /**
     * Both flags "1" selects location plus picture, and a single flag selects its own flow. With
     * neither flag set the method does nothing, although the button is hidden in that case anyway.
     */
    private fun checkOutAssignment() {
        val job = Job()
        job.configuration.loadPref(this)
        if (job.configuration.attendanceStoreOutGeolocation == "1" && job.configuration.attendanceStoreOutPicture == "1") {
            attendWithLocationAndPicture()
        } else if (job.configuration.attendanceStoreOutGeolocation == "1") {
            attendWithLocation()
        } else if (job.configuration.attendanceStoreOutPicture == "1") {
            attendWithPicture()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ASK_FINE_LOCATION_PERMISSION_REQUEST) {
            // A granted permission replays the interrupted attendance. The picture flow is chosen
            // when the store-out picture flag is "1", otherwise location
            // only. A denial or an empty result ends the flow silently.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val job = Job()
                job.configuration.loadPref(this) // check configuration
                if (job.configuration.attendanceStoreOutPicture == "1") { // picture
                    attendWithLocationAndPicture()
                } else { // no picture
                    attendWithLocation()
                }
            }
        }
    }

    /**
     * On API 23 and above, a missing fine-location permission triggers a prompt and returns early;
     * the flow resumes from onRequestPermissionsResult only if the user grants it.
     */
    private fun attendWithLocationAndPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ASK_FINE_LOCATION_PERMISSION_REQUEST)
                return
            }
        }
        // Reads the current coordinates through LocationHelper and stores them back with
        // setLocation before the photo is taken, so the post after capture uses these values.
        _latitude = LocationHelper.getLatitude(this)
        _longitude = LocationHelper.getLongitude(this)
        LocationHelper.setLocation(this, _latitude, _longitude)

        showCamera()
    }

    /**
     * The callback receives null when capture fails, which shows a toast; otherwise the second
     * element holds the captured File.
     */
    private fun showCamera() = cameraLauncher.launch(true) {
        if (it != null) {
            val job = Job()
            job.configuration.loadPref(this)
            // With the store-out location flag set, the photo goes as an absolute path together with the
            // coordinates; otherwise the File itself is sent without coordinates.
            if (job.configuration.attendanceStoreOutGeolocation == "1") { // location
                DialogUtils.showProgressMaterialDialog(this, "Loading", this)
                // Both branches pass 2 with the store id and share the same listener, which
                // dismisses the progress dialog opened here.
                Attendance.post(this, 2, _storeId, _latitude, _longitude, it.second.absolutePath, attendancePostListener)
            } else {
                DialogUtils.showProgressMaterialDialog(this, "Loading", this)
                Attendance.post(this, 2, _storeId, it.second, attendancePostListener)
            }
        } else {
            toast("Camera Error")
        }
    }

    /**
     * Uses the same permission gate as the combined flow, then posts the coordinates directly
     * without opening the camera.
     */
    fun attendWithLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ASK_FINE_LOCATION_PERMISSION_REQUEST)
                return
            }
        }
        _latitude = LocationHelper.getLatitude(this)
        _longitude = LocationHelper.getLongitude(this)

        LocationHelper.setLocation(this, _latitude, _longitude)

        Attendance.post(
            this,
            2,
            _storeId,
            _latitude,
            _longitude,
            attendancePostListener
        )
    }

    /**
     * Picture-only check-out skips the permission check and location lookup, so the camera
     * callback takes its no-location branch unless the location flag is also "1".
     */
    fun attendWithPicture() = showCamera()

    /**
     * Shared by every attendance post. Success clears the progress dialog, opens MainActivity and
     * finishes this screen; errors follow the same 401 logout rule as the store fetch.
     */
    private val attendancePostListener = object : Attendance.OnPostListener {
        override fun onSuccess(status: Int) {
            DialogUtils.dismissMaterialDialog()
            startActivity(Intent(this@DashboardAssignmentActivity, MainActivity::class.java))
            finish()
        }

        override fun onError(statusCode: Int, message: String) {
            DialogUtils.dismissMaterialDialog()
            if (statusCode == 401) {
                User.logout(this@DashboardAssignmentActivity)
            } else {
                Toast.makeText(this@DashboardAssignmentActivity, message, Toast.LENGTH_LONG).show()
                binding.stateLayout.showError()
            }
        }
    }

    /**
     * Built as a property initializer when the activity is constructed, so it already exists by
     * the time any check-out flow calls showCamera.
     */
    private val cameraLauncher = ImageCaptureLauncher(this)


}
