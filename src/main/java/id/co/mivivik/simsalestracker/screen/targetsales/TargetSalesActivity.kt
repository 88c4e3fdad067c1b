/*
 * Shows a sales-target screen for a chosen month and year. It has a pie chart of achieved versus
 * remaining target with a legend list, and a paged list of history entries that open a detail
 * screen when tapped. The month and year spinners write the selection into the view model and
 * restart loading at page 1. Results come back through two LiveData streams observed in onCreated.
 * The mutable page field is shared by the spinners, the retry handler, the list result handler and
 * the load-more listener, and the list handler uses its value to choose between replacing and
 * appending data.
 */
package id.co.mivivik.simsalestracker.screen.targetsales

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityTargetSalesBinding
import id.co.mivivik.simsalestracker.helper.CustomLoadMoreView
import id.co.mivivik.simsalestracker.helper.Internals
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.gone
import id.co.mivivik.simsalestracker.helper.show
import id.co.mivivik.simsalestracker.helper.singleItemClick
import id.co.mivivik.simsalestracker.model.TargetData
import id.co.mivivik.simsalestracker.model.TargetHistoryData
import id.co.mivivik.simsalestracker.screen.sales.detail.SalesDetailActivity
import org.joda.time.DateTime
import timber.log.Timber

class TargetSalesActivity : BaseActivity<ActivityTargetSalesBinding>() {

    val vm: TargetSalesViewModel by viewModels()
    /**
     * Page of the history list being requested; 1 means the result replaces the list, and anything
     * higher means it is appended.
     */
    var page = 1

    /**
     * Maps the month names shown in the spinner to numbers 1–12; the keys must match the spinner
     * strings exactly, or the non-null assertion in the selection listener throws.
     */
    private val monthHash = hashMapOf<String, Int>()

    private val mChartDescAdapter by lazy { ChartDescAdapter() }
    private val mAdapter by lazy { TargetSalesAdapter() }

    override fun onCreated(savedInstanceState: Bundle?) {

        val toolbar = binding.toolbar
        initToolbar(toolbar, "Target Penjualan")

        monthHash["Januari"] = 1
        monthHash["Februari"] = 2
        monthHash["Maret"] = 3
        monthHash["April"] = 4
        monthHash["Mei"] = 5
        monthHash["Juni"] = 6
        monthHash["Juli"] = 7
        monthHash["Agustus"] = 8
        monthHash["September"] = 9
        monthHash["Oktober"] = 10
        monthHash["November"] = 11
        monthHash["Desember"] = 12

        binding.monthSpinner.setItems("Januari", "Februari", "Maret", "April", "Mei", "Juni",
                "Juli", "Agustus", "September", "Oktober", "November", "Desember")

        val dateTime = DateTime()
        // DateTime months are 1-based and spinner indexes are 0-based, so month 3 selects index 2,
        // "Maret".
        binding.monthSpinner.selectedIndex = dateTime.monthOfYear - 1

        vm.currentMonth = dateTime.monthOfYear
        vm.currentYear = dateTime.year

        // Current year first, then the previous one
        val yearItems = mutableListOf<String>()
        for (item in vm.currentYear downTo vm.currentYear - 1) {
            yearItems.add("$item")
        }
        binding.yearSpinner.setItems(yearItems)
        // Index 0 is the current year, matching the vm.currentYear set above.
        binding.yearSpinner.selectedIndex = 0

        binding.monthSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentMonth = monthHash[item as String]!!
            // Resetting to page 1 makes the list handler replace the old month's rows instead of
            // appending to them.
            page = 1
            vm.loadData(page)
        }

        binding.yearSpinner.setOnItemSelectedListener { _, _, _, item ->
            vm.currentYear = "$item".toInt()
            page = 1
            vm.loadData(page)
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@TargetSalesActivity)
            setHasFixedSize(true)
            adapter = mAdapter
            mAdapter.setLoadMoreView(CustomLoadMoreView())

            // The click position indexes the adapter data, and the row's invoiceId is passed to
            // the detail screen under the extra key "invoiceId".
            singleItemClick {
                val invoice = mAdapter.data[it] as TargetHistoryData
                Internals.internalStartActivity(this@TargetSalesActivity, SalesDetailActivity::class.java,
                        arrayOf("invoiceId" to invoice.invoiceId))
            }
        }

        lifecycleScope.launchWhenCreated {
            vm.loadData(page)
        }

        // Retry reloads whatever page is current.
        binding.stateLayout.onRetryClickListener {
            vm.loadData(page)
        }

        onResult(vm.dataChartLiveData) {
            when(it) {
                is ViewState.Loading -> {
                    binding.cvChart.gone()
                }

                is ViewState.Success -> {
                    // The chart card is shown only for a positive target; a zero target hides it
                    // rather than drawing an empty pie.
                    if(it.data.target > 0) {
                        binding.cvChart.show()
                        updateChartUi(it.data)
                    } else {
                        binding.cvChart.gone()
                    }

                }

                is ViewState.Failed -> {
                    binding.cvChart.gone()
                }
            }
        }

        onResult(vm.dataListLiveData) {
            when(it) {
                is ViewState.Loading -> {
                    binding.stateLayout.showLoading()
                }

                is ViewState.Success -> {
                    val response = it.data
                    // A later page appends rows and closes the loading footer; an empty page ends
                    // load-more.
                    if (page > 1) {
                        mAdapter.addData(response.data)
                        mAdapter.loadMoreComplete()

                        if (response.data.isNullOrEmpty()) {
                            mAdapter.loadMoreEnd(true)
                        }
                    } else {
                        // The first page replaces all rows and chooses between the empty state and
                        // the content state.
                        mAdapter.setNewData(response.data)
                        if (response.data.isNullOrEmpty()) {
                            binding.stateLayout.showEmpty()
                        } else {
                            binding.stateLayout.showContent()
                        }
                    }

                    // Called after every successful page so that the load-more listener captures
                    // the newest lastPage.
                    onLoadMore(response.lastPage)
                }

                is ViewState.Failed -> {
                    // A first-page failure shows the error screen. A later-page failure steps page
                    // back, so the next load-more attempt requests the same page again.
                    if (page == 1) {
                        binding.stateLayout.showError()
                        binding.stateLayout.onRetryClickListener {
                            vm.loadData(page)
                        }
                    } else {
                        page--
                        mAdapter.loadMoreFail()
                    }
                }
            }
        }
    }

    /**
     * Draws only realisasi and sisa as slices; the target itself appears only in the legend list,
     * in blue.
     */
    private fun updateChartUi(targetData: TargetData) {
        with(binding.pieChart) {

            // Slices are labelled with their share of realisasi plus sisa, so 30 and 70 display as
            // 30% and 70%.
            usePercentValues = true

            centerTextRadiusPercent = 0F

            isDrawHoleEnabled = true
            // The translucent circle uses the same radius as the hole, so no ring shows around it.
            transparentCircleRadius = 58f

            holeRadius = 58f

            legend.isEnabled = false

            description.isEnabled = false
            animateY(1400, Easing.EaseInOutQuad)

            val entries = ArrayList<PieEntry>()
            entries.add(PieEntry(targetData.realisasi.toFloat()))
            entries.add(PieEntry(targetData.sisa.toFloat()))

            val dataSet = PieDataSet(entries, "")
            dataSet.selectionShift = 10f
            dataSet.valueTextSize = 14f
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

            val colors = arrayListOf<Int>()
            // The colour order follows the entry order: red for realisasi and yellow for sisa,
            // matching the legend rows below.
            colors.add(ContextCompat.getColor(this@TargetSalesActivity, R.color.red_chart))
            colors.add(ContextCompat.getColor(this@TargetSalesActivity, R.color.yellow_chart))
            dataSet.colors = colors

            dataSet.valueFormatter = PercentFormatter(binding.pieChart)
            // This overrides the 14f text size set earlier, so values are drawn at 12.
            dataSet.valueTextSize = 12F
            dataSet.valueTextColor = Color.DKGRAY
            val data = PieData(dataSet)
            binding.pieChart.data = data

            // undo all highlights
            binding.pieChart.highlightValues(null)

            // Redraws the chart with the new data.
            binding.pieChart.invalidate()
        }

        // The legend is rebuilt on each chart update, and setNewData replaces the previous three
        // rows.
        with(binding.rvChartDes) {
            layoutManager = LinearLayoutManager(this@TargetSalesActivity, RecyclerView.VERTICAL, false)
            adapter = mChartDescAdapter
            val list = mutableListOf<ChartDescItem>()
            list.add(ChartDescItem(R.color.blue_chart, "Target Penjualan", targetData.target))
            list.add(ChartDescItem(R.color.red_chart, "Realisasi Penjualan", targetData.realisasi))
            list.add(ChartDescItem(R.color.yellow_chart, "Sisa Target", targetData.sisa))
            mChartDescAdapter.setNewData(list)
        }
    }

    /**
     * Replaces the adapter's load-more listener. When it fires, it waits 300 ms, then requests the
     * next page if page is below lastPage, or otherwise ends load-more. For example, with lastPage
     * 3, page 2 moves to 3 and loads it, while page 3 ends paging.
     */
    private fun onLoadMore(lastPage: Int) {
        Timber.i("CanPaginate $lastPage")
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            binding.recyclerView.postDelayed({
                if (page < lastPage) {
                    page++
                    vm.loadData(page)
                } else {
                    mAdapter.loadMoreEnd(true)
                    // Returning to page 1 means a later retry or spinner-free reload starts from
                    // the first page.
                    page = 1
                }
            }, 300)
        }, binding.recyclerView)
    }
}
