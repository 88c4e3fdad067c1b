package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Documentation
import id.co.mivivik.simsalestracker.model.singleton.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * A [Documentations] class for handling a list of documentations retrieved from the API.
 */
class Documentations {
    /**
     * Listener for the result of fetching documentation data.
     */
    interface OnFetchListener {
        fun onSuccess(documentations: ArrayList<Documentation>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        /**
         * Fetch documentations data from the API using Retrofit.
         * @param context Context used to read the user's token and IMEI.
         * @param offset Paging offset of the documentations to fetch.
         * @param listener OnFetchListener for listening fetching process, (Success / Error)
         */
        @JvmStatic
        fun fetch(context: Context, offset: Int, listener: OnFetchListener) {
            // getClient() is asserted non-null, and a new service proxy is built on every fetch
            // call.
            val apiClient: Retrofit = ApiV1.getClient()!!
            apiClient.create(APIService::class.java)
                .getDocumentations(User.getToken(context), User.getIMEI(context), offset)
                .enqueue(object : Callback<List<Documentation>> {
                    override fun onResponse(
                        call: Call<List<Documentation>>,
                        response: Response<List<Documentation>>
                    ) {
                        if (response.isSuccessful) {
                            val documentationList: ArrayList<Documentation> = ArrayList()
                            // Copied into a mutable ArrayList because the listener takes
                            // ArrayList, not the List that Retrofit returns. The body is assumed
                            // non-null on success.
                            documentationList.addAll(response.body()!!)
                            listener.onSuccess(documentationList)
                        } else {
                            // A non-2xx reply passes on its status code and the message that
                            // getErrorMessage extracts from the error body.
                            listener.onError(response.code(), getErrorMessage(response.errorBody()))
                        }
                    }

                    override fun onFailure(call: Call<List<Documentation>>, t: Throwable) {
                        // A transport failure (no connection, a timeout, or a body that cannot be
                        // parsed) has no status code, so 400 is used in its place.
                        listener.onError(400, t.localizedMessage ?: t.toString())
                    }
                })
        }
    }
}
