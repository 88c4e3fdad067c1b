/*
 * Loads attendance history page by page for a chosen month and year, posting first-page results
 * and later-page results to two separate LiveData streams. loadData restarts from page 1 and
 * cancels any running load-more job, so an older page cannot be posted after the refresh.
 * loadMoreData fetches whatever page currently holds. Each request maps Sandwich's exception,
 * error-response and success outcomes onto the ViewState error and success setters.
 */
package id.co.mivivik.simsalestracker.screen.historyattendance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.model.HistoryAttendResponse
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.ExceptionHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class HistoryAttendanceVm : ViewModel() {
    var attendanceListLiveData = MutableLiveData<ViewState<HistoryAttendResponse>>()
    var attendanceListMoreLiveData = MutableLiveData<ViewState<HistoryAttendResponse>>()

    /**
     * Both start at 0 and are sent unchanged until a caller sets them.
     */
    var currentMonth = 0
    var currentYear = 0
    /**
     * Neither method increments page, so a caller must advance it before loadMoreData, or the same
     * page is fetched again.
     */
    var page = 1

    private var loadMoreJob: Job? = null

    fun loadData() {
        loadMoreJob?.cancel()
        page = 1
        viewModelScope.launch {
            // Only the first-page stream gets a loading state.
            attendanceListLiveData.setLoading()
            // first argument is left at its default value
            ApiV2.service
                    .getHistoryAttendance(month = currentMonth, year = currentYear, page = page)
                    .onException {
                        // ExceptionHandle turns thrown failures into a message and a code, while a
                        // non-success response goes to onError with its HTTP status code.
                        val error = ExceptionHandle.handleException(this.exception)
                        attendanceListLiveData.setError(error.errMsg, error.code)
                    }
                    .onError {
                        attendanceListLiveData.setError(this.message(), this.statusCode.code)
                    }
                    .onSuccess {
                        attendanceListLiveData.setSuccess(data)
                    }
        }
    }

    fun loadMoreData() {
        Timber.i("LoadMorePage $page")
        loadMoreJob = viewModelScope.launch {
            ApiV2.service
                    .getHistoryAttendance(month = currentMonth, year = currentYear, page = page)
                    .onException {
                        val error = ExceptionHandle.handleException(this.exception)
                        attendanceListMoreLiveData.setError(error.errMsg, error.code)
                    }
                    .onError {
                        attendanceListMoreLiveData.setError(this.message(), this.statusCode.code)
                    }
                    .onSuccess {
                        attendanceListMoreLiveData.setSuccess(data)
                    }
        }
    }
}
