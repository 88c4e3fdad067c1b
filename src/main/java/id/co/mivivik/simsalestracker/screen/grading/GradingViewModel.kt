/*
 * Fetches the user's grade for a given month and year and publishes the result as a `ViewState`
 * through `gradingLiveData`. The screen sets `currentMonth` and `currentYear` before each
 * `loadData()` call. Each call sends a multipart form with the user id, month and year to
 * `ApiV2.serviceBeta.getGrading`. It posts Loading first, then either Success with the response or
 * an error with a message and code.
 */
package id.co.mivivik.simsalestracker.screen.grading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.onSuccess
import id.co.mivivik.simsalestracker.helper.orZero
import id.co.mivivik.simsalestracker.helper.setError
import id.co.mivivik.simsalestracker.helper.setLoading
import id.co.mivivik.simsalestracker.helper.setSuccess
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.viewModelMainCoroutine
import id.co.mivivik.simsalestracker.model.GradingResponse
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MultipartBody

class GradingViewModel : ViewModel() {
    /**
     * Defaults come from the device clock: "yyyy" gives a four-digit year and "M" gives the month
     * with no leading zero (1–12).
     */
    var currentYear =
        SimpleDateFormat("yyyy", Locale.getDefault()).format(Date()).toIntOrNull().orZero()
    var currentMonth =
        SimpleDateFormat("M", Locale.getDefault()).format(Date()).toIntOrNull().orZero()
    var gradingLiveData: MutableLiveData<ViewState<GradingResponse>>

    init {
        gradingLiveData = MutableLiveData()
    }

    fun loadData() {
        // The form is built from the field values before the coroutine starts, so later spinner
        // changes don't alter a request already in flight.
        val req = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("id", User.getUserName())
            .addFormDataPart("bulan", "$currentMonth")
            .addFormDataPart("tahun", "$currentYear")
            .build()

        viewModelMainCoroutine {
            setLoading(gradingLiveData)
            val response = ApiV2.serviceBeta.getGrading(req)
            response.onSuccess {
                setSuccess(gradingLiveData, data)
            }.onError {
                // HTTP errors pass the server's status code. Exceptions have no status, so the
                // next branch passes a fixed code instead.
                setError(gradingLiveData, message(), statusCode.code)
            }.onException {
                setError(gradingLiveData, message(), 666)
            }
        }
    }
}
