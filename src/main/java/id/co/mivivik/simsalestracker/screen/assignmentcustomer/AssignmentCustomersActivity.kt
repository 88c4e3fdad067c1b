/*
 * Shows a paged, searchable list of the customers of the store whose id arrives as an intent
 * extra, and lets the user open a customer's details, start an order for one, or add a new one.
 * Every load goes through loadData, which calls Customers.fetch with the current offset and query.
 * An offset of 0 replaces the list, and a positive offset appends a page. Typing, the search key,
 * retry and a successful add all lead to a fresh load; the add case works by clearing the search
 * box. An attendanceStatus of 2 hides the add button and stops the order button from acting.
 */
package id.co.mivivik.simsalestracker.screen.assignmentcustomer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityCustomersBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.hideKeyboard
import id.co.mivivik.simsalestracker.helper.singleChildItemClick
import id.co.mivivik.simsalestracker.model.collection.Customers
import id.co.mivivik.simsalestracker.model.singleton.Customer
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.customers.CustomerAdapter
import id.co.mivivik.simsalestracker.screen.customers.CustomerDetailActivity
import id.co.mivivik.simsalestracker.screen.order.customerstore.CustomerStoresOrderActivity

class AssignmentCustomersActivity : BaseActivity<ActivityCustomersBinding>() {

    /**
     * Count of customers already shown. It is sent to fetch as the paging position and also
     * decides in loadData whether a reply replaces or extends the list.
     */
    private var offset = 0
    /**
     * Raised by each loadData call. Each reply compares its captured number with this value to
     * tell whether a newer request has replaced it.
     */
    private var requestSeq = 0
    private val mAdapter = CustomerAdapter()

    /**
     * Both extras fall back to 0 when absent and are read from the intent on first use.
     */
    private val storeId by lazy { intent.getIntExtra("storeId", 0) }
    private val attendanceStatus by lazy { intent.getIntExtra("attendanceStatus", 0) }

    private var query = ""
    /**
     * Created on the activity's thread, so the delayed search runnable runs on the main thread,
     * where it can touch the views.
     */
    private val handler = Handler()

    // Debounced search: restarts the list from the beginning with the current text
    private val scannerRunnable by lazy {
        Runnable {
            offset = 0
            query = binding.searchET.text.toString()
            loadData()
        }
    }

    private val activityLauncher = StartActivityLauncher(this)

    /**
     * Kept apart from activityLauncher because only this launcher acts on its result. The order
     * screen's result is ignored.
     */
    private val addCustomerAssignmentActivityLauncher = StartActivityLauncher(this)

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Pelanggan")

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AssignmentCustomersActivity)
            setHasFixedSize(true)
            adapter = mAdapter
            mAdapter.setLoadMoreView(CustomLoadMoreView())
            // Paging continues only after a load has set a positive offset. With offset 0, such as
            // after an empty first page, the adapter is told that no more data exists.
            mAdapter.setOnLoadMoreListener({
                if (offset > 0) {
                    loadData()
                } else {
                    mAdapter.loadMoreEnd(true)
                }
            }, this)

        }

        mAdapter.singleChildItemClick { position, viewId ->
            val customerStore = mAdapter.data[position] as Customer
            when (viewId) {
                R.id.btnAddOrder -> {
                    // When attendanceStatus is 2, the tap is ignored. This matches the add button
                    // being hidden at the same status.
                    if (attendanceStatus != 2)
                        activityLauncher.launch(
                            CustomerStoresOrderActivity::class.java,
                            bundleOf("customerStoreId" to customerStore.id)
                        ) { _, _ -> }
                }
                R.id.cv -> {
                    val mIntent = Intent(this, CustomerDetailActivity::class.java).apply {
                        this.putExtra("idCustomer", customerStore.id)
                        this.putExtra("isCustomerStore", true)
                    }
                    startActivity(mIntent)
                }
            }
        }

        loadData()

        binding.stateLayout.onRetryClickListener {
            loadData()
        }

        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the pending search and schedules a new one 300 ms later.
                // Typing "abc" quickly therefore loads only once, for "abc".
                handler.removeCallbacks(scannerRunnable)
                handler.postDelayed(scannerRunnable, 300)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        // Returns true only for the search action, which loads at once. Other editor actions keep
        // their default handling.
        binding.searchET.setOnEditorActionListener { _, action, _ ->
            var handled = false
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                query = binding.searchET.text.toString()
                offset = 0
                loadData()
                handled = true
            }
            return@setOnEditorActionListener handled
        }

        binding.fabAdd.isVisible = attendanceStatus != 2

        binding.fabAdd.click {
            addCustomerAssignmentActivityLauncher.launch(
                AddCustomerAssignmentActivity::class.java,
                bundleOf(
                    "storeId" to storeId
                )
            ) { resultCode, _ ->
                // An added customer is shown in the whole list: clearing the search box reloads it
                // through the box's watcher.
                if (resultCode == RESULT_OK) binding.searchET.setText("")
            }
        }
    }


    private fun loadData() {
        if (offset == 0)
            binding.stateLayout.showLoading()

        // The value is captured before the asynchronous call, so the listener can compare it with
        // requestSeq when the reply arrives.
        val request = ++requestSeq
        Customers.fetch(this, storeId, offset, query, object : Customers.OnFetchListener {
            override fun onSuccess(customers: ArrayList<Customer>) {
                // A response to a request that a newer one has replaced is dropped.
                if (request != requestSeq) return
                if (offset > 0) {
                    mAdapter.addData(customers)
                    mAdapter.loadMoreComplete()
                    // An empty page means the end of the data, so the load-more footer stops
                    // asking for more.
                    if (customers.isEmpty()) mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.setNewData(customers)
                    if (customers.isEmpty()) binding.stateLayout.showEmpty()
                    else binding.stateLayout.showContent()
                }
                // Offset follows the adapter size. Two pages of 20 give 20 and then 40. An empty
                // first page leaves it at 0, which stops paging.
                offset = mAdapter.data.size
            }

            override fun onError(statusCode: Int, message: String) {
                // On a 401 the user is logged out, with no toast and no change to the list state.
                if (statusCode == 401) {
                    User.logout(this@AssignmentCustomersActivity)
                } else {
                    // Paging failures only mark the footer as failed and keep the shown rows. A
                    // failed first page switches to the error view, whose retry calls loadData
                    // again.
                    if (offset > 0) {
                        mAdapter.loadMoreFail()
                    } else {
                        binding.stateLayout.showError()
                    }
                    Toast.makeText(this@AssignmentCustomersActivity, message, Toast.LENGTH_LONG)
                        .show()
                }
            }

        })
    }
}
