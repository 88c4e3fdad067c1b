/*
 * Lists the competitor transactions of one assignment in a paged list and opens the create screen
 * to add an entry or open a tapped one. The assignment id and attendance status come from intent
 * extras. loadData fetches from offset: 0 means a fresh load that replaces the list and drives the
 * state layout, and a larger value appends a page. After every success offset is set to the item
 * count. Both launch paths reset it to 0 and reload when the child screen returns, whatever its
 * result. A 401 error logs the user out.
 */
package id.co.mivivik.simsalestracker.screen.productcomparison

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.dylanc.callbacks.Callback2
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityProductComparisonBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.model.collection.CompetitorTransactions
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransaction
import id.co.mivivik.simsalestracker.model.singleton.User

class ProductComparisonActivity : BaseActivity<ActivityProductComparisonBinding>() {

    private val mAdapter by lazy {
        ProductComparisonAdapter()
    }

    private val assignmentId by lazy {
        // Falls back to 0 when the extra is absent; the same holds for attendanceStatus.
        intent.getIntExtra("assignmentId", 0)
    }

    private val attendanceStatus by lazy {
        intent.getIntExtra("attendanceStatus", 0)
    }

    private val activityLauncher = StartActivityLauncher(this)
    /**
     * Count of items already shown, which is also where the next fetch starts; 0 means a full
     * reload.
     */
    private var offset: Int = 0

    override fun onCreated(savedInstanceState: Bundle?) {
        initToolbar(binding.toolbar, "Perbandingan Produk")

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ProductComparisonActivity)
            setHasFixedSize(true)
            adapter = mAdapter
            mAdapter.setLoadMoreView(CustomLoadMoreView())
            mAdapter.setOnLoadMoreListener({
                // Paging only continues after a first page has arrived. With offset 0, for example
                // when the first load came back empty, the footer is ended instead of fetching the
                // first page again.
                if (offset > 0) loadData() else mAdapter.loadMoreEnd(true)
            }, this)
            singleItemClick {
                val item = mAdapter.data[it]
                val pairs = arrayOf(
                    "assignmentId" to assignmentId,
                    "competitorTransactionId" to item.id
                )
                // Reloads from the top on any return from the child screen, ignoring the result
                // code and data, so changes made there show up.
                val callback = Callback2<Int, Intent?> { _, _ ->
                    offset = 0
                    loadData()
                }
                activityLauncher.launch(
                    CreateProductComparisonActivity::class.java,
                    bundleOf(*pairs),
                    callback
                )
            }
        }

        loadData()
        binding.stateLayout.onRetryClickListener {
            loadData()
        }

        // Adding is offered for every attendance status except 2.
        binding.fabAdd.isVisible = attendanceStatus != 2
        binding.fabAdd.click {
            val pairs = arrayOf(
                "assignmentId" to assignmentId,
                "competitorTransactionId" to 0
            )
            val callback = Callback2<Int, Intent?> { _, _ ->
                offset = 0
                loadData()
            }
            activityLauncher.launch(
                CreateProductComparisonActivity::class.java,
                bundleOf(*pairs),
                callback
            )
        }
    }

    private fun loadData() {
        // Only a fresh load covers the screen with the loading state; paging relies on the
        // load-more footer.
        if (offset == 0) binding.stateLayout.showLoading()
        CompetitorTransactions.fetch(
            this, offset, assignmentId,
            object : CompetitorTransactions.OnFetchListener {
                override fun onSuccess(competitorTransactions: ArrayList<CompetitorTransaction>) {
                    if (offset > 0) {
                        mAdapter.addData(competitorTransactions)
                        mAdapter.loadMoreComplete()
                        // An empty page ends paging: with 20 items shown, a fetch at offset 20
                        // that returns nothing marks the footer finished.
                        if (competitorTransactions.isEmpty()) mAdapter.loadMoreEnd(true)
                    } else {
                        mAdapter.setNewData(competitorTransactions)
                        if (competitorTransactions.isEmpty()) binding.stateLayout.showEmpty()
                        else binding.stateLayout.showContent()
                    }
                    // Offset becomes the total shown, for example 20 after a first page of 20,
                    // then 35 after a next page of 15.
                    offset = mAdapter.data.size
                }

                override fun onError(statusCode: Int, message: String) {
                    if (statusCode == 401) {
                        // A 401 only logs out, skipping both the error state and the toast.
                        User.logout(this@ProductComparisonActivity)
                    } else {
                        // A paging failure marks just the footer as failed and keeps loaded items
                        // visible. A first-load failure shows the error state, whose retry calls
                        // loadData again at the same offset.
                        if (offset > 0) mAdapter.loadMoreFail()
                        else binding.stateLayout.showError()
                        Toast.makeText(
                            this@ProductComparisonActivity,
                            message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        )
    }
}
