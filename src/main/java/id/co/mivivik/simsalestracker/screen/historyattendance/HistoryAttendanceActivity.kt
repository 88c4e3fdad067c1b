/*
 * Shows a paged list of attendance records for a month and year picked from two spinners. Each
 * spinner selection writes currentMonth or currentYear into the view model and calls loadData, and
 * the screen also calls it once on create. The first-page stream replaces the adapter's rows or
 * shows the loading, error or empty state, while the more-pages stream appends rows. The page
 * counter lives in the view model and is shared by the load-more listener, the failure rollback
 * and the end-of-list reset.
 */
package id.co.mivivik.simsalestracker.screen.historyattendance

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityAttendancesBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.toast
import org.joda.time.DateTime
import timber.log.Timber

class HistoryAttendanceActivity : BaseActivity<ActivityAttendancesBinding>() {

    internal val vm: HistoryAttendanceVm by viewModels()
    /**
     * Keys must match the month spinner's items exactly, since the month listener looks them up
     * with !! and throws on any other text.
     */
    private val monthHash = HashMap<String, Int>()
    private val mAdapter by lazy { HistoryAttendanceAdapter() }

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Riwayat Absensi")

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
        binding.monthSpinner.setItems("Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember")

        val date = DateTime()
        // monthOfYear runs from 1 to 12 while the spinner index starts at 0, so month 3 selects
        // index 2.
        binding.monthSpinner.selectedIndex = date.monthOfYear - 1
        vm.currentMonth = date.monthOfYear
        vm.currentYear = date.year
        // Current year first, then the previous one
        val years = arrayListOf<String>()
        val end = vm.currentYear
        val begin = end - 1
        for (year in end downTo begin) {
            years.add(year.toString())
        }
        binding.yearSpinner.setItems(years)
        binding.yearSpinner.selectedIndex = 0

        binding.monthSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentMonth = monthHash[item.toString()]!!
            vm.loadData()
        }

        binding.yearSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentYear = item.toString().toInt()
            vm.loadData()
        }

        // The listeners are attached after the initial indexes are set, so this explicit call does
        // the first load.
        vm.loadData()

        binding.attendanceRV.adapter = mAdapter
        binding.attendanceRV.layoutManager = LinearLayoutManager(this)
        mAdapter.setLoadMoreView(CustomLoadMoreView())

        onResult(vm.attendanceListLiveData) { state ->
            if (state is ViewState.Loading) {
                binding.stateLayout.showLoading()
            } else if (state is ViewState.Failed) {
                toast(this, state.message.toString())
                binding.stateLayout.showError()
                // A retry listener is set on each failure and simply calls loadData again.
                binding.stateLayout.onRetryClickListener {
                    vm.loadData()
                }
            } else if (state is ViewState.Success) {
                if (state.data.data.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                } else {
                    binding.stateLayout.showContent()

                    mAdapter.setNewData(state.data.data)
                    // Paging is set up again with this response's lastPage, so the limit follows
                    // the month and year in view.
                    canPaginate(state.data.lastPage)
                }
            }
        }

        onResult(vm.attendanceListMoreLiveData) { state ->
            if (state is ViewState.Loading) {

            } else if (state is ViewState.Failed) {
                toast(this, state.message.toString())
                // A failure shown again to a new screen after loadData finds page 1 already.
                if (vm.page > 1) vm.page--
                mAdapter.loadMoreFail()
            } else if (state is ViewState.Success) {
                if (state.data.data.isNullOrEmpty()) {
                    // An empty extra page stops further load-more requests.
                    mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.addData(state.data.data)
                    mAdapter.loadMoreComplete()
                    canPaginate(state.data.lastPage)
                }
            }
        }
    }

    /**
     * Called after each successful page, so the listener always checks against the newest
     * lastPage. With lastPage 3 and page 1, two scroll triggers load pages 2 and 3, and the next
     * trigger ends loading and sets page back to 1.
     */
    private fun canPaginate(lastPage: Int) {
        Timber.i("CanPaginate %d", lastPage)
        mAdapter.setOnLoadMoreListener({
            // The page check and request run 300 ms after the trigger rather than inside it.
            binding.attendanceRV.postDelayed({
                // More pages are requested only while page is below lastPage; otherwise loading
                // ends and page resets to 1.
                if (vm.page < lastPage) {
                    vm.page++
                    vm.loadMoreData()
                } else {
                    mAdapter.loadMoreEnd(true)
                    vm.page = 1
                }
            }, 300)
        }, binding.attendanceRV)
    }

}
