/*
 * Shows a scrolling list of documentation transactions for one assignment, loaded page by page
 * through DocumentationTransactions.fetch with an offset. Scrolling near the end calls refreshDown
 * to append the next page. Pull-to-refresh, and a successful return from the detail screen, call
 * refreshUp, which refetches from offset 0 and prepends only the items ahead of the current first
 * one. The _updating flag stops fetches from overlapping, and _reachLast stops paging until
 * refreshUp clears it. Tapping an item or the add button opens DocumentationTransactionActivity
 * for a result.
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
import com.dylanc.viewbinding.binding
import id.co.mivivik.simsalestracker.adapter.DocumentationTransactionAdapter
import id.co.mivivik.simsalestracker.databinding.ActivityDocumentationTransactionsBinding
import id.co.mivivik.simsalestracker.model.collection.DocumentationTransactions
import id.co.mivivik.simsalestracker.model.singleton.DocumentationTransaction
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.utils.setLightStatusBar

class DocumentationTransactionsActivity : AppCompatActivity() {
    /**
     * Backing list shared with the adapter; both refresh paths change it in place and then notify
     * the adapter.
     */
    private val _documentationTransactions = ArrayList<DocumentationTransaction>()

    private var _adapter: DocumentationTransactionAdapter? = null
    private val _manager = LinearLayoutManager(this)

    private var _assignmentId = 0
    /**
     * Read from the launching intent; a value of 2 hides the add button.
     */
    private var _attendanceStatus = 0

    /**
     * True while a fetch is in flight; the scroll listener and refreshUp check it before starting
     * another.
     */
    private var _updating = false
    /**
     * Set once a page comes back empty or a paged fetch fails, so scrolling stops requesting more.
     */
    private var _reachLast = false

    /**
     * The same request code is used for opening an existing item and creating a new one, so either
     * result triggers a refresh.
     */
    private val ADD_DOCUMENTATION_REQUEST = 1040

    private val binding: ActivityDocumentationTransactionsBinding
            by binding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_documentation_transactions)

        val toolbar = binding.toolbar
        toolbar.title = "Dokumentasi"

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setLightStatusBar(true)

        _assignmentId = intent.getIntExtra("assignmentId", 0)
        _attendanceStatus = intent.getIntExtra("attendanceStatus", 0)

        _adapter = DocumentationTransactionAdapter(_documentationTransactions,
            object : DocumentationTransactionAdapter.OnItemClickListener {
                override fun onClick(documentationTransaction: DocumentationTransaction) {
                    val intent = Intent(this@DocumentationTransactionsActivity,
                        DocumentationTransactionActivity::class.java)
                    intent.putExtra("assignmentId", _assignmentId)
                    intent.putExtra("documentationTransactionId", documentationTransaction.id)

                    startActivityForResult(intent, ADD_DOCUMENTATION_REQUEST)
                }
            })
        binding.documentationRV.adapter = _adapter
        binding.documentationRV.layoutManager = _manager
        binding.documentationRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView,
                dx: Int,
                dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Position just past the last visible row, compared with a point five rows before
                // the end. With 20 items, first visible 12 and 4 children, 16 >= 15 loads the next
                // page. With fewer than five items, last is negative, so any scroll that is not
                // blocked loads.
                val total = _manager.childCount + _manager.findFirstVisibleItemPosition()
                val last = _manager.itemCount - 5

                if (total >= last && !_updating && !_reachLast) {
                    refreshDown()
                }
            }
        })

        binding.documentationSRL.setOnRefreshListener { refreshUp() }

        // Initial load at offset 0; the scroll listener only takes over after this.
        refreshDown()

        if (_attendanceStatus == 2) {
            binding.documentationFAB.visibility = View.GONE
        } else {
            binding.documentationFAB.visibility = View.VISIBLE
            binding.documentationFAB.setOnClickListener {
                val intent = Intent(this,
                    DocumentationTransactionActivity::class.java)
                intent.putExtra("assignmentId", _assignmentId)
                // An id of 0 opens the detail screen for a new entry rather than an existing one.
                intent.putExtra("documentationTransactionId", 0)

                startActivityForResult(intent, ADD_DOCUMENTATION_REQUEST)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int,
        resultCode: Int,
        data: Intent?) {
        if (requestCode == ADD_DOCUMENTATION_REQUEST && resultCode == RESULT_OK) {
            // Shows the spinner by hand, because this refresh was not started by a pull gesture.
            binding.documentationSRL.isRefreshing = true
            refreshUp()
        }
    }

    private fun refreshUp() {
        // A refresh requested during another fetch is dropped, and only the spinner is cleared.
        if (_updating) {
            binding.documentationSRL.isRefreshing = false
            return
        }

        _updating = true

        DocumentationTransactions.fetch(this,
            0,
            _assignmentId,
            object : DocumentationTransactions.OnFetchListener {
                override fun onSuccess(documentationTransactions: ArrayList<DocumentationTransaction>) {
                    // With an empty list firstId is 0, so the whole fetched page is added unless
                    // an item has id 0.
                    val firstId = if (_documentationTransactions.size > 0) _documentationTransactions[0].id else 0

                    // Collect the items newer than the current first one and prepend them in order
                    val adds = ArrayList<DocumentationTransaction>()
                    for (documentationTransaction in documentationTransactions) {
                        // Copies items until it meets the current first item. With list [9,8,7]
                        // and fetched [11,10,9,8], it adds 11 and 10, giving [11,10,9,8,7]. If the
                        // first item is not in the page, the whole page is prepended.
                        if (documentationTransaction.id == firstId) break
                        adds.add(documentationTransaction)
                    }

                    var index = 0
                    for (documentationTransaction in adds) {
                        _documentationTransactions.add(index,
                            documentationTransaction)
                        index += 1
                    }

                    _updating = false
                    // Clears the end marker so that scrolling can page again after a refresh.
                    _reachLast = false

                    binding.documentationSRL.isRefreshing = false

                    _adapter!!.notifyDataSetChanged()
                }

                override fun onError(statusCode: Int, message: String) {
                    // A 401 logs the user out, and this branch leaves _updating and the spinner as
                    // they are.
                    if (statusCode == 401) {
                        User.logout(this@DocumentationTransactionsActivity)
                    } else {
                        Toast.makeText(this@DocumentationTransactionsActivity,
                            message,
                            Toast.LENGTH_LONG).show()

                        _updating = false

                        binding.documentationSRL.isRefreshing = false
                    }
                }
            })
    }

    private fun refreshDown() {
        // No guard here; callers check _updating and _reachLast before calling.
        _updating = true

        binding.loadingBottomRL.visibility = View.VISIBLE

        // The offset is the number of items already held, so each call asks for the rows after the
        // ones shown.
        DocumentationTransactions.fetch(this,
            _documentationTransactions.size,
            _assignmentId,
            object : DocumentationTransactions.OnFetchListener {
                override fun onSuccess(documentationTransactions: ArrayList<DocumentationTransaction>) {
                    // An empty page marks the end; otherwise the rows are appended in the order
                    // received.
                    if (documentationTransactions.size == 0) _reachLast = true else _documentationTransactions.addAll(
                        documentationTransactions)

                    _updating = false

                    binding.loadingBottomRL.visibility = View.GONE

                    _adapter!!.notifyDataSetChanged()
                }

                override fun onError(statusCode: Int, message: String) {
                    // Any error, including a 401, stops further paging until a successful
                    // refreshUp resets the flag.
                    _reachLast = true

                    if (statusCode == 401) {
                        User.logout(this@DocumentationTransactionsActivity)
                    } else {
                        Toast.makeText(this@DocumentationTransactionsActivity,
                            message,
                            Toast.LENGTH_LONG).show()

                        _updating = false

                        binding.loadingBottomRL.visibility = View.GONE
                    }
                }
            })
    }
}
