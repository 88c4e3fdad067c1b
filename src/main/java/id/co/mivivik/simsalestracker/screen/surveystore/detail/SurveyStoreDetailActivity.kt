/*
 * Shows a paged list of survey entries for one store and one survey assignment. A tapped entry
 * opens a question screen, and adding a new survey opens the answer screen directly. onCreated
 * reads the assignment from the intent, passes the store and assignment ids to the view model,
 * sets up the list and add button, then subscribes to three live data streams. Each onResume
 * reloads the first page, and that response's lastPage decides how far load-more may go. Later
 * pages are fetched through vm.page and loadMoreData and appended from the pagination stream.
 */
package id.co.mivivik.simsalestracker.screen.surveystore.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySurveyNewBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.survey.SurveyAssignmentData
import id.co.mivivik.simsalestracker.screen.surveystore.answer.AnswerSurveyStoreActivity
import id.co.mivivik.simsalestracker.screen.surveystore.question.QuestionSurveyStoreActivity

import timber.log.Timber

class SurveyStoreDetailActivity : BaseActivity<ActivitySurveyNewBinding>() {

    private val mAdapter by lazy { SurveyStoreDetailAdapter() }
    private val vm: SurveyStoreDetailVm by viewModels()

    /**
     * A missing "storeId" extra gives 0, which goes unchanged to the view model and to every
     * question screen opened from here.
     */
    private val _storeId: Int by lazy { intent.getIntExtra("storeId", 0) }
    /**
     * A missing extra gives 0, which keeps the add button visible, since only 2 hides it.
     */
    private val _attendanceStatus: Int by lazy { intent.getIntExtra("attendanceStatus", 0) }


    override fun onCreated(savedInstanceState: Bundle?) {
        // From API 33 the typed overload is used. Older versions take the untyped extra and cast
        // with as?, so an extra of any other type also ends up null and closes the screen.
        val data: SurveyAssignmentData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("itemExtra", SurveyAssignmentData::class.java)
        else
            intent.getParcelableExtra<Parcelable>("itemExtra") as? SurveyAssignmentData
        if (data == null) {
            finish()
            return
        }

        vm.storeId = _storeId
        vm.assignmentId = data.surveyId

        initToolbar(binding.toolbar, data.title)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SurveyStoreDetailActivity)
            adapter = mAdapter
            mAdapter.setLoadMoreView(CustomLoadMoreView())
            singleItemClick { position ->
                val item = mAdapter.data[position]
                Internals.internalStartActivity(
                    this@SurveyStoreDetailActivity,
                    QuestionSurveyStoreActivity::class.java, arrayOf(
                        Pair("itemExtra", item),
                        Pair("storeId", _storeId)
                    )
                )
            }
        }

        // This check runs after the list is set up but before observerVm, so a surveyId of -1
        // closes the screen before any stream is observed or the add button is wired.
        if (vm.assignmentId == -1) {
            toast("Gagal memuat data")
            finish()
            return
        }

        observerVm()

        binding.fabAdd.apply {
            // Adding a survey is hidden when the attendance status is 2
            visibility = if (_attendanceStatus == 2) View.GONE else View.VISIBLE
            click {
                alert("Tambah Survei", "Kamu yakin ingin menambah survei baru", "Ya",true) {
                    vm.addSurvey()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so coming back from a question or answer screen
        // reloads the list from the first page.
        lifecycleScope.launchWhenResumed {
            vm.loadData()
        }
    }

    private fun observerVm() {
        onResult(vm.dataListLiveData) {
            when (it) {
                is ViewState.Loading -> binding.stateLayout.showLoading()
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    binding.stateLayout.showError()
                    // The retry listener is set again on each failure and repeats the full load,
                    // not the last page.
                    binding.stateLayout.onRetryClickListener {
                        vm.loadData()
                    }
                }
                is ViewState.Success -> {
                    // it.data.data is the row list inside the response; an empty or null list
                    // shows the empty state and skips pagination setup.
                    if (it.data.data.isNullOrEmpty()) {
                        binding.stateLayout.showEmpty()
                        return@onResult
                    }
                    // setNewData replaces the rows, so a reload on each onResume does not
                    // duplicate them.
                    mAdapter.setNewData(it.data.data)
                    binding.stateLayout.showContent()
                    // Example: with lastPage 3 and vm.page at 1, the first load-more fetches page
                    // 2 and the second fetches page 3. The third finds 3 is not below 3, so it
                    // ends load-more and resets vm.page to 1.
                    canPaginate(it.data.lastPage)
                }
            }
        }

        onResult(vm.dataListPaginationLiveData) {
            when (it) {
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    mAdapter.loadMoreFail()
                }
                is ViewState.Success -> {
                    if (it.data.data.isNullOrEmpty()) {
                        // An empty page ends load-more but leaves vm.page where it was.
                        mAdapter.loadMoreEnd(true)
                        return@onResult
                    }
                    mAdapter.apply {
                        addData(it.data.data)
                        loadMoreComplete()
                    }
                    canPaginate(it.data.lastPage)
                }
                is ViewState.Loading -> {}
            }
        }

        onResult(vm.addedSurveyLiveData) {
            when (it) {
                is ViewState.Loading -> DialogUtils.showProgressMaterialDialog(this, "Loading...", this)
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(it.message.toString())
                }
                is ViewState.Success -> {
                    DialogUtils.dismissMaterialDialog()
                    // Cleared once handled, so a re-created screen does not open the answer again.
                    vm.addedSurveyLiveData.value = null
                    Internals.internalStartActivity(
                        this,
                        AnswerSurveyStoreActivity::class.java,
                        arrayOf(Pair("answerId", it.data.surveyAnswerId), Pair("number", 1),
                            Pair("totalQuestion", 1)
                        )
                    )
                }
                else -> {} // null: the answer was opened already
            }
        }
    }

    private fun canPaginate(lastPage: Int) {
        Timber.i("CanPaginate $lastPage")
        mAdapter.setOnLoadMoreListener({
            // The page check runs 300 ms after the load-more callback, on the list's message
            // queue.
            binding.recyclerView.postDelayed({
                // The listener is re-registered after every page, so this check uses the lastPage
                // of the latest response. When the current page has reached it, load-more stops and the page
                // counter returns to 1 for the next full load.
                if (vm.page < lastPage) {
                    vm.page += 1
                    vm.loadMoreData()
                } else {
                    mAdapter.loadMoreEnd(true)
                    vm.page = 1
                }
            }, 300)
        }, binding.recyclerView)
    }
}
