/*
 * Loads a paged overtime history for the month and year held in currentMonth and currentYear,
 * publishing first-page results to overtimeListLiveData and later pages to
 * overtimeListMoreLiveData. Both paths turn the API response into a ViewState the same way:
 * success data, the HTTP error message with its status code, or an exception translated by
 * ExceptionHandle. loadData restarts from page 1 and cancels a pending load-more, while
 * loadMoreData asks for whatever page currently holds.
 */
package id.co.mivivik.simsalestracker.screen.historyovertime

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.model.HistoryAttendResponse
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.ExceptionHandle

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

class HistoryOvertimeVm : ViewModel() {

    var overtimeListLiveData: MutableLiveData<ViewState<HistoryAttendResponse>> =
        MutableLiveData()
    var overtimeListMoreLiveData: MutableLiveData<ViewState<HistoryAttendResponse>> =
        MutableLiveData()
    /**
     * Shared by both loads; loadData resets it to 1 and nothing here increments it, so the caller
     * must raise it before each loadMoreData call, e.g. to 2 for the second page.
     */
    var page: Int = 1
    var currentMonth : Int = 0
    var currentYear : Int = 0

    /**
     * Kept only so loadData can cancel a next-page request that is still running.
     */
    private var loadMoreJob: Job? = null

    fun loadData() {
        // Cancelling first stops an older next-page result from arriving after the fresh
        // first-page list has been posted.
        loadMoreJob?.cancel()
        page = 1
        viewModelScope.launch {
            // Only the first-page load posts a loading state; next-page requests go straight to
            // success or error.
            overtimeListLiveData.setLoading()
            when (val response = ApiV2.service.getHistoryOvertime(month = currentMonth, year = currentYear, page = page)) {
                is ApiResponse.Success -> {
                    overtimeListLiveData.setSuccess(response.data)
                }
                is ApiResponse.Failure.Error -> {
                    overtimeListLiveData.setError(
                        response.message(),
                        response.statusCode.code
                    )
                }
                is ApiResponse.Failure.Exception -> {
                    val errorResponse = ExceptionHandle.handleException(response.exception)
                    overtimeListLiveData.setError(errorResponse.errMsg, errorResponse.code)
                }
            }
        }
    }

    fun loadMoreData() {
        if (Timber.treeCount() > 0) {
            Timber.i("LoadMorePage $page")
        }
        loadMoreJob = viewModelScope.launch {
            val response = ApiV2.service.getHistoryOvertime(month = currentMonth, year = currentYear, page = page)
            // Drops the response if loadData cancelled this job while the request was in flight.
            if (!isActive) return@launch
            when (response) {
                is ApiResponse.Success -> {
                    overtimeListMoreLiveData.setSuccess(response.data)
                }
                is ApiResponse.Failure.Error -> {
                    overtimeListMoreLiveData.setError(
                        response.message(),
                        response.statusCode.code
                    )
                }
                is ApiResponse.Failure.Exception -> {
                    val errorResponse = ExceptionHandle.handleException(response.exception)
                    overtimeListMoreLiveData.setError(errorResponse.errMsg, errorResponse.code)
                }
            }
        }
    }
}
