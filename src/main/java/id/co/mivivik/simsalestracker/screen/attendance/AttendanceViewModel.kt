/*
 * Handles the attendance screen's network actions. The clock-in status check publishes its outcome
 * to a StateFlow that starts at Idle. Every other action is a suspend function that hands a
 * prebuilt multipart or form body to the API and returns the response for the caller to handle.
 * Only the clock-in check goes through the shared flow, so collectors of
 * checkAttendanceInStateFlow see nothing from check-in, check-out or permission requests.
 */
package id.co.mivivik.simsalestracker.screen.attendance

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import id.co.mivivik.simsalestracker.app.BaseApp
import id.co.mivivik.simsalestracker.model.CheckClockIn
import id.co.mivivik.simsalestracker.model.DataUiState
import id.co.mivivik.simsalestracker.net.ApiV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AttendanceViewModel : ViewModel() {

    /**
     * Holds the latest clock-in check result; it keeps its previous value while a new check is
     * running, because no loading state is emitted.
     */
    private val _checkAttendanceInFlow = MutableStateFlow<DataUiState<CheckClockIn>>(DataUiState.Idle)
    val checkAttendanceInStateFlow = _checkAttendanceInFlow.asStateFlow()

    fun checkAttendanceInToday() {
        viewModelScope.launch {
            val response = ApiV2.service.checkClockIn()
            // The response is exactly one of success, error or exception, so exactly one of these
            // three handlers emits.
            response.suspendOnSuccess {
                _checkAttendanceInFlow.emit(DataUiState.Success(data))
            }
            // A server error response and a thrown exception both become Error, carrying only the
            // message text.
            response.suspendOnError {
                val errorMessage = message()
                _checkAttendanceInFlow.emit(DataUiState.Error(errorMessage))
            }
            response.suspendOnException {
                _checkAttendanceInFlow.emit(DataUiState.Error(message()))
            }
        }
    }

    /**
     * The first parentheses build the request object and the second invoke it at once, so each
     * call sends a fresh request.
     */
    suspend fun getDetailUser() = MeRequest()()

    /** Whether the device's location service is on. */
    fun checkMyLocationOn(): Boolean = LocationManagerCompat.isLocationEnabled(
        BaseApp.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    )

    /**
     * The caller assembles the multipart parts; this only forwards the body.
     */
    suspend fun checkIn(requestBody: MultipartBody) = CheckInRequest(requestBody)()

    suspend fun checkOut(requestBody: MultipartBody) = CheckOutRequest(requestBody)()

    /** Fetches today's clock-out settings (CheckClockOut); the clock-out itself is checkOut. */
    suspend fun postCheckOut() = CheckClockOutRequest()()

    /**
     * Sick and off requests follow the same pattern: a prebuilt body is wrapped in its request
     * object and invoked.
     */
    suspend fun requestSick(requestBody: MultipartBody) = SickPermissionRequest(requestBody)()

    suspend fun requestOff(requestBody: MultipartBody) = OffPermissionRequest(requestBody)()

    /** The body is the form string the leave dialog builds (start_date=...&end_date=...). */
    suspend fun requestLeave(body: String): ApiResponse<Any> = ApiV2.service.leavePermission(
        body.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
    )

    /** Times as the dialog shows them (HH:mm, today). */
    suspend fun requestOvertime(startTime: String, endTime: String, description: String): ApiResponse<Any> =
        ApiV2.service.overTimePermission(
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("description", description)
                .addFormDataPart("start-time", startTime)
                .addFormDataPart("end-time", endTime)
                .build()
        )

}
