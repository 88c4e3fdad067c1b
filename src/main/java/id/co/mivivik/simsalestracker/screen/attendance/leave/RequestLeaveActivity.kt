/*
 * Runs a leave request screen: the user picks a leave kind, a start date, an end date and a photo,
 * then submits. loadKindsLeave fills the kind dropdown. Picking a kind posts it to
 * vm.selectedKind, and onSelectedKindLeave stores it and asks for the remaining leave for that
 * kind. The start picker reports to onDateSet and the end picker reports through its own lambda;
 * both write to view-model LiveData, whose observers copy the values into vm.startDate and
 * vm.endDate. The submit button calls checkRequestLeave, which uploads through requestLeave.
 */
package id.co.mivivik.simsalestracker.screen.attendance.leave

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityRequestLeaveBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.clearTop
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.newTask
import id.co.mivivik.simsalestracker.helper.now
import id.co.mivivik.simsalestracker.helper.setupNonEditable
import id.co.mivivik.simsalestracker.helper.setupNonEditableNoClick
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.toCalendar
import id.co.mivivik.simsalestracker.helper.toDateTime
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.LeaveKindModel
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.imagecapturelauncer.ImageCaptureLauncher
import java.io.File
import java.util.Calendar
import org.joda.time.Days
import timber.log.Timber

class RequestLeaveActivity : BaseActivity<ActivityRequestLeaveBinding>(), DatePickerDialog.OnDateSetListener {

    /**
     * Set only by the chooseImage callback and stays null until a photo is captured, which blocks
     * submission in checkRequestLeave.
     */
    private var pictureFile: File? = null
    private val vm: RequestLeaveVm by viewModels()
    private val cameraLauncher = ImageCaptureLauncher(this)

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.toolbar.initToolbar("Pengajuan Cuti", true)

        binding.tilLeaveRemaining.setupNonEditableNoClick()

        loadKindsLeave()

        binding.tilDateStart.setupNonEditable {
            // Blocks the picker only when no kind has been chosen and the remaining-leave text is
            // still empty.
            if (!vm.hasSelectedKind && binding.tvRemainingLeave.text.toString().isEmpty()) {
                binding.tilSpinner.requestFocus()
                binding.tilSpinner.error = "Pilih jenis cuti terlebih dahulu"
                return@setupNonEditable
            }

            // -- handle setup calendar beforehand
            val hMin = vm.kindLeaveModel?.hMin ?: 0
            val hPlus = vm.kindLeaveModel?.hPlus ?: 0
            if (Timber.treeCount() > 0) Timber.i(null as Throwable?, "LogLeave : H-: $hMin, H+: $hPlus")

            // Passing this routes the chosen day to onDateSet, which is why only the start picker
            // uses that override.
            val dpd = DatePickerDialog.newInstance(this)
            dpd.version = DatePickerDialog.Version.VERSION_2
            dpd.setTitle("Pilih Tanggal Mulai")

            // A positive hPlus opens the range hPlus days into the past. With hPlus 2 and hMin 3,
            // the earliest day is two days ago, the days one to three ahead are disabled, and
            // today stays selectable.
            if (hPlus > 0) {
                dpd.minDate = now.minusDays(hPlus).toCalendar()
                if (hMin > 0) {
                    val today = now.toLocalDate()
                    val distantFuture = now.plusDays(hMin)
                    if (distantFuture != null || today != null) {
                        // Count the days between now and distantFuture
                        val disDays = Days.daysBetween(now, distantFuture).days

                        if (Timber.treeCount() > 0) Timber.i(null as Throwable?, "LogLeave disDays : $disDays")

                        // Disable each day from tomorrow up to hMin days ahead
                        val calDisableDays = ArrayList<Calendar>()
                        // disDays equals hMin because both ends are the same instant shifted by
                        // whole days. For hMin 3 the loop adds today plus 1, 2 and 3.
                        for (i in 1..disDays) {
                            val calDate = today.plusDays(i)
                            calDisableDays.add(calDate.toCalendar())
                        }

                        if (Timber.treeCount() > 0) Timber.i(null as Throwable?, "LogLeave calDisableDays size ${calDisableDays.size}")
                        if (calDisableDays.isNotEmpty()) {
                            dpd.disabledDays = calDisableDays.toTypedArray()
                        }
                    }
                }
            } else {
                // Without backdating, the earliest day is hMin days ahead. With hMin 0 it is
                // today; with hMin 3 it is three days ahead.
                dpd.minDate = now.plusDays(hMin).toCalendar()
            }

            dpd.show(supportFragmentManager, "DPD_START")
        }

        // Mirrors each posted start date into vm.startDate, which the end picker and the submit
        // check read. A posted null clears the field.
        vm.startDateLiveData.onResult {
            vm.startDate = it

            binding.dateStartET.setText(it?.toShortFormat())
        }

        // The submit button is revealed when this observer runs.
        vm.endDateLiveData.onResult {
            vm.endDate = it

            binding.dateEndET.setText(it?.toShortFormat())
            binding.submitButton.show()
        }

        binding.tilDateEnd.setupNonEditable {
            // Checked before the kind and start checks, so with nothing remaining the picker never
            // opens.
            if (vm.remaining <= 0) {
                toast("Sisa cuti kamu tidak mencukupi")
                return@setupNonEditable
            }

            if (!vm.hasSelectedKind && binding.tvRemainingLeave.text.toString().isEmpty()) {
                binding.tilSpinner.requestFocus()
                binding.tilSpinner.error = "Pilih jenis cuti terlebih dahulu"
                return@setupNonEditable
            }

            if (!vm.hasSelectedStartDate) {
                toast("Tanggal Mulai belum dipilih")
                return@setupNonEditable
            }

            val dpd = DatePickerDialog.newInstance { _, year, monthOfYear, dayOfMonth ->
                val cal = Calendar.getInstance()
                // Sets the chosen day at midnight, using Calendar's zero-based month. Truncating
                // both dates to midnight keeps Days.daysBetween counting whole days.
                cal[year, monthOfYear, dayOfMonth, 0, 0] = 0
                cal[Calendar.MILLISECOND] = 0
                val choosenDate = cal.toDateTime()

                vm.endDateLiveData.postValue(choosenDate)
            }

            dpd.version = DatePickerDialog.Version.VERSION_2
            dpd.setTitle("Pilih Tanggal Akhir")
            // Prevents an end date earlier than the start.
            dpd.minDate = vm.startDate?.toCalendar()
            // The leave counts both ends, so the end date can be at most `remaining` - 1 days after
            // the start. For example, a start on the 10th with 3 days remaining allows the 10th
            // through the 12th.
            dpd.maxDate = vm.startDate?.plusDays(vm.remaining - 1)?.toCalendar()
            dpd.show(supportFragmentManager, "DPD_END")
        }

        vm.selectedKind.onResult(::onSelectedKindLeave)

        // The first callback shows a progress dialog. The error callback only dismisses it,
        // leaving the remaining text unchanged. On success the value is shown as "N hari".
        callApiWithObserve(vm.remainingLeave, {
            DialogUtils.showProgressMaterialDialog(this, lifecycleOwner = this)
        }, { _, _ ->
            DialogUtils.dismissMaterialDialog()
        }, {
            DialogUtils.dismissMaterialDialog()
            binding.tvRemainingLeave.setText("$this hari")
        })

        // Both the empty placeholder and the shown photo open the camera, so a photo can be
        // replaced.
        binding.noPictureRL.click {
            chooseImage()
        }

        binding.pictureRL.click {
            chooseImage()
        }

        binding.submitButton.click {
            checkRequestLeave()
        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal[year, monthOfYear, dayOfMonth, 0, 0] = 0
        cal[Calendar.MILLISECOND] = 0

        // postValue defers the observer that writes vm.startDate, while the flag is set
        // immediately.
        vm.startDateLiveData.postValue(cal.toDateTime())
        vm.hasSelectedStartDate = true
    }

    private fun chooseImage() {
        this@RequestLeaveActivity.cameraLauncher.launch(true) {
            // A null result leaves the previous photo and pictureFile untouched. Otherwise the
            // file in the pair's second slot is kept and loaded into the preview with Coil.
            it?.let {
                this@RequestLeaveActivity.pictureFile = it.second
                binding.noPictureRL.visibility = View.GONE
                binding.pictureRL.visibility = View.VISIBLE
                Coil.imageLoader(binding.pictureIV.context).enqueue(
                    ImageRequest.Builder(binding.pictureIV.context)
                        .data(it.second)
                        .target(binding.pictureIV)
                        .build()
                )
            }
        }
    }

    /**
     * The checks run in order: both dates stored, both fields filled and leave remaining, the
     * range fitting within remaining, then a photo present. The first failure shows a message and
     * stops.
     */
    private fun checkRequestLeave() {
        if (vm.startDate == null || vm.endDate == null) {
            toast("Terjadi kesalahan silahkan coba lagi")
            return
        }

        // daysBetween excludes the start day, so 10th to 12th gives 2, a leave of 3 days. With 3
        // remaining it passes the check below; 10th to 13th does not.
        val interval = Days.daysBetween(vm.startDate, vm.endDate).days

        if (binding.dateStartET.text.toString().isBlank() || binding.dateEndET.text.toString().isBlank() || vm.remaining <= 0) {
            toast("Semua harus diisi")
            return
        }

        if (interval >= vm.remaining) {
            alert(
                message = "Pengajuan tanggal cuti tidak boleh melebihi dari sisa cuti, periksa kembali tanggal akhir "
            )
            return
        }

        if (pictureFile != null) {
            requestLeave(pictureFile!!)
        } else {
            alert(message = "Gagal memuat foto, silahkan pilih foto dahulu")
        }
    }

    private fun requestLeave(picture: File) {
        // The error callback shows the server message in an alert.
        callApiWithObserve(vm.requestLeave(picture), {
            DialogUtils.showProgressMaterialDialog(this, lifecycleOwner = this)
        }, { msg, _ ->
            DialogUtils.dismissMaterialDialog()
            alert(title = "Error", message = msg.toString())
        }, {
            DialogUtils.dismissMaterialDialog()

            // Confirming goes back to MainActivity with clearTop and newTask set, then finishes
            // this screen.
            alert(
                title = "Sukses",
                message = "Pengajuan Cuti kamu berhasil dikirim",
                positiveAction = {
                    val intent = Intent(this@RequestLeaveActivity, MainActivity::class.java)
                    intent.clearTop()
                    intent.newTask()
                    this@RequestLeaveActivity.startActivity(intent)
                    this@RequestLeaveActivity.finish()
                }
            )
        })
    }

    private fun onSelectedKindLeave(kindEntity: LeaveKindModel?) {
        // A null kind shows the dropdown error only while no kind has been chosen yet.
        if (kindEntity == null && !vm.hasSelectedKind) {
            binding.tilSpinner.requestFocus()
            binding.tilSpinner.error = "Pilih jenis cuti terlebih dahulu"
            return
        }

        // The stored model supplies hMin and hPlus to the start picker. The request for the
        // remaining leave uses this kind's id.
        vm.kindLeaveModel = kindEntity
        vm.getRemainingLeave(kindEntity!!.leaveKindId)
    }

    /**
     * On error the state layout shows a retry that calls this method again. On success the
     * dropdown lists the kind names.
     */
    fun loadKindsLeave() {
        callApiWithObserve(vm.getKindsLeave(), {
            binding.stateLayout.showLoading()
        }, { _, _ ->
            binding.stateLayout.showError()
            binding.stateLayout.onRetryClickListener {
                loadKindsLeave()
            }
        }, {
            val adapter =
                ArrayAdapter(
                    this@RequestLeaveActivity, android.R.layout.simple_list_item_1, this.map { it.name })
            binding.spinnerKindLeave.setAdapter(adapter)
            binding.stateLayout.showContent()

            binding.spinnerKindLeave.setOnItemClickListener { adapterView, _, i, _ ->
                val currentItemName = adapterView.adapter.getItem(i).toString()
                // The tapped row is mapped back to a model by name, so if two kinds share a name
                // the first match wins.
                val kindEntity = this.find { it.name == currentItemName }

                kindEntity?.let {
                    vm.hasSelectedKind = true
                    binding.tilSpinner.error = null
                    vm.selectedKind.postValue(it)

                    // Switching kinds changes hMin, hPlus and the remaining leave, so both dates
                    // are reset. Choosing the start date must then happen again before the end
                    // picker will open.
                    vm.hasSelectedStartDate = false
                    vm.startDateLiveData.postValue(null)
                    vm.endDateLiveData.postValue(null)
                }
            }
        })
    }
}
