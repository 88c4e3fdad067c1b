/*
 * Shows a searchable, paged list of customers. Typing reloads the list from the first page 300 ms
 * after the last keystroke, and the search key reloads it at once. loadData fetches from the
 * current offset and query. It replaces the list when offset is zero and appends otherwise. It
 * then sets offset to the number of loaded items, so the next load-more request starts after them.
 * Every fetch takes a sequence number, and only the newest response may change the screen.
 */
package id.co.mivivik.simsalestracker.screen.customers

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.callbacks.Callback2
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
import id.co.mivivik.simsalestracker.screen.order.customer.CustomersOrderActivity

class CustomersActivity : BaseActivity<ActivityCustomersBinding>() {

    /**
     * Number of customers already shown. Zero means the next load replaces the list behind the
     * full-screen loading state; a larger value means it appends a page.
     */
    private var offset = 0
    /**
     * Incremented by every loadData call. Each callback compares its captured value with this to
     * know whether a newer request has started.
     */
    private var requestSeq = 0
    private val mAdapter = CustomerAdapter()

    /**
     * Search text sent with every fetch. It changes only when a reload from the first page starts,
     * so load-more pages use the same text as the first page even if the box has changed since.
     */
    private var query = ""
    private val handler: Handler = Handler()

    // Reloads the list from the first page with the current search text
    private val scannerRunnable by lazy {
        Runnable {
            offset = 0
            query = binding.searchET.text.toString()
            loadData()
        }
    }
    private val activityLauncher = StartActivityLauncher(this)

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Pelanggan")

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CustomersActivity)
            setHasFixedSize(true)
            adapter = mAdapter
        }

        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Offset zero here means nothing has loaded yet, or the first page came back empty. Paging
        // is ended instead of requesting the first page again.
        mAdapter.setOnLoadMoreListener({
            if (offset > 0)
                loadData()
            else
                mAdapter.loadMoreEnd(true)
        }, binding.recyclerView)

        // The position indexes the adapter's data, whose items are cast to Customer.
        mAdapter.singleChildItemClick { position, id ->
            val item = mAdapter.data[position] as Customer

            when (id) {
                R.id.cv -> {
                    Intent(this, CustomerDetailActivity::class.java).apply {
                        putExtra("idCustomer", item.id)
                        putExtra("isCustomerStore", false)
                    }.also {
                        startActivity(it)
                    }
                }
                R.id.btnAddOrder -> {
                    Intent(this, CustomersOrderActivity::class.java).apply {
                        putExtra("customerId", item.id)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }

        loadData()

        binding.stateLayout.onRetryClickListener {
            loadData()
        }

        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Removing the pending runnable before posting it again means a burst of typing
                // sends one request. For example, typing "abc" quickly fetches only "abc", 300 ms
                // after the last letter.
                handler.removeCallbacks(scannerRunnable)
                handler.postDelayed(scannerRunnable, 300)
            }
        })

        // The search key skips the 300 ms wait and starts from the first page.
        binding.searchET.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this@CustomersActivity.hideKeyboard()
                query = binding.searchET.text.toString()
                offset = 0
                loadData()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        binding.fabAdd.click {
            activityLauncher.launch(
                AddCustomerActivity::class.java, bundleOf(), Callback2 { resultCode, _ ->
                    // An added customer is shown in the whole list: clearing the search box
                    // reloads it through the box's watcher.
                    if (resultCode == RESULT_OK) binding.searchET.setText("")
                }
            )
        }
    }

    private fun loadData() {
        if (offset == 0)
            binding.stateLayout.showLoading()

        // Capturing the number before the call lets the callbacks detect later requests, such as a
        // new search started while a page is loading.
        val request = ++requestSeq
        Customers.fetch(this, offset, query, object : Customers.OnFetchListener {
            override fun onSuccess(customers: ArrayList<Customer>) {
                // A response to a request that a newer one has replaced is dropped.
                if (request != requestSeq) return
                // On the append path, an empty page tells the adapter that there is nothing more
                // to load.
                if (offset > 0) {
                    mAdapter.addData(customers)
                    mAdapter.loadMoreComplete()
                    if (customers.isEmpty()) {
                        mAdapter.loadMoreEnd(true)
                    }
                } else {
                    mAdapter.setNewData(customers)
                    if (customers.isEmpty())
                        binding.stateLayout.showEmpty()
                    else
                        binding.stateLayout.showContent()
                }
                // The next offset is the total shown. For example, 20 items plus a page of 15
                // gives 35. An empty first page leaves it at 0, which ends paging.
                offset = mAdapter.data.size
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 logs the user out without changing the list or showing a message.
                if (statusCode == 401) {
                    User.logout(this@CustomersActivity)
                } else {
                    // A failed later page lets the adapter show its own retry footer. A failed
                    // first page shows the error state, whose retry button calls loadData.
                    if (offset > 0)
                        mAdapter.loadMoreFail()
                    else
                        binding.stateLayout.showError()

                    Toast.makeText(this@CustomersActivity, message, Toast.LENGTH_LONG).show()
                }
            }

        })
    }
}
