/*
 * Sends an order transaction to the server as a multipart form, and loads one back by id. submit
 * turns each detail line into indexed text fields and each image file that exists into a file
 * part. It then posts these, with the token, IMEI, assignment id and order id, through APIService.
 * fetch requests the detail for one id. Both report asynchronously through the listener: onSuccess
 * on a successful response, otherwise onError with the HTTP code and parsed error body, or with
 * 400 and the throwable's message when the call fails. The details, images and id are read from
 * the inherited Order state.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import android.net.Uri
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.jvm.JvmStatic

class OrderTransaction : Order() {

    /**
     * Validation happens before any request: the first detail whose product id is 0 stops the
     * submit with onError(400), and nothing is sent.
     */
    override fun submit(context: Context, assignmentId: Int, listener: Order.OnSubmitListener) {
        val tokenBody = User.getToken(context).toRequestBody("text/plain".toMediaTypeOrNull())
        val imeiBody = User.getIMEI(context).toRequestBody("text/plain".toMediaTypeOrNull())
        val assignmentIdBody = assignmentId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val idBody = id.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val fields = HashMap<String, RequestBody>()

        val parts = ArrayList<MultipartBody.Part>()

        for (i in details.indices) {

            if (details[i].product.id == 0) {
                listener.onError(400, "Product is requreid")
                return
            }

            // Keys carry the detail's position, so details 0 and 1 give
            // OrderDetails[0][product_id] and OrderDetails[1][product_id]; each of the four values
            // is sent as plain text.
            fields["OrderDetails[$i][product_id]"] = details[i].product.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            fields["OrderDetails[$i][unit_qty]"] = details[i].unitQty.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            fields["OrderDetails[$i][box_qty]"] = details[i].boxQty.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            fields["OrderDetails[$i][discount]"] = details[i].discount.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        }

        // index counts only files that exist, so for images a, b, c with b missing, a gets
        // Images[0] and ImagesFile[0] and c gets Images[1] and ImagesFile[1], keeping the
        // numbering without gaps.
        var index = 0

        for (uri in images) {
            // Each stored string is parsed as a URI and only its path is used, so it must name a
            // file on the device.
            val file = File(Uri.parse(uri).path)

            if (file.exists()) {
                // The flag "1" under Images[n] pairs with the file part sent as ImagesFile[n].
                fields["Images[$index]"] = "1".toRequestBody("text/plain".toMediaTypeOrNull())

                val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

                val part = MultipartBody.Part.createFormData("ImagesFile[$index]", file.name, requestBody)

                parts.add(part)


                index++
            }
        }

        // getClient() is force-unwrapped, so a null client throws here instead of reaching the
        // listener.
        ApiV1.getClient()!!.create(APIService::class.java)
                .postOrderTransaction(tokenBody, imeiBody, assignmentIdBody, idBody, fields, parts)
                .enqueue(object : Callback<Void> {
                    override fun onResponse(call: Call<Void>?, response: Response<Void>) {
                        if (response.isSuccessful) {
                            listener.onSuccess()
                        } else {
                            listener.onError(response.code(), response.errorBody().getErrorMessage())
                        }
                    }

                    override fun onFailure(call: Call<Void>?, t: Throwable) {
                        // Failures without an HTTP response are reported with code 400, using
                        // toString when there is no localized message.
                        listener.onError(400, t.localizedMessage ?: t.toString())
                    }
                })
    }

    companion object {

        @JvmStatic
        fun fetch(orderTransactionId: Int, context: Context, listener: Order.OnFetchListener) {
            ApiV1.getClient()!!.create(APIService::class.java)
                    .detailOrderTransaction(orderTransactionId, User.getToken(context), User.getIMEI(context))
                    .enqueue(object : Callback<OrderTransaction> {
                        override fun onResponse(call: Call<OrderTransaction>?, response: Response<OrderTransaction>) {
                            if (response.isSuccessful) {
                                // The body is force-unwrapped, so a successful response with an
                                // empty body throws here.
                                listener.onSuccess(response.body()!!)
                            } else {
                                listener.onError(response.code(), response.errorBody().getErrorMessage())
                            }
                        }

                        override fun onFailure(call: Call<OrderTransaction>?, t: Throwable) {
                            listener.onError(400, t.localizedMessage ?: t.toString())
                        }
                    })
        }
    }
}
