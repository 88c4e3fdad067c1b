/*
 * Lists one customer's orders in a paged list, and opens the order screen for either an existing
 * order or a new one. The customer id comes from the intent. Every resume resets page to 1 and
 * reloads. Scrolling to the end calls loadData again, using the current list size as the offset.
 * The page counter is shared state: it stays 1 until a first batch succeeds and returns to 1 after
 * an empty result or an error, and only a value above 1 lets load-more fetch.
 */
package id.co.mivivik.simsalestracker.screen.order.customer

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.databinding.ActivitySalesOrderBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.collection.OrderCustomers
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomer
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.order.sales.SalesOrderAdapter
import kotlinx.coroutines.launch

class CustomersOrderActivity : BaseActivity<ActivitySalesOrderBinding>() {

    //region PROPERTIES
    var _customerId : Int = 0
    //endregion

    //region VARIABLES
    private var page = 1
    private val mAdapter by lazy { SalesOrderAdapter() }
    //endregion

    //region OVERRIDDEN METHODS
    override fun onCreated(savedInstanceState: Bundle?) {
        // Defaults to 0 when the extra is missing, and that value is then sent to every fetch and
        // to the order screen.
        _customerId = intent.getIntExtra("customerId", 0)

        initToolbar(binding.toolbar,"Customer Order")

        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CustomersOrderActivity)
            adapter = mAdapter

            mAdapter.setLoadMoreView(CustomLoadMoreView())
            mAdapter.disableLoadMoreIfNotFullPage(this)
            mAdapter.setOnLoadMoreListener({
                binding.recyclerView.postDelayed({
                    // After a 300 ms delay, page still being 1 means no batch has been shown, so
                    // load-more is closed instead of fetching.
                    if (page > 1) {
                        loadData()
                    } else {
                        mAdapter.loadMoreEnd(true)
                    }
                }, 300)
            }, binding.recyclerView)

            singleItemClick { position ->
                val item = mAdapter.data[position]
                Internals.internalStartActivity(this@CustomersOrderActivity, CustomerOrderActivity::class.java,
                    arrayOf("customerId" to _customerId, "orderCustomerId" to item.id))
            }
        }

        binding.fabAdd.click {
            // Empties both tables before opening the order screen with orderCustomerId 0, so the
            // new order starts with no image or detail rows.
            lifecycleScope.launch {
                AppDatabase.getInstance().imageOrderDao.deleteAll()
                AppDatabase.getInstance().orderDetailDao.deleteAll()
                activityLauncher.launch(CustomerOrderActivity::class.java,
                    bundleOf("customerId" to _customerId, "orderCustomerId" to 0)) { _, _ ->
                }
            }
        }
    }

    val activityLauncher = StartActivityLauncher(this)

    override fun onResume() {
        super.onResume()

        // Reloading from the first page on every resume refreshes the list after returning from
        // the order screen.
        lifecycleScope.launchWhenResumed {
            page = 1
            loadData()
        }
    }
    //endregion

    //region METHODS
    fun loadData() {

        // A first-page load shows the loading state and empties the adapter, so the offset sent
        // below is 0.
        if (page == 1) {
            binding.stateLayout.showLoading()
            mAdapter.setNewData(emptyList())
        }

        // The adapter size is the offset: with 20 rows shown, the next request starts at 20.
        OrderCustomers.fetch(this,mAdapter.data.size,_customerId,object : OrderCustomers.OnFetchListener {
            override fun onSuccess(orderCustomers: ArrayList<OrderCustomer>) {
                if (orderCustomers.isNotEmpty()) {
                    if (page == 1) {
                        mAdapter.setNewData(orderCustomers.toList())
                        // page goes from 1 to 2 here, which opens the load-more branch.
                        page++
                        binding.stateLayout.showContent()
                    } else {
                        mAdapter.addData(orderCustomers)
                        mAdapter.loadMoreComplete()
                        page++
                    }
                } else {
                    if (page == 1) {
                        binding.stateLayout.showEmpty()
                    } else {
                        mAdapter.loadMoreEnd(true)
                    }
                    // An empty batch ends paging, and resetting to 1 makes any later load-more
                    // trigger close at once.
                    page = 1
                }
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 logs the user out and leaves page and the views unchanged.
                if (statusCode == 401)
                    User.logout(this@CustomersOrderActivity)
                else {
                    if (page == 1) {
                        binding.stateLayout.showError()
                        // Retry re-runs the first-page load because page is 1 in this branch.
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
    //endregion
}
