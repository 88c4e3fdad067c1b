/*
 * Fetches the cities of one province through the shared ApiV2 service and reports progress to a
 * listener. onLoading fires before the call is enqueued; after that, the callback delivers
 * onSuccess with the copied list, or onError with a status and message.
 */
package id.co.mivivik.simsalestracker.model.collection

import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.City
import id.co.mivivik.simsalestracker.net.ApiV2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Cities {
    interface OnFetchListener {
        fun onLoading()
        fun onSuccess(cities: ArrayList<City>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(provinceId: Int, listener: OnFetchListener) {
            val call = ApiV2.service.getCities(provinceId)
            // Runs synchronously on the caller's thread, before any response can arrive, so a
            // loading state is always shown first.
            listener.onLoading()
            call.enqueue(object : Callback<List<City>> {
                override fun onResponse(call: Call<List<City>>, response: Response<List<City>>) {
                    if (response.isSuccessful) {
                        val list = ArrayList<City>()
                        list.addAll(response.body()!!)
                        listener.onSuccess(list)
                    } else listener.onError(response.code(), getErrorMessage(response.errorBody()))
                }

                override fun onFailure(call: Call<List<City>>, t: Throwable) {
                    // Failures are reported as status 400, including a cancelled call, because
                    // isCanceled is not checked here.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }
    }
}
