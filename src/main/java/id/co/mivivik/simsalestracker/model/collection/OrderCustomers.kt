/*
 * Fetches one page of orders for a customer from the remote API and reports the outcome through
 * OnFetchListener. The request is built from the ApiV1 client and APIService, authenticated with
 * the token and IMEI held by User, and parameterised by offset and customerId. Because the call is
 * enqueued, results arrive asynchronously. onResponse splits on the HTTP status, and onFailure
 * covers requests that got no response.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomer
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderCustomers {

    companion object {

        @JvmStatic
        fun fetch(context: Context, offset: Int, customerId: Int, listener: OnFetchListener) {

            // getClient is expected to return a client; otherwise the !! throws before any request
            // is built.
            val client = ApiV1.getClient()!!
            val service = client.create(APIService::class.java!!)
            val call = service.getOrderCustomers(User.getToken(context), User.getIMEI(context), offset, customerId)
            call.enqueue(object : Callback<List<OrderCustomer>> {

                override fun onResponse(call: Call<List<OrderCustomer>>, response: Response<List<OrderCustomer>>) {
                    if (response.isSuccessful) {
                        val orderCustomers = ArrayList<OrderCustomer>()
                        orderCustomers.addAll(response?.body()!!)
                        listener.onSuccess(orderCustomers)
                    } else {
                        // A non-2xx status keeps the server's code and takes the text that
                        // getErrorMessage extracts from the error body.
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }

                override fun onFailure(call: Call<List<OrderCustomer>>, t: Throwable) {
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            });




        }

    }

    /**
     * @onSuccess yang diletakkan disini untuk dioverride, agar ketika
     * dijalankan bisa menghandle data-data yang diambil dari API melalui
     * parameter class orderCustomers list.
     * @onFailure method onError disini bertujuan untuk menghandle error yang terjadi.
     */
    interface OnFetchListener {
        fun onSuccess(orderCustomers: ArrayList<OrderCustomer>)
        fun onError(statusCode: Int, message: String)
    }

}
