/*
 * Fetches one page of inventory transactions for an assignment from the remote API and delivers it
 * through OnFetchListener. The request carries the token and IMEI from User along with the offset
 * and assignment id, and it is enqueued. fetch therefore returns at once, and the listener is
 * called later from the Retrofit callback. A successful status produces a copied ArrayList for
 * onSuccess, and an error status passes the server's code and the message from getErrorMessage to
 * onError.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransaction
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryTransactions {

    companion object {

        @JvmStatic
        fun fetch(context: Context, offset: Int, assignmentId: Int, listener: OnFetchListener) {

            val client = ApiV1.getClient()!!
            val service = client.create(APIService::class.java!!)
            // offset and assignmentId are passed to the service as given, with no range check
            // here.
            val call = service.getInventoryTransactions(User.getToken(context), User.getIMEI(context), offset, assignmentId)
            call.enqueue(object : Callback<List<InventoryTransaction>> {

                override fun onResponse(call: Call<List<InventoryTransaction>>, response: Response<List<InventoryTransaction>>) {
                    if (response.isSuccessful) {
                        val inventoryTransactions = ArrayList<InventoryTransaction>()
                        inventoryTransactions.addAll(response?.body()!!)
                        listener.onSuccess(inventoryTransactions)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }

                override fun onFailure(call: Call<List<InventoryTransaction>>, t: Throwable) {
                    // A transport failure has no HTTP status, so 400 is sent in its place, and the
                    // listener sees it with the same code as a server 400.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            });
        }

    }

    /**
     * @onSuccess yang diletakkan disini untuk dioverride, agar ketika
     * dijalankan bisa menghandle data-data yang diambil dari API melalui
     * parameter class inventoryTransactions list.
     * @onFailure method onError disini bertujuan untuk menghandle error yang terjadi.
     */
    interface OnFetchListener {

        fun onSuccess(inventoryTransactions: ArrayList<InventoryTransaction>)
        fun onError(statusCode: Int, message: String)
    }

}
