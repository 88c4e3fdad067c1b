/*
 * Posts a store order with its photos to the server as one multipart request, and loads one store
 * order back by id. submit builds text parts from the token, IMEI, store id and the inherited
 * order id, adds four fields per detail plus the image files, and sends them asynchronously.
 * Results reach the Order listeners: success, or an error with the HTTP status and error-body
 * message, or 400 when the request gets no response.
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

class OrderCustomerStore : Order() {

    /**
     * The store id travels in its own part alongside the detail and image maps, e.g.
     * OrderDetails[0][unit_qty] for the first detail's unit count.
     */
    override fun submit(context: Context, customerStoreId: Int, listener: Order.OnSubmitListener) {
        val token = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull());
        val IMEI = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull());
        val storeIdPart = customerStoreId.toString().toRequestBody("text/plain".toMediaTypeOrNull());
        // The right side is the inherited id property; the local of the same name only shadows it
        // afterwards.
        val id = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val data:MutableMap<String, RequestBody> = HashMap()
        val imagesFile:MutableList<MultipartBody.Part> = ArrayList()

        details.forEachIndexed { index, it ->
            if(it.product.id == 0){
                listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, "Product is requreid")
                // Leaves submit itself, because forEachIndexed is inline: a detail without a
                // product stops the whole order and no request is made.
                return;
            }
            data.put("OrderDetails[" +index+ "][product_id]", it.product.id.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            data.put("OrderDetails[" +index+ "][unit_qty]", it.unitQty.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            data.put("OrderDetails[" +index+ "][box_qty]", it.boxQty.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            data.put("OrderDetails[" +index+ "][discount]", it.discount.toString().toRequestBody("text/plain".toMediaTypeOrNull()))

            // Only images still present on disk are sent; the index counts the sent ones
            var Imageindex = 0
            // Images are collected only in the first iteration, so they are sent once; with an
            // empty details list none are sent. Example: URIs a, b, c with b missing yield
            // ImagesFile[0] from a and ImagesFile[1] from c.
            if (index == 0) images.forEach {
                var temp_image = File(Uri.parse(it).path)
                if(temp_image.exists()){
                    // A flag part and a file part share each index so the server can pair them.
                    data.put("Images[" +Imageindex+ "]", "1".toRequestBody("text/plain".toMediaTypeOrNull()))
                    val reqFile = temp_image.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val body = MultipartBody.Part.createFormData("ImagesFile[" +Imageindex+ "]", temp_image.name, reqFile)
                    imagesFile.add(body)
                    Imageindex++
                }
            }
        }

        // Runs asynchronously; submit returns before any listener callback.
        ApiV1.getClient()!!.create(APIService::class.java)
                .postOrderCustomerStore(token, IMEI, storeIdPart, id, data, imagesFile)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful){
                            listener.onSuccess()
                        }else{
                            listener.onError(response.code(), response.errorBody().getErrorMessage())
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        // Failures without a response carry no status, so they are reported as 400
                        // with the exception's message.
                        listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                    }
                })
    }

    companion object {

        @JvmStatic
        fun fetch(orderCustomerStoreId: Int, context: Context, listener: Order.OnFetchListener) {
            ApiV1.getClient()!!.create(APIService::class.java)
                    .detailOrderCustomerStore(orderCustomerStoreId,
                            User.getToken(context),
                            User.getIMEI(context))
                    .enqueue(object : Callback<OrderCustomerStore> {
                        override fun onResponse(call: Call<OrderCustomerStore>, response: Response<OrderCustomerStore>) {
                            if (response.isSuccessful) {
                                listener.onSuccess(response.body()!!)
                            } else {
                                listener.onError(response.code(), response.errorBody().getErrorMessage())
                            }
                        }

                        override fun onFailure(call: Call<OrderCustomerStore>, t: Throwable) {
                            listener.onError(HttpURLConnection.HTTP_BAD_REQUEST, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }

}
