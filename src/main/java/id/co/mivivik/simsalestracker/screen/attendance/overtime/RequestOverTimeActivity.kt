/*
 * Lets the user build an overtime request from a start and end date-time, a description and a
 * photo, then uploads it as a multipart form. On creation the activity asks the server for a day
 * range, stored in mMinDay and mPlusDay, which decides whether tapping the start field opens a
 * date picker or goes straight to a time picker for today. Each date picker stores the chosen day
 * in _startTime or _endTime, and the time picker that follows sets the hour and minute on it. The
 * result then goes through a LiveData that fills the matching text field. The end picker opens
 * only after a start time exists.
 */
package id.co.mivivik.simsalestracker.screen.attendance.overtime

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import coil.load
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityRequestOvertimeBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.clearTop
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.helper.newTask
import id.co.mivivik.simsalestracker.helper.now
import id.co.mivivik.simsalestracker.helper.setupNonEditable
import id.co.mivivik.simsalestracker.helper.toCalendar
import id.co.mivivik.simsalestracker.helper.toStandardFormat
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import id.co.mivivik.simsalestracker.widget.snaptimepicker.SnapTimePickerDialog
import id.co.mivivik.simsalestracker.widget.snaptimepicker.TimeValue
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.DateTime
import timber.log.Timber

class RequestOverTimeActivity : BaseActivity<ActivityRequestOvertimeBinding>() {
    /**
     * Stays null until a start date or time is chosen, and submit refuses to continue while it is
     * null.
     */
    private var _startTime: DateTime? = null
    /**
     * Starts as the moment the activity is created, so it always has a date for showDialogEndTime
     * to put a time on.
     */
    private var _endTime: DateTime = DateTime()
    private var _pictureFile: File? = null

    /**
     * Observed in onCreated and written only by updateStartTimeLiveData, so the start text field
     * shows only values that went through a time picker.
     */
    private var startTimeLiveData: MutableLiveData<DateTime> = MutableLiveData()
    private var endTimeLiveData: MutableLiveData<DateTime> = MutableLiveData()
    /**
     * Both stay 0 until checkOverTime succeeds, so while it is loading or after it fails, the
     * start field behaves as if no date choice is allowed.
     */
    private var mMinDay = 0
    private var mPlusDay = 0
    
    private val cameraLauncher = ImageCaptureLauncher(this)

    override fun onCreated(savedInstanceState: Bundle?) {

        initToolbar(binding.toolbar, "Pengajuan Lembur", true)

        // Runs before any picker can open, so the day range is usually loaded by the time the user
        // taps the start field.
        checkOverTime()

        binding.tilDateStart.setupNonEditable {
            if (Timber.treeCount() > 0) {
                Timber.i("checkOverTime MinDay: $mMinDay, PlusDay: $mPlusDay")
            }

            // With no allowed range the date is fixed to today: _startTime is set to now, and the
            // time picker only replaces its hour and minute.
            if (mMinDay <= 0 && mPlusDay <= 0) {
                _startTime = DateTime.now()
                showDialogStartTime()
            } else {
                showStartDatePicker()
            }
        }

        binding.tilDateEnd.setupNonEditable {
            // The end date picker uses _startTime as its minimum date, so it must exist before
            // that picker opens.
            if(_startTime == null) {
                toast("Jam mulai belum dipilih")
            } else {
                showEndDatePicker()
            }
        }

        binding.noPictureRL.click { chooseImage() }
        binding.pictureRL.click { chooseImage() }

        binding.submitButton.click {
            // The text fields are checked as well as _startTime, because _startTime can be set by
            // a date pick alone while its text field stays blank until a time is chosen.
            if (binding.startTimeInput.text.toString().isBlank()
                || binding.endTimeInput.text.toString().isBlank()
                || binding.descInput.text.toString().isBlank()
                || _startTime == null
            )
                toast("Semua harus diisi")
            else {
                if (_pictureFile != null) {
                    requestOverTime(binding.descInput.text.toString(), _startTime!!, _endTime, _pictureFile!!)
                } else {
                    alert(message = "Gagal memuat foto, silahkan pilih foto terlebih dahulu")
                }
            }
        }

        // Formats as hour:minute then two-digit day-month-year, for example 14:30, 05-03-24.
        startTimeLiveData.onResult {
            it?.let { startTime -> binding.startTimeInput.setText(startTime.formatToString("HH:mm, dd-MM-yy")) }
        }

        endTimeLiveData.onResult {
            it?.let { endTime -> binding.endTimeInput.setText(endTime.formatToString("HH:mm, dd-MM-yy")) }
        }
    }

    private fun chooseImage() {
        cameraLauncher.launch(false) {
            // A null result, such as a cancelled capture, leaves the previous photo and views
            // unchanged.
            it?.let { pairPathAndFile ->
                _pictureFile = pairPathAndFile.second
                binding.noPictureRL.visibility = View.GONE
                binding.pictureRL.visibility = View.VISIBLE
                binding.pictureIV.load(pairPathAndFile.second)
            }
        }
    }

    private fun showDialogStartTime() {
        // Presets the picker to the current hour and minute, read from the helper's now value.
        val hour = now.toLocalTime().hourOfDay
        val minute = now.toLocalTime().minuteOfHour
        if (Timber.treeCount() > 0) Timber.i("H: $hour, M: $minute")

        val builder = SnapTimePickerDialog.Builder()
        builder.setTitle(R.string.select_clock_start)
        builder.setThemeColor(R.color.colorPrimary)
        builder.setPreselectedTime(TimeValue(hour, minute))
        val dialog = builder.build()
        dialog.setListener { i, i2 ->
            val dateTime = _startTime?.withTime(i, i2, 0, 0) ?: now.withTime(i, i2, 0, 0)
            updateStartTimeLiveData(dateTime)
        }
        dialog.show(supportFragmentManager, "StartClockIn")
    }

    private fun showStartDatePicker() {
        MaterialDialog(this).lifecycleOwner(this).show {
            title(text = "Pilih Tanggal Masuk")
            // The earliest allowed day is now minus mPlusDay days and the latest is now plus
            // mMinDay days. For example, mPlusDay = 2 and mMinDay = 1 allow the range from two
            // days ago to tomorrow. A value of 0 pins that end of the range to today.
            datePicker(
                minDate = if (mPlusDay > 0)  now.minusDays(mPlusDay).toCalendar() else now.toCalendar(Locale.getDefault()),
                maxDate = if (mMinDay > 0)  now.plusDays(mMinDay).toCalendar() else now.toCalendar(Locale.getDefault())
            ) { dialog, date ->
                _startTime = DateTime(date.time)
            }
            // The time picker applies its hour and minute to whatever date _startTime holds when
            // the time is chosen.
            positiveButton(text = "Pilih Jam Masuk") {
                showDialogStartTime()
            }
        }
    }

    private fun showEndDatePicker() {
        MaterialDialog(this).lifecycleOwner(this).show {
            title(text = "Pilih Tanggal Keluar")
            // Only the date is bounded below by the start. An end time on the same day is not
            // compared with the start time here.
            datePicker(
                minDate = _startTime?.toCalendar()
            ) { dialog, date ->
                _endTime = DateTime(date.time)
            }
            positiveButton(text = "Pilih Jam Keluar") {
                showDialogEndTime()
            }
        }
    }

    private fun showDialogEndTime() {
        val builder = SnapTimePickerDialog.Builder()
        builder.setTitle(R.string.select_clock_end)
        builder.setThemeColor(R.color.colorPrimary)
        val dialog = builder.build()
        dialog.setListener { i, i2 ->
            val dateTime = _endTime.withTime(i, i2, 0, 0)
            updateEndTimeLiveData(dateTime)
        }
        dialog.show(supportFragmentManager, "StartClockEnd")
    }

    // Loads the allowed day range used by the start date picker
    private fun checkOverTime() {
        // The error lambda only closes the progress dialog, leaving both day counts at 0. In the
        // success lambda the response is the receiver, which is where hMin and hPlus are read
        // from.
        callApiWithObserve(
            callRemoteFlow { ApiV2.service.checkOverTime() },
            { DialogUtils.showProgressMaterialDialog(this, "Loading...", this) },
            { _, _ -> DialogUtils.dismissMaterialDialog() },
            {
                DialogUtils.dismissMaterialDialog()
                mMinDay = hMin
                mPlusDay = hPlus
                if (Timber.treeCount() > 0) Timber.i("checkOverTime MinDay: $mMinDay, PlusDay: $mPlusDay , Response: $this")
            }
        )
    }

    private fun updateEndTimeLiveData(et: DateTime) {
        _endTime = et
        // The field is updated at once, so a submit right after this sees the new value. postValue
        // delivers to the observer on the main thread, which then updates the text field.
        lifecycleScope.launch { endTimeLiveData.postValue(et) }
    }

    private fun updateStartTimeLiveData(st: DateTime) {
        _startTime = st
        lifecycleScope.launch { startTimeLiveData.postValue(st) }
    }

    /**
     * The parameters shadow the fields of the same name, so this method works only with the values
     * passed in by the submit handler.
     */
    private fun requestOverTime(desc: String, _startTime: DateTime, _endTime: DateTime, imgFile: File) {
        // orEmpty turns a null format result into an empty string, which the check below treats as
        // failure.
        val startTime = _startTime.toStandardFormat().orEmpty()
        val endTime = _endTime.toStandardFormat().orEmpty()

        if (Timber.treeCount() > 0) Timber.i("requestOverTime\nDesc: $desc\nStartTime : $startTime\nEndTime : $endTime")

        if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            // Sends the description, start-time and end-time form fields plus the photo file under
            // the part name "image" with the image/jpg media type.
            val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("description", desc)
                .addFormDataPart("start-time", startTime)
                .addFormDataPart("end-time", endTime)
                .addFormDataPart("image", imgFile.name, imgFile.asRequestBody("image/jpg".toMediaTypeOrNull()))
                .build()

            callApiWithObserve(
                callRemoteFlow { ApiV2.service.overTimePermission(requestBody) },
                { DialogUtils.showProgressMaterialDialog(this, "Loading...", this) },
                { title, textError ->
                    DialogUtils.dismissMaterialDialog()
                    // Only the error title is shown. The error text passed alongside it is not
                    // used.
                    alert(message = "Pengajuan lembur gagal : $title")
                },
                {
                    DialogUtils.dismissMaterialDialog()
                    alert(title = "Sukses", message = "Pengajuan lembur berhasil") {
                        // The new task and clear-top flags start MainActivity on a clean back
                        // stack, and finish closes this screen so Back does not return to the
                        // submitted form.
                        Intent(this@RequestOverTimeActivity, MainActivity::class.java).apply {
                            clearTop()
                            newTask()
                            startActivity(this)
                            finish()
                        }
                    }
                })
        } else {
            // Reached when either time cannot be formatted, in which case nothing is sent.
            toast("Pengajuan Lembur Gagal, coba lagi nanti")
        }
    }
}
