/*
 * Fetches a paged incentive list for a chosen month and year, and downloads one incentive as a
 * PDF, publishing each outcome as a ViewState in LiveData. Callers set currentMonth and
 * currentYear, then call loadData, which starts again from page 1 and feeds incentiveListLiveData.
 * loadMoreData requests the current page into the separate incentiveListMoreLiveData, so added
 * pages can be told apart from a fresh list. downloadIncentive runs on the IO coroutine and saves
 * the response body through FileHelper.
 */
package id.co.mivivik.simsalestracker.screen.incentive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.viewModelIOCoroutine
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.incentive.IncentiveData
import id.co.mivivik.simsalestracker.model.incentive.IncentiveResponse
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.utils.FileHelper
import retrofit2.Response
import timber.log.Timber
import java.io.File

class IncentiveViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Sent as request values with currentYear; both stay 0 until a caller sets them.
     */
    var currentMonth: Int = 0
    var currentYear: Int = 0
    /**
     * loadMoreData uses this value unchanged, so the caller raises it before each call, for
     * example from 1 to 2 to get the second page.
     */
    var page = 1

    fun loadData() {
        // The reset makes a reload always begin at the first page, whatever page was reached
        // before.
        page = 1
        incentiveListLiveData.setLoading()
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getIncentive(currentMonth, currentYear, page)
                incentiveListLiveData.setSuccess(response)
            } catch (e: Exception) {
                incentiveListLiveData.setError(e.message, 666)
            }
        }
    }

    fun loadMoreData() {
        if (Timber.treeCount() > 0) Timber.i("LoadMorePage $page")
        viewModelMainCoroutine {
            try {
                val response = ApiV2.service.getIncentive(currentMonth, currentYear, page)
                incentiveListMoreLiveData.setSuccess(response)
            } catch (e: Exception) {
                // The failed page is asked for again on retry.
                page--
                incentiveListMoreLiveData.setError(e.message, 666)
            }
        }
    }

    var downloadIncentiveLiveData: MutableLiveData<ViewState<File>> = MutableLiveData()
    /**
     * Holds the last item passed to downloadIncentive; it is not cleared when that download ends.
     */
    var downloadingItem: IncentiveData? = null

    fun downloadIncentive(item: IncentiveData) {
        downloadingItem = item
        downloadIncentiveLiveData.setLoading()
        viewModelIOCoroutine {
            try {
                // Retrofit's body() is null for an unsuccessful response, which leads to the
                // generic error below.
                val body = ApiV2.service.downloadIncentive(item.id).body()
                if (body != null) {
                    // An item named A for month 3 of year 2024 gives "Rekap_Insentif_A_3_2024".
                    val saveFileName = "Rekap_Insentif_${item.name}_${item.month}_${item.year}"
                    val resSaveFile = FileHelper.savePdfFile(body, saveFileName)
                    if (Timber.treeCount() > 0) Timber.i("LogSavedPdf: ${resSaveFile.first} path: ${resSaveFile.second?.path}")
                    // first is the save flag and second is the saved File.
                    if (resSaveFile.first) {
                        downloadIncentiveLiveData.setSuccess(Response.success(resSaveFile.second))
                    } else {
                        downloadIncentiveLiveData.setError("Gagal mengunduh intensif")
                    }
                } else {
                    downloadIncentiveLiveData.setError("Gagal mengunduh intensif")
                }
            } catch (e: Exception) {
                downloadIncentiveLiveData.setError(e.message)
            }
        }
    }

    var incentiveListLiveData: MutableLiveData<ViewState<IncentiveResponse>> = MutableLiveData()
    var incentiveListMoreLiveData: MutableLiveData<ViewState<IncentiveResponse>> = MutableLiveData()
}
