/*
 * Fetches the districts of one province from the shared ApiV2 service and reports them through an
 * OnFetchListener with the same success/error shape as the other collection fetchers; unlike
 * those, no token or IMEI is sent.
 */
package id.co.mivivik.simsalestracker.model.collection

import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.District
import id.co.mivivik.simsalestracker.net.ApiV2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Districts {
    interface OnFetchListener {
        fun onLoading()
        fun onSuccess(districts: ArrayList<District>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(provinceId: Int, listener: OnFetchListener) {
            ApiV2.service
                .getDistricts(provinceId)
                .apply {
                    // onLoading runs synchronously on the caller's thread before enqueue, so it
                    // always precedes onSuccess or onError.
                    listener.onLoading()
                    enqueue(object : Callback<List<District>> {
                        override fun onResponse(
                            call: Call<List<District>>,
                            response: Response<List<District>>
                        ) {
                            if (response.isSuccessful) {
                                val districtList: ArrayList<District> = ArrayList()
                                districtList.addAll(response.body()!!)
                                listener.onSuccess(districtList)
                            } else listener.onError(
                                response.code(), getErrorMessage(
                                    response.errorBody()
                                )
                            )
                        }

                        // Transport failures carry no HTTP code, so a fixed 400 stands in.
                        override fun onFailure(call: Call<List<District>>, t: Throwable) =
                            listener.onError(400, t.localizedMessage ?: t.toString())
                    })
                }
        }
    }
}
