/*
 * Shows a paged list of overtime records for a chosen month and year. The spinners write a month
 * number or a year into the view model and call loadData. Results from the first-page LiveData
 * replace the list and switch the state layout, while results from the load-more LiveData append
 * rows. vm.page is moved in step with the adapter's load-more callbacks, and canPaginate runs
 * after each page that has data so that paging uses that response's lastPage.
 */
package id.co.mivivik.simsalestracker.screen.historyovertime

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.loadmore.LoadMoreView
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityOvertimesBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.HistoryAttendResponse
import org.joda.time.DateTime
import timber.log.Timber

class HistoryOvertimeActivity : BaseActivity<ActivityOvertimesBinding>() {
    private val mAdapter by lazy { HistoryOvertimeAdapter() }
    private val vm by viewModels<HistoryOvertimeVm>()
    /**
     * Maps each month name shown in the month spinner to its 1-based month number. The keys must
     * match the spinner items exactly, because the listener looks them up with !!.
     */
    private val monthHash = HashMap<String, Int>()
    override fun onCreated(savedInstanceState: Bundle?) {
        // initial bind view
        binding.toolbar.let { initToolbar(it, "Riwayat Lembur") }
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
        val dateTime = DateTime()
        // monthOfYear is 1-based but the spinner index is 0-based, so March (3) selects index 2.
        binding.monthSpinner.setSelectedIndex(dateTime.monthOfYear - 1)
        vm.currentMonth = dateTime.monthOfYear
        vm.currentYear = dateTime.year
        val years = ArrayList<String>()
        // Yields two entries, the current year and then the year before it, so index 0 matches the
        // vm.currentYear set above.
        for (i in vm.currentYear downTo vm.currentYear - 1) {
            years.add(i.toString())
        }
        binding.yearSpinner.setItems(years)
        binding.yearSpinner.setSelectedIndex(0)
        binding.monthSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentMonth = monthHash[item as String]!!
            vm.loadData()
        }
        binding.yearSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentYear = item.toString().toInt()
            vm.loadData()
        }
        vm.loadData()

        binding.rvOvertime.adapter = mAdapter
        binding.rvOvertime.layoutManager = LinearLayoutManager(this)
        mAdapter.loadMoreView = CustomLoadMoreView()

        // First-page results replace the whole list or show the empty or error view. The error
        // view's retry runs loadData again.
        onResult(vm.overtimeListLiveData) { result ->
            when (result) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }
                is ViewState.Failed -> {
                    toast(this, result.message.toString())
                    binding.stateLayout.showError()
                    binding.stateLayout.onRetryClickListener {
                        vm.loadData()
                    }
                }
                is ViewState.Success -> {
                    if (result.data.data.isNullOrEmpty()) {
                        binding.stateLayout.showEmpty()
                    } else {
                        mAdapter.setNewData(result.data.data)
                        binding.stateLayout.showContent()
                        // Paging is set up only after data arrives, so the listener compares
                        // against this response's lastPage.
                        canPaginate(result.data.lastPage)
                    }
                }
            }
        }
        onResult(vm.overtimeListMoreLiveData) { result ->
            when (result) {
                is ViewState.Loading -> {
                }
                is ViewState.Failed -> {
                    toast(this, result.message.toString())
                    // A failure shown again to a new screen after loadData finds page 1 already.
                    if (vm.page > 1) vm.page -= 1
                    // canPaginate raises page before it calls loadMoreData. Stepping page back
                    // here makes the next load-more attempt ask for the same page: a failed page 3
                    // drops back to 2, and the retry raises it to 3 again.
                    mAdapter.loadMoreFail()
                }
                is ViewState.Success -> {
                    if (result.data.data.isNullOrEmpty()) {
                        mAdapter.loadMoreEnd(true)
                    } else {
                        mAdapter.addData(result.data.data)
                        mAdapter.loadMoreComplete()
                        canPaginate(result.data.lastPage)
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter's load-more listener on every call, so it always holds the newest
     * lastPage. When a load-more is triggered, it waits 300 ms and fetches the next page while
     * page < lastPage. With lastPage 3 it fetches pages 2 and 3; on the next trigger it ends
     * loading and resets page to 1.
     */
    private fun canPaginate(lastPage: Int) {
        Timber.i("CanPaginate $lastPage")
        mAdapter.setOnLoadMoreListener({
            binding.rvOvertime.postDelayed({
                if (vm.page < lastPage) {
                    vm.page += 1
                    vm.loadMoreData()
                } else {
                    mAdapter.loadMoreEnd(true)
                    vm.page = 1
                }
            }, 300)
        }, binding.rvOvertime)

    }
}
