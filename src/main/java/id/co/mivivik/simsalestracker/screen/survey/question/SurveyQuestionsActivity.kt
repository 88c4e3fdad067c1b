/*
 * Shows the question list for one survey answer and opens a question to answer when its row is
 * tapped. The SurveyAnswerData passed in the intent supplies the answer id, which is stored in the
 * view model, and each resume calls loadData. The first-page result sets the progress circle, the
 * answered/total counter and the list. Pages from the pagination LiveData are appended. After each
 * successful page, canPaginate swaps in a new load-more listener that compares vm.page with that
 * page's lastPage.
 */
package id.co.mivivik.simsalestracker.screen.survey.question

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySurveyQuestionsBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.isZero
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.survey.SurveyAnswerData
import id.co.mivivik.simsalestracker.screen.survey.answerquestion.AnswerQuestionActivity
import timber.log.Timber

class SurveyQuestionsActivity :
    BaseActivity<ActivitySurveyQuestionsBinding>() {

    private val mAdapter by lazy { SurveyQuestionAdapter() }
    internal val vm by viewModels<SurveyQuestionVm>()

    override fun onCreated(savedInstanceState: Bundle?) {
        // On API 33 and above the typed getParcelableExtra is used. Older versions use the untyped
        // call with a safe cast, so an extra of another type also becomes null.
        val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("itemExtra", SurveyAnswerData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("itemExtra") as? SurveyAnswerData
        }
        // Without an item the screen closes before the view model or any view is set up.
        if (item == null) {
            finish()
            return
        }
        // answerId has to be set here because loadData in onResume and the click handler both read
        // it.
        vm.answerId = item.surveyAnswerId
        initToolbar(binding.toolbar, "")

        binding.run {
            tvSurveyNumber.text = "Survei Nomer ${item.surveyAnswerId}"

            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@SurveyQuestionsActivity)
                adapter = mAdapter
                mAdapter.setLoadMoreView(CustomLoadMoreView())
                // Adapter positions start at 0, so the first row is sent as question number 1.
                singleItemClick { position ->
                    Internals.internalStartActivity(
                        this@SurveyQuestionsActivity,
                        AnswerQuestionActivity::class.java,
                        arrayOf(
                            "answerId" to vm.answerId,
                            "number" to position + 1,
                            "totalQuestion" to item.totalQuestion
                        )
                    )
                }
            }
        }
        observerVm()
    }

    override fun onResume() {
        super.onResume()
        // The load repeats on every resume, so coming back from a question screen reloads the
        // first page and the progress counts.
        lifecycleScope.launchWhenResumed {
            vm.loadData()
        }
    }

    private fun observerVm() {
        onResult(vm.dataListLiveData) { viewState ->
            when (viewState) {
                is ViewState.Loading -> binding.stateLayout.showLoading()
                is ViewState.Failed -> {
                    toast(viewState.message.toString())

                    binding.stateLayout.showError()
                    binding.stateLayout.onRetryClickListener { vm.loadData() }
                }

                is ViewState.Success -> {
                    val d = viewState.data
                    // Integer division rounds down: 3 answered of 8 gives 300 / 8 = 37. A zero
                    // total gives 0 instead of dividing by zero.
                    val percentage =
                        if (d.total.isZero()) 0 else (d.answered * 100) / d.total.orZero()
                    binding.circularProgress.setProgressWithAnimation(
                        percentage.toFloat(),
                        1000
                    ) // =1s
                    binding.txtProgress.text = "${d.answered}/${d.total}"

                    // For a null or empty list canPaginate is not called, so this load sets no new
                    // load-more listener.
                    if (d.data.isNullOrEmpty()) {
                        binding.stateLayout.showEmpty()
                    } else {
                        // setNewData replaces the rows, so a reload on resume does not duplicate
                        // questions.
                        mAdapter.setNewData(viewState.data.data)
                        binding.stateLayout.showContent()
                        canPaginate(viewState.data.lastPage)
                    }
                }
            }
        }

        // Pagination results only change the adapter's load-more state; the state layout keeps
        // showing content.
        onResult(vm.dataListPaginationLiveData) { viewState ->
            when (viewState) {
                is ViewState.Loading -> {}
                is ViewState.Failed -> {
                    toast(viewState.message.toString())
                    mAdapter.loadMoreFail()
                }

                is ViewState.Success -> {
                    // An empty page is treated as the end of the list.
                    if (viewState.data.data.isNullOrEmpty()) {
                        mAdapter.loadMoreEnd(true)
                    } else {
                        mAdapter.addData(viewState.data.data)
                        mAdapter.loadMoreComplete()
                        canPaginate(viewState.data.lastPage)
                    }
                }
            }
        }
    }

    private fun canPaginate(lastPage: Int) {
        // The message is logged only when at least one Timber tree is planted.
        Timber.treeCount().takeIf { it > 0 }?.also { Timber.i("CanPaginate $lastPage") }

        // The listener is replaced after every successful page, so it captures the lastPage of the
        // latest response. A current page below lastPage requests the next page; otherwise loading ends and page
        // resets to 1.
        mAdapter.setOnLoadMoreListener({
            binding.recyclerView.postDelayed({
                // Example: with lastPage 3 and page 1, scrolling loads page 2 and then page 3. At
                // page 3 the end is reached, and page goes back to 1 for the next full reload.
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
