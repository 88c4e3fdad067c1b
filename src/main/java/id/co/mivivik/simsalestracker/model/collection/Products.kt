/*
 * Fetches the full product list from the remote API, sending only the token and IMEI, and delivers
 * it through OnFetchListener. fetch creates APIService from the ApiV1 client and enqueues the
 * call, so the outcome arrives later in a callback. A successful status gives onSuccess a copied
 * ArrayList. An error status or a transport failure gives onError a code and a message.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.Product
import id.co.mivivik.simsalestracker.model.singleton.User
import kotlin.jvm.JvmStatic
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Products {
    companion object {

        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {

            val client = ApiV1.getClient()!!
            val service = client.create(APIService::class.java!!)

            val call = service.getProducts(User.getToken(context), User.getIMEI(context))
            call.enqueue(object : Callback<List<Product>> {

                override fun onResponse(call: Call<List<Product>>, response: Response<List<Product>>) {
                    if (response.isSuccessful) {
                        val products = ArrayList<Product>()
                        // A successful status with a null body throws at the !! rather than
                        // calling the listener.
                        products.addAll(response?.body()!!)
                        listener.onSuccess(products)
                    } else {
                        listener.onError(response.code(), response.errorBody().getErrorMessage())
                    }
                }

                override fun onFailure(call: Call<List<Product>>, t: Throwable) {
                    // Transport failures are reported with code 400 and the throwable's toString,
                    // which includes the exception class name as well as any message.
                    listener.onError(400, t.toString())
                }
            });

        }

    }

    /**
     * @onSuccess yang diletakkan disini untuk dioverride, agar ketika
     * dijalankan bisa menghandle data-data yang diambil dari API melalui
     * parameter class products list.
     * @onFailure method onError disini bertujuan untuk menghandle error yang terjadi.
     */
    interface OnFetchListener {
        fun onSuccess(products: ArrayList<Product>)
        fun onError(statusCode: Int, message: String)
    }

}
