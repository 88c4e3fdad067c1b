/*
 * Loads one month's sales-target summary and its paged sale history for the view, publishing each
 * as a ViewState in its own LiveData. Callers set currentMonth and currentYear, then call
 * loadData. Page 1 also reloads the chart, while later pages only fetch more list rows.
 */
package id.co.mivivik.simsalestracker.screen.targetsales

import androidx.lifecycle.MutableLiveData

import id.co.mivivik.simsalestracker.base.BaseViewModel
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.model.TargetData
import id.co.mivivik.simsalestracker.model.TargetHistoryData
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse

class TargetSalesViewModel : BaseViewModel() {

    var dataListLiveData: MutableLiveData<ViewState<BaseListApiResponse<TargetHistoryData>>>
            = MutableLiveData()
    var dataChartLiveData: MutableLiveData<ViewState<TargetData>>
            = MutableLiveData()

    /**
     * Both filters start at 0 and are sent unchanged with every request, so they must be set
     * before loadData is called.
     */
    var currentMonth: Int = 0
    var currentYear: Int = 0

    fun loadData(page: Int) {
        // Only the first page marks the list as loading and reloads the chart, so fetching later
        // pages leaves the chart untouched.
        if (page == 1) {
            dataListLiveData.setLoading()
            loadChartData()
        }
        // The history request runs for every page, including page 1, alongside the separate chart
        // request.
        viewModelMainCoroutine {
            try {
                val data = ApiV2.service.getTargetHistory(currentMonth, currentYear, page)
                // Each page's response replaces the LiveData value, so observers must append later
                // pages themselves if they want a growing list.
                dataListLiveData.setSuccess(data)
            } catch (e: Exception) {
                dataListLiveData.setError(e.message, 666)
            }
        }
    }

    private fun loadChartData() {
        dataChartLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val data = ApiV2.service.getTarget(currentMonth, currentYear)
                dataChartLiveData.setSuccess(data)
            } catch (e: Exception) {
                dataChartLiveData.setError(e.message, 666)
            }
        }
    }

}
