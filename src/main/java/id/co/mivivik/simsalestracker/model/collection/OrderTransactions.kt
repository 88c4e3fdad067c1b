/*
 * Fetches one page of order transactions for an assignment from the remote API and returns it
 * through OnFetchListener. The token and IMEI come from User, and offset and assignmentId are
 * forwarded to getOrderTransactions unchanged. The call is enqueued, so fetch never returns data
 * itself, and the caller must handle the result in the listener. The listener receives a new
 * ArrayList on success, or a status code and message on error.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.OrderTransaction
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderTransactions {

    companion object {

        @JvmStatic
        fun fetch(context: Context, offset : Int, assignmentId: Int, listener: OnFetchListener) {

            val client = ApiV1.getClient()!!
            val service = client.create(APIService::class.java!!)
            val call = service.getOrderTransactions(User.getToken(context), User.getIMEI(context), offset, assignmentId)
            call.enqueue(object : Callback<List<OrderTransaction>> {

                override fun onResponse(call: Call<List<OrderTransaction>>, response: Response<List<OrderTransaction>>) {
                    if (response.isSuccessful) {
                        val orderTransactions = ArrayList<OrderTransaction>()
                        // A successful status is expected to include a body; a null one throws at
                        // the !! and neither listener method runs.
                        orderTransactions.addAll(response?.body()!!)
                        listener.onSuccess(orderTransactions)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }

                override fun onFailure(call: Call<List<OrderTransaction>>, t: Throwable) {
                    // With no HTTP response there is no status code, so 400 is used, and the
                    // message falls back to toString when localizedMessage is null.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            });




        }

    }

    /**
     * @onSuccess yang diletakkan disini untuk dioverride, agar ketika
     * dijalankan bisa menghandle data-data yang diambil dari API melalui
     * parameter class orderTransactions list.
     * @onFailure method onError disini bertujuan untuk menghandle error yang terjadi.
     */
    interface OnFetchListener {
        fun onSuccess(orderTransactions: ArrayList<OrderTransaction>)
        fun onError(statusCode: Int, message: String)
    }

}
