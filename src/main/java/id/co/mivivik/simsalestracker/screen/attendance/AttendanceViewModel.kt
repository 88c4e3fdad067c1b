package id.co.mivivik.simsalestracker.screen.attendance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnFailure
import com.skydoves.sandwich.suspendOnSuccess
import id.co.mivivik.simsalestracker.model.CheckClockIn
import id.co.mivivik.simsalestracker.model.DataUiState
import id.co.mivivik.simsalestracker.net.ApiV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AttendanceViewModel : ViewModel() {

    /**
     * Starts Idle and stays Idle until a response arrives; no loading state is emitted while the
     * request runs.
     */
    private val _checkAttendanceInFlow = MutableStateFlow<DataUiState<CheckClockIn>>(DataUiState.Idle)
    val checkAttendanceInStateFlow = _checkAttendanceInFlow.asStateFlow()

    fun checkAttendanceInToday() {
        viewModelScope.launch {
            // Server error responses and failures both end as Error carrying the message text;
            // only success carries data.
            val response = ApiV2.service.checkClockIn()
            response.suspendOnSuccess {
                _checkAttendanceInFlow.emit(DataUiState.Success(data))
            }
            response.suspendOnError {
                val errorMessage = message()
                _checkAttendanceInFlow.emit(DataUiState.Error(errorMessage))
            }
            response.suspendOnFailure {
                _checkAttendanceInFlow.emit(DataUiState.Error(message()))
            }
        }
    }

}
