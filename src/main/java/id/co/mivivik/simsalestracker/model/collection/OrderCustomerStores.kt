/*
 * Fetches one page of orders for a customer store from the remote API and passes it to
 * OnFetchListener. fetch asks ApiV1 for the Retrofit client, creates the APIService, and sends the
 * token and IMEI from User together with offset and customerStoreId. The call is enqueued, so
 * fetch returns immediately and the outcome arrives later in onResponse or onFailure. Only a
 * successful HTTP status reaches onSuccess, while error statuses and transport failures end in
 * onError.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomerStore
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderCustomerStores {

    companion object {

        @JvmStatic
        fun fetch(context: Context, offset: Int, customerStoreId: Int, listener: OnFetchListener) {

            val client = ApiV1.getClient()!!
            val service = client.create(APIService::class.java!!)
            val call = service.getOrderCustomerStores(User.getToken(context), User.getIMEI(context), offset, customerStoreId)
            call.enqueue(object : Callback<List<OrderCustomerStore>> {

                override fun onResponse(call: Call<List<OrderCustomerStore>>, response: Response<List<OrderCustomerStore>>) {
                    if (response.isSuccessful) {
                        val orderCustomerStores = ArrayList<OrderCustomerStore>()
                        // The body is copied into a new ArrayList to match the listener's
                        // parameter type; a successful status with a null body throws at the !!
                        // instead.
                        orderCustomerStores.addAll(response?.body()!!)
                        listener.onSuccess(orderCustomerStores)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }

                override fun onFailure(call: Call<List<OrderCustomerStore>>, t: Throwable) {
                    // Transport failures carry no status, so they are reported with code 400 and
                    // the exception's message.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            });
        }

    }

    /**
     * @onSuccess yang diletakkan disini untuk dioverride, agar ketika
     * dijalankan bisa menghandle data-data yang diambil dari API melalui
     * parameter class orderCustomerStores list.
     * @onFailure method onError disini bertujuan untuk menghandle error yang terjadi.
     */
    interface OnFetchListener {

        fun onSuccess(orderCustomerStores: ArrayList<OrderCustomerStore>)
        fun onError(statusCode: Int, message: String)
    }

}
