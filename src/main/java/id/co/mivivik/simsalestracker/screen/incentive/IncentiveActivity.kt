/*
 * Shows a paged list of incentive records for a month and year picked from two spinners, and lets
 * the user confirm the download of one record. Spinner changes set vm.currentMonth or
 * vm.currentYear and call vm.loadData. The first page arrives through incentiveListLiveData and
 * replaces the adapter data, while later pages arrive through incentiveListMoreLiveData and are
 * appended. Each successful page calls canPaginate, which installs a load-more listener that
 * raises vm.page up to the server's lastPage, so vm.page is state shared between that listener and
 * the view model's requests.
 */
package id.co.mivivik.simsalestracker.screen.incentive

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityIncentiveBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.singleChildItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.model.incentive.IncentiveData
import id.co.mivivik.simsalestracker.model.incentive.IncentiveResponse
import org.joda.time.DateTime
import timber.log.Timber

class IncentiveActivity : BaseActivity<ActivityIncentiveBinding>() {

    internal val vm: IncentiveViewModel by viewModels()

    /**
     * Maps the Indonesian month names shown in the month spinner to month numbers 1 to 12. The
     * keys must match the spinner items exactly, because the selection listener reads them with a
     * non-null assertion.
     */
    private val monthHash = HashMap<String, Int>()

    private val mAdapter by lazy { IncentiveAdapter(vm, this) }

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Insentif")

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

        binding.monthSpinner.setItems(
            "Januari",
            "Februari",
            "Maret",
            "April",
            "Mei",
            "Juni",
            "Juli",
            "Agustus",
            "September",
            "Oktober",
            "November",
            "Desember"
        )

        val time = DateTime()
        // DateTime months run 1 to 12 while spinner indices run 0 to 11, so March (3) selects
        // index 2.
        binding.monthSpinner.selectedIndex = time.monthOfYear - 1
        vm.currentMonth = time.monthOfYear

        vm.currentYear = time.year
        // Current year first, then the previous one
        var yearList = mutableListOf<String>()
        for (i in vm.currentYear downTo vm.currentYear - 1) {
            yearList.add(i.toString())
        }
        binding.yearSpinner.setItems(yearList)
        // Index 0 is the current year, which matches the vm.currentYear set above.
        binding.yearSpinner.selectedIndex = 0


        // Picking a month reloads from the first request, turning the displayed name back into its
        // number through monthHash.
        binding.monthSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentMonth = monthHash[item]!!
            vm.loadData()
        }

        binding.yearSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentYear = item.toString().toInt()
            vm.loadData()
        }

        // First load uses today's month and year as set on the view model above.
        vm.loadData()

        binding.incentiveRV.layoutManager = LinearLayoutManager(this)
        binding.incentiveRV.adapter = mAdapter
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Only taps on ivDownload act. Taps on any other child view match no branch and are
        // ignored.
        mAdapter.singleChildItemClick { position, childId ->
            val item = mAdapter.data[position] as IncentiveData
            when (childId) {
                R.id.ivDownload -> downloadIncentive(item)
            }
        }

        onResult(vm.incentiveListLiveData) { _state ->
            when (_state) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }

                is ViewState.Failed -> {
                    toast(_state.message.toString())
                    binding.stateLayout.showError()
                    binding.stateLayout.onRetryClickListener {
                        vm.loadData()
                    }
                }
                is ViewState.Success -> {
                    // A null or empty list shows the empty state and leaves the previous adapter
                    // rows and load-more listener as they were.
                    if (_state.data.data.isNullOrEmpty()) {
                        binding.stateLayout.showEmpty()
                    } else {
                        binding.stateLayout.showContent()
                        mAdapter.setNewData(_state.data.data)
                        // Re-registers the load-more listener so it uses this response's lastPage.
                        canPaginate(_state.data.lastPage)
                    }
                }
            }

        }

        // Results of further pages. A failure marks the load-more as failed, and an empty page
        // ends paging.
        onResult(vm.incentiveListMoreLiveData) { _state ->

            when (_state) {
                is ViewState.Loading -> {
                }

                is ViewState.Failed -> {
                    toast(_state.message.toString())
                    mAdapter.loadMoreFail()
                }
                is ViewState.Success -> {
                    if (_state.data.data.isNullOrEmpty()) {
                        mAdapter.loadMoreEnd(isComplete = true)
                    } else {
                        mAdapter.addData(_state.data.data)
                        mAdapter.loadMoreComplete()
                        canPaginate(_state.data.lastPage)

                    }
                }
            }

        }
    }

    private fun downloadIncentive(item: IncentiveData) {
        // Only the YA button starts vm.downloadIncentive. lifecycleOwner ties the dialog to this
        // activity's lifecycle.
        MaterialDialog(this).show {
            cornerRadius(14f)
            message(text = "Unduh Rekap Insentif ${item.name} ${item.periode} ?")
            positiveButton(text = "YA") { dialog ->
                dialog.dismiss()
                vm.downloadIncentive(item)
            }
            negativeButton(text = "Batal")
            lifecycleOwner(this@IncentiveActivity)
        }
    }

    /**
     * Replaces the adapter's load-more listener each time a page succeeds, capturing that page's
     * lastPage. With lastPage 3 and page 1, two load-more triggers fetch pages 2 and 3, and the
     * third ends paging and resets page to 1.
     */
    private fun canPaginate(lastPage: Int) {
        if (Timber.treeCount() > 0) {
            Timber.i("CanPaginate $lastPage")
        }
        mAdapter.setOnLoadMoreListener({
            // The page check and request run 300 ms after the load-more trigger fires, posted on
            // the list view.
            binding.incentiveRV.postDelayed(
                {
                    // Paging continues while the page is below lastPage. Otherwise load-more ends
                    // and page returns to 1. The page is raised before loadMoreData so the request
                    // reads the new value.
                    if (vm.page < lastPage) {
                        vm.page = vm.page + 1
                        vm.loadMoreData()
                    } else {
                        mAdapter.loadMoreEnd(isComplete = true)
                        vm.page = 1
                    }
                },
                300
            )
        }, binding.incentiveRV)
    }
}
