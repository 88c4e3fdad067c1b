/*
 * Lists a customer store's orders with paging and opens the order screen for an existing or a new
 * order. Each resume resets the page counter and reloads, so changes made on the order screen
 * appear on return. The load-more listener pulls further pages while `page` is above 1. Each fetch
 * passes the adapter's current item count as the offset, and its result either replaces or extends
 * the list.
 */
package id.co.mivivik.simsalestracker.screen.order.customerstore

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.databinding.ActivitySalesOrderBinding
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.collection.OrderCustomerStores
import id.co.mivivik.simsalestracker.model.singleton.Order
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomerStore
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.order.sales.SalesOrderAdapter
import kotlinx.coroutines.launch

class CustomerStoresOrderActivity : BaseActivity<ActivitySalesOrderBinding>() {
    /**
     * Comes from the "customerStoreId" extra and is 0 when that extra is missing. It is passed to
     * both the fetch and the order screen.
     */
    var _customerId: Int = 0
    /**
     * When this is 1, the next load replaces the list. Each non-empty result increments it, and an
     * empty or failed result resets it to 1.
     */
    private var page = 1
    private val mAdapter by lazy { SalesOrderAdapter() }

    override fun onCreated(savedInstanceState: Bundle?) {
        _customerId = intent.getIntExtra("customerStoreId", 0)

        initToolbar(binding.toolbar, "Customer Order")
        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CustomerStoresOrderActivity)
            adapter = mAdapter
        }
        mAdapter.loadMoreView = CustomLoadMoreView()
        mAdapter.disableLoadMoreIfNotFullPage(binding.recyclerView)
        // After a 300 ms delay, loads the next page only if a page has already loaded (`page` >
        // 1). Otherwise it ends load-more so the footer stops asking.
        mAdapter.setOnLoadMoreListener({
            binding.recyclerView.postDelayed({
                if (page > 1) {
                    loadData()
                } else {
                    mAdapter.loadMoreEnd(true)
                }
            }, 300)
        }, binding.recyclerView)

        binding.recyclerView.singleItemClick {
            val order = mAdapter.data[it] as Order
            Internals.internalStartActivity(this@CustomerStoresOrderActivity, CustomerStoreOrderActivity::class.java,
                arrayOf("customerStoreId" to _customerId, "orderCustomerStoreId" to order.id))
        }
        // Clears the image and order detail tables before opening a new order (id 0), so leftover
        // rows from an earlier draft are not carried into it.
        binding.fabAdd.click {
            lifecycleScope.launch {
                AppDatabase.getInstance().imageOrderDao.deleteAll()
                AppDatabase.getInstance().orderDetailDao.deleteAll()

                activityLauncher.launch(CustomerStoreOrderActivity::class.java,
                    bundleOf("customerStoreId" to _customerId, "orderCustomerStoreId" to 0)) { _, _ -> }
            }
        }
    }

    /**
     * Created while the activity is being constructed, so it already exists before onCreated
     * registers the click that uses it.
     */
    private val activityLauncher = StartActivityLauncher(this)

    override fun onResume() {
        super.onResume()

        lifecycleScope.launchWhenResumed {
            page = 1
            loadData()
        }
    }

    private fun loadData() {
        // Empties the list first so that the offset sent below is 0.
        if (page == 1) {
            binding.stateLayout.showLoading()
            mAdapter.setNewData(emptyList())
        }
        // For example, after a first page of 10 items, `page` is 2 and the next fetch asks for
        // offset 10.
        OrderCustomerStores.fetch(this, mAdapter.data.size, _customerId, object : OrderCustomerStores.OnFetchListener {
            override fun onSuccess(orderCustomerStores: ArrayList<OrderCustomerStore>) {
                if (orderCustomerStores.isNotEmpty()) {
                    if (page == 1) {
                        mAdapter.setNewData(orderCustomerStores.toList())

                        ++page

                        binding.stateLayout.showContent()
                    } else {
                        mAdapter.addData(orderCustomerStores)
                        mAdapter.loadMoreComplete()

                        ++page
                    }
                } else {
                    // An empty first page shows the empty state. An empty later page means there
                    // is nothing more to load.
                    if (page == 1) {
                        binding.stateLayout.showEmpty()
                    } else {
                        mAdapter.loadMoreEnd(true)
                    }

                    page = 1
                }
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 logs the user out and skips the error state, the toast and the page reset.
                if (statusCode == 401) {
                    User.logout(this@CustomerStoresOrderActivity)
                } else {
                    if (page == 1) {
                        binding.stateLayout.showError()
                        // The retry reruns loadData with `page` still 1, so the list is reloaded
                        // from the start.
                        binding.stateLayout.onRetryClickListener {
                            loadData()
                        }
                    } else {
                        mAdapter.loadMoreEnd(true)
                    }
                    toast(message)
                    page = 1
                }
            }
        })
    }
}
