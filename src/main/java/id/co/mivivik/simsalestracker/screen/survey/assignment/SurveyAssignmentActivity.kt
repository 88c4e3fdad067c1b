/*
 * Shows a paged list of survey assignments and opens the survey screen for a tapped row. The
 * activity asks the view model for the first page, then watches two LiveData streams. One stream
 * fills or replaces the whole list and switches the state layout. The other appends later pages to
 * the adapter. canPaginate links the two: after each successful page it registers a load-more
 * listener that checks the shared vm.page counter against lastPage.
 */
package id.co.mivivik.simsalestracker.screen.survey.assignment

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
import id.co.mivivik.simsalestracker.model.survey.SurveyAssignmentData
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import id.co.mivivik.simsalestracker.screen.survey.answer.SurveyActivity
import timber.log.Timber

class SurveyAssignmentActivity : BaseActivity<ActivitySurveyAssigmentBinding>() {

    /**
     * Lazy, so the adapter is made on first use when onCreated attaches it to the RecyclerView.
     */
    private val mAdapter: SurveyAssignmentAdapter by lazy { SurveyAssignmentAdapter() }
    val vm: SurveyAssignmentVm by viewModels()

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Survei")

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SurveyAssignmentActivity)
            adapter = mAdapter
        }

        mAdapter.apply {
            setLoadMoreView(CustomLoadMoreView())
        }

        // The tapped position indexes straight into mAdapter.data, so it relies on the list and
        // the adapter data staying in step.
        binding.recyclerView.singleItemClick { pos ->
            Internals.internalStartActivity(
                this@SurveyAssignmentActivity,
                SurveyActivity::class.java,
                arrayOf(Pair("itemExtra", mAdapter.data[pos]))
            )
        }

        // The first-page request is made before the observers are registered in observerVm.
        vm.loadData()

        observerVm()
    }

    private fun observerVm() {

        vm.surveyLiveData.onResult {
            when (it) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }
                is ViewState.Failed -> {
                    toast(this@SurveyAssignmentActivity, it.message.toString())
                    binding.stateLayout.showError()
                    // The retry listener is set again on every failure and reloads the first page.
                    binding.stateLayout.onRetryClickListener { vm.loadData() }
                }
                is ViewState.Success -> {
                    when {
                        // An empty or null first page shows the empty state and leaves the
                        // adapter's old data in place.
                        it.data.data.isNullOrEmpty() -> {
                            binding.stateLayout.showEmpty()
                        }
                        else -> {
                            // The whole list is replaced, so any pages added earlier are dropped.
                            mAdapter.setNewData(it.data.data)
                            binding.stateLayout.showContent()
                            canPaginate(it.data.lastPage)
                        }
                    }
                }
            }
        }

        vm.surveyPaginationLiveData.onResult {
            when (it) {
                is ViewState.Success -> {
                    when {
                        it.data.data.isNullOrEmpty() -> {
                            // An empty later page ends load-more, passing true to
                            // BaseQuickAdapter's loadMoreEnd.
                            mAdapter.loadMoreEnd(true)
                        }
                        else -> {
                            mAdapter.addData(it.data.data)
                            mAdapter.loadMoreComplete()
                            canPaginate(it.data.lastPage)
                        }
                    }
                }
                is ViewState.Failed -> {
                    toast(this@SurveyAssignmentActivity, it.message.toString())
                    // Marks the load-more row as failed so the adapter can offer that page again.
                    mAdapter.loadMoreFail()
                }
                is ViewState.Loading -> {
                }
            }
        }

    }

    /**
     * Each call replaces the load-more listener, so the lastPage from the newest response is the
     * one that is checked. For example, with lastPage 3 and vm.page 1, the next scroll sets page
     * to 2 and loads it. When page reaches 3, the following scroll ends load-more instead.
     */
    private fun canPaginate(lastPage: Int) {
        Timber.i("CanPaginate $lastPage")
        mAdapter.setOnLoadMoreListener(
            {
                // The page check runs 300 ms after the load-more trigger, posted on the
                // RecyclerView.
                binding.recyclerView.postDelayed(
                    {
                        // Once the last page has loaded, load-more ends and the page counter goes back to 1.
                        if (vm.page < lastPage) {
                            vm.page += 1
                            vm.loadMoreData()
                        } else {
                            mAdapter.loadMoreEnd(true)
                            vm.page = 1
                        }
                    },
                    300
                )
            },
            binding.recyclerView
        )
    }

}
