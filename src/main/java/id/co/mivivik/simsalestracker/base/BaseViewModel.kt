/*
 * Gives view models a lifecycle-bound coroutine launcher and a switch to the IO dispatcher. It
 * also wraps remote calls so a progress dialog shows while the call runs, and any failure becomes
 * a toast and a null result.
 */
package id.co.mivivik.simsalestracker.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.mivivik.simsalestracker.app.AppManager
import id.co.mivivik.simsalestracker.helper.RequestException
import id.co.mivivik.simsalestracker.utils.UToast
import id.co.mivivik.simsalestracker.widget.dialog.ProgressDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * Built on the first safeApiCall from the activity current at that moment, and reused by every
     * later call of this view model.
     */
    private var builder: ProgressDialog.Builder? = null

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        // Runs in viewModelScope, so the block is cancelled when the view model is cleared.
        viewModelScope.launch { block() }
    }

    suspend fun <T> safeApiCall(call: suspend () -> T): T? {
        val result: T? = try {
            if (builder == null) {
                builder = ProgressDialog.Builder(AppManager.appManager.currentActivity())
            }
            builder?.show()
            call.invoke()
        } catch (exception: CancellationException) {
            builder?.dismiss()
            throw exception
        } catch (exception: Exception) {
            try {
                UToast.showShortToast(RequestException.exceptionHandler(exception))
            } catch (t: Throwable) {
                // a failing toast must not break the call
            }
            null
        } catch (throwable: Throwable) {
            null
        }
        // Runs on both paths because every exception other than cancellation is caught above.
        builder?.dismiss()
        return result
    }

    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T) {
        // The block's result is discarded.
        withContext(Dispatchers.IO) { block.invoke(this) }
    }

}
