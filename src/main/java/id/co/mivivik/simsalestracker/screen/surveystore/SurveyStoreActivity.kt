/*
 * Shows a paged list of survey assignments and opens a detail screen for the tapped one, passing
 * on the store id and attendance status from its own intent. On creation it asks SurveyStoreVm for
 * the first page and observes two LiveData streams. The first-page stream drives the loading,
 * error, empty and content states of the state layout. The pagination stream appends rows to
 * SurveyStoreAdapter. After each non-empty page, canPaginate re-arms the adapter's load-more
 * listener with the response's lastPage, and the listener moves vm.page forward until it reaches
 * that bound, so both classes write the ViewModel's page counter.
 */
package id.co.mivivik.simsalestracker.screen.surveystore

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySurveyAssigmentBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.screen.surveystore.detail.SurveyStoreDetailActivity
import timber.log.Timber

class SurveyStoreActivity : BaseActivity<ActivitySurveyAssigmentBinding>() {

    private val mAdapter by lazy { SurveyStoreAdapter() }
    val vm by viewModels<SurveyStoreVm>()
    /**
     * Both extras default to 0 when absent, and they are only handed on to the detail screen.
     */
    private val _storeId by lazy { intent.getIntExtra("storeId", 0) }
    private val _attendanceStatus by lazy { intent.getIntExtra("attendanceStatus", 0) }

    override fun onCreated(savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            initToolbar(this, "Survei")
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this@SurveyStoreActivity)
            adapter = mAdapter
            mAdapter.setLoadMoreView(CustomLoadMoreView())

            // Position i indexes the adapter's current data, which includes rows appended by
            // pagination.
            singleItemClick { i ->
                val data = mAdapter.data[i]
                Internals.internalStartActivity(
                    this@SurveyStoreActivity,
                    SurveyStoreDetailActivity::class.java,
                    arrayOf(
                        "itemExtra" to data,
                        "storeId" to _storeId,
                        "attendanceStatus" to _attendanceStatus
                    )
                )
            }
        }

        vm.loadData()
        observerVm()
    }

    private fun observerVm() {
        onResult(vm.surveyLiveData) {
            when (it) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    binding.stateLayout.showError()
                    binding.stateLayout.onRetryClickListener {
                        vm.loadData()
                    }
                }
                is ViewState.Success -> {
                    // A null or empty first page shows the empty state without arming load-more,
                    // so no further pages are requested.
                    if (it.data.data.isNullOrEmpty()) {
                        binding.stateLayout.showEmpty()
                    } else {
                        mAdapter.setNewData(it.data.data)
                        binding.stateLayout.showContent()
                        it.data.lastPage.canPaginate()
                    }
                }
            }
        }

        onResult(vm.surveyPaginationLiveData) {
            when (it) {
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    mAdapter.loadMoreFail()
                }
                is ViewState.Success -> run {
                    // An empty later page ends loading without re-arming the listener.
                    if (it.data.data.isNullOrEmpty()) {
                        mAdapter.loadMoreEnd(true)
                        return@run
                    }
                    mAdapter.addData(it.data.data)
                    mAdapter.loadMoreComplete()
                    it.data.lastPage.canPaginate()
                }
                else -> {}
            }
        }
    }

    private fun Int.canPaginate() {
        Timber.i("CanPaginate %s", this)
        mAdapter.setOnLoadMoreListener({
            binding.recyclerView.postDelayed({
                // Example with lastPage 3: after page 1 arrives, reaching the list end raises page
                // to 2 and fetches it. That success re-arms the listener with 3, so the next load
                // fetches page 3. The load after that finds 3 not below 3, ends loading and sets
                // page back to 1.
                if (vm.page < this) {
                    vm.page++
                    vm.loadMoreData()
                } else {
                    mAdapter.loadMoreEnd(true)
                    vm.page = 1
                }
            }, 300)
        }, binding.recyclerView)
    }
}
