/*
 * Fetches the inventory location list from the remote API for the signed-in user and delivers it
 * through OnFetchListener. fetch builds a Retrofit service from the ApiV1 client, sends the token
 * and IMEI read from User, and enqueues the call. The result therefore arrives later in a callback
 * rather than as a return value. A successful HTTP status goes to onSuccess as a fresh ArrayList,
 * and an error status or a transport failure goes to onError.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryLocations {

    companion object {

        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {

            val client = ApiV1.getClient()!!
            val service = client.create(APIService::class.java!!)
            val call = service.getInventoryLocations(User.getToken(context), User.getIMEI(context))
            call.enqueue(object : Callback<List<InventoryLocation>> {

                override fun onResponse(call: Call<List<InventoryLocation>>, response: Response<List<InventoryLocation>>) {
                    if (response.isSuccessful) {
                        val inventoryLocations = ArrayList<InventoryLocation>()
                        // A successful status is expected to carry a list body; the !! makes a
                        // null body throw here instead of reaching the listener.
                        inventoryLocations.addAll(response?.body()!!)
                        listener.onSuccess(inventoryLocations)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }

                override fun onFailure(call: Call<List<InventoryLocation>>, t: Throwable) {
                    // Failures with no HTTP status are reported as 400, and the message falls back
                    // to toString when there is no localized message.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            });
        }

    }

    /**
     * @onSuccess yang diletakkan disini untuk dioverride, agar ketika
     * dijalankan bisa menghandle data-data yang diambil dari API melalui
     * parameter class inventoryLocations list.
     * @onFailure method onError disini bertujuan untuk menghandle error yang terjadi.
     */
    interface OnFetchListener {

        fun onSuccess(inventoryLocations: ArrayList<InventoryLocation>)
        fun onError(statusCode: Int, message: String)
    }

}
