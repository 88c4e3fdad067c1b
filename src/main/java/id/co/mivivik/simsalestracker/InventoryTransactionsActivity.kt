/*
 * Shows a paged, pull-to-refresh list of inventory transactions for the assignment id passed in
 * the intent. The activity owns `_inventoryTransactions` and hands the same list to the adapter,
 * so each fetch mutates it and then calls `notifyDataSetChanged`. `refreshDown` appends the next
 * page, using the current list size as the offset, when the user scrolls near the bottom.
 * `refreshUp` fetches from offset 0 and prepends only the entries newer than the current first
 * item. `_updating` lets only one fetch run at a time, and a successful return from the detail
 * screen triggers `refreshUp`.
 */
package id.co.mivivik.simsalestracker

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.mivivik.simsalestracker.adapter.InventoryTransactionAdapter
import id.co.mivivik.simsalestracker.databinding.ActivityInventoryTransactionsBinding
import id.co.mivivik.simsalestracker.model.collection.InventoryTransactions
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransaction
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.utils.setLightStatusBar

import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

import kotlin.LazyThreadSafetyMode

class InventoryTransactionsActivity : AppCompatActivity() {
    // Inflates the binding on first use and makes its root the content view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val viewBinding: ViewBinding = ActivityInventoryTransactionsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        if (viewBinding is ViewDataBinding) {
            viewBinding.lifecycleOwner = this
        }
        viewBinding as ActivityInventoryTransactionsBinding
    }
    /**
     * Kept as a field so the scroll listener can query child count, item count and first visible
     * position.
     */
    private val _manager = LinearLayoutManager(this)
    private val _inventoryTransactions = ArrayList<InventoryTransaction>()
    /**
     * True while a fetch is in flight; the scroll listener and `refreshUp` check it before
     * starting another fetch.
     */
    private var _updating = false
    /**
     * Set when a page comes back empty or a page fetch fails, which stops scroll-triggered paging;
     * `refreshUp` clears it.
     */
    private var _reachLast = false
    private val ADD_INVENTORY_REQUEST = 2010
    private var _assignmentId = 0
    /**
     * The value 2 hides the add button further down.
     */
    private var _attendanceStatus = 0
    private lateinit var _adapter: InventoryTransactionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_transactions)
        setLightStatusBar(true)

        binding.toolbar.title = "Inventaris Stock"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Both extras default to 0 when the caller did not supply them.
        _assignmentId = intent.getIntExtra("assignmentId", 0)
        _attendanceStatus = intent.getIntExtra("attendanceStatus", 0)

        _adapter = InventoryTransactionAdapter(_inventoryTransactions, object : InventoryTransactionAdapter.OnItemClickListener {
            override fun onClick(inventoryTransaction: InventoryTransaction) {
                val intent = Intent(this@InventoryTransactionsActivity, InventoryTransactionActivity::class.java)
                intent.putExtra("assignmentId", _assignmentId)
                intent.putExtra("inventoryTransactionId", inventoryTransaction.id)
                // An item tap sends the item's id, while the add button sends 0 for the same
                // request code.
                startActivityForResult(intent, ADD_INVENTORY_REQUEST)
            }
        })
        binding.inventoryRV.adapter = _adapter
        binding.inventoryRV.layoutManager = _manager

        binding.inventoryRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // check bottom
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = _manager.childCount
                val totalItemCount = _manager.itemCount
                val pastVisibleItems = _manager.findFirstVisibleItemPosition()

                // Loads once the view is within 5 items of the end: with 10 children, total 46 and
                // first visible 30, 40 < 41 returns early; at first visible 31, 41 < 41 is false,
                // so a page is fetched.
                if (_reachLast || visibleItemCount + pastVisibleItems < totalItemCount - 5 || _updating)
                    return

                refreshDown()
            }
        })
        binding.inventorySRL.setOnRefreshListener {
            refreshUp()
        }

        // The list is empty at this point, so this first page is fetched from offset 0.
        refreshDown()

        if (_attendanceStatus == 2) {
            binding.inventoryFAB.visibility = View.GONE
        } else {
            binding.inventoryFAB.visibility = View.VISIBLE
            binding.inventoryFAB.setOnClickListener {
                val intent = Intent(this, InventoryTransactionActivity::class.java)
                intent.putExtra("assignmentId", _assignmentId)
                intent.putExtra("inventoryTransactionId", 0)
                startActivityForResult(intent, ADD_INVENTORY_REQUEST)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_INVENTORY_REQUEST && resultCode == -1) {
            // Shows the swipe spinner explicitly, because this refresh did not start from a swipe
            // gesture.
            binding.inventorySRL.isRefreshing = true
            refreshUp()
        }
    }

    private fun refreshUp() {
        // Ends the swipe spinner without fetching while another fetch is running.
        if (_updating) {
            binding.inventorySRL.isRefreshing = false
            return
        }

        _updating = true

        InventoryTransactions.fetch(this, 0, _assignmentId, object : InventoryTransactions.OnFetchListener {
            override fun onSuccess(inventoryTransactions: ArrayList<InventoryTransaction>) {
                // Uses 0 as the boundary id when nothing is loaded yet.
                val firstId = if (_inventoryTransactions.size > 0) {
                    _inventoryTransactions[0].id
                } else {
                    0
                }

                // Takes new items up to the known first id: with current first id 7 and fetched
                // ids 9, 8, 7, 6, ids 9 and 8 are inserted at 0 and 1 in that order. If 7 is
                // absent from the page, the whole page is prepended.
                ArrayList(inventoryTransactions.takeWhile { it.id != firstId }).forEachIndexed { index, inventoryTransaction ->
                    _inventoryTransactions.add(index, inventoryTransaction)
                }

                _updating = false
                // New items may have shifted the offsets, so paging is allowed again.
                _reachLast = false
                binding.inventorySRL.isRefreshing = false
                _adapter.notifyDataSetChanged()
            }

            override fun onError(statusCode: Int, message: String) {
                // A 401 logs the user out and returns without clearing the loading state.
                if (statusCode == 401) {
                    User.logout(this@InventoryTransactionsActivity)
                    return
                }

                Toast.makeText(this@InventoryTransactionsActivity, message, Toast.LENGTH_LONG).show()
                _updating = false
                binding.inventorySRL.isRefreshing = false
            }
        })
    }
    private fun refreshDown() {
        // Set before the request so that scroll callbacks arriving in the meantime do not start a
        // second page fetch.
        _updating = true
        binding.loadingBottomRL.visibility = View.VISIBLE

        InventoryTransactions.fetch(this, _inventoryTransactions.size, _assignmentId, object : InventoryTransactions.OnFetchListener {
            override fun onSuccess(inventoryTransactions: ArrayList<InventoryTransaction>) {
                // An empty page marks the end of the data.
                if (inventoryTransactions.size == 0) {
                    _reachLast = true
                } else {
                    _inventoryTransactions.addAll(inventoryTransactions)
                }

                _updating = false
                binding.loadingBottomRL.visibility = View.GONE
                _adapter.notifyDataSetChanged()
            }

            override fun onError(statusCode: Int, message: String) {
                // Any error stops scroll-triggered paging until a later `refreshUp` clears the
                // flag.
                _reachLast = true

                if (statusCode == 401) {
                    User.logout(this@InventoryTransactionsActivity)
                    return
                }

                Toast.makeText(this@InventoryTransactionsActivity, message, Toast.LENGTH_LONG).show()
                _updating = false
                binding.loadingBottomRL.visibility = View.GONE
            }
        })
    }
}
