/*
 * Drives the attendance screen: it shows which attendance actions are open today, tracks the
 * device location, and sends clock-in, clock-out, sick, permit, overtime and leave requests to the
 * view model as multipart or form bodies. The status from
 * CheckStatusAttendanceWorker.checkAttendanceToday decides which cards are visible, and only the
 * empty status wires up clock-in. Clock-in and clock-out follow the same chain: a settings object
 * (CheckClockIn or CheckClockOut) decides three things before checkIn or checkOut posts the body.
 * These are whether the position comes from AttendanceMapActivity or the live location, whether a
 * late or early reason is needed, and whether a camera picture is attached. Location, mock-GPS
 * state, distances, captured images and typed reasons live in mutable fields, and each step reads
 * what an earlier callback stored. Most outcomes end in an alert whose callback restarts
 * MainActivity to reload the screen.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.viewbinding.FragmentBindingProperty
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.FragmentAttendanceBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.LocationHelper
import id.co.mivivik.simsalestracker.helper.Utils
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.clearTop
import id.co.mivivik.simsalestracker.helper.formatToServerDateOnly
import id.co.mivivik.simsalestracker.helper.formatToServerDateOnlyV
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.newTask
import id.co.mivivik.simsalestracker.helper.now
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.showPeriodPickerDialog
import id.co.mivivik.simsalestracker.helper.showTimePickerDialog
import id.co.mivivik.simsalestracker.helper.toDateFormat
import id.co.mivivik.simsalestracker.helper.toLocation
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormatV
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.AttendanceMapModel
import id.co.mivivik.simsalestracker.model.CheckClockIn
import id.co.mivivik.simsalestracker.model.CheckClockOut
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import id.co.mivivik.simsalestracker.worker.CheckStatusAttendanceWorker
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.DateTime
import timber.log.Timber
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fragment for the attendance screen. Its fields carry state between asynchronous steps. Callbacks
 * from location updates, dialogs, the camera and the map activity each write a field that a later
 * step reads, so the order in which those callbacks run matters more than the order of the methods
 * below.
 */
@Suppress("UNNECESSARY_SAFE_CALL", "SMARTCAST_IMPOSSIBLE")
class AttendanceFragment : Fragment(R.layout.fragment_attendance) {

    internal val binding by FragmentBindingProperty(FragmentAttendanceBinding::class.java)
    internal val viewModel by viewModels<AttendanceViewModel>()

    /**
     * Set to the current moment whenever the overtime or leave dialog is opened.
     */
    private var _startTime: DateTime? = null

    /**
     * Distance sent with clock-in. It comes from the map result's radiusDistance in map mode, or
     * from the device-to-office computation otherwise. checkIn overwrites it with 10 whenever map
     * mode is off.
     */
    private var distance: Int = 0
    /**
     * Distance sent with clock-out. It is filled the same way as distance, by onCheckClockOut, and
     * checkOut forces it to 10 outside map mode.
     */
    private var distanceOut: Int = 0
    /**
     * Picture captured for clock-in. checkIn(true) dereferences it, so
     * attendWithLocationAndPicture must store it before that call.
     */
    private var imageFile: File? = null
    /**
     * Picture captured for clock-out. showCameraClockOut stores it just before checkOut(true)
     * reads it.
     */
    private var imageFileClockOut: File? = null

    /**
     * When true, checkInNow asks for a late reason first, and checkIn sends the joined reason as
     * late_reason instead of an empty string.
     */
    internal var isCheckInLate = false
    /**
     * Copied from early_leave_status in onCheckClockOut. It decides whether checkOutNow asks for
     * confirmation and a reason, and whether checkOut sends that reason.
     */
    private var isCheckOutLate = false
    /**
     * Mock-location result from the most recent location update. checkFakeGps consults it together
     * with a fresh check of myLocation.
     */
    private var isMockLocationOn = false

    /**
     * Today's clock-in settings. The clock-in card proceeds only when this is non-null, and
     * checkIn and attendWithLocationAndPicture dereference it with !!.
     */
    internal var mCheckClockIn: CheckClockIn? = null
    /**
     * Clock-out settings cached by onCheckClockOut, so later taps on the clock-out card skip the
     * server call.
     */
    private var mCheckClockOut: CheckClockOut? = null
    /**
     * Position that goes into the clock-in and clock-out forms. The location loop, the map results
     * and the distance branches all write it. checkIn and checkOut require it to be non-null.
     */
    private var myLatLng: LatLng? = null
    /**
     * Latest device location as an android.location.Location. It is used for the office distance
     * and for mock detection.
     */
    private var myLocation: Location? = null
    /**
     * Handle of the location loop. It is kept so that initializeAttendanceIn starts a second loop
     * only when this one is no longer active.
     */
    private var locationJob: Job? = null

    private val ABSENCE_REQUEST = 1004
    private val LATE_REQUEST = 1006

    /**
     * Late reason picked from the list in showLateDialog. checkIn joins it with _lateDescription,
     * and neither field is cleared after use.
     */
    private var _description = ""
    private var _lateDescription = ""

    /**
     * Early-leave reason typed in checkOutNow. It is sent as early_leave_reason only while
     * isCheckOutLate is true.
     */
    internal var earlyOutDescription = ""
    /**
     * Text from the sick dialog. pickImageForSickRequest reads it only after the camera returns.
     * The overtime dialog also writes its text here.
     */
    internal var sickDescription = ""
    /**
     * Text from the permit dialog, passed straight to requestOff.
     */
    internal var permittDescription = ""

    /**
     * Text from the leave dialog. The request body itself URL-encodes the field's text directly.
     */
    private var cutiDescription = ""

    /**
     * Start and end of a leave period, parsed from the leave dialog's date text when it is
     * submitted.
     */
    private var _startDate = DateTime()
    private var _endDate = DateTime()
    private var _endTime: DateTime = DateTime()

    /**
     * Created when the fragment is constructed, so they are in place before any click can launch
     * them. cameraLauncher serves the sick note, clock-in and clock-out pictures. The two activity
     * launchers open AttendanceMapActivity for clock-in and clock-out.
     */
    private val cameraLauncher = ImageCaptureLauncher(this)
    private val activityLauncher = StartActivityLauncher(this)
    private val attendanceMapLauncher = StartActivityLauncher(this)

    /**
     * Fills the greeting, starts the location loop and attaches click handlers for every action
     * card except clock-in. initializeAttendanceIn wires clock-in once the status shows no
     * attendance yet. Last, it observes today's status, which decides which of these cards are
     * visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty cached name means the profile has not been stored yet, so it is fetched first.
        // Loading and failure are silent, and on failure the greeting is left as it is. On success
        // the profile is saved to preferences, the name is read back and it is also set as a
        // Crashlytics key.
        if (SPUtils.getInstance().get("namePref", "").isEmpty()) {
            callApiWithObserve(
                lifecycleOwner = this@AttendanceFragment,
                flow = callRemoteFlow {
                    viewModel.getDetailUser()
                },
                onLoading = {
                },
                onFailed = { _, _ ->
                },
                onSuccess = {
                    User.saveUserPrefs(this)
                    val user = SPUtils.getInstance().get("namePref", name)
                    binding.tvUserName.text = "Hi, $user"
                    FirebaseCrashlytics.getInstance().setCustomKey("UserName", user)
                }
            )
        } else {
            // A cached name exists, so the greeting is filled without a network call.
            binding.tvUserName.text =
                "Hi, ${SPUtils.getInstance().get("namePref", "")}"
        }

        // repeatOnLifecycle runs the block each time the view reaches RESUMED and cancels it when
        // the view drops below that state. Location is therefore requested again after every
        // return to the screen, for example after the user turns location on in settings.
        locationJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (viewModel.checkMyLocationOn()) {
                    // Each fix stores both location forms and reruns mock detection. A mock fix is
                    // still stored and only raises a toast; checkFakeGps blocks the actions later.
                    LocationHelper.getUserLocation {
                        myLocation = it.toLocation()
                        myLatLng = it
                        isMockLocationOn = LocationHelper.isMockLocationOn(it.toLocation())
                        if (isMockLocationOn) toast("Fake GPS terdeteksi.")
                    }
                } else {
                    // With location off, the dialog's callback reloads MainActivity only while the
                    // fragment is attached. Starting an activity from a detached fragment would
                    // throw.
                    LocationHelper.showRequireLocationDialog(this@AttendanceFragment) {
                        if (isAdded) restartActivity()
                    }
                }
            }
        }

        // Clock-out goes through the mock-GPS gate, as do all six action cards.
        binding.cvAttOut.click {
            checkFakeGps {
                // If clock-out settings were already fetched, the server call is skipped and
                // onCheckClockOut reuses them. Otherwise postCheckOut fetches them, and
                // onCheckClockOut continues the location and picture flow.
                if (mCheckClockOut != null) {
                    onCheckClockOut(mCheckClockOut)
                } else {
                    postCheckOut()
                }
            }
        }

        // Sick request: a full-screen dialog requires a non-empty description, then
        // pickImageForSickRequest asks for a photo before anything is sent.
        binding.cvAttSick.click {
            checkFakeGps {
                val dialog = Dialog(requireActivity(), R.style.DialogFullscreen)
                // Back presses and outside touches cannot close the dialog. The toolbar's
                // navigation button is the only way out without submitting.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(R.layout.dialog_sick_request_attendance)
                dialog.window?.setWindowAnimations(R.style.DialogAnimation)

                val etDescSick = dialog.findViewById<TextInputEditText>(R.id.etDescSick)
                val toolbar = dialog.findViewById<Toolbar>(R.id.toolbar_full_screen_dialog)
                val btnSubmit = dialog.findViewById<MaterialButton>(R.id.btnSubmit)

                toolbar.setNavigationOnClickListener { dialog.dismiss() }

                btnSubmit.click {
                    // The text is stored even when empty, but it is used only after the empty
                    // check passes.
                    sickDescription = etDescSick.text.toString()
                    when {
                        etDescSick.text.toString().isEmpty() -> {
                            toast("Deskripsi tidak boleh kosong")
                        }
                        else -> {
                            dialog.dismiss()
                            pickImageForSickRequest()
                        }
                    }
                }
                dialog.show()
            }
        }

        // Permit request: the same dialog pattern, but it sends only the description through
        // requestOff, with no picture.
        binding.cvAttPermitt.click {
            checkFakeGps {
                val dialog = Dialog(requireActivity(), R.style.DialogFullscreen)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(R.layout.dialog_permitt_request_attendance)
                dialog.window?.setWindowAnimations(R.style.DialogAnimation)

                val etDescPermit = dialog.findViewById<TextInputEditText>(R.id.etDescPermit)
                val toolbar = dialog.findViewById<Toolbar>(R.id.toolbar_full_screen_dialog)
                val btnSubmit = dialog.findViewById<MaterialButton>(R.id.btnSubmit)

                toolbar.setNavigationOnClickListener { dialog.dismiss() }

                btnSubmit.click {
                    permittDescription = etDescPermit.text.toString()
                    when {
                        etDescPermit.text.toString().isEmpty() -> {
                            toast("Deskripsi tidak boleh kosong")
                        }
                        else -> {
                            dialog.dismiss()
                            requestOff(permittDescription)
                        }
                    }
                }
                dialog.show()
            }
        }

        // Overtime request, reusing the late-attendance layout. The date field is only displayed.
        // The two time fields are sent as the text they show.
        binding.cvAttOverTime.click {
            checkFakeGps {
                val dialog = Dialog(requireActivity(), R.style.DialogFullscreen)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(R.layout.dialog_late_attendance)

                val tvDate = dialog.findViewById<TextInputEditText>(R.id.tvAttDate)
                tvDate.setText(DateTime().formatToServerDateOnlyV(requireActivity()).toString())

                val tvTimeIn = dialog.findViewById<TextInputEditText>(R.id.tvAttTimeIn)
                // Default times are now and one hour later. For example, a dialog opened at 14:20
                // shows 14:20 and 15:20, in the toTimeFormatV format.
                tvTimeIn.setText(DateTime().toTimeFormatV().toString())
                tvTimeIn.click {
                    showTimePickerDialog(tvTimeIn) {
                        // The picked hour and minute are placed on today's date with seconds and
                        // milliseconds zeroed, then formatted.
                        tvTimeIn.setText(DateTime().withTime(it.hour, it.minute, 0, 0)
                            .toTimeFormatV())
                    }
                }

                val tvTimeOut = dialog.findViewById<TextInputEditText>(R.id.tvAttTimeOut)
                tvTimeOut.setText(DateTime().plusHours(1).toTimeFormatV().toString())
                tvTimeOut.click {
                    showTimePickerDialog(tvTimeOut) {
                        tvTimeOut.setText(
                            DateTime().withTime(it.hour, it.minute, 0, 0)
                                .toTimeFormatV()
                        )
                    }
                }
                _startTime = DateTime()

                val etDescOut = dialog.findViewById<TextInputEditText>(R.id.etDescOut)
                val toolbar = dialog.findViewById<Toolbar>(R.id.toolbar_full_screen_dialog)
                val btnSubmit = dialog.findViewById<MaterialButton>(R.id.submitButton)

                toolbar.setNavigationOnClickListener { dialog.dismiss() }

                btnSubmit.click {
                    // The request below reads etDescOut directly, so this field write does not
                    // affect what is sent.
                    sickDescription = etDescOut.text.toString()
                    when {
                        etDescOut.text.toString().isEmpty() -> {
                            toast("Keterangan Lembur tidak boleh kosong.")
                        }
                        else -> {
                            dialog.dismiss()
                            // The form dialog is closed first. Success and failure both end in an
                            // alert that reloads MainActivity.
                            callApiWithObserve(
                                lifecycleOwner = this@AttendanceFragment,
                                flow = callRemoteFlow {
                                    viewModel.requestOvertime(
                                        tvTimeIn.text.toString(),
                                        tvTimeOut.text.toString(),
                                        etDescOut.text.toString()
                                    )
                                },
                                onLoading = {
                                    DialogUtils.showProgressMaterialDialog(requireActivity(), "Loading...", viewLifecycleOwner)
                                },
                                onFailed = { msg, _ ->
                                    DialogUtils.dismissMaterialDialog()
                                    alert(message = "Pengajuan lembur gagal : $msg") {
                                        if (isAdded) restartActivity()
                                    }
                                },
                                onSuccess = {
                                    DialogUtils.dismissMaterialDialog()
                                    alert(message = "Pengajuan lembur berhasil") {
                                        if (isAdded) restartActivity()
                                    }
                                }
                            )
                        }
                    }
                }
                dialog.show()
            }
        }

        // Leave request: the late-attendance layout again, with a period picker on the date field
        // and the late-type list hidden.
        binding.cvAttLeave.click {
            checkFakeGps {
                val dialog = Dialog(requireActivity(), R.style.DialogFullscreen)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(R.layout.dialog_late_attendance)

                val tvDate = dialog.findViewById<TextInputEditText>(R.id.tvAttDate)
                tvDate.setText(DateTime().formatToServerDateOnlyV(requireActivity()).toString())
                // The period picker replaces the single date with "start s.d. end". Until the
                // picker is used, the field holds only today's date.
                tvDate.click {
                    showPeriodPickerDialog(tvDate) {
                        tvDate.setText("".plus(it.first.formatToServerDateOnlyV(requireActivity()))
                            .plus(" s.d. ")
                            .plus(it.second.formatToServerDateOnlyV(requireActivity())))
                    }
                }

                val tvTimeIn = dialog.findViewById<TextInputEditText>(R.id.tvAttTimeIn)
                tvTimeIn.setText(DateTime().toTimeFormatV().toString())
                tvTimeIn.click {
                    showTimePickerDialog(tvTimeIn) {
                        tvTimeIn.setText(DateTime().withTime(it.hour, it.minute, 0, 0)
                            .toTimeFormatV())
                    }
                }

                val tvTimeOut = dialog.findViewById<TextInputEditText>(R.id.tvAttTimeOut)
                tvTimeOut.setText(DateTime().plusHours(1).toTimeFormatV().toString())
                tvTimeOut.click {
                    showTimePickerDialog(tvTimeOut) {
                        tvTimeOut.setText(
                            DateTime().withTime(it.hour, it.minute, 0, 0)
                                .toTimeFormatV()
                        )
                    }
                }
                _startTime = DateTime()

                // Retitled, with the late-type list hidden, so the description is the only
                // required input.
                val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitleOut)
                tvTitle.text = "Request Cuti"

                val tilTypeLate = dialog.findViewById<TextInputLayout>(R.id.tilTypeLate)
                tilTypeLate.visibility = View.GONE
                val etDescLate = dialog.findViewById<TextInputEditText>(R.id.etDescLate)
                etDescLate.hint = "Deskripsi Cuti"
                val toolbar = dialog.findViewById<Toolbar>(R.id.toolbar_full_screen_dialog)
                val btnSubmit = dialog.findViewById<MaterialButton>(R.id.submitButton)

                toolbar.setNavigationOnClickListener { dialog.dismiss() }

                btnSubmit.click {
                    cutiDescription = etDescLate.text.toString()
                    when {
                        etDescLate.text.toString().isEmpty() -> {
                            toast("Deskripsi Cuti tidak boleh kosong")
                        }
                        else -> {

                            // Parses the period back out of the field text. With "A s.d. B", the
                            // text before the first space is A and the text after "s.d. " is B,
                            // provided the formatted dates contain no spaces. An unparsable value
                            // falls back to the current moment.
                            _startDate = tvDate.text.toString().substringBefore(" ").toDateFormat()
                                ?: DateTime()
                            // If the picker was never used, "s.d. " is absent and substringAfter
                            // returns the whole text. The end date is then parsed from the same
                            // single date as the start.
                            _endDate = tvDate.text.toString().substringAfter("s.d. ").toDateFormat() ?: DateTime()

                            // The leave request body is a key=value string joined with "&". The
                            // description is URL-encoded; the other values are inserted as they are.
                            val mBody =
                                "start_date=".plus(_startDate.formatToServerDateOnly())
                                    .plus("&end_date=").plus(_endDate.formatToServerDateOnly())
                                    .plus("&start_time=").plus(tvTimeIn.text.toString())
                                    .plus("&end_time=").plus(tvTimeOut.text.toString())
                                    .plus("&description=").plus(URLEncoder.encode(etDescLate.text.toString(), "UTF-8"))

                            // For a description such as "cuti tahunan", the last part becomes
                            // description=cuti+tahunan, because URLEncoder turns spaces into plus
                            // signs.
                            Timber.i("requestLeave: $mBody")

                            // Unlike the other forms, the leave dialog stays open while the
                            // request runs. It is dismissed in the alert callback after the reload
                            // is started.
                            callApiWithObserve(
                                lifecycleOwner = this@AttendanceFragment,
                                flow = callRemoteFlow {
                                    viewModel.requestLeave(mBody)
                                },
                                onLoading = {
                                    DialogUtils.showProgressMaterialDialog(requireActivity(), "Loading...", viewLifecycleOwner)
                                },
                                onFailed = { msg, _ ->
                                    DialogUtils.dismissMaterialDialog()
                                    alert(message = "Pengajuan cuti gagal : $msg") {
                                        if (isAdded) restartActivity()
                                        dialog.dismiss()
                                    }
                                },
                                onSuccess = {
                                    DialogUtils.dismissMaterialDialog()
                                    alert(message = "Pengajuan cuti berhasil") {
                                        if (isAdded) restartActivity()
                                        dialog.dismiss()
                                    }
                                }
                            )
                        }
                    }
                }
                dialog.show()
            }
        }

        // Null emissions are ignored; any other value passes its status string on.
        CheckStatusAttendanceWorker.checkAttendanceToday.observe(viewLifecycleOwner) {
            if (it != null) onCheckAttendanceToday(it.status)
        }
    }

    /**
     * Runs func only when neither the cached flag nor a fresh check of the last device location
     * reports a mock location. With no location yet, only the cached flag counts, so func runs.
     */
    private fun checkFakeGps(func: () -> Unit) {
        if (isMockLocationOn || myLocation?.let { LocationHelper.isMockLocationOn(it) } == true) {
            alert(
                "Fake GPS terdeteksi.",
                "Aplikasi tidak bisa digunakan saat kamu memakai Fake GPS."
            )
        } else {
            func()
        }
    }

    /**
     * Fetches today's clock-out settings and passes them to onCheckClockOut. The clock-out card is
     * disabled while loading so repeated taps cannot start parallel calls. It is re-enabled on an
     * ordinary failure here, or by onCheckClockOut on success.
     */
    internal fun postCheckOut() {
        callApiWithObserve(
            lifecycleOwner = this@AttendanceFragment,
            flow = callRemoteFlow {
                viewModel.postCheckOut()
            },
            onLoading = {
                binding.cvAttOut.isEnabled = false
                DialogUtils.showProgressMaterialDialog(requireActivity(), "Loading...", viewLifecycleOwner)
            },
            onFailed = { msg, code ->
                DialogUtils.dismissMaterialDialog()
                if (msg == "Device tidak terdaftar") {
                    // This exact server message ends the session instead of showing an error.
                    User.logout(requireActivity())
                }
                else if (code == 429) {
                    // HTTP 429 (too many requests) shows a wait notice and reloads the screen
                    // rather than re-enabling the card.
                    alert(
                        "To Many Request",
                        "Jangan sentuh apapun selama server me-request proses yang kamu minta"
                    ) {
                        if (isAdded) restartActivity()
                    }
                }
                else {
                    binding.cvAttOut.isEnabled = true
                    toast("$msg")
                }
            },
            onSuccess = {
                DialogUtils.dismissMaterialDialog()
                onCheckClockOut(this)
            }
        )
    }

    /**
     * Updates myLocation and the mock flag from a given position; a null position changes nothing.
     * myLatLng is left as it is, so the submitted position still comes from the loop, the map or
     * the distance branches.
     */
    internal fun updateMyLocation(latLng: LatLng?) {
        latLng?.let {
            val location = it.toLocation()
            myLocation = location
            isMockLocationOn = LocationHelper.isMockLocationOn(location)
            if (LocationHelper.isMockLocationOn(location)) toast("Fake GPS terdeteksi.")
        }
    }

    /**
     * Sends a permit/off request as a multipart form with a single description part. An alert then
     * reloads the screen whether the request succeeds or fails.
     */
    internal fun requestOff(desc: String) {
        Timber.i(
            "requestOff".plus("\n")
                .plus("Desc: $desc")
        )

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("description", desc)
            .build()

        callApiWithObserve(
            lifecycleOwner = this@AttendanceFragment,
            flow = callRemoteFlow {
                viewModel.requestOff(requestBody)
            },
            onLoading = {
                DialogUtils.showProgressMaterialDialog(requireActivity(), "Loading...", viewLifecycleOwner)
            },
            onFailed = { msg, _ ->
                DialogUtils.dismissMaterialDialog()
                alert(message = "Pengajuan izin/off gagal : $msg") {
                    if (isAdded) restartActivity()
                }
            },
            onSuccess = {
                DialogUtils.dismissMaterialDialog()
                alert(message = "Pengajuan izin/off berhasil") {
                    if (isAdded) restartActivity()
                }
            }
        )
    }

    /**
     * Explains that a photo of the sick note is required, then opens the camera. Choosing Batal
     * closes the dialog and nothing is sent. The description was stored in sickDescription by the
     * sick dialog before this call.
     */
    internal fun pickImageForSickRequest() {
        val dialog = MaterialDialog(requireActivity())
        dialog.title(null, "Foto Surat Sakit")
        dialog.message(null, "Foto surat sakit diperlukan untuk validasi pengajuan sakit kamu, Lanjutkan?", null)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.positiveButton(null, "Ya") {
            // The result pair's second element is the captured file. A null result sends nothing
            // and only shows a toast.
            cameraLauncher.launch(false) {
                if (it != null) {
                    val imageString = it.second
                    Timber.i("PICK_PICTURE_SICK_REQUEST ${imageString.path}")
                    requestSick(sickDescription, imageString)
                } else {
                    toast("Camera Error")
                }
            }
        }
        dialog.negativeButton(null, "Batal", null)
        dialog.lifecycleOwner(viewLifecycleOwner)
        dialog.show()
    }

    /**
     * Caches the clock-out settings, then resolves the position. In map mode,
     * AttendanceMapActivity receives the office locations and returns a position and radius
     * distance. Otherwise the distance runs from the device location to the first office location.
     * Either way checkOutNow continues. A null argument does nothing, so the card disabled during
     * loading stays disabled.
     */
    private fun onCheckClockOut(checkClockOut: CheckClockOut?) {
        checkClockOut?.let { it2 ->
            mCheckClockOut = it2
            isCheckOutLate = it2.early_leave_status

            val myLatLong = it2.location

            binding.cvAttOut.isEnabled = true

            if (it2.attendanceOfficeOutGeolocation()) {
                try {
                    // Any exception while launching the map is caught and shown as a toast.
                    attendanceMapLauncher.launch(
                        AttendanceMapActivity::class.java,
                        bundleOf("officeLoc" to myLatLong)
                    ) { _, intent ->
                        val mData: AttendanceMapModel? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra(
                                "dataAttMap",
                                AttendanceMapModel::class.java
                            )
                            else @Suppress("DEPRECATION") intent?.getParcelableExtra<Parcelable>(
                                "dataAttMap"
                            ) as? AttendanceMapModel

                        // The result code is not checked here; any returned intent carrying
                        // dataAttMap continues. API 33 and later read it with the typed
                        // getParcelableExtra, older versions with the deprecated call and a safe
                        // cast.
                        mData?.let { mDataAttMap ->
                            distanceOut = mDataAttMap.radiusDistance.toInt()
                            myLatLng = mDataAttMap.latLng

                            checkOutNow()
                        }
                    }
                } catch (e: Exception) {
                    toast("Gagal memuat halaman Map : ".plus(e.message))
                }
            } else {
                myLocation?.let {
                    // first() throws if the office location list is empty. toInt drops any
                    // fraction, so 152.8 becomes 152. checkOut later replaces this value with 10,
                    // because map mode is off in this branch.
                    distanceOut = Utils.calculateDistance(
                        it.latitude.toDouble(),
                        it.longitude.toDouble(),
                        checkClockOut.location.first().latitude.toDouble(),
                        checkClockOut.location.first().longitude.toDouble()
                    )
                        .toInt()

                    myLatLng = LatLng(
                        it.latitude.toDouble(),
                        it.longitude.toDouble()
                    )

                    checkOutNow()
                    // Returns so the fallback below runs only when no device location is known.
                    return
                }

                // With no device location yet, checkOutNow proceeds only if myLatLng already holds
                // a position; otherwise the user is asked to try again.
                if (myLatLng != null) checkOutNow() else toast("Lokasi belum ditemukan, silahkan coba lagi.")
            }
        }
    }

    /**
     * When the settings mark the clock-out as early, the user must confirm and then type a reason
     * before the picture/submit step. Choosing Tidak ends the flow with nothing sent. Otherwise it
     * goes straight to that step.
     */
    private fun checkOutNow() {
        if (isCheckOutLate) {
            val dialog = MaterialDialog(requireActivity())
            dialog.message(
                null,
                "Jam keluar tidak valid dengan waktu saat ini, Anda yakin ingin keluar",
                null
            )
            dialog.positiveButton(null, "Ya") {

                val dialogInput = MaterialDialog(requireActivity())
                dialogInput.title(null, "Keterangan Keluar")
                // With waitForPositiveButton false, the callback fires on every edit, so
                // earlyOutDescription follows the text as it is typed. The field is not cleared
                // between attempts.
                dialogInput.input(
                    hintRes = null,
                    hint = null,
                    prefill = null,
                    waitForPositiveButton = false,
                    allowEmpty = false,
                ) { _, inputText ->
                    earlyOutDescription = inputText.toString()
                }
                dialogInput.positiveButton(null, "Submit") {
                    // Submit is refused while the reason is empty, and the input dialog stays open
                    // for another try.
                    if (earlyOutDescription.isEmpty()) {
                        toast("Keterangan Keluar belum diisi")
                    } else {
                        attendClockOutWithLocationAndPicture()
                    }
                }

                dialogInput.lifecycleOwner(viewLifecycleOwner)
                dialogInput.show()
            }
            dialog.negativeButton(null, "Tidak")
            dialog.lifecycleOwner(viewLifecycleOwner)
            dialog.show()
        } else {
            attendClockOutWithLocationAndPicture()
        }
    }

    /**
     * Uses the office-out picture flag to choose between capture-then-submit and submit only.
     * Without cached settings it only shows an error toast.
     */
    internal fun attendClockOutWithLocationAndPicture() {
        mCheckClockOut?.let {
            if (it.attendanceOfficeOutPicture()) {
                showCameraClockOut()
            } else {
                checkOut(false)
            }
        } ?: toast("Terjadi kesalahan , silahkan coba lagi nanti")
    }

    /**
     * Stores the captured file before checkOut(true) reads it. A null result stops the flow with a
     * toast.
     */
    private fun showCameraClockOut() {
        cameraLauncher.launch(true) {
            if (it != null) {
                imageFileClockOut = it.second
                checkOut(true)
            } else {
                toast("Camera error, silahkan coba lagi nanti.")
            }
        }
    }

    /**
     * Maps today's status string to the info text and card visibility. Only the null status wires
     * the clock-in card, through initializeAttendanceIn. Both spellings of clock-in and clock-out
     * are matched. An unrecognized string matches no branch and leaves the screen unchanged.
     */
    internal fun onCheckAttendanceToday(status: String?) {
        Timber.i("onCheckAttendanceToday $status")
        when(status) {
            null -> {
                // No attendance record yet: clock-in, leave, sick and permit are offered;
                // clock-out and overtime are hidden.
                updateStatusAttendance("Kamu belum absen masuk hari ini,\nKlik menu Masuk untuk absen masuk ya :)")
                binding.cvAttIn.show()
                binding.cvAttOut.gone()
                binding.cvAttLeave.show()
                binding.cvAttOverTime.gone()
                binding.cvAttSick.show()
                binding.cvAttPermitt.show()
                initializeAttendanceIn()
            }
            "off" -> {
                // Every action card is hidden on an off day, as it is on a leave day below.
                updateStatusAttendance("Kamu sedang off/libur hari ini")
                binding.cvAttIn.gone()
                binding.cvAttOut.gone()
                binding.cvAttLeave.gone()
                binding.cvAttOverTime.gone()
                binding.cvAttSick.gone()
                binding.cvAttPermitt.gone()
            }
            "leave" -> {
                updateStatusAttendance("Kamu sedang cuti hari ini")
                binding.cvAttIn.gone()
                binding.cvAttOut.gone()
                binding.cvAttLeave.gone()
                binding.cvAttOverTime.gone()
                binding.cvAttSick.gone()
                binding.cvAttPermitt.gone()
            }
            "abstain" -> {
                // Marked absent: only leave, sick and permit remain.
                updateStatusAttendance("Kamu sudah absen alpa hari ini")
                binding.cvAttIn.gone()
                binding.cvAttIn.gone()
                binding.cvAttOut.gone()
                binding.cvAttLeave.show()
                binding.cvAttOverTime.gone()
                binding.cvAttSick.show()
                binding.cvAttPermitt.show()
            }
            "late" -> {
                // Late counts as clocked in: clock-out and overtime appear, and the request cards
                // stay visible.
                updateStatusAttendance("Kamu sudah absen masuk hari ini,\nSelamat Bekerja :)")
                binding.cvAttIn.gone()
                binding.cvAttOut.show()
                binding.cvAttLeave.show()
                binding.cvAttOverTime.show()
                binding.cvAttSick.show()
                binding.cvAttPermitt.show()
            }
            "Already Clockout", "clock-out" -> {
                // After clock-out, only leave and permit remain.
                updateStatusAttendance("Kamu sudah absen keluar hari ini,\nSelamat beristirahat :)")
                binding.cvAttIn.gone()
                binding.cvAttOut.gone()
                binding.cvAttLeave.show()
                binding.cvAttOverTime.gone()
                binding.cvAttSick.gone()
                binding.cvAttPermitt.show()
            }
            "sick" -> {
                // On a sick day, only leave and permit remain.
                updateStatusAttendance("Banyakin istirahat dan semoga cepat sembuh ya :)")
                binding.cvAttIn.gone()
                binding.cvAttOut.gone()
                binding.cvAttLeave.show()
                binding.cvAttOverTime.gone()
                binding.cvAttSick.gone()
                binding.cvAttPermitt.show()
            }
            "Already Clockin", "clock-in" -> {
                // Clocked in: sick and permit are hidden, unlike the late status, which keeps
                // them.
                updateStatusAttendance("Kamu sudah absen masuk hari ini,\nSelamat Bekerja :)")
                binding.cvAttIn.gone()
                binding.cvAttSick.gone()
                binding.cvAttPermitt.gone()
                binding.cvAttOut.show()
                binding.cvAttLeave.show()
                binding.cvAttOverTime.show()
            }
        }
    }

    private fun initializeAttendanceIn() {
        // Today's clock-in check sets mCheckClockIn; the card is enabled while location updates flow.
        InitAttendanceInLauncher(this)(viewLifecycleOwner.lifecycleScope)
        AttendanceLocationCollector(this).collect(viewLifecycleOwner.lifecycleScope)
        // A tap proceeds only once today's clock-in settings are loaded and no mock location is
        // detected. Without settings, an alert offers a reload.
        binding.cvAttIn.click {
            if (mCheckClockIn != null) {
                checkFakeGps {
                    doAttendanceIn(mCheckClockIn)
                }
            } else {
                alert(message = "Gagal cek data absen hari ini, silahkan coba lagi.") {
                    if (isAdded) restartActivity()
                }
            }
        }

        // Does the same work as the loop from onViewCreated, but only when that loop is no longer
        // active, so the two never run at once.
        if (locationJob?.isActive != true) locationJob = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (viewModel.checkMyLocationOn()) {
                    LocationHelper.getUserLocation { latLng ->
                        myLocation = latLng.toLocation()
                        myLatLng = latLng
                        isMockLocationOn = LocationHelper.isMockLocationOn(latLng.toLocation())
                        if (isMockLocationOn) toast("Fake GPS terdeteksi.")
                    }
                } else {
                    LocationHelper.showRequireLocationDialog(this@AttendanceFragment) {
                        if (isAdded) restartActivity()
                    }
                }
            }
        }
    }

    /**
     * Resolves the clock-in position from today's settings, in the same way as onCheckClockOut. In
     * map mode, AttendanceMapActivity supplies the position and radius distance. Otherwise the
     * distance to the first office location is computed from the device location. A null argument
     * makes requireNotNull throw IllegalArgumentException.
     */
    internal fun doAttendanceIn(cci: CheckClockIn?) {
        requireNotNull(cci)

        val myLatLong = cci.location

        if (cci.attendanceOfficeInGeolocation()) {
            try {
                activityLauncher.launch(
                    AttendanceMapActivity::class.java,
                    bundleOf("officeLoc" to myLatLong)
                ) { resultCode, intent ->
                    if (resultCode == Activity.RESULT_OK) {
                        // Only an OK result is read, so a cancelled map leaves clock-in untouched.
                        val mData: AttendanceMapModel? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra(
                                "dataAttMap",
                                AttendanceMapModel::class.java
                            )
                            else @Suppress("DEPRECATION") intent?.getParcelableExtra<Parcelable>(
                                "dataAttMap"
                            ) as? AttendanceMapModel

                        mData?.let { mDataAttMap ->
                            distance = mDataAttMap.radiusDistance.toInt()
                            myLatLng = mDataAttMap.latLng

                            checkInNow()
                        }
                    }
                }
            } catch (e: Exception) {
                toast("Failed to open Attendance Map : ".plus(e.message))
            }
        } else {
            myLocation?.let {
                // first() throws if the office location list is empty. checkIn later sets distance
                // to 10, because map mode is off in this branch, so 10 is sent whatever is
                // computed here.
                distance = Utils.calculateDistance(
                    it.latitude.toDouble(),
                    it.longitude.toDouble(),
                    cci.location.first().latitude.toDouble(),
                    cci.location.first().longitude.toDouble()
                )
                    .toInt()

                myLatLng = LatLng(
                    it.latitude.toDouble(),
                    it.longitude.toDouble()
                )

                checkInNow()
                // Returns so the fallback below runs only when no device location is known.
                return
            }

            // With no device location yet, checkInNow proceeds only if myLatLng already holds a
            // position; otherwise the user is asked to try again.
            if (myLatLng != null) checkInNow() else toast("Lokasi belum ditemukan, silahkan coba lagi.")
        }
    }

    /**
     * Also refreshes the greeting from the cached name, which the profile fetch in onViewCreated
     * may have saved by now.
     */
    private fun updateStatusAttendance(msg: String) {
        binding.tvInfo.text = msg
        binding.tvUserName.text =
            "Hi, ${SPUtils.getInstance().get("namePref", "")}"
    }

    /**
     * Builds a multipart form with the description and the photo. The photo goes in an image part
     * typed image/jpg and named after the file.
     */
    private fun requestSick(msg: String, file: File) {
        Timber.i("requestSick"
            .plus("\n")
            .plus("Desc: $msg")
            .plus(" ,")
            .plus("\n")
            .plus("Image : ${file.path}"))

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("description", msg)

        requestBody.addFormDataPart(
            "image",
            file.name,
            file.asRequestBody("image/jpg".toMediaTypeOrNull())
        )

        requestBody.build()
        val multipartBody = requestBody.build()

        callApiWithObserve(
            lifecycleOwner = this@AttendanceFragment,
            flow = callRemoteFlow {
                viewModel.requestSick(multipartBody)
            },
            onLoading = {
                DialogUtils.showProgressMaterialDialog(requireActivity(), "Loading...", viewLifecycleOwner)
            },
            onFailed = { msg, _ ->
                DialogUtils.dismissMaterialDialog()
                alert(message = "Pengajuan sakit gagal : $msg") {
                    if (isAdded) restartActivity()
                }
            },
            onSuccess = {
                DialogUtils.dismissMaterialDialog()
                alert(message = "Pengajuan sakit berhasil") {
                    if (isAdded) restartActivity()
                }
            }
        )
    }

    /**
     * Posts the clock-out form built from the current time, myLatLng and its reverse-geocoded
     * address. myLatLng and mCheckClockOut must be non-null, and imageFileClockOut too when
     * withPicture is true. Any of them null throws NullPointerException at its !!.
     */
    private fun checkOut(withPicture: Boolean) {

        val dateNow = now.formatToString()
        val timeNow = now.toTimeFormat("HH:mm:ss")
        val addressNow = LocationHelper.getAddressFromLatLng(requireActivity(), myLatLng!!)
        // The early-leave reason is sent only when the settings marked the clock-out as early;
        // otherwise the field is an empty string.
        val reason = if (isCheckOutLate) earlyOutDescription else ""
        val lat = myLatLng!!.latitude
        val lng = myLatLng!!.longitude

        // Outside map mode, the distance sent is fixed at 10.
        if (!mCheckClockOut!!.attendanceOfficeOutGeolocation()) distanceOut = 10

        Timber.i(
            "MAP_BODY_CLOCK_OUT -> ".plus("Date: ").plus(dateNow)
                .plus(",\nTime: ").plus(timeNow).plus(",\nAddress: ")
                .plus(addressNow).plus(",\nLateReason: ").plus(reason)
                .plus(",\nLat: ").plus(lat).plus(",\nLng: ")
                .plus(lng).plus(",\ndistance: ").plus(distanceOut)
        )

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("date", dateNow)
            .addFormDataPart("time", timeNow)
            .addFormDataPart("latitude", myLatLng!!.latitude.toString())
            .addFormDataPart("longitude", myLatLng!!.longitude.toString())
            .addFormDataPart("distance", distanceOut.toString())
            .addFormDataPart("reversed_address", addressNow)
            .addFormDataPart("early_leave_reason", reason)

        if (withPicture) {
            val fileName = imageFileClockOut?.name

            val requestBodyImage = imageFileClockOut?.asRequestBody("image/jpg".toMediaTypeOrNull())

            // The picture is sent in the image_path part.
            requestBody.addFormDataPart("image_path", fileName, requestBodyImage!!)
        }

        requestBody.build()
        val multipartBody = requestBody.build()

        val checkOutFlow = callRemoteFlow {
            viewModel.checkOut(multipartBody)
        }

        callApiWithObserve(
            lifecycleOwner = this@AttendanceFragment,
            flow = checkOutFlow,
            onLoading = {
                DialogUtils.showProgressMaterialDialog(requireActivity(), "Loading...", viewLifecycleOwner)
            },
            onFailed = { msg, _ ->
                DialogUtils.dismissMaterialDialog()
                if (msg == "Device tidak terdaftar") {
                    // An unregistered device logs the user out. Other failures only show the
                    // message, leaving the screen as it is so the user can tap again.
                    User.logout(requireActivity())
                } else {
                    alert(
                        "Absen Keluar Error",
                        msg
                    )
                }
            },
            onSuccess = {
                DialogUtils.dismissMaterialDialog()
                alert(
                    null,
                    "Absen keluar sukses",
                    "OK",
                    true
                ) {
                    // Success reloads MainActivity through the alert's callback, guarded by
                    // isAdded.
                    if (isAdded) restartActivity()
                }
            }
        )
    }

    /**
     * Posts the clock-in form in the same way as checkOut. myLatLng and mCheckClockIn must be
     * non-null, and imageFile too when withPicture is true.
     */
    private fun checkIn(withPicture: Boolean) {
        val dateNow: String = now.formatToString()
        val timeNow: String = now.toTimeFormat("HH:mm:ss")
        val addressNow: String = LocationHelper.getAddressFromLatLng(requireActivity(), myLatLng!!)
        // When late, the picked reason and the typed detail are joined with " : ". For example,
        // "Macet" with detail "ban bocor" gives "Macet : ban bocor".
        val reason: String =
            if (isCheckInLate) "$_description : $_lateDescription" else ""
        val lat = myLatLng!!.latitude
        val lng = myLatLng!!.longitude

        // Outside map mode, the distance sent is fixed at 10.
        if (!mCheckClockIn!!.attendanceOfficeInGeolocation()) distance = 10

        Timber.i(
            "MAP_BODY -> ".plus("Date: ").plus(dateNow)
                .plus(",\nTime: ").plus(timeNow).plus(",\nAddress: ")
                .plus(addressNow).plus(",\nLateReason: ").plus(reason)
                .plus(",\nLat: ").plus(lat).plus(",\nLng: ")
                .plus(lng).plus(",\ndistance: ").plus(distance)
        )

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("date", dateNow)
            .addFormDataPart("time", timeNow)
            .addFormDataPart("late_reason", reason)
            .addFormDataPart("latitude", myLatLng!!.latitude.toString())
            .addFormDataPart("longitude", myLatLng!!.longitude.toString())
            .addFormDataPart("distance", distance.toString())
            .addFormDataPart("reversed_address", addressNow)

        if (withPicture) {
            val fileName = imageFile?.name

            val requestBodyImage = imageFile?.asRequestBody("image/jpg".toMediaTypeOrNull())

            // The clock-in picture is sent in the same image_path part as clock-out.
            requestBody.addFormDataPart("image_path", fileName, requestBodyImage!!)
        }

        val multipartBody = requestBody.build()

        val checkInFlow = callRemoteFlow {
            viewModel.checkIn(multipartBody)
        }

        callApiWithObserve(
            lifecycleOwner = this@AttendanceFragment,
            flow = checkInFlow,
            onLoading = {
                DialogUtils.showProgressMaterialDialog(
                    requireActivity(),
                    "Loading...",
                    viewLifecycleOwner
                )
            },
            onFailed = { msg, _ ->
                DialogUtils.dismissMaterialDialog()
                if (msg == "Device tidak terdaftar") {
                    // An unregistered device logs the user out; other failures only show the
                    // message.
                    User.logout(requireActivity())
                } else {
                    alert(
                        "Absen Masuk Error",
                        msg
                    )
                }
            },
            onSuccess = {
                DialogUtils.dismissMaterialDialog()

                alert(
                    null,
                    "Absen masuk sukses",
                    "OK",
                    true
                ) {
                    // Success reloads MainActivity through the alert's callback.
                    if (isAdded) restartActivity()
                }
            }
        )
    }

    /**
     * Starts MainActivity with the clearTop and newTask helpers applied to the intent, then
     * finishes the current activity. It does nothing when the fragment has no activity.
     */
    internal fun restartActivity() {
        activity?.let {
            val intent = Intent(it, MainActivity::class.java)
            intent.clearTop()
            intent.newTask()
            startActivity(intent)
            it.finish()
        }
    }

    /**
     * Requires mCheckClockIn to be non-null. When the settings ask for a picture, the captured
     * file is stored in imageFile before checkIn(true). Otherwise checkIn(false) posts at once.
     */
    private fun attendWithLocationAndPicture() {
        if (mCheckClockIn!!.attendanceOfficeInPicture()) {
            cameraLauncher.launch(true) {
                if (it != null) {
                    imageFile = it.second
                    Timber.i(
                        "PickCamera imageString -> ${it.second.absolutePath}"
                    )
                    Timber.i(
                        "PickCamera imageFile -> $imageFile"
                    )
                    checkIn(true)
                } else {
                    toast("Camera error, silahkan coba lagi nanti.")
                }
            }
        } else {
            checkIn(false)
        }
    }

    /**
     * Collects the late reason: a choice from Attendance.getLateDescriptions and a typed detail,
     * both required before attendWithLocationAndPicture runs. Picking an item writes _description
     * at once. Because it is never cleared, a choice from an earlier opening still passes the
     * check.
     */
    private fun showLateDialog() {
        val dialog = Dialog(requireActivity(), R.style.DialogFullscreen)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_late_attendance)

        val toolbar = dialog.findViewById<Toolbar>(R.id.toolbar_full_screen_dialog)
        val btnSubmit = dialog.findViewById<MaterialButton>(R.id.submitButton)
        val etDescLate = dialog.findViewById<TextInputEditText>(R.id.etDescLate)
        val tilTypeLate = dialog.findViewById<TextInputLayout>(R.id.tilTypeLate)
        tilTypeLate.setOnKeyListener(null)
        val spinnerLate = dialog.findViewById<AppCompatAutoCompleteTextView>(R.id.spinnerLate)

        toolbar.setNavigationOnClickListener { dialog.dismiss() }

        val descriptions = Attendance.getLateDescriptions()
        val descriptionAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, descriptions)
        spinnerLate.setAdapter(descriptionAdapter)
        spinnerLate.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selected = descriptions[position]
                _description = selected
            }

        // Checks the picked reason first and then the detail, so only one toast shows when both
        // are missing.
        btnSubmit.click {
            _lateDescription = etDescLate.text.toString()
            when {
                _description.isEmpty() -> {
                    toast("Alasan terlambat belum dipilih")
                }
                _lateDescription.isEmpty() -> {
                    toast("Deskripsi tidak boleh kosong")
                }
                else -> {
                    dialog.dismiss()
                    attendWithLocationAndPicture()
                }
            }
        }
        dialog.show()
    }

    /**
     * When late, a confirmation with only a Ya button leads to showLateDialog. Otherwise the
     * picture/submit step starts directly.
     */
    private fun checkInNow() {
        if (isCheckInLate) {
            val dialog = MaterialDialog(requireActivity())
            dialog.message(
                null,
                "Anda terlambat masuk, tetap masuk",
                null
            )
            dialog.positiveButton(null, "Ya") {
                showLateDialog()
            }
            dialog.lifecycleOwner(viewLifecycleOwner)
            dialog.show()
        } else {
            attendWithLocationAndPicture()
        }
    }

}
