/*
 * Shows one assignment's order transactions in a paged list loaded through
 * OrderTransactions.fetch, and opens AddOrderActivity to add a new order or open an existing one.
 * The page counter is shared by onResume, the load-more listener and the fetch callbacks. onResume
 * resets it to 1, and each non-empty result moves it forward. An empty result or an error sets it
 * back to 1, which stops further loading until the next reload.
 */
package id.co.mivivik.simsalestracker.screen.order.sales

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivitySalesOrderBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.model.collection.OrderTransactions
import id.co.mivivik.simsalestracker.model.singleton.Order
import id.co.mivivik.simsalestracker.model.singleton.OrderTransaction
import id.co.mivivik.simsalestracker.model.singleton.User

class SalesOrderActivity : BaseActivity<ActivitySalesOrderBinding>() {

    private val mAdapter: SalesOrderAdapter by lazy { SalesOrderAdapter() }
    /**
     * The next page to load. A value of 1 means the next fetch replaces the list; any higher value
     * means it appends.
     */
    private var page: Int = 1

    var _assignmentId: Int = 0
    private var _attendanceStatus : Int = 0

    val ADD_ORDER_REQUEST = 1010

    override fun onCreated(savedInstanceState: Bundle?) {
        // Both extras fall back to 0 when the caller did not put them in the intent.
        _assignmentId = intent.getIntExtra("assignmentId", 0)
        _attendanceStatus = intent.getIntExtra("attendanceStatus", 0)

        /**
         * Init
         */
        with(binding) {
            initToolbar(toolbar, "Sales Order")

            /**
             * Recycler View
             */
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@SalesOrderActivity)
                adapter = mAdapter
                mAdapter.apply {
                    setLoadMoreView(CustomLoadMoreView())
                    disableLoadMoreIfNotFullPage(this@run)
                    setOnLoadMoreListener({
                        binding.recyclerView.postDelayed({
                            // This only appends while page is above 1. After an empty page or an
                            // error, page is 1 again, so the load-more spinner is closed instead
                            // of fetching the first page a second time.
                            if (page > 1) loadData()
                            else {
                                mAdapter.loadMoreEnd(true)
                            }
                        }, 300)
                    }, binding.recyclerView)
                }
            }

            // Opens the tapped entry in AddOrderActivity with its id, whereas the add button
            // passes 0.
            recyclerView.singleItemClick { position ->
                val order = mAdapter.data[position] as Order
                Internals.internalStartActivity(
                    this@SalesOrderActivity,
                    AddOrderActivity::class.java, arrayOf(
                        "assignmentId" to _assignmentId,
                        "orderTransactionId" to order.id
                    )
                )
            }
            // An attendance status of 2 hides the add button, so no new order can be started; any
            // other value shows it.
            if (_attendanceStatus == 2){
                fabAdd.gone()
            } else{
                with(fabAdd){
                    show()
                    click {
                        // The deletes run inside the coroutine before the activity starts, so
                        // AddOrderActivity only opens after the image-order and order-detail
                        // tables have both been emptied.
                        lifecycleScope.launch {
                            AppDatabase.getInstance().imageOrderDao.deleteAll()
                            AppDatabase.getInstance().orderDetailDao.deleteAll()
                            val intent = Intent(this@SalesOrderActivity, AddOrderActivity::class.java).apply {
                                putExtra("assignmentId", _assignmentId)
                                putExtra("orderTransactionId", 0)
                            }
                            startActivityForResult(intent, ADD_ORDER_REQUEST)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including coming back from AddOrderActivity, so
        // the list is rebuilt from the first page each time.
        lifecycleScope.launchWhenResumed {
            page = 1
            loadData()
        }
    }

    private fun loadData() {
        if (page == 1) {
            /**
             * If first page, set update show loading
             */
            binding.stateLayout.showLoading()
            // Clearing the adapter makes data.size 0, so the first fetch below requests from
            // offset 0.
            mAdapter.setNewData(emptyList())
        }

        // The current item count serves as the offset: with 10 items shown, the next fetch asks
        // for items starting at 10.
        OrderTransactions.fetch(this, mAdapter.data.size, _assignmentId, object :
            OrderTransactions.OnFetchListener {
            override fun onSuccess(orderTransactions: ArrayList<OrderTransaction>) {
                if (orderTransactions.isNotEmpty()) {
                    if (page == 1) {
                        /**
                         * If first page, setNewData
                         */
                        mAdapter.setNewData(orderTransactions.toList())
                        // Moving to page 2 lets the load-more listener fetch further pages.
                        page += 1
                        binding.stateLayout.showContent()
                    } else {
                        /**
                         * If second page, add data
                         */
                        mAdapter.addData(orderTransactions)
                        mAdapter.loadMoreComplete()
                        page += 1
                    }
                } else {
                    if (page == 1) {
                        /**
                         * If first page, set update show empty
                         */
                        binding.stateLayout.showEmpty()
                    } else {
                        /**
                         * If second page, loadMoreEnd
                         */
                        mAdapter.loadMoreEnd(true)
                    }

                    // Resetting to 1 makes the next load-more call end loading instead of fetching
                    // again.
                    page = 1
                }
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 only logs the user out; page and the list are left unchanged.
                if (statusCode == 401) {
                    /**
                     * If Unauthorized, logout
                     */
                    User.logout(this@SalesOrderActivity)
                } else {
                    if (page == 1) {
                        /**
                         * If first page, set update show error
                         */
                        binding.stateLayout.showError()
                        // The retry runs after page has been reset to 1 below, so it always
                        // reloads from the first page.
                        binding.stateLayout.onRetryClickListener {
                            loadData()
                        }
                    } else {
                        /**
                         * If second page, loadMoreEnd
                         */
                        mAdapter.loadMoreEnd(true)
                    }

                    toast(message)
                    page = 1
                }
            }
        })
    }
}
