/*
 * Shows the survey answers recorded for one survey assignment, which arrives in the launching
 * intent, and lets the user page through them, open one, or start a new one. SurveyVm holds the
 * assignment id and the current page. onCreated sets these up and wires the observers, and
 * onResume asks the view model to load again each time the screen comes to the front. Three
 * LiveData streams drive the UI: the first load fills the adapter and the state layout, later
 * pages are appended through load-more, and a newly added survey opens the answer screen. Each
 * successful load calls canPaginate so the load-more listener knows the last page.
 */
package id.co.mivivik.simsalestracker.screen.survey.answer

import android.os.Build
import android.os.Bundle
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
import id.co.mivivik.simsalestracker.screen.survey.answerquestion.AnswerQuestionActivity
import id.co.mivivik.simsalestracker.screen.survey.question.SurveyQuestionsActivity
import timber.log.Timber

class SurveyActivity : BaseActivity<ActivitySurveyNewBinding>() {

    private val vm by viewModels<SurveyVm>()
    private val mAdapter by lazy {
        SurveyAdapter()
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // On Android 13 and later the extra is read with the typed call, and before that with the
        // untyped call plus a safe cast. A missing extra or one of another type gives null, and
        // the screen closes.
        val itemExtra =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra(
                    "itemExtra",
                    SurveyAssignmentData::class.java)
            else
                intent.getParcelableExtra("itemExtra")
                        as? SurveyAssignmentData
        if (itemExtra == null){
            finish()
            return
        }
        vm.assignmentId = itemExtra.surveyAssignmentId
        initToolbar(binding.toolbar, itemExtra.title)
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(this@SurveyActivity)
            adapter = mAdapter
        }
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // The click gives the row position as Any. It is cast to Int to index the adapter's
        // current data, and the chosen SurveyAnswerData is passed on under "itemExtra".
        binding.recyclerView.singleItemClick { item ->
            val clickedItem =
                mAdapter.data[item as Int]
            Internals.internalStartActivity(
                this@SurveyActivity,
                SurveyQuestionsActivity::class.java,
                arrayOf(Pair("itemExtra", clickedItem))
            )
        }
        // This runs after assignmentId was copied from the extra, so it catches an extra whose id
        // is -1. The toast reads that loading failed.
        if (vm.assignmentId == -1){
            toast("Gagal memuat data")
            finish()
            return
        }
        // The observers are registered before the add button can call addSurvey, so its result is
        // not missed.
        observerVm()
        binding.fabAdd.click {
            alert("Tambah Survei", "Kamu yakin ingin menambah survei baru", "Ya", true)
            {
                vm.addSurvey()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, including the return from the questions or answer screens,
        // so the answered counts shown stay current.
        lifecycleScope.launchWhenResumed {
            vm.loadData()
        }
    }

    private fun observerVm(){
        onResult(vm.dataListLiveData) {
            when(it){
                ViewState.Loading -> binding.stateLayout.showLoading()
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    binding.stateLayout.showError()
                    binding.stateLayout.onRetryClickListener {
                        vm.loadData()
                    }
                }
                is ViewState.Success ->{
                    // A null or empty list shows the empty state and leaves the adapter's earlier
                    // rows and load-more listener as they were.
                    if (it.data.data.isNullOrEmpty()){
                        binding.stateLayout.showEmpty()
                    }else{
                        mAdapter.setNewData(it.data.data)
                        binding.stateLayout.showContent()
                        canPaginate(it.data.lastPage)
                    }
                }
            }
        }

        onResult(vm.dataListPaginationLiveData) {
            when(it){
                ViewState.Loading -> {

                }
                is ViewState.Failed -> {
                    toast(it.message.toString())
                    // canPaginate raised page before making the request, so the page is stepped
                    // back here and a retry asks for the same page again.
                    vm.page--
                    mAdapter.loadMoreFail()
                }
                is ViewState.Success ->{
                    if (it.data.data.isNullOrEmpty()){
                        // An empty later page ends load-more without advancing the page.
                        mAdapter.loadMoreEnd(true)
                    }else {
                        mAdapter.addData(it.data.data)
                        mAdapter.loadMoreComplete()
                        canPaginate(it.data.lastPage)
                    }
                }
            }
        }

        onResult(vm.addedSurveyLiveData) {
            when(it){
                ViewState.Loading -> {
                    // The dialog stays up until a Success or Failed result dismisses it.
                    DialogUtils.showProgressMaterialDialog(this, "Loading...", this)
                }
                is ViewState.Failed -> {
                    DialogUtils.dismissMaterialDialog()
                    toast(it.message.toString())
                }
                is ViewState.Success ->{
                    DialogUtils.dismissMaterialDialog()
                    // Cleared once handled, so a re-created screen does not open the answer again.
                    vm.addedSurveyLiveData.value = null
                    Internals.internalStartActivity(
                        this,
                        AnswerQuestionActivity::class.java,
                        arrayOf(
                            Pair("answerId", it.data.surveyAnswerId),
                            Pair("number", 1),
                            Pair("totalQuestion", 1)))
                }
                else -> {} // null: the answer was opened already
            }
        }
    }

    /**
     * Each call replaces the load-more listener. For example, with lastPage 3 and page 1, reaching
     * the end waits 300 ms, then sets page to 2 and loads it, then does the same for 3. At page 3
     * the check 3 < 3 fails, so load-more ends and page returns to 1.
     */
    private fun canPaginate(lastPage: Int) {
        if (Timber.treeCount()>0){
            Timber.i("CanPaginate $lastPage")
        }
        // Below lastPage, page advances and the next page is requested; otherwise load-more ends
        // and page goes back to 1.
        mAdapter.setOnLoadMoreListener({
            binding.recyclerView.postDelayed({
                if (vm.page < lastPage){
                    vm.page++
                    vm.loadMoreData()
                }else{
                    mAdapter.loadMoreEnd(true)
                    vm.page = 1
                }
            }, 300)
        },binding.recyclerView)
    }
}
