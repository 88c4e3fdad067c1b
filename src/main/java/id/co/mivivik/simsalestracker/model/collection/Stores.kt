/*
 * Loads one page of stores from the v1 API and hands the result to a listener. fetch sends the
 * user's token and IMEI with the offset and filter, and awaits the reply inside the activity's
 * coroutine scope. It then turns the sandwich ApiResponse into one of two calls: onSuccess with a
 * copied list, or onError with a status code and message.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.skydoves.sandwich.ApiResponse

import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Store
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ExceptionHandle

import java.util.ArrayList

import kotlinx.coroutines.launch

class Stores {
    interface OnFetchListener {
        fun onSuccess(stores: ArrayList<Store>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, offset: Int, filter: String, listener: OnFetchListener) {
            // Requests are only made when the context provides a lifecycle scope
            if (context is FragmentActivity) {
                // The coroutine is bound to the activity lifecycle. If the activity is destroyed
                // before the reply arrives, the work is cancelled and the listener gets no
                // callback.
                context.lifecycleScope.launch {
                    val response = ApiV1.service.getStores(
                            User.getToken(context),
                            User.getIMEI(context),
                            offset,
                            filter
                    )
                    if (response is ApiResponse.Success) {
                        val arrayList = ArrayList<Store>()
                        // If a successful response has a null body, this line throws instead of
                        // calling either listener method.
                        arrayList.addAll(response.response.body()!!)
                        listener.onSuccess(arrayList)
                    }
                    if (response is ApiResponse.Failure.Error) listener.onError(response.statusCode.code, response.errorBody.getErrorMessage())
                    if (response is ApiResponse.Failure.Exception) {
                        // An exception has no HTTP status, so ExceptionHandle supplies both the
                        // code and the message that are passed to onError.
                        val error = ExceptionHandle.handleException(response.exception)
                        listener.onError(error.code, error.errMsg)
                    }
                }
            }
        }
    }
}
