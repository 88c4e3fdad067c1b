/*
 * Shows the questions of one store survey answer with a progress ring and a paged list, and opens
 * the answer screen for a tapped question. The activity reads the store id and a SurveyAnswerData
 * extra and hands their ids to the view model. It then observes two LiveData streams: one for the
 * first page, which resets the list and the progress, and one for later pages, which appends to
 * the list. canPaginate ties the adapter's load-more callback to vm.page and vm.loadMoreData.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.question

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySurveyQuestionsBinding
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.isZero
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.survey.SurveyAnswerData
import id.co.mivivik.simsalestracker.screen.surveystore.answer.AnswerSurveyStoreActivity
import timber.log.Timber

class QuestionSurveyStoreActivity :
    BaseActivity<ActivitySurveyQuestionsBinding>() {

    private val mAdapter by lazy { QuestionSurveyStoreAdapter() }
    private val vm by viewModels<QuestionSurveyStoreVm>()

    /**
     * Defaults to 0 when the intent carries no storeId extra.
     */
    private val _storeId by lazy { intent.getIntExtra("storeId", 0) }

    override fun onCreated(savedInstanceState: Bundle?) {
        // On API 33 and above the typed overload is used, and below it the untyped call plus a
        // safe cast. A missing extra, or one of another type, makes the activity finish and return
        // before any view model setup.
        val surveyAnswerData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("itemExtra", SurveyAnswerData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("itemExtra") as? SurveyAnswerData
        } ?: return finish()

        // These are set here, before onResume triggers the first vm.loadData.
        vm.storeId = _storeId
        vm.answerId = surveyAnswerData.surveyAnswerId

        initToolbar(binding.toolbar, "")

        binding.tvSurveyNumber.text = "Survei Nomer ${surveyAnswerData.surveyAnswerId}"

        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@QuestionSurveyStoreActivity)
            adapter = mAdapter
            mAdapter.setLoadMoreView(CustomLoadMoreView())
            singleItemClick {
                // Opens the answer screen with the answer id, a 1-based question number (the
                // clicked index plus one) and the survey's total question count from the extra.
                Internals.internalStartActivity(
                    this@QuestionSurveyStoreActivity,
                    AnswerSurveyStoreActivity::class.java,
                    arrayOf(
                        "answerId" to vm.answerId,
                        "number" to (it + 1),
                        "totalQuestion" to surveyAnswerData.totalQuestion
                    )
                )
            }
        }

        observerVm()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so the list and progress are requested
        // again after coming back from the answer screen.
        lifecycleScope.launchWhenResumed {
            vm.loadData()
        }
    }

    private fun observerVm() {
        onResult(vm.dataListLiveData) { state ->
            when (state) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }
                is ViewState.Failed -> {
                    toast(state.message.toString())
                    binding.stateLayout.showError()

                    // Retry repeats the first-page load.
                    binding.stateLayout.onRetryClickListener {
                        vm.loadData()
                    }
                }
                is ViewState.Success -> {
                    val response = state.data
                    // answered percentage, 0 when there are no questions
                    val progress = if (response.total.isZero())
                        0
                    else
                        response.answered * 100 / response.total.orZero()

                    // Integer division truncates. For example, 3 answered of 8 gives 300 / 8 = 37,
                    // animated over 1000 ms.
                    binding.circularProgress.setProgressWithAnimation(progress.toFloat(), 1000)
                    binding.txtProgress.text = "${response.answered}/${response.total}"

                    // An empty first page shows the empty state and leaves pagination unset.
                    if (response.data.isNullOrEmpty())
                        binding.stateLayout.showEmpty()
                    else {
                        mAdapter.setNewData(response.data)

                        binding.stateLayout.showContent()

                        // Load-more is registered only once the first page has items, using that
                        // page's lastPage.
                        canPaginate(response.lastPage)
                    }
                }
            }
        }

        // Later pages append to the adapter. Their Loading state is ignored, and a failure only
        // marks the load-more footer as failed.
        onResult(vm.dataListPaginationLiveData) { state ->
            when (state) {
                is ViewState.Failed -> {
                    toast(state.message.toString())
                    mAdapter.loadMoreFail()
                }
                is ViewState.Success -> {
                    val response = state.data
                    if (response.data.isNullOrEmpty())
                        // An empty page ends load-more without changing vm.page.
                        mAdapter.loadMoreEnd(true)
                    else {
                        mAdapter.addData(response.data)
                        mAdapter.loadMoreComplete()

                        canPaginate(response.lastPage)
                    }
                }
                ViewState.Loading -> {
                }
            }
        }
    }

    private fun canPaginate(lastPage: Int) {
        // can paginate
        Timber.i("CanPaginate $lastPage")
        // Each call replaces the listener, so the check always uses the most recent lastPage. With
        // lastPage 3, successive triggers move page from 1 to 2 and from 2 to 3, loading each
        // time; the next trigger ends load-more and resets vm.page to 1.
        mAdapter.setOnLoadMoreListener({
            // The check runs 300 ms later, posted on the RecyclerView rather than inside the
            // adapter's callback.
            binding.recyclerView.postDelayed({
                if (vm.page < lastPage) {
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
