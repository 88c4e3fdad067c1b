/*
 * Holds the leave-request form state, with LiveData for the selected kind, the dates and the
 * remaining balance, plus plain fields alongside them. Leave kinds and the submission are returned
 * as flows built by callRemoteFlow. The remaining balance is fetched in viewModelScope and posted
 * as Loading, then Success or Error. startDate and endDate must be set before the submission runs,
 * and the kind id is read from selectedKind, not kindLeaveModel.
 */
package id.co.mivivik.simsalestracker.screen.attendance.leave

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onSuccess
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.formatToString
import id.co.mivivik.simsalestracker.model.LeaveKindModel
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.RetrofitResult
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.joda.time.DateTime
import timber.log.Timber

class RequestLeaveVm(
        application: Application
) : AndroidViewModel(application) {

    var selectedKind = MutableLiveData<LeaveKindModel>()
    var endDateLiveData = MutableLiveData<DateTime>()
    var startDateLiveData = MutableLiveData<DateTime>()
    var remainingLeave = MutableLiveData<RetrofitResult<Int>>()


    /**
     * Last successfully parsed balance: "12" gives 12, while a non-integer such as "3.5" gives 0.
     */
    var remaining: Int = 0
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var kindLeaveModel: LeaveKindModel? = null
    var hasSelectedKind: Boolean = false
    var hasSelectedStartDate: Boolean = false


    fun getKindsLeave(): Flow<RetrofitResult<List<LeaveKindModel>>> = callRemoteFlow {
        ApiV2.service.getKindNew()
    }

    fun getRemainingLeave(kindId: String) = viewModelScope.launch {
        // Posted before the request so observers can show progress.
        remainingLeave.postValue(RetrofitResult.Loading)

        val response = ApiV2.service.getRemainingLeave(kindId)

        // Only an error response posts Error here; the success branch updates both remaining and
        // the LiveData.
        response.onError {
            remainingLeave.postValue(RetrofitResult.Error(666, message()))
        }

        response.onSuccess {
            val remainingLeave = data.remainingDays.toIntOrNull()
            this@RequestLeaveVm.remaining = remainingLeave ?: 0
            // The local remainingLeave shadows the property, so the qualifier is needed to reach
            // the LiveData.
            this@RequestLeaveVm.remainingLeave.postValue(RetrofitResult.Success(remaining))
        }
    }

    fun requestLeave(file: File): Flow<RetrofitResult<Any>> {
        return callRemoteFlow {
            // Both dates are force-unwrapped, so running the request before they are chosen throws
            // NullPointerException.
            val startDate = startDate!!.formatToString()
            val endDate = endDate!!.formatToString()

            // The message is built only when a Timber tree is planted, so the string work is
            // skipped otherwise.
            if (Timber.treeCount() > 0) {
                Timber.i("requestLeave\nId: ${this@RequestLeaveVm.selectedKind.value?.leaveKindId}\nStartDate : ${startDate}\nEndDate : ${endDate}\nImage : ${file.path}")
            }
            val imageBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The kind id is read from selectedKind at this point, and the file is sent under its
            // own name as the image part.
            val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("leave-kind-id", "${this@RequestLeaveVm.selectedKind.value?.leaveKindId}")
                    .addFormDataPart("start-date", startDate)
                    .addFormDataPart("end-date", endDate)
                    .addFormDataPart("image", file.name, imageBody)
                    .build()
            ApiV2.service.leavePermission(requestBody)
        }
    }
}
