/*
 * Shows a paged list of sales with delete, edit and detail actions, backed by SalesViewModel.
 * loadData picks a store-scoped or general query for the current page, and results come back
 * through dataListLiveData, where the first page replaces the list and later pages are appended.
 * The page field is state shared by the load-more listener, the failure handler and the
 * AddSalesActivity callbacks, which reset it to 1 before reloading. Deletes go through
 * deleteSaleLiveData, and the second element of its success data is the adapter position to
 * remove.
 */
package id.co.mivivik.simsalestracker.screen.sales

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.google.android.material.snackbar.Snackbar
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySalesBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.showAlert
import id.co.mivivik.simsalestracker.helper.singleChildItemClick
import id.co.mivivik.simsalestracker.screen.sales.addsales.AddSalesActivity
import id.co.mivivik.simsalestracker.screen.sales.detail.SalesDetailActivity
import timber.log.Timber

class SalesActivity : BaseActivity<ActivitySalesBinding>() {

    private val vm: SalesViewModel by viewModels()
    private val isFromAssignment by lazy { intent.getBooleanExtra("isFromAssignment", false) }
    /**
     * Falls back to -1 when the extra is absent, and loadData treats -1 as no store.
     */
    private val storeId by lazy { intent.getIntExtra("storeId", -1) }
    private val mAdapter: SalesAdapter = SalesAdapter()
    /**
     * This is the 1-based number of the last requested page. The result handler reads it to choose
     * between replacing the list and appending to it.
     */
    private var page: Int = 1

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Penjualan")

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SalesActivity)
            setHasFixedSize(true)
            adapter = mAdapter
        }
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.singleChildItemClick { position, viewId ->
            val sales = mAdapter.data[position]
            when (viewId) {
                R.id.btnDelete -> {
                    showAlert(
                        "Hapus",
                        "Hapus penjualan ${sales.invoiceNumber} ?",
                        "Ya"
                    ) {
                        vm.deleteSale(sales.invoiceId, position)
                    }
                }
                R.id.btnEdit -> {
                    showAlert(
                        "Edit",
                        "Edit penjualan ${sales.invoiceNumber} ?",
                        "Ya"
                    ) {
                        addSalesActivityLauncher.launch<AddSalesActivity>(
                            bundleOf(
                                "isFromAssignment" to isFromAssignment,
                                "storeId" to storeId,
                                "invoiceNumber" to sales.invoiceNumber,
                                "invoiceId" to sales.invoiceId
                            )
                        ) { _, _ ->
                            page = 1
                            loadData()
                        }
                    }
                }
                R.id.lyt_parent -> {
                    Internals.internalStartActivity(
                        this,
                        SalesDetailActivity::class.java,
                        arrayOf("invoiceId" to sales.invoiceId)
                    )
                }
            }
        }
        // Runs the first load for page 1.
        lifecycleScope.launchWhenCreated {
            loadData()
        }
        binding.stateLayout.onRetryClickListener {
            loadData()
        }
        binding.fabAdd.click {
            addSalesActivityLauncher.launch<AddSalesActivity>(
                bundleOf(
                    "isFromAssignment" to isFromAssignment,
                    "storeId" to storeId
                )
            ) { _, _ ->
                page = 1
                loadData()
            }
        }

        onResult(vm.dataListLiveData) { state ->
            if (state is ViewState.Loading) {
                binding.stateLayout.showLoading()
            } else if (state is ViewState.Failed) {
                // When the first page fails there is nothing to show, so the whole layout switches
                // to its error state.
                if (page == 1) {
                    binding.stateLayout.showError()
                    binding.stateLayout.onRetryClickListener {
                        loadData()
                    }
                } else {
                    // Rolls back the increment made by the load-more listener, so the next scroll
                    // retries the same page. For example, page 3 fails, page becomes 2, and the
                    // listener raises it to 3 again.
                    page--
                    mAdapter.loadMoreFail()
                }
            } else if (state is ViewState.Success) {
                if (page > 1) {
                    mAdapter.addData(state.data.data)
                    mAdapter.loadMoreComplete()
                    // An empty later page stops further load-more requests even if lastPage was
                    // not reached.
                    if (state.data.data.isNullOrEmpty()) mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.setNewData(state.data.data)
                    if (state.data.data.isNullOrEmpty()) {
                        binding.stateLayout.showEmpty()
                    } else {
                        binding.stateLayout.showContent()
                    }
                }
                // The listener is registered again after each success, so it always compares
                // against the newest lastPage from the server.
                onLoadMore(state.data.lastPage)
            }
        }

        onResult(vm.deleteSaleLiveData) { state ->
            if (state is ViewState.Loading) {
                DialogUtils.showProgressMaterialDialog(this, "Menghapus...", this)
            } else if (state is ViewState.Failed) {
                DialogUtils.dismissMaterialDialog()
                alert("Error", state.message) {}
            } else if (state is ViewState.Success) {
                DialogUtils.dismissMaterialDialog()
                mAdapter.remove(state.data.second)
                Snackbar.make(binding.root, "Penjualan berhasil dihapus", Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
    }

    // Requests the next page until lastPage is reached, then ends paging and resets to the first page.
    private fun onLoadMore(lastPage: Int) {
        // Skips building the log message when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.i(null as Throwable?, "CanPaginate $lastPage")
        }
        mAdapter.setOnLoadMoreListener({
            binding.recyclerView.postDelayed({
                // With lastPage 3, page 2 goes to 3 and loads. At page 3 paging ends and page
                // returns to 1.
                if (page < lastPage) {
                    page++
                    loadData()
                } else {
                    mAdapter.loadMoreEnd(true)
                    page = 1
                }
            }, 300)
        }, binding.recyclerView)
    }

    private fun loadData() {
        // The store query is used only when the screen was opened from an assignment and a store
        // id was passed. Otherwise all sales are fetched.
        if (isFromAssignment && storeId != -1) {
            vm.getSalesWithStoreId(storeId.toString(), page)
        } else {
            vm.getSales(page)
        }
    }

    /**
     * The launcher is created during construction, so it already exists when the click callbacks
     * set up in onCreated use it.
     */
    private val addSalesActivityLauncher = StartActivityLauncher(this)

}
