/*
 * Wraps WorkManager to enqueue coroutine workers, one-time or periodic, that all wait for a
 * connected network, and to check or cancel work by tag. Both one-time builders retry with linear
 * backoff starting at 5 minutes. Periodic work is unique per worker class simple name, so a later
 * call either keeps or replaces the chain already under that name. Callers get either the request
 * itself or LiveData to observe state. The top-level functions only log a WorkInfo's state.
 */
package id.co.mivivik.simsalestracker.worker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WorkScheduler(val context: Context) {

    /**
     * Lazy, so the WorkManager instance is first fetched on use rather than when the scheduler is
     * constructed.
     */
    val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    /**
     * One instance shared by every request built here; work stays queued until a network
     * connection exists.
     */
    val constraints = Constraints
        .Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Reified so the builder gets the worker class. The tag is what lets isRunning and
     * cancelAllWorkByTag find this work later.
     */
    inline fun <reified W : CoroutineWorker> enqueueOneTimeRequest(inputData: Data? = null, tag: String? = null): OneTimeWorkRequest {
        val request = with(OneTimeWorkRequestBuilder<W>()) {
            if (inputData != null) setInputData(inputData)
            if (tag != null) addTag(tag)
            // Linear backoff adds 5 minutes per retry: 5, then 10, then 15 minutes.
            setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                .build()
        }
        workManager.enqueue(request)
        return request
    }

    /**
     * Adds no tag, so isRunning and cancelAllWorkByTag cannot find this work; callers follow it
     * only through the returned LiveData keyed by request id.
     */
    inline fun <reified W : CoroutineWorker> oneTimeRequest(inputData: Data? = null): LiveData<WorkInfo> {
        val request = with(OneTimeWorkRequestBuilder<W>()) {
            if (inputData != null) setInputData(inputData)
            setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                .build()
        }
        workManager.enqueue(request)
        return workManager.getWorkInfoByIdLiveData(request.id)
    }

    inline fun <reified W : CoroutineWorker> periodicRequest(
        inputData: Data? = null,
        repeatInterval: Long = 15,
        timeUnit: TimeUnit = TimeUnit.MINUTES,
        needReplace: Boolean = false
    ): LiveData<WorkInfo?> {
        // Two worker classes with the same simple name share one unique chain.
        val name = W::class.java.simpleName
        val request = with(PeriodicWorkRequestBuilder<W>(repeatInterval, timeUnit)) {
            if (inputData != null) setInputData(inputData)
            setConstraints(constraints)
                .build()
        }
        // KEEP leaves an existing chain, with its interval and input, untouched; REPLACE cancels
        // it and enqueues this request.
        val policy = if (needReplace) {
            ExistingPeriodicWorkPolicy.REPLACE
        } else {
            ExistingPeriodicWorkPolicy.KEEP
        }
        workManager.enqueueUniquePeriodicWork(name, policy, request)
        // Tracks the chain under the name, which KEEP leaves running instead of this request.
        return workManager.getWorkInfosForUniqueWorkLiveData(name).map { it.firstOrNull() }
    }

    suspend fun isRunning(tag: String): Boolean {
        val value = workManager
            .getWorkInfosByTag(tag)
            .await()

        // Only exactly one match counts: zero or two tagged requests both give false, even if both
        // are running.
        return if (value.size == 1) {
            val workInfo = value[0]
            Timber.i("CheckWorkerIsRunning $tag workInfo.state=${workInfo.state}, id=${workInfo.id}")
            // BLOCKED and ENQUEUED count as alive because that work is still pending.
            if (workInfo.state == WorkInfo.State.BLOCKED || workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING) {
                Timber.i("CheckWorkerIsRunning $tag isAlive")
                true // The service is alive
            } else {
                Timber.i("CheckWorkerIsRunning $tag isDead")
                false // The service is cancelled or succeeded or failed and is ignored
            }
        } else {
            Timber.i("CheckWorkerIsRunning $tag notFound")
            false // tag was never used and no service was ever started running in background
        }
    }

    suspend fun cancelAllWorkByTag(tags: Array<String>) {
        // Each tag is cancelled in array order on the IO dispatcher; an empty array cancels
        // nothing.
        withContext(Dispatchers.IO) {
            tags.forEach { tag ->
                workManager.cancelAllWorkByTag(tag)
            }
        }
    }
}

/**
 * Logs the finished flag first, then the state name; every branch logs the same message.
 */
fun WorkInfo.logStatus(tag: String){
    Timber.i("WorkScheduler $tag IsFinished: ${state.isFinished}")

    when (state){
        WorkInfo.State.ENQUEUED -> Timber.i( "WorkScheduler $tag Status: ${state.name}")
        WorkInfo.State.BLOCKED -> Timber.i( "WorkScheduler $tag Status: ${state.name}")
        WorkInfo.State.RUNNING -> Timber.i( "WorkScheduler $tag Status: ${state.name}")
        WorkInfo.State.CANCELLED -> Timber.i( "WorkScheduler $tag Status: ${state.name}")
        WorkInfo.State.FAILED -> Timber.i( "WorkScheduler $tag Status: ${state.name}")
        WorkInfo.State.SUCCEEDED -> Timber.i( "WorkScheduler $tag Status: ${state.name}")
    }
}
/**
 * Both functions compile to static methods taking a WorkInfo and a String, so this one needs a
 * separate JVM name.
 */
@JvmName("logStatusOf")
fun logStatus(workInfo: WorkInfo, tag: String) = workInfo.logStatus(tag)

