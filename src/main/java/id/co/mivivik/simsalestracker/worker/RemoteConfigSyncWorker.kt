/*
 * Runs as a background job that triggers an immediate remote config fetch and activation, then
 * reports success unless the call throws.
 */
package id.co.mivivik.simsalestracker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import id.co.mivivik.simsalestracker.helper.remoteConfigHelper
import timber.log.Timber

class RemoteConfigSyncWorker(application: Context, params: WorkerParameters) : CoroutineWorker(application, params) {
    override suspend fun doWork(): Result {
        if (Timber.treeCount() > 0) Timber.i("RemoteConfigSyncWorker: fetching and activating")
        // The helper defines what the 60L argument means.
        remoteConfigHelper.fetchAndActivateNow(60L)
        return Result.success()
    }
}
