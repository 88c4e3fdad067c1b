/*
 * Shows the signed-in user's grade for a month and year picked from two spinners. On start it sets
 * both spinners and the view model's month and year to today, then loads data. Each spinner
 * selection writes its value into the view model before calling `loadData()`, so the request
 * always carries the latest pair. The observer on `gradingLiveData` retitles the screen and shows
 * a spinner while loading, an empty message on failure, or the grade on success.
 */
package id.co.mivivik.simsalestracker.screen.grading

import android.os.Bundle
import androidx.activity.viewModels
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityGradingBinding
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.model.GradingResponse
import org.joda.time.DateTime

class GradingActivity : BaseActivity<ActivityGradingBinding>() {
    private val vm by viewModels<GradingViewModel>()

    private val monthHash = hashMapOf<String,Int>()
    private val monthList = listOf("Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")


    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Grading")

        monthHash["Januari"] = 1
        monthHash["Februari"] = 2
        monthHash["Maret"] = 3
        monthHash["April"] = 4
        monthHash["Mei"] = 5
        monthHash["Juni"] = 6
        monthHash["Juli"] = 7
        monthHash["Agustus"] = 8
        monthHash["September"] = 9
        monthHash["Oktober"] = 10
        monthHash["November"] = 11
        monthHash["Desember"] = 12

        binding.monthSpinner.setItems(monthList)
        val time = DateTime()
        // Joda's month is 1-based but the spinner index is 0-based, so March (3) selects index 2.
        binding.monthSpinner.selectedIndex = time.monthOfYear - 1
        // Overwrites the view model's own clock-based defaults so the request matches what the
        // spinners show.
        vm.currentMonth = time.monthOfYear
        vm.currentYear = time.year

        // Current year first, then the previous year
        val years = arrayListOf<String>()
        var year = vm.currentYear
        val previousYear = vm.currentYear - 1
        // The loop runs exactly twice, so the list is [current year, previous year] and index 0 is
        // the current year.
        while (previousYear <= year) {
            years.add(year.toString())
            if (year == previousYear) break
            year--
        }

        binding.yearSpinner.setItems(years)
        binding.yearSpinner.selectedIndex = 0

        binding.monthSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentMonth = monthHash[item]!!
            vm.loadData()
        }
        binding.yearSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentYear = item.toString().toInt()
            vm.loadData()
        }

        vm.loadData()

        onResult(vm.gradingLiveData) {
            if (it is ViewState.Loading) {
                // The title is built at load time from the spinner index and `currentYear`, so it
                // names the period just requested.
                binding.tvTitle.text =
                    "Grading kamu di bulan ${monthList[binding.monthSpinner.selectedIndex]} ${vm.currentYear}"
                binding.stateLayout.showLoading()
            } else if (it is ViewState.Failed) {
                // Every failure shows the same empty message, whatever the error code.
                binding.stateLayout.showEmpty("Data tidak ditemukan")
            } else if (it is ViewState.Success) {
                binding.stateLayout.showContent()
                binding.tvGrade.text = it.data.grade
            }
        }

    }
}
