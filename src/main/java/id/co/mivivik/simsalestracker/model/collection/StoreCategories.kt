/*
 * Fetches store categories from the V1 API, sending the user's token and IMEI read through the
 * given context, and reports the result through a two-method listener. The flow matches the
 * province fetch except that there is no loading callback, so callers must show progress
 * themselves. A successful response is copied into a new ArrayList for onSuccess. HTTP errors
 * carry the status code and the parsed error body, and transport failures are reported as 400.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Category
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreCategories {
    /**
     * For each fetch that reaches enqueue, exactly one of these methods runs.
     */
    interface OnFetchListener {
        fun onSuccess(categories: ArrayList<Category>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {
            // If getClient returns null, the !! throws synchronously in the caller and no listener
            // method runs. A new service proxy is created on every call.
            ApiV1.getClient()!!
                    .create(APIService::class.java)
                    .getStoreCategories(User.getToken(context), User.getIMEI(context))
                    .enqueue(object : Callback<List<Category>> {
                        override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
                            if (response.isSuccessful) {
                                val list = ArrayList<Category>()
                                list.addAll(response.body()!!)
                                listener.onSuccess(list)
                            } else {
                                // For non-2xx responses, the real status code is passed along with
                                // the text extracted from the error body.
                                listener.onError(response.code(), getErrorMessage(response.errorBody()))
                            }
                        }

                        override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                            // Network or parse failures have no HTTP status, so 400 is used; when
                            // localizedMessage is null, toString is sent instead.
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }
}
