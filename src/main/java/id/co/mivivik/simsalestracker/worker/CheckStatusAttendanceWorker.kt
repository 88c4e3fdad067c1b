/*
 * Runs as a background job that asks the server for today's attendance status, publishes the
 * answer through a shared LiveData and stores it in SPUtils under the "checkAttendanceToday" key.
 * When the call fails, it republishes the stored value, if there is one, so observers keep seeing
 * the last known state.
 */
package id.co.mivivik.simsalestracker.worker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.skydoves.sandwich.ApiResponse
import id.co.mivivik.simsalestracker.model.CheckAttendanceToday
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.utils.SPUtils
import timber.log.Timber

class CheckStatusAttendanceWorker(application: Context, params: WorkerParameters) : CoroutineWorker(application, params) {
    companion object {
        /**
         * This lives in the companion object, so every run of the worker and every observer share
         * the same instance; postValue lets doWork update it off the main thread.
         */
        val checkAttendanceToday = MutableLiveData<CheckAttendanceToday>()
    }

    override suspend fun doWork(): Result {
        if (Timber.treeCount() > 0) Timber.i("doWork...")

        var success = false
        // This is read before the network call so a failure can fall back to it; it is null until
        // a successful run has stored a value.
        val beforeCheckAttendanceToday = SPUtils.getInstance().getObj("checkAttendanceToday", CheckAttendanceToday::class.java)
        val response = ApiV2.service.checkAttendanceToday()

        //region Success
        if (response is ApiResponse.Success) {
            checkAttendanceToday.postValue(response.data)
            SPUtils.getInstance().put("checkAttendanceToday", response.data)
            success = true
        }
        //endregion

        //region Failure
        if (response is ApiResponse.Failure) {
            success = false

            // Still displaying previous state
            if (beforeCheckAttendanceToday != null) {
                checkAttendanceToday.postValue(beforeCheckAttendanceToday)
            }
        }

        if (response is ApiResponse.Failure.Error) {
            success = false

            // Still displaying previous state
            if (beforeCheckAttendanceToday != null) {
                checkAttendanceToday.postValue(beforeCheckAttendanceToday)
            }
        }
        //endregion

        if (Timber.treeCount() > 0) Timber.i("Result $success ...")
        // Result.failure tells WorkManager not to retry this run.
        return if (success) Result.success() else Result.failure()
    }
}
