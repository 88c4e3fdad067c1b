/*
 * Shows a paged list of documentation entries and opens AddDocumentActivity to view or add one.
 * onResume resets to the first page and asks the view model for it, and the LiveData observer
 * draws each result: it replaces the list for page 1 and appends for later pages. After each
 * success it sets up a load-more listener that is bounded by the server's lastPage. A row tap
 * passes that item's docId, and the add button passes -1. The mutable page field is shared by
 * onResume, the observer and the load-more callback, so the order of their updates decides which
 * page is requested next.
 */
package id.co.mivivik.simsalestracker.screen.documentation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityDocumentationNewBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.singleItemClick
import timber.log.Timber

class DocumentationsActivity : BaseActivity<ActivityDocumentationNewBinding>() {

    private val vm: DocumentationViewModel by viewModels()
    private val mAdapter by lazy { DocumentationsAdapter() }
    /**
     * A 1-based page number for the latest request. Load-more raises it, a failed later page
     * lowers it again, and onResume resets it.
     */
    private var page = 1

    override fun onCreated(savedInstanceState: Bundle?) {

        initToolbar(binding.toolbar, "Dokumentasi")

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DocumentationsActivity)
            setHasFixedSize(true)
            adapter = mAdapter
        }
        mAdapter.setLoadMoreView(CustomLoadMoreView())

        binding.recyclerView.singleItemClick {
            val selected = mAdapter.data[it]
            Internals.internalStartActivity(this@DocumentationsActivity, AddDocumentActivity::class.java, arrayOf("docId" to selected.docId))
        }

        binding.stateLayout.onRetryClickListener {
            loadData()
        }

        binding.fabAdd.click {
            Internals.internalStartActivity(this@DocumentationsActivity, AddDocumentActivity::class.java, arrayOf("docId" to -1))
        }

        // Branches on page, which holds the page of the latest request, so it tells whether a
        // result is the first page or a later one.
        vm.dataListLiveData.onResult {
            when (it) {
                is ViewState.Loading -> binding.stateLayout.showLoading()
                is ViewState.Failed ->
                    if (page == 1) {
                        binding.stateLayout.showError()
                        binding.stateLayout.onRetryClickListener {
                            loadData()
                        }
                    } else {
                        // Steps back after a failed later page so the next load-more requests that
                        // page again. For example, if page 3 fails, page becomes 2, and the next
                        // scroll raises it to 3 again.
                        page -= 1
                        mAdapter.loadMoreFail()
                    }
                is ViewState.Success -> {
                    if (page > 1) {
                        mAdapter.addData(it.data.data)
                        mAdapter.loadMoreComplete()
                        // An empty later page stops paging and shows the end footer, even if
                        // lastPage was not reached.
                        if (it.data.data.isNullOrEmpty()) {
                            mAdapter.loadMoreEnd(true)
                        }
                    } else {
                        mAdapter.setNewData(it.data.data)
                        if (it.data.data.isNullOrEmpty()) binding.stateLayout.showEmpty()
                        else binding.stateLayout.showContent()
                    }

                    // The listener is set again after every success, so the lastPage it checks is
                    // always from the newest response.
                    onLoadMore(it.data.lastPage)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts over at page 1. Returning from AddDocumentActivity therefore reloads
        // the list from the start, and setNewData replaces what was shown.
        page = 1
        loadData()
    }

    private fun onLoadMore(lastPage: Int) {
        if (Timber.treeCount() > 0) Timber.i("CanPaginate $lastPage")

        mAdapter.setOnLoadMoreListener({
            // Waits 300 ms after the scroll reaches the end, then decides whether to fetch.
            binding.recyclerView.postDelayed({
                // With lastPage 3, page goes 1, 2, 3 across scrolls. At 3 the footer ends and page
                // returns to 1.
                if (page < lastPage) {
                    page += 1
                    loadData()
                } else {
                    mAdapter.loadMoreEnd(true)
                    page = 1
                }
            }, 300L)
        }, binding.recyclerView)
    }

    private fun loadData() {
        vm.getDocumentations(page)
    }
}
