/*
 * Fetches the province list from the V2 API asynchronously and reports the outcome through a
 * three-method listener. fetch builds the call, fires onLoading, then enqueues it, so onLoading
 * always comes before the result. Retrofit then invokes exactly one of onResponse or onFailure,
 * which maps to onSuccess with a fresh list, or to onError with a status code and message.
 */
package id.co.mivivik.simsalestracker.model.collection

import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Province
import id.co.mivivik.simsalestracker.net.ApiV2
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Provinces {

    /**
     * Per fetch, onLoading runs first, then either onSuccess or onError, never both.
     */
    interface OnFetchListener {
        fun onLoading()
        fun onSuccess(provinces: ArrayList<Province>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(listener: OnFetchListener) {
            val provinces = ApiV2.service
                .getProvinces()

            // Called synchronously before enqueue, so a progress state is shown before any result
            // callback can arrive.
            listener.onLoading()

            provinces.enqueue(object : Callback<List<Province>> {
                override fun onResponse(call: Call<List<Province>>, response: Response<List<Province>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<Province>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else {
                        // Non-2xx responses pass the real HTTP status plus the message extracted
                        // from the error body.
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }
                }

                override fun onFailure(call: Call<List<Province>>, t: Throwable) {
                    // Transport failures have no HTTP status, so 400 is reported; the message
                    // falls back to toString when localizedMessage is null.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }
    }
}
