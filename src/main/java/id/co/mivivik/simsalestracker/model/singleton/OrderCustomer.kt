/*
 * Sends a customer order with its photos to the server as one multipart request, and loads a
 * stored customer order back by id. submit turns the inherited id, details and images into text
 * and file parts, checks every detail has a product, then posts asynchronously. Both methods
 * report through the Order listeners, with the HTTP status and message on error and 400 for
 * failures with no response.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import android.net.Uri
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import java.io.File
import java.net.HttpURLConnection
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderCustomer : Order() {

    /**
     * Part keys let the server rebuild arrays, e.g. OrderDetails[1][box_qty] for the second
     * detail.
     */
    override fun submit(context: Context, customerId: Int, listener: Order.OnSubmitListener) {
        val token = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull());
        val IMEI = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull());
        val customerIdPart = customerId.toString().toRequestBody("text/plain".toMediaTypeOrNull());
        // The initializer reads the inherited id property, since the new local is not yet in
        // scope.
        val id = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val data:MutableMap<String, RequestBody> = HashMap()
        val imagesFile:MutableList<MultipartBody.Part> = ArrayList()

        details.forEachIndexed { index, it ->
            if(it.product.id == 0){
                listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, "Product is requreid")
                // forEachIndexed is inline, so this return leaves submit itself: the error is
                // reported once and no request is sent, even if earlier details were already
                // added.
                return;
            }
            data.put("OrderDetails[" +index+ "][product_id]", it.product.id.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            data.put("OrderDetails[" +index+ "][unit_qty]", it.unitQty.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            data.put("OrderDetails[" +index+ "][box_qty]", it.boxQty.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            data.put("OrderDetails[" +index+ "][discount]", it.discount.toString().toRequestBody("text/plain".toMediaTypeOrNull()))

            // Only images still present on disk are sent; the index counts the sent ones
            var Imageindex = 0
            // Images are added only while handling the first detail, so an order with no details
            // sends no images. Example: three URIs with the second file missing give Images[0] and
            // Images[1], carrying the first and third files.
            if (index == 0) images.forEach {
                var temp_image = File(Uri.parse(it).path)
                if(temp_image.exists()){
                    // Each sent image gets a flag field and a file part under the same index.
                    data.put("Images[" +Imageindex+ "]", "1".toRequestBody("text/plain".toMediaTypeOrNull()))
                    val reqFile = temp_image.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val body = MultipartBody.Part.createFormData("ImagesFile[" +Imageindex+ "]", temp_image.name, reqFile)
                    imagesFile.add(body)
                    Imageindex++
                }
            }
        }

        // The call is queued and submit returns before either listener callback runs.
        ApiV1.getClient()!!.create(APIService::class.java)
                .postOrderCustomer(token, IMEI, customerIdPart, id, data, imagesFile)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful){
                            listener.onSuccess()
                        }else{
                            listener.onError(response.code(), response.errorBody().getErrorMessage())
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        // With no response there is no status code, so 400 and the exception's
                        // message are reported.
                        listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                    }
                })
    }

    companion object {

        /**
         * Loads one customer order by id with the stored token and IMEI and hands the parsed
         * OrderCustomer to the listener.
         */
        @JvmStatic
        fun fetch(orderCustomerId: Int, context: Context, listener: Order.OnFetchListener) {
            ApiV1.getClient()!!.create(APIService::class.java)
                    .detailOrderCustomer(orderCustomerId,
                            User.getToken(context),
                            User.getIMEI(context))
                    .enqueue(object : Callback<OrderCustomer> {
                        override fun onResponse(call: Call<OrderCustomer>, response: Response<OrderCustomer>) {
                            if (response.isSuccessful) {
                                listener.onSuccess(response.body()!!)
                            } else {
                                listener.onError(response.code(), response.errorBody().getErrorMessage())
                            }
                        }

                        override fun onFailure(call: Call<OrderCustomer>, t: Throwable) {
                            listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }

}
